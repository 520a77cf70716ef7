/*
 * Shows the images of the item named by "SourceID" in a zoomable WebView, with a progress bar in
 * the window and an overlay of controls. Controls hides that overlay HIDE_DELAY milliseconds after
 * the last reset, using the activity's handler; both toggle and resetHideTimer restart the count.
 * onCreate wires listeners that each receive the activity, gives the grid two fixed actions,
 * starts the hide timer and last starts a ReloadTask for the source id.
 */
package cn.ralrotra.client2034370;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.GridView;

import java.util.ArrayList;

import unnamed.ActionLauncher;
import unnamed.CloseClickListener;
import unnamed.ItemAdapter;
import unnamed.ReloadTask;
import unnamed.ToggleClickListener;
import unnamed.ViewerChromeClient;
import unnamed.ViewerFocusTouchListener;
import unnamed.ViewerTouchListener;
import unnamed.ViewerWebClient;

/**
 * Full-screen viewer of the images of the item named by the extra "SourceID", in a zoomable web
 * view, with controls (home, reload, close) that hide after a while and a button that toggles them.
 */
public class ImageViewerActivity extends Activity {
	/** The viewer's controls: shown or hidden by toggle, hidden when no touch came for a while. */
	public final class Controls implements Runnable {
		/**
		 * In milliseconds: controls shown at 0 s hide at 5 s unless the timer is reset before
		 * then.
		 */
		private static final long HIDE_DELAY = 5000;
		private final View view;

		Controls(View view) {
			this.view = view;
		}

		public void toggle() {
			// Restarts the timer even when the toggle has just hidden the view, and a pending hide
			// on a gone view has no visible effect.
			this.view.setVisibility(this.view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			resetHideTimer();
		}

		public void resetHideTimer() {
			// Removing the pending run first keeps a single hide queued, so each reset pushes the
			// hide back instead of stacking more.
			ImageViewerActivity.this.handler.removeCallbacks(this);
			ImageViewerActivity.this.handler.postDelayed(this, HIDE_DELAY);
		}

		public void run() {
			this.view.setVisibility(View.GONE);
		}
	}

	public Controls controls;
	public WebView webView;
	private final Handler handler = new Handler();
	private String sourceId;

	/**
	 * Gives other classes the private source id of the given activity.
	 */
	public static String getSourceId(ImageViewerActivity activity) {
		return activity.sourceId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		MyApplication.activityManager.register(this);
		setContentView(R.layout.image_viewer);
		this.sourceId = getIntent().getStringExtra("SourceID");
		this.controls = new Controls(findViewById(R.id.viewer_controls));
		this.webView = (WebView) findViewById(R.id.viewer_web);
		this.webView.getSettings().setBuiltInZoomControls(true);
		this.webView.setWebViewClient(new ViewerWebClient(this));
		this.webView.setWebChromeClient(new ViewerChromeClient(this));
		this.webView.setOnTouchListener(new ViewerFocusTouchListener(this));
		findViewById(R.id.viewer_controls).setOnTouchListener(new ViewerTouchListener(this));
		findViewById(R.id.viewer_toggle).setOnClickListener(new ToggleClickListener(this));
		findViewById(R.id.viewer_close).setOnClickListener(new CloseClickListener(this));
		ArrayList items = new ArrayList();
		items.add(ActionLauncher.fixedAction(ActionLauncher.TYPE_HOME, ""));
		items.add(ActionLauncher.fixedAction(ActionLauncher.TYPE_SETTINGS, ""));
		((GridView) findViewById(R.id.viewer_items)).setAdapter(new ItemAdapter(this, this, items));
		this.controls.resetHideTimer();
		new ReloadTask(this, this.sourceId).execute();
	}
}
