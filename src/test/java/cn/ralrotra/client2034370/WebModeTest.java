/*
 * Tests the web mode page opened from the home's Web shop item. The page loads the server's index
 * page, and its floating exit button and drag handle move their panels and act on a tap. A hint
 * icon opens the home and fades away, and the toolbar refreshes, asks before exit and shares. The
 * chrome and download callbacks show a file chooser, alerts and a download prompt. openWebMode
 * polls until webView is set before any test reads it, and touch sends single MotionEvents at x 10
 * with a chosen y, so each drag is the difference between two y values.
 */
package cn.ralrotra.client2034370;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.StubServer;
import unnamed.HttpClient;

@RunWith(RobolectricTestRunner.class)
public class WebModeTest {
	private StubServer server;

	@Before
	public void startServer() throws Exception {
		server = new StubServer(Paths.get("stubs/data"));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Opens the home's web mode item and waits until its page is set up. */
	private HtmlModeActivity openWebMode() throws Exception {
		main home = (main) Screen.launch(server.url());
		Screen.tapHomeItem(home, "Web shop");
		Intent intent = shadowOf(home).getNextStartedActivity();
		HtmlModeActivity web = Robolectric.buildActivity(HtmlModeActivity.class, intent).setup().get();
		Screen.waitFor(() -> web.webView != null);
		return web;
	}

	private static void touch(View view, int action, int y) {
		// Down time and event time are both now, with meta state 0, and only y varies between
		// calls; a DOWN at 100 followed by a MOVE at 160 is a 60-pixel drag.
		view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0));
	}

	@Test
	public void anActionOpensWebModeWithItsPageFromTheServer() throws Exception {
		HtmlModeActivity web = openWebMode();
		String page = server.url() + "/web/index.html";
		assertEquals(page, shadowOf(web.webView).getLastLoadedUrl());
		// Fetches the same page through HttpClient to confirm that the server really serves the
		// web shop content.
		assertTrue(new String(HttpClient.requestBytes(web, page, 0, false, false), "UTF-8").contains("Ralrotra web shop"));
		// onPageFinished is called by hand because Robolectric's WebView loads nothing; afterwards
		// the activity reports the page finished.
		shadowOf(web.webView).getWebViewClient().onPageFinished(web.webView, page);
		assertTrue(HtmlModeActivity.getPageFinished(web));
	}

	@Test
	public void theFloatingButtonDragsWithItsPanelAndATapGoesBack() throws Exception {
		HtmlModeActivity web = openWebMode();
		View exit = HtmlModeActivity.getBtnClose(web);
		int top = HtmlModeActivity.getRightPanel(web).getTop();
		touch(exit, MotionEvent.ACTION_DOWN, 100);
		touch(exit, MotionEvent.ACTION_MOVE, 160);
		// A drag from 100 to 160 moves the right panel down by 60. Releasing after a drag is not a
		// tap, so goBack is not called.
		assertEquals(top + 60, HtmlModeActivity.getRightPanel(web).getTop());
		touch(exit, MotionEvent.ACTION_UP, 160);
		assertEquals(0, shadowOf(web.webView).getGoBackInvocations());

		// Once going back is possible, a DOWN and an UP at the same y count as a tap and go back
		// exactly once.
		shadowOf(web.webView).setCanGoBack(true);
		touch(exit, MotionEvent.ACTION_DOWN, 100);
		touch(exit, MotionEvent.ACTION_UP, 100);
		assertEquals(1, shadowOf(web.webView).getGoBackInvocations());
	}

	@Test
	public void theHandleDragsWithItsPanelAndATapBringsTheToolbarBack() throws Exception {
		HtmlModeActivity web = openWebMode();
		touch(web.webView, MotionEvent.ACTION_DOWN, 300);
		View handle = HtmlModeActivity.getDragView(web);
		View panel = HtmlModeActivity.getLeftPanel(web);
		int top = panel.getTop();
		touch(handle, MotionEvent.ACTION_DOWN, 100);
		touch(handle, MotionEvent.ACTION_MOVE, 160);
		// Like the exit button, the handle moves its panel by the drag's 60 pixels, and after the
		// release the panel stays shown while the toolbar stays hidden.
		assertEquals(top + 60, panel.getTop());
		touch(handle, MotionEvent.ACTION_UP, 160);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.GONE, HtmlModeActivity.getToolbar(web).getVisibility());

		// A tap without movement swaps them back: the toolbar shows and the panel hides.
		touch(handle, MotionEvent.ACTION_DOWN, 100);
		touch(handle, MotionEvent.ACTION_UP, 100);
		assertEquals(View.VISIBLE, HtmlModeActivity.getToolbar(web).getVisibility());
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void theIconShowsThenFadesOutAndATapOnItOpensTheHome() throws Exception {
		HtmlModeActivity first = openWebMode();
		// The hint's drawable may arrive after setup, so the test polls for it before tapping.
		Screen.waitFor(() -> HtmlModeActivity.getHintView(first).getDrawable() != null);
		assertNotNull(HtmlModeActivity.getHintView(first).getDrawable());
		HtmlModeActivity.getHintView(first).performClick();
		assertEquals(main.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

		// A second page is opened so that its hint is still showing; advancing the main looper's
		// clock by four seconds runs the posted fade and leaves the hint GONE.
		HtmlModeActivity web = openWebMode();
		assertEquals(View.VISIBLE, HtmlModeActivity.getHintView(web).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(View.GONE, HtmlModeActivity.getHintView(web).getVisibility());
	}

	@Test
	public void refreshReloadsExitAsksFirstAndShareSendsThePage() throws Exception {
		HtmlModeActivity web = openWebMode();
		HtmlModeActivity.getBtnRefresh(web).performClick();
		assertEquals(1, shadowOf(web.webView).getReloadInvocations());

		// Close asks first, and the negative button dismisses the dialog while leaving the
		// activity running.
		HtmlModeActivity.getBtnClose(web).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(Screen.texts(web).contains(web.getString(R.string.exit_confirm)));
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Screen.waitFor(() -> true);
		assertFalse(dialog.isShowing() || web.isFinishing());

		HtmlModeActivity.getBtnShare(web).performClick();
		// Share starts a chooser whose EXTRA_INTENT is the ACTION_SEND, and that intent's text
		// ends with the page address.
		Intent send = shadowOf(web).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(server.url() + "/web/index.html"));
	}

	@Test
	public void aFileInputOpensTheChooserAnAlertShowsAndADownloadAsks() throws Exception {
		HtmlModeActivity web = openWebMode();
		WebChromeClient chrome = shadowOf(web.webView).getWebChromeClient();
		// A one-slot array lets the lambda store the picked URIs, since a captured local variable
		// must be effectively final.
		Uri[][] picked = new Uri[1][];
		ValueCallback<Uri[]> callback = value -> picked[0] = value;
		// The params ask for one image type in open mode. The page must start a GET_CONTENT
		// chooser for a result, and a RESULT_OK carrying a URI hands that URI to the callback.
		chrome.onShowFileChooser(web.webView, callback, new WebChromeClient.FileChooserParams() {
			public int getMode() { return MODE_OPEN; }
			public String[] getAcceptTypes() { return new String[] { "image/*" }; }
			public boolean isCaptureEnabled() { return false; }
			public CharSequence getTitle() { return null; }
			public String getFilenameHint() { return null; }
			public Intent createIntent() { return null; }
		});
		Intent chooser = shadowOf(web).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		Uri photo = Uri.parse("content://photos/1");
		shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
		assertEquals(photo, picked[0][0]);

		// An empty receiver is enough here, because the test only reads the message the alert
		// shows.
		chrome.onJsAlert(web.webView, "", "Thanks for visiting!", new JsResult(result -> { }));
		assertTrue(Screen.texts(web).contains("Thanks for visiting!"));

		// Clearing earlier starts lets the final null show that the download only asked, with the
		// download message, and started no activity.
		shadowOf(web).clearNextStartedActivities();
		shadowOf(web.webView).getDownloadListener().onDownloadStart(server.url() + "/web/catalogue.pdf", "", "", "application/pdf", 10);
		assertTrue(Screen.texts(web).contains(web.getString(R.string.download_message)));
		assertEquals(null, shadowOf(web).getNextStartedActivity());
	}
}
