/*
 * Drives module pages against a StubServer that serves files from stubs/data. Each test starts at
 * the home screen or at a page screen, triggers actions, and asserts what the resulting
 * ModulePageView shows. HTML pages appear in the page's web view. Native pages appear in its
 * content layout, with an InnerWebView as child 1, and both kinds route Jump.aspx links back into
 * ActionLauncher. Most steps start background loads, so each action is followed by settle() or
 * Screen.waitFor before the next assertion, and new screens are built from the last started
 * intent.
 */
package cn.ralrotra.client2034370;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.StubServer;
import cn.ralrotra.client2034370.view.InnerWebView;
import cn.ralrotra.client2034370.view.ModulePageView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.LoadingDialog;
import unnamed.PageResult;

@RunWith(RobolectricTestRunner.class)
public class ModulePageTest {
	/**
	 * A fresh server is made for each test and stopped in stopServer, so nothing the stub keeps
	 * carries over between tests.
	 */
	private StubServer server;

	@Before
	public void startServer() throws Exception {
		server = new StubServer(Paths.get("stubs/data"));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static void settle() throws Exception {
		// The wait ends once the newest dialog is no longer a LoadingDialog or has been dismissed.
		// A null latest dialog also ends it, because instanceof is false for null.
		Screen.waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof LoadingDialog) || !ShadowDialog.getLatestDialog().isShowing());
	}

	/** Opens the home's item with this title and returns the page screen it starts. */
	private BaseActivity openFromHome(String title) throws Exception {
		main home = (main) Screen.launch(server.url());
		Screen.tapHomeItem(home, title);
		settle();
		return openNext(home);
	}

	/**
	 * The last action must have started an activity; if none was started, intent is null and this
	 * throws. The intent must also carry the page data under "ModulePage", or the assertion fails
	 * before any screen is built.
	 */
	private static BaseActivity openNext(android.app.Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent.getSerializableExtra("ModulePage"));
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	private static ModulePageView pageOf(BaseActivity activity) {
		// Embedded pages are added at the end of the container, so the last child is the newest
		// page. The first test relies on this when it compares the embedded page with the
		// original.
		return (ModulePageView) activity.container.getChildAt(activity.container.getChildCount() - 1);
	}

	private static ActionItem action(String param) {
		ActionItem item = new ActionItem();
		item.actionType = ActionLauncher.TYPE_MODULE_PAGE;
		item.actionParam = param;
		return item;
	}

	@Test
	public void aHomeActionOpensTheHtmlPageAndANativePageEmbeds() throws Exception {
		BaseActivity screen = openFromHome("About us");
		ModulePageView page = pageOf(screen);
		assertEquals(View.VISIBLE, ModulePageView.getWebView(page).getVisibility());
		assertEquals(View.GONE, ModulePageView.getContentLayout(page).getVisibility());
		// The HTML arrives through loadDataWithBaseURL rather than a URL load, so the check reads
		// the data string Robolectric recorded.
		assertTrue(shadowOf(ModulePageView.getWebView(page)).getLastLoadDataWithBaseURL().data.contains("<h1>About us</h1>"));

		// Passing screen.container as the last argument makes the services page land in this
		// screen's container, as pageOf then shows.
		ActionLauncher.launchWithParam(screen, action("PageID=services"), "", null, screen.container);
		settle();
		ModulePageView embedded = pageOf(screen);
		assertTrue(embedded != page);
		LinearLayout content = ModulePageView.getContentLayout(embedded);
		assertEquals(View.VISIBLE, content.getVisibility());
		assertTrue(Screen.texts(screen).containsAll(List.of("News", "About us", "Opening hours")));
		InnerWebView inner = (InnerWebView) content.getChildAt(1);
		// The inner web view loads its page by URL from the server, unlike the outer HTML page.
		assertEquals(server.url() + "/web/inner.html", shadowOf(inner).getLastLoadedUrl());
	}

	@Test
	public void jumpLinksOpenTheirActionAndOtherLinksLoadInPlace() throws Exception {
		BaseActivity screen = openFromHome("About us");
		android.webkit.WebView web = ModulePageView.getWebView(pageOf(screen));
		android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
		// A false return means the web view loads the link itself.
		assertFalse(client.shouldOverrideUrlLoading(web, "https://example.org/history.html"));
		// With checkActivities on, Robolectric throws when a started intent resolves to no
		// activity, so the true return shows the phone link is consumed without error. Switching
		// it off again keeps later starts from throwing.
		shadowOf(screen.getApplication()).checkActivities(true);
		assertTrue("a phone link with no app for it opens nothing", client.shouldOverrideUrlLoading(web, "tel:5550100"));
		shadowOf(screen.getApplication()).checkActivities(false);
		// A Jump.aspx link is consumed (true). Once its load settles, it starts a page screen
		// titled from the Title query value and holding the three items of the services page.
		assertTrue(client.shouldOverrideUrlLoading(web, server.url() + "/action/Jump.aspx?ActionType=140&ActionParam=PageID%3Dservices&Title=Services"));
		settle();
		BaseActivity services = openNext(screen);
		assertEquals("Services", services.titleText.getText().toString());
		assertEquals(3, ((PageResult) services.getIntent().getSerializableExtra("ModulePage")).items.size());

		InnerWebView inner = (InnerWebView) ModulePageView.getContentLayout(pageOf(services)).getChildAt(1);
		android.webkit.WebViewClient innerClient = shadowOf(inner).getWebViewClient();
		// The inner web view follows the same split: ordinary links load in place, and Jump.aspx
		// links start a screen, which openNext asserts.
		assertFalse(innerClient.shouldOverrideUrlLoading(inner, server.url() + "/module/Other.html"));
		assertTrue(innerClient.shouldOverrideUrlLoading(inner, server.url() + "/action/Jump.aspx?ActionType=140&ActionParam=PageID%3Dabout"));
		settle();
		openNext(services);
	}

	@Test
	public void aRefusedPageShowsItsMessageAndActions() throws Exception {
		main home = (main) Screen.launch(server.url());
		// Launched straight from the home, the refused page opens no screen; its message appears
		// on the home instead.
		ActionLauncher.launch(home, action("PageID=hours"), null);
		settle();
		assertTrue(Screen.texts(home).contains("Opening hours are being updated."));

		BaseActivity screen = openFromHome("About us");
		// onActivityResult reloads the page from actionItem, so changing actionParam first makes
		// the reload fetch the refused page.
		screen.actionItem.actionParam = "PageID=hours";
		screen.onActivityResult(1, 0, null);
		Screen.waitFor(() -> Screen.texts(screen).contains("Retry"));
		assertTrue(Screen.texts(screen).containsAll(List.of("Opening hours are being updated.", "About us", "News", "Retry")));
		// Item 0 of the refusal dialog is the About us action. Tapping it starts a screen whose
		// ActionItem points to PageID=about.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		settle();
		assertEquals("PageID=about", ((ActionItem) shadowOf(screen).getNextStartedActivity().getSerializableExtra("ActionItem")).actionParam);
	}

	@Test
	public void aFailedLoadOffersRetryAndRetryLoads() throws Exception {
		BaseActivity screen = openFromHome("About us");
		ModulePageView page = pageOf(screen);
		Context app = screen.getApplicationContext();
		// The reload reads ServerUrl from this preferences file, so pointing it at a URL where the
		// load fails forces the error dialog. The real URL is put back before Retry is pressed.
		app.getSharedPreferences("cn.ralrotra.client2034370_preferences", Context.MODE_PRIVATE).edit().putString("ServerUrl", "http://localhost:1").commit();
		screen.actionItem.actionParam = "PageID=services";
		screen.onActivityResult(1, 0, null);
		Screen.waitFor(() -> Screen.texts(screen).contains(screen.getString(R.string.global_exit)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button of the error dialog is the exit button; the positive one retries.
		assertEquals(screen.getString(R.string.global_exit), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

		app.getSharedPreferences("cn.ralrotra.client2034370_preferences", Context.MODE_PRIVATE).edit().putString("ServerUrl", server.url()).commit();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Retry reloads into the same ModulePageView, which now shows three native items and hides
		// its web view.
		Screen.waitFor(() -> ModulePageView.getContentLayout(page).getVisibility() == View.VISIBLE);
		assertEquals(3, ModulePageView.getPageData(page).items.size());
		assertEquals(View.GONE, ModulePageView.getWebView(page).getVisibility());
	}

	@Test
	public void aDownloadAsksBeforeItStarts() throws Exception {
		BaseActivity screen = openFromHome("About us");
		android.webkit.WebView web = ModulePageView.getWebView(pageOf(screen));
		String file = server.url() + "/files/ralrotra-guide.pdf";
		// Starting a download only shows a confirmation; no intent is started until the positive
		// button is pressed.
		shadowOf(web).getDownloadListener().onDownloadStart(file, "", "", "application/pdf", 100);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(Screen.texts(screen).contains(screen.getString(R.string.download_message)));
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screen.waitFor(() -> true);
		Intent view = shadowOf(screen).getNextStartedActivity();
		// The confirmed download hands the file URL to an ACTION_VIEW intent.
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(file, view.getDataString());
	}

	@Test
	public void theInnerPagesAlertAndDownloadPromptShowOverTheScreen() throws Exception {
		BaseActivity screen = openFromHome("About us");
		ActionLauncher.launchWithParam(screen, action("PageID=services"), "", null, screen.container);
		settle();
		InnerWebView inner = (InnerWebView) ModulePageView.getContentLayout(pageOf(screen)).getChildAt(1);
		// The JsResult callback does nothing, because only the shown dialog is checked.
		shadowOf(inner).getWebChromeClient().onJsAlert(inner, "", "Welcome in!", new android.webkit.JsResult(result -> { }));
		assertTrue(Screen.texts(screen).contains("Welcome in!"));
		// A non-null window token means the dialog was attached to the activity's window, so it
		// shows over the screen even though the inner web view raised it.
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog().getWindow().getAttributes().token);

		shadowOf(inner).getDownloadListener().onDownloadStart(server.url() + "/files/ralrotra-guide.pdf", "", "", "application/pdf", 100);
		assertTrue(Screen.texts(screen).contains(screen.getString(R.string.download_message)));
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog().getWindow().getAttributes().token);
	}
}
