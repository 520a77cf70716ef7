/*
 * Drives the app's personal-centre and user-info screens end to end under Robolectric, against a
 * StubServer that serves files from stubs/data. The server is started fresh before each test and
 * stopped after it. open() walks from the launched home through a shop item to the hosted
 * WeShopPersonalCenterView, and waits until the view's name and role have loaded. rows(),
 * textsOf() and showTab() read the list and switch its tabs through the view's static accessors.
 * openUserInfo() can log in by calling the server's login URL and storing the answer in the static
 * UrlConfig.loginString, and each test that sets it clears it again so the next test starts logged
 * out.
 */
package cn.ralrotra.client2034370;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.StubServer;
import cn.ralrotra.client2034370.view.WeShopPersonalCenterView;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {
	private StubServer server;
	/**
	 * Kept so a test can pause and resume the hosted activity; only open() sets it.
	 */
	private ActivityController<BaseActivity> controller;

	@Before
	public void startServer() throws Exception {
		server = new StubServer(Paths.get("stubs/data"));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private WeShopPersonalCenterView open() throws Exception {
		main home = (main) Screen.launch(server.url());
		Screen.tapHomeItem(home, "Alice's shop");
		// The home starts the shop page asynchronously, so the intent is peeked for before it is
		// taken and turned into a real activity.
		Screen.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		controller = Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		// The personal-centre view is the first child of the host's container.
		WeShopPersonalCenterView view = (WeShopPersonalCenterView) controller.get().container.getChildAt(0);
		// Both texts must be non-empty, which means the profile request has answered, before any
		// test reads the page.
		Screen.waitFor(() -> WeShopPersonalCenterView.getRoleView(view).length() > 0 && WeShopPersonalCenterView.getNameView(view).length() > 0);
		return view;
	}

	/**
	 * Flattens the list into strings by building every adapter row afresh, with a null
	 * convertView, and collecting what each row shows.
	 */
	private static List<String> rows(WeShopPersonalCenterView view) {
		ListView list = WeShopPersonalCenterView.getListView(view);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.addAll(textsOf(list.getAdapter().getView(i, null, list)));
		}
		return rows;
	}

	private static BaseActivity controller(WeShopPersonalCenterView view) {
		return WeShopPersonalCenterView.getHostActivity(view);
	}

	private static List<String> textsOf(View row) {
		List<String> texts = new ArrayList<>();
		// A row may hold a name, a title or both, and ids the row lacks are skipped, so a fan row
		// with one product yields two strings.
		for (int id : new int[] { R.id.pc_person_name, R.id.pc_entry_title }) {
			if (row.findViewById(id) != null) {
				texts.add(((android.widget.TextView) row.findViewById(id)).getText().toString());
			}
		}
		return texts;
	}

	private static void showTab(WeShopPersonalCenterView view, int tabId, String firstRow) throws Exception {
		view.findViewById(tabId).performClick();
		// All three checks are needed: rows are present, the first row is the new tab's rather
		// than the previous tab's, and the progress dialog is closed, since a tab switch can leave
		// the old rows showing for a while.
		Screen.waitFor(() -> !rows(view).isEmpty() && rows(view).get(0).equals(firstRow) && !WeShopPersonalCenterView.getProgressDialog(view).isShowing());
	}

	@Test
	public void theUsersPageShowsTheProfileAndTheDefaultTab() throws Exception {
		WeShopPersonalCenterView view = open();
		assertEquals(List.of("Green Tea", "Clay Teapot"), rows(view));
		assertEquals("Alice", WeShopPersonalCenterView.getNameView(view).getText().toString());
		assertEquals("This is TA", WeShopPersonalCenterView.getIdentityView(view).getText().toString());
		assertEquals("Role: Shop owner", WeShopPersonalCenterView.getRoleView(view).getText().toString());
		// The fan count has no accessor on the view, so it is looked for among all the texts of
		// the host activity.
		assertTrue(Screen.texts(controller(view)).contains("Fans 2"));
	}

	@Test
	public void eachTabLoadsItsOwnListAndAPullRefreshes() throws Exception {
		WeShopPersonalCenterView view = open();
		showTab(view, R.id.pc_tab_user, "New season");
		assertEquals(List.of("New season", "Closed Monday"), rows(view));
		showTab(view, R.id.pc_tab_follow, "Bob");
		assertEquals(List.of("Bob", "Carol"), rows(view));
		showTab(view, R.id.pc_tab_fans, "Dan");
		assertEquals(List.of("Dan", "Eve", "Eve's shop"), rows(view));

		ListView list = WeShopPersonalCenterView.getListView(view);
		// The pull is built as a press at y 10, then moves to y 100, 200, 300 and 400 at 10 ms
		// steps, a 390 px drag that must show the pull hint before release.
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		for (int y = 100; y <= 400; y += 100) {
			list.dispatchTouchEvent(MotionEvent.obtain(now, now + y / 10, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		assertEquals(View.VISIBLE, WeShopPersonalCenterView.getPullHintView(view).getVisibility());
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 400, 0));
		// Waiting for the reload to start and then to end stops the check from passing before the
		// reload has begun.
		Screen.waitFor(() -> WeShopPersonalCenterView.isReloading(view));
		Screen.waitFor(() -> !WeShopPersonalCenterView.isReloading(view));
		assertEquals(List.of("Dan", "Eve", "Eve's shop"), rows(view));
	}

	/** A later page of the fans tab (no control asks for one yet), handed over as LoadFansTabTask does: a fan with two products and one with none. */
	@Test
	public void aLaterFansPageShowsEveryProductOfItsFans() throws Exception {
		WeShopPersonalCenterView view = open();
		showTab(view, R.id.pc_tab_fans, "Dan");
		// The page index is set first, so the handed-over result is taken as page 2 and appended
		// to the rows already shown.
		WeShopPersonalCenterView.setFansTabPage(view, 2);
		unnamed.HomePageResult page = new unnamed.HomePageResult(new org.json.JSONObject("{\"Paging\": {\"PageIndex\": 2, \"PageCount\": 2}, \"Items\": ["
				+ "{\"Title\": \"Fay\", \"Products\": [{\"Type\": 1, \"Title\": \"Fay\"}, {\"Type\": 1, \"Title\": \"Fay's shop\"}]}, {\"Title\": \"Gus\", \"Products\": []}]}"));
		// ApplyFansTabResultTask is not public, so its (LoadFansTabTask, HomePageResult)
		// constructor is reached by reflection and the task is posted on the view's handler the
		// way a real load result would be.
		java.lang.reflect.Constructor<?> apply = Class.forName("unnamed.ApplyFansTabResultTask").getDeclaredConstructor(unnamed.LoadFansTabTask.class, unnamed.HomePageResult.class);
		apply.setAccessible(true);
		WeShopPersonalCenterView.getHandler(view).post((Runnable) apply.newInstance(new unnamed.LoadFansTabTask(view), page));
		// The condition is already true; the call is relied on to let the posted task run before
		// the rows are read.
		Screen.waitFor(() -> true);
		// Each fan's products become rows after the three already shown, so the first fan adds two
		// rows and the fan with an empty product list adds none.
		assertEquals(List.of("Dan", "Eve", "Eve's shop", "Fay", "Fay's shop"), rows(view));
	}

	@Test
	public void aRowOpensItsActionAndThePageRefreshesOnReturn() throws Exception {
		WeShopPersonalCenterView view = open();
		ListView list = WeShopPersonalCenterView.getListView(view);
		// The reference to the shown items is kept so a reload can be told apart from an in-place
		// change: on resume the adapter must hold a new items object.
		Object shown = WeShopPersonalCenterView.getDefaultTabAdapter(view).items;
		list.getAdapter().getView(0, null, list).performClick();
		Intent opened = shadowOf(controller(view)).getNextStartedActivity();
		assertEquals("articles", ((ActionItem) opened.getSerializableExtra("ActionItem")).sourceId);
		// Pausing and resuming the host after the row opened another screen plays the part of
		// coming back to the page.
		controller.pause().resume();
		Screen.waitFor(() -> WeShopPersonalCenterView.getDefaultTabAdapter(view).items != shown);
		assertNotSame(shown, WeShopPersonalCenterView.getDefaultTabAdapter(view).items);
		assertEquals(List.of("Green Tea", "Clay Teapot"), rows(view));
	}

	@Test
	public void followingTheShopCountsOnce() throws Exception {
		WeShopPersonalCenterView view = open();
		View follow = WeShopPersonalCenterView.getStatusText(view);
		follow.performClick();
		// The completed flag is polled instead of the label, because the follow request sets it
		// once its answer is in.
		Screen.waitFor(() -> WeShopPersonalCenterView.getInfo(view).completed);
		assertEquals("Followed", WeShopPersonalCenterView.getStatusText(view).getText().toString());
		// The stub starts the shop with two fans, so one follow makes three.
		assertEquals(3, WeShopPersonalCenterView.getInfo(view).count);
		assertEquals("Fans 3", WeShopPersonalCenterView.getCountText(view).getText().toString());
		// A second tap on the shop that is now followed; the sleep and the wait give any request
		// it sends time to land, and the count must stay at three.
		follow.performClick();
		Thread.sleep(300);
		Screen.waitFor(() -> true);
		assertEquals(3, WeShopPersonalCenterView.getInfo(view).count);
	}

	/** Logs alice in on the server as the login page does, and opens the home's "My info". */
	private BaseActivity openUserInfo(boolean login) throws Exception {
		main home = (main) Screen.launch(server.url());
		if (login) {
			// The LoginStr field of the login answer becomes the client's static login string, as
			// a real login would leave it.
			String answer = new String(new java.net.URL(server.url() + "/passport/UserLogin.json?u=alice&p=alice123&AppID=" + home.getString(R.string.app_id)).openStream().readAllBytes());
			unnamed.UrlConfig.loginString = new org.json.JSONObject(answer).getString("LoginStr");
		}
		Screen.tapHomeItem(home, "My info");
		// Without a login no activity starts and the home shows a message instead, so either
		// outcome ends the wait.
		Screen.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null || Screen.texts(home).contains("Please log in"));
		Intent intent = shadowOf(home).getNextStartedActivity();
		// A null intent means the page was refused, and the home itself is returned so the caller
		// can check the message.
		return intent == null ? home : Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	@Test
	public void theUserInfoPageShowsIdentityRoleAndTheOrderCountBadges() throws Exception {
		BaseActivity page = openUserInfo(true);
		// Cleared at once so later tests start logged out; the page already built is still
		// expected to finish loading.
		unnamed.UrlConfig.loginString = "";
		Screen.waitFor(() -> page.findViewById(R.id.ui_loading).getVisibility() == View.GONE);
		List<String> texts = Screen.texts(page);
		assertTrue(texts.toString(), texts.containsAll(List.of("Alice", "Role: Shop owner", "This week", "Green Tea")));
		android.widget.TextView[] badges = { page.findViewById(R.id.ui_count1), page.findViewById(R.id.ui_count2), page.findViewById(R.id.ui_count3),
				page.findViewById(R.id.ui_count4), page.findViewById(R.id.ui_count5) };
		// Only the first two order states have orders in the stub, so those badges show their
		// counts and the other three stay GONE.
		String[] expected = { "2", "1", null, null, null };
		for (int i = 0; i < badges.length; i++) {
			assertEquals(expected[i] == null ? View.GONE : View.VISIBLE, badges[i].getVisibility());
			if (expected[i] != null) {
				assertEquals(expected[i], badges[i].getText().toString());
			}
		}
		// A new user is registered through the server's URL and then logged in by the server
		// directly, which is why openUserInfo is called without its own login.
		new java.net.URL(server.url() + "/passport/UserReg.json?u=carol&p=c&AppID=" + page.getString(R.string.app_id)).openStream().close();
		unnamed.UrlConfig.loginString = server.login("carol", "c");
		BaseActivity carol = openUserInfo(false);
		unnamed.UrlConfig.loginString = "";
		Screen.waitFor(() -> carol.findViewById(R.id.ui_loading).getVisibility() == View.GONE);
		assertTrue(Screen.texts(carol).contains("carol"));
		// After the first user's name is changed, the page still shows the same role and order
		// count, so what it shows follows the login rather than the user name.
		unnamed.UrlConfig.loginString = server.login("alice", "alice123");
		new java.net.URL(server.url() + "/passport/UserNameEdit.json?NewUserName=alicia&PassWord=alice123" + unnamed.UrlConfig.getCommonParams(page)).openStream().close();
		BaseActivity alicia = openUserInfo(false);
		unnamed.UrlConfig.loginString = "";
		Screen.waitFor(() -> alicia.findViewById(R.id.ui_loading).getVisibility() == View.GONE);
		assertTrue(Screen.texts(alicia).contains("Role: Shop owner"));
		assertEquals("2", ((android.widget.TextView) alicia.findViewById(R.id.ui_count1)).getText().toString());
	}

	@Test
	public void eachOrderFilterOpensMyOrdersOfItsState() throws Exception {
		BaseActivity page = openUserInfo(true);
		int[] filters = { R.id.ui_filter1, R.id.ui_filter2, R.id.ui_filter3, R.id.ui_filter4, R.id.ui_filter5 };
		// The filter buttons map in order to the FilterType values the opened orders page
		// receives; for example, the third button gives FilterType=5.
		String[] states = { "3", "4", "5", "6", "8" };
		for (int i = 0; i < filters.length; i++) {
			page.findViewById(filters[i]).performClick();
			Screen.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
			// Taking the intent empties the queue, so the next loop's peek waits for the intent
			// started by the next button.
			Intent orders = shadowOf(page).getNextStartedActivity();
			assertEquals("FilterType=" + states[i], ((ActionItem) orders.getSerializableExtra("ActionItem")).actionParam);
			assertTrue(orders.hasExtra("Order"));
		}
		// Back from my orders, the badges are counted again.
		Screen.waitFor(() -> page.findViewById(R.id.ui_loading).getVisibility() == View.GONE);
		// An action on order 1001 is sent to the server so that one of the two orders in the first
		// state leaves it before the page counts again.
		new java.net.URL(server.url() + "/action/Action.json?ActionID=910&OID=1001" + unnamed.UrlConfig.getCommonParams(page)).openStream().close();
		// Calling the result callback directly plays the part of returning from the orders page,
		// and it must show the loading view at once.
		page.resultCallback.onActivityResult(60234, 0, null);
		assertEquals(View.VISIBLE, page.findViewById(R.id.ui_loading).getVisibility());
		Screen.waitFor(() -> page.findViewById(R.id.ui_loading).getVisibility() == View.GONE);
		assertEquals("1", ((android.widget.TextView) page.findViewById(R.id.ui_count1)).getText().toString());
		unnamed.UrlConfig.loginString = "";
	}

	@Test
	public void theFeaturedGroupOpensItsFirstItem() throws Exception {
		BaseActivity page = openUserInfo(true);
		unnamed.UrlConfig.loginString = "";
		android.view.ViewGroup featured = page.findViewById(R.id.ui_featured);
		// The first child of the featured group opens the group's first item, whose source is the
		// articles list.
		featured.getChildAt(0).performClick();
		assertEquals("articles", ((ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem")).sourceId);
	}

	@Test
	public void theUserInfoPageNeedsALogin() throws Exception {
		// Relies on the static login string being empty, which every logged-in test restores.
		BaseActivity home = openUserInfo(false);
		assertTrue(home instanceof main);
		assertTrue(Screen.texts(home).contains("Please log in"));
	}
}
