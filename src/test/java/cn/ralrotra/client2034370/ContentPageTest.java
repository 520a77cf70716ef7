/*
 * Checks the web-based pages that BaseActivity hosts in its container: articles, posts and person
 * details, each loaded from a StubServer under Robolectric. What a page shows is read from the
 * HTML its WebView last received through loadDataWithBaseURL, and tests wait until given text
 * appears there. Links are driven by calling the WebView client's shouldOverrideUrlLoading and
 * doUpdateVisitedHistory directly, then pressing back, forward and refresh. The options menu,
 * sharing, and the failed-load and refused-load dialogs are tested the same way.
 */
package cn.ralrotra.client2034370;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.StubServer;
import cn.ralrotra.client2034370.view.ContentShowView;
import cn.ralrotra.client2034370.view.PersonDetailPageView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.LoadingDialog;

@RunWith(RobolectricTestRunner.class)
public class ContentPageTest {
	private StubServer server;

	@Before
	public void startServer() throws Exception {
		server = new StubServer(Paths.get("stubs/data"));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Opens the home item titled title, as a tap does, and the page it starts. */
	private BaseActivity open(String title) throws Exception {
		main home = (main) Screen.launch(server.url());
		Screen.tapHomeItem(home, title);
		return Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	private static WebView webView(BaseActivity page) {
		// The page view is the container's first child, and its WebView is found by id; the post
		// test reaches its WebView by position instead.
		return (WebView) page.container.getChildAt(0).findViewById(R.id.webview);
	}

	private static String shown(WebView webView) {
		// Before any load the shadow has no data, so an empty string lets contains checks simply
		// fail until content arrives.
		return shadowOf(webView).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(webView).getLastLoadDataWithBaseURL().data;
	}

	private static void waitShown(WebView webView, String text) throws Exception {
		Screen.waitFor(() -> shown(webView).contains(text));
		// Repeating the check after the wait turns a wait that ended without the text into a
		// failure whose message is the shown HTML.
		assertTrue(shown(webView), shown(webView).contains(text));
	}

	/** The next dialog after previous that is not a loading one, once it shows. */
	private static AlertDialog nextDialog(AlertDialog previous) throws Exception {
		// The dialog must differ from previous, be showing and not be a loading dialog; with
		// previous null, the first error dialog qualifies.
		Screen.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != previous && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof LoadingDialog));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() != previous);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(RoboMenu menu, String title) {
		// Matches entries by title and fires them through RoboMenuItem.click; a missing title
		// throws, so a renamed entry fails loudly.
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).getTitle().toString().equals(title)) {
				((RoboMenuItem) menu.getItem(i)).click();
				return;
			}
		}
		throw new AssertionError("no menu entry " + title);
	}

	@Test
	public void articleShowsAndBackForwardRefreshActOnItsHistory() throws Exception {
		// A private copy of just these three files lets the test rewrite content.json without
		// changing stubs/data.
		Path data = Files.createTempDirectory("stub");
		for (String file : new String[] { "app.json", "home.json", "content.json" }) {
			Files.copy(Paths.get("stubs/data", file), data.resolve(file));
		}
		// The old server is stopped before it is replaced, because the After hook stops only the
		// instance held at the end.
		server.stop();
		server = new StubServer(data);
		BaseActivity page = open("Article");
		WebView web = webView(page);
		waitShown(web, "The first flowers are out.");
		assertEquals("Spring in the hills", page.titleText.getText().toString());

		// Returning true means the app handles the Jump.aspx link itself; its Url parameter loads
		// the second article into the same view.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.url() + "/Jump.aspx?Url=http://example.com/rain"));
		waitShown(web, "A wet week ahead.");
		page.findViewById(R.id.back).performClick();
		waitShown(web, "The first flowers are out.");
		page.findViewById(R.id.forward).performClick();
		waitShown(web, "A wet week ahead.");

		// Changing the file on disk and then pressing refresh shows that refresh asks the server
		// again instead of redrawing the HTML it holds.
		Files.writeString(data.resolve("content.json"), Files.readString(data.resolve("content.json")).replace("A wet week ahead.", "Sun again."));
		page.findViewById(R.id.refresh).performClick();
		waitShown(web, "Sun again.");
		// The first back returns to the first article; the second has no history left and finishes
		// the activity.
		page.findViewById(R.id.back).performClick();
		page.findViewById(R.id.back).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void eachMenuEntryActs() throws Exception {
		BaseActivity page = open("Article");
		WebView web = webView(page);
		// "max-width" marks the default optimised rendering, so the menu checks start from it at
		// font-size 14px.
		waitShown(web, "max-width");
		RoboMenu menu = new RoboMenu(page);
		page.onCreateOptionsMenu(menu);
		assertTrue(shown(web).contains("font-size:14px"));

		click(menu, "Text size");
		AlertDialog sizes = ShadowAlertDialog.getLatestAlertDialog();
		// The third size entry gives 22px.
		shadowOf(sizes).clickOnItem(2);
		waitShown(web, "font-size:22px");

		click(menu, "Night mode");
		waitShown(web, "background:#000000");
		// Turning night mode on renames the second menu entry to "Day mode".
		assertEquals("Day mode", menu.getItem(1).getTitle().toString());

		// Turning optimisation off drops the max-width style but keeps the images; hiding images
		// then removes every img tag.
		click(menu, "No optimisation");
		Screen.waitFor(() -> !shown(web).contains("max-width"));
		assertTrue(shown(web).contains("<img src"));
		click(menu, "Hide images");
		Screen.waitFor(() -> !shown(web).contains("<img"));
		assertFalse(shown(web).contains("<img"));

		click(menu, "Open in browser");
		Intent browser = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://example.com/spring", browser.getDataString());
	}

	@Test
	public void shareOpensTheShareScreenWithTheTitleAndLink() throws Exception {
		BaseActivity page = open("Article");
		waitShown(webView(page), "The first flowers are out.");
		page.findViewById(R.id.share).performClick();
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
		assertEquals("Spring in the hills", ((TextView) share.findViewById(R.id.share_title)).getText().toString());
		// The shared link points to Jump.aspx with the content action type.
		assertTrue(((TextView) share.findViewById(R.id.share_link)).getText().toString().contains("/Jump.aspx?ActionType=" + ActionLauncher.TYPE_CONTENT));
		share.findViewById(R.id.share_send).performClick();
		// The started intent carries the real send intent in EXTRA_INTENT, whose text is the
		// title, a newline, then the rest.
		Intent sent = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Spring in the hills\n"));
	}

	@Test
	public void appLinksOpenTheirActionAndOriginalPagesJoinTheHistory() throws Exception {
		BaseActivity page = open("Article");
		WebView web = webView(page);
		waitShown(web, "The first flowers are out.");
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.url() + "/Jump.aspx?Action=0"));
		assertEquals("weibo1", ((ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem")).sourceId);

		// A plain web link returns false, so the WebView loads it itself; recording it in the
		// visited history lets back and then forward load it again.
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://example.com/spring"));
		shadowOf(web).getWebViewClient().doUpdateVisitedHistory(web, "http://example.com/spring", false);
		page.findViewById(R.id.back).performClick();
		page.findViewById(R.id.forward).performClick();
		assertEquals("http://example.com/spring", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void weiboAndPersonDetailsLoadTheirItem() throws Exception {
		BaseActivity weibo = open("Weibo post");
		// The post page's WebView is the page view's first child rather than a view found by id.
		WebView web = (WebView) ((android.view.ViewGroup) weibo.container.getChildAt(0)).getChildAt(0);
		waitShown(web, "Fresh bread at the square.");
		assertEquals("Market post", weibo.titleText.getText().toString());

		BaseActivity person = open("Person");
		PersonDetailPageView view = (PersonDetailPageView) person.container.getChildAt(0);
		// PersonDetailPageView exposes its WebView and phone view as fields, so the test reads
		// them directly.
		waitShown(view.webView, "Guide for hill walks.");
		assertEquals("010-5550101", view.phoneView.getText().toString());
		assertEquals("Li Ming", person.titleText.getText().toString());
	}

	@Test
	public void aFailedLoadOffersRetryAndExit() throws Exception {
		main home = (main) Screen.launch(server.url());
		// Stopping after home has launched makes only the person request fail; the positive button
		// retries, and the second error dialog's negative button finishes the page.
		server.stop();
		ActionItem item = new ActionItem();
		item.actionType = ActionLauncher.TYPE_PERSON_DETAIL;
		item.sourceId = "person1";
		BaseActivity person = Robolectric.buildActivity(BaseActivity.class, new Intent(home, BaseActivity.class).putExtra("ActionItem", item)).setup().get();
		AlertDialog dialog = nextDialog(null);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		nextDialog(dialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Screen.waitFor(() -> person.isFinishing());
		assertTrue(person.isFinishing());
	}

	@Test
	public void aRefusedLoadShowsTheServersMessageItsActionsAndRetry() throws Exception {
		main home = (main) Screen.launch(server.url());
		// Content and post pages share the refused-load handling: the dialog carries the server's
		// message and two entries.
		for (int type : new int[] { ActionLauncher.TYPE_CONTENT, ActionLauncher.TYPE_WEIBO_DETAIL }) {
			ActionItem item = new ActionItem();
			item.actionType = type;
			item.sourceId = "gone";
			BaseActivity page = Robolectric.buildActivity(BaseActivity.class, new Intent(home, BaseActivity.class).putExtra("ActionItem", item)).setup().get();
			AlertDialog dialog = nextDialog(null);
			assertEquals("This content is no longer available", shadowOf(dialog).getTitle().toString());
			assertEquals(2, dialog.getListView().getAdapter().getCount());
			// The second entry retries, which is refused again, and the first entry of the new
			// dialog starts main.
			shadowOf(dialog).clickOnItem(1);
			shadowOf(nextDialog(dialog)).clickOnItem(0);
			assertEquals(main.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
