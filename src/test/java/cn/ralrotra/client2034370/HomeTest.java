/*
 * Tests the home screen: its title, grid, tabs, side menu, back dialog and error texts when the
 * server cannot be reached or refuses. Each test launches home against a stub server built from
 * stubs/data, or from a temp copy with changed files. When home starts a page, the recorded intent
 * is either built into a BaseActivity or checked through openedAction.
 */
package cn.ralrotra.client2034370;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.StubServer;
import unnamed.ActionGridAdapter;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private StubServer server;

	@Before
	public void startServer() throws Exception {
		server = new StubServer(Paths.get("stubs/data"));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * getNextStartedActivity takes the intent off Robolectric's queue, so each call sees the next
	 * page started. The target is always expected to be BaseActivity.
	 */
	private static ActionItem openedAction(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(BaseActivity.class.getName(), intent.getComponent().getClassName());
		return (ActionItem) intent.getSerializableExtra("ActionItem");
	}

	private static View row(ListView list, String label) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Rows are built fresh from the adapter rather than read from laid-out children, so
			// rows beyond the screen are found too.
			View row = list.getAdapter().getView(i, null, list);
			if (((TextView) row.findViewById(R.id.left_menu_text)).getText().toString().equals(label)) {
				return row;
			}
		}
		throw new AssertionError("no menu row " + label);
	}

	@Test
	public void startShowsTheHomeAndItsItemsOpen() throws Exception {
		main home = (main) Screen.launch(server.url());
		List<String> texts = Screen.texts(home);
		assertTrue(texts.toString(), texts.containsAll(List.of("Ralrotra Home", "News", "Store", "Home", "Shop", "Mine")));

		GridView grid = home.grid;
		grid.getAdapter().getView(1, null, grid).performClick();
		// peek is used while waiting so that the intent stays queued for the get on the next line.
		Screen.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		BaseActivity store = Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		assertEquals("Store", store.actionItem.title);
		assertTrue(Screen.texts(store).contains("Dotted Notebook A5"));
	}

	@Test
	public void menuOpensClosesAndEachEntryActs() throws Exception {
		main home = (main) Screen.launch(server.url());
		home.findViewById(R.id.btn_menu).performClick();
		assertEquals(View.VISIBLE, home.menuView.getVisibility());
		ListView list = (ListView) home.menuView.getChildAt(0);

		// The Home row restarts main with CLEAR_TOP instead of opening a BaseActivity.
		row(list, "Home").performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(main.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		// Each fixed entry opens a page titled like its label, and the News entry opens the
		// articles source.
		String[] fixed = { "Messages", "Favourites" };
		for (String label : fixed) {
			row(list, label).performClick();
			assertEquals(label, openedAction(home).title);
		}
		row(list, "News").performClick();
		assertEquals("articles", openedAction(home).sourceId);

		// The test waits until the menu reports itself shown before the second button click closes
		// it.
		Screen.waitFor(() -> home.menuView.isMenuShown());
		home.findViewById(R.id.btn_menu).performClick();
		assertEquals(View.GONE, home.menuView.getVisibility());
	}

	@Test
	public void aStockNewsRowOpensItsStory() throws Exception {
		// The list helpers of ListPagesTest are reused to open News and read its list.
		BaseActivity news = ListPagesTest.open((main) Screen.launch(server.url()), "News");
		ListPagesTest.list(news).getAdapter().getView(0, null, ListPagesTest.list(news)).performClick();
		BaseActivity story = Robolectric.buildActivity(BaseActivity.class, shadowOf(news).getNextStartedActivity()).setup().get();
		WebView web = (WebView) story.container.getChildAt(0).findViewById(R.id.webview);
		// The story reaches the WebView through loadDataWithBaseURL, so its HTML is read from the
		// shadow.
		Screen.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("The new library on Park Lane"));
	}

	@Test
	public void unreachableServerShowsTheNetworkError() throws Exception {
		// Stopping the server before launch makes the very first request fail.
		server.stop();
		Activity home = Screen.launch(server.url());
		assertTrue(Screen.texts(home).contains(home.getString(R.string.networkerr)));
	}

	@Test
	public void refusedHomeShowsTheServersMessage() throws Exception {
		Path data = Files.createTempDirectory("stub");
		// The temp data keeps home.json but replaces app.json with one holding only an AppID. The
		// server refuses that and its message is shown.
		Files.copy(Paths.get("stubs/data/home.json"), data.resolve("home.json"));
		Files.writeString(data.resolve("app.json"), "{\"AppID\": \"1\"}");
		server.stop();
		server = new StubServer(data);
		Activity home = Screen.launch(server.url());
		assertTrue(Screen.texts(home).contains("Unknown application"));
	}

	@Test
	public void aTabOpensItsPageAndThePageMarksItsTab() throws Exception {
		main home = (main) Screen.launch(server.url());
		// Home marks tab 0. Tapping tab 1 opens Shop, whose page keeps tabIndex 1 and marks the
		// same tab.
		assertTrue(home.tabBar.getChildAt(0).isSelected());
		home.tabBar.getChildAt(1).performClick();
		Screen.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent intent = shadowOf(home).getNextStartedActivity();
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		assertEquals("Shop", page.titleText.getText().toString());
		assertEquals(1, page.tabIndex);
		assertTrue(page.tabBar.getChildAt(1).isSelected());
		page.findViewById(R.id.btn_menu).performClick();
		row((ListView) page.menuView.getChildAt(0), "Favourites").performClick();
		assertEquals("Favourites", openedAction(page).title);
	}

	@Test
	public void type260PassesTheNotificationSettingAsItsParam() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Notifications are switched off before launch so that the action below sees the setting
		// as false.
		app.getSharedPreferences("cn.ralrotra.client2034370_preferences", Context.MODE_PRIVATE).edit().putBoolean("bgnotification", false).commit();
		main home = (main) Screen.launch(server.url());
		ActionItem item = new ActionItem();
		item.actionType = 260;
		item.actionParam = "Push=";
		// The grid's adapter is replaced by one holding only the hand-made item, so cell 0 is that
		// item.
		home.grid.setAdapter(new ActionGridAdapter(home, new ArrayList(List.of(item))));
		home.grid.getAdapter().getView(0, null, home.grid).performClick();
		// The setting is appended to the param as 0 or 1, so Push= with notifications off gives
		// Push=0.
		assertEquals("Push=0", shadowOf(home).getNextStartedActivity().getStringExtra("ActionParam"));
	}

	@Test
	public void backAsksBeforeExit() throws Exception {
		main home = (main) Screen.launch(server.url());
		// Back shows a confirm dialog rather than finishing. The negative button keeps home open
		// and the positive one finishes it.
		home.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Screen.waitFor(() -> true);
		assertTrue(!home.isFinishing());
		home.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screen.waitFor(() -> true);
		assertTrue(home.isFinishing());
	}
}
