/*
 * Starts the app's home screen: onCreate adds a 3-column grid and a loading dialog, fetches the
 * home on a background thread and hands it to the UI thread, where showHome dismisses the dialog
 * and either shows an error or fills the title, tab and menu bars and the grid. Each resume starts
 * the push again, and back asks before exiting.
 */
package cn.ralrotra.client2034370;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ActionGridAdapter;
import unnamed.ActionInfo;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.LoadingDialog;
import unnamed.NoOpDialogListener;
import unnamed.PreferenceHelper;

/**
 * The launcher: loads the home from the server (its title, tabs, menu entries and action items)
 * and shows the items as a grid.
 */
public class main extends BaseActivity {
	private LoadingDialog dialog;
	public GridView grid;

	/**
	 * A new helper on each call; nothing is cached.
	 */
	public static PreferenceHelper getConfig(Context context) {
		return new PreferenceHelper(context);
	}

	public static boolean isServiceRunning(Context context, String className) {
		// Looks through at most 100 running services for one whose class name equals className; a
		// null list counts as none running.
		List services = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(100);
		for (int i = 0; services != null && i < services.size(); i++) {
			if (((ActivityManager.RunningServiceInfo) services.get(i)).service.getClassName().equals(className)) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.grid = new GridView(this);
		this.grid.setNumColumns(3);
		this.container.addView(this.grid, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		this.dialog = LoadingDialog.create(this);
		this.dialog.show();
		new Thread() {
			public void run() {
				JSONObject home = null;
				try {
					home = ApiClient.loadHome(main.this);
				} catch (Exception e) {
					ApiClient.log("main", e.toString());
				}
				// Copied to a final local so the inner Runnable can capture it.
				final JSONObject result = home;
				runOnUiThread(new Runnable() {
					public void run() {
						showHome(result);
					}
				});
			}
		}.start();
	}

	/** Shows the loaded home, or the error when there is none. */
	private void showHome(JSONObject home) {
		this.dialog.dismiss();
		// A notice opened from AlarmAlert comes in the extras.
		String notice = getIntent().getStringExtra("NewContent");
		// The notice shows before the result is checked, so it also appears when the load failed.
		if (notice != null) {
			new AlertDialog.Builder(this).setIcon(R.drawable.icon).setTitle(R.string.notice_title).setMessage(notice)
					.setPositiveButton(R.string.global_ok, new NoOpDialogListener(this)).show();
		}
		if (home == null) {
			ActionLauncher.showError(this, getString(R.string.networkerr), null);
			return;
		}
		ActionInfo info = new ActionInfo(home.optJSONObject("StatusInfo"));
		// StatusInfo carries the server's verdict; a failure is shown with its message and the
		// grid stays empty.
		if (!info.success) {
			ActionLauncher.showError(this, info.message, info);
			return;
		}
		// A missing Title falls back to the app name.
		this.titleText.setText(home.optString("Title", getString(R.string.app_name)));
		tabs = ActionItem.parseList(home.optJSONArray("Tabs"));
		menuItems = ActionItem.parseList(home.optJSONArray("Menu"));
		showBars();
		// Tabs and menu are parsed before showBars and showTab(0, false) run, and the grid is
		// filled last.
		showTab(0, false);
		this.grid.setAdapter(new ActionGridAdapter(this, ActionItem.parseList(home.optJSONArray("Items"))));
	}

	/** The push starts at the start, and after a login, as at boot. */
	@Override
	protected void onResume() {
		super.onResume();
		BootReceiver.startPush(this);
	}

	/** Back asks before the program closes. */
	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this).setIcon(R.drawable.icon).setTitle(R.string.prompt).setMessage(R.string.exit_confirm)
				.setPositiveButton(R.string.global_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						MyApplication.instance.exit();
					}
				}).setNegativeButton(R.string.cancel, new NoOpDialogListener(this)).show();
	}
}
