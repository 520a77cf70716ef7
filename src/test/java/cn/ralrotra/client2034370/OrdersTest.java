/*
 * Exercises the order list and order detail pages against StubServer data, logging in as a stub
 * user before each test. open() launches an orders action from the home and builds the page it
 * starts, and next() does the same for any later screen. withText and row find views both in plain
 * layouts and in ListView adapters. Some tests change server state behind the page's back, by
 * restarting the server on a temp copy of the data or by calling its action URLs directly. They
 * then trigger a refresh through resultCallback and wait for the new content.
 */
package cn.ralrotra.client2034370;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.StubServer;
import cn.ralrotra.client2034370.view.ActionView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.UrlConfig;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
	private StubServer server;
	/**
	 * The home screen of the current server; start(Path) replaces it whenever the server is
	 * restarted.
	 */
	private main home;

	private void start(Path data) throws Exception {
		server = new StubServer(data);
		home = (main) Screen.launch(server.url());
		// The login string is static, so each start logs in again on the new server.
		UrlConfig.loginString = server.login("alice", "alice123");
	}

	@Before
	public void start() throws Exception {
		start(Paths.get("stubs/data"));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Opens the action from the home as its loader task does, and the page it starts. */
	private BaseActivity open(ActionItem item) throws Exception {
		ActionLauncher.launch(home, item, null);
		return next(home);
	}

	private static BaseActivity next(Activity from) throws Exception {
		// Waits until a start request exists, builds that activity, then waits once more before
		// returning it.
		Screen.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
		Screen.waitFor(() -> true);
		return page;
	}

	private static ActionItem orders(String state) {
		ActionItem item = ActionLauncher.fixedAction(ActionLauncher.TYPE_MY_ORDERS, "My orders");
		// The State value selects which list of orders the server returns.
		item.actionParam = "&State=" + state;
		return item;
	}

	private static View withText(View root, String text) {
		// Only visible TextViews match, so hidden labels with the same text are skipped.
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.getVisibility() == View.VISIBLE) {
			return root;
		}
		if (root instanceof ListView) {
			// A list's rows are built from its adapter with getView instead of read from its
			// children. The child walk below skips lists so their rows are not searched twice.
			ListView list = (ListView) root;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				View found = withText(list.getAdapter().getView(i, null, list), text);
				if (found != null) {
					return found;
				}
			}
		}
		for (int i = 0; root instanceof ViewGroup && !(root instanceof ListView) && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = withText(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The list row that shows text. */
	private static View row(BaseActivity page, int id, String text) {
		ListView list = list(page, id);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// The whole row is returned, so a click lands on the row rather than on the text
			// inside it.
			if (row != null && withText(row, text) != null) {
				return row;
			}
		}
		throw new AssertionError("no row " + text);
	}

	private static ListView list(BaseActivity page, int id) {
		return (ListView) page.findViewById(id);
	}

	@Test
	public void myOrdersShowTheStatesHintAndOrdersAndScrollingLoadsTheNextPage() throws Exception {
		BaseActivity page = open(orders("3"));
		List<String> texts = Screen.texts(page);
		assertTrue(texts.toString(), texts.containsAll(List.of("These orders wait for your payment.", "Tea House", "Green Tea", "¥68.00", "Awaiting payment",
				"1 items", "Pay", "Cancel", "Oolong", "¥45.00")));
		// Orders in another state stay out of this list.
		assertFalse(texts.contains("Notebook"));
		BaseActivity shipped = open(orders("4"));
		withText(shipped.container, "Logistics").performClick();
		BaseActivity tracking = next(shipped);
		Screen.waitFor(() -> Screen.texts(tracking).contains("Arrived at the Haidian station"));
		assertTrue(Screen.texts(tracking).contains("Arrived at the Haidian station"));

		JSONObject data = new JSONObject(Files.readString(Paths.get("stubs/data/orders.json")));
		JSONArray many = new JSONArray();
		for (int i = 0; i < 25; i++) {
			// Each copy of the first order gets its own ID (2000 to 2024) and its own shop name,
			// giving 25 orders.
			many.put(new JSONObject(data.getJSONArray("Orders").getJSONObject(0).toString()).put("ID", 2000 + i).put("Shop", "Shop " + i));
		}
		Path dir = Files.createTempDirectory("stub");
		for (String file : new String[] { "app.json", "home.json", "users.json" }) {
			Files.copy(Paths.get("stubs/data", file), dir.resolve(file));
		}
		// The temp directory holds the other data files unchanged plus the enlarged orders file,
		// and the server is restarted on it.
		Files.writeString(dir.resolve("orders.json"), data.put("Orders", many).toString());
		server.stop();
		start(dir);
		ListView list = list(open(orders("3")), R.id.myorder_list);
		// The first page holds 20 of the 25 orders.
		assertEquals(20, list.getAdapter().getCount());
		// The first visible row (15) plus 5 visible rows equals the 20 items, so the list counts
		// as scrolled to its end and asks for the next page, which adds the remaining 5.
		shadowOf(list).getOnScrollListener().onScroll(list, 15, 5, 20);
		Screen.waitFor(() -> list.getAdapter().getCount() == 25);
		assertEquals(25, list.getAdapter().getCount());
	}

	@Test
	public void theSecondActionAsksFirstRunsAndTheListRefreshesOnReturn() throws Exception {
		BaseActivity page = open(orders("3"));
		withText(page.container, "Pay").performClick();
		Screen.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		// Pay starts a screen with the order's TID, 1001, without any confirmation.
		assertEquals(1001, shadowOf(page).getNextStartedActivity().getLongExtra("TID", 0));

		withText(page.container, "Cancel").performClick();
		assertTrue(Screen.texts(page).contains("Cancel this order?"));
		// The negative answer leaves the order alone, so Cancel can be tapped again.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		withText(page.container, "Cancel").performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screen.waitFor(() -> withText(page.container, "The order is cancelled.") != null);
		assertTrue(Screen.texts(page).contains("The order is cancelled."));

		BaseActivity again = open(orders("3"));
		// After the cancel, one order is left in this state.
		assertEquals(1, list(again, R.id.myorder_list).getAdapter().getCount());
		// Calls the server's action URL directly, so the server changes while the page still shows
		// the old list.
		new URL(server.url() + "/action/Action.json?ActionID=910&OID=1003" + UrlConfig.getCommonParams(home)).openStream().close();
		// Calling resultCallback with these codes makes the page reload; the last order is gone
		// and the empty view shows.
		again.resultCallback.onActivityResult(60234, 60235, null);
		Screen.waitFor(() -> again.findViewById(R.id.myorder_empty).getVisibility() == View.VISIBLE);
		assertEquals(0, list(again, R.id.myorder_list).getAdapter().getCount());
	}

	@Test
	public void theListLaysOutWhileItsReloadIsPending() throws Exception {
		BaseActivity page = open(orders("3"));
		ListView list = list(page, R.id.myorder_list);
		// Lays the list out, starts a reload, and lays it out again before the reload answers; the
		// reload must still end with the two orders.
		list.layout(0, 0, 480, 800);
		page.resultCallback.onActivityResult(60234, 60235, null);
		list.requestLayout();
		list.layout(0, 0, 480, 800);
		Screen.waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void anOrderOpensItsDetailWhoseActionsAct() throws Exception {
		BaseActivity orders = open(orders("3"));
		row(orders, R.id.myorder_list, "Green Tea").performClick();
		BaseActivity detail = next(orders);
		List<String> texts = Screen.texts(detail);
		// The detail adds up: ¥29.00 x 2 gives ¥58.00 of goods, and adding ¥10.00 freight gives
		// the ¥68.00 to pay.
		assertTrue(texts.toString(), texts.containsAll(List.of("Gift", "Green Tea", "¥29.00 x 2", "Awaiting payment", "Order no. 1001", "Goods", "¥58.00",
				"Freight", "¥10.00", "To pay ¥68.00", "Pay", "Cancel")));
		detail.findViewById(R.id.order_detail_action1).performClick();
		Screen.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		assertEquals(1001, shadowOf(detail).getNextStartedActivity().getLongExtra("TID", 0));
		row(detail, R.id.order_detail_list, "Green Tea").performClick();
		assertEquals("ItemID=1", next(detail).actionItem.actionParam);
		detail.findViewById(R.id.order_detail_action2).performClick();
		// The second action opens a form screen, marked by the ApiFormShowList extra.
		assertTrue(next(detail).getIntent().hasExtra("ApiFormShowList"));

		detail.resultCallback.onActivityResult(60234, 60235, null);
		// After the refresh the stub shows the order as Cancelled, and the first action button is
		// hidden.
		Screen.waitFor(() -> withText(detail.container, "Cancelled") != null);
		assertEquals(View.GONE, detail.findViewById(R.id.order_detail_action1).getVisibility());

		// Another stub user's received orders offer complaint and evaluation actions.
		UrlConfig.loginString = server.login("bob", "bob123");
		BaseActivity received = open(orders("7"));
		row(received, R.id.myorder_list, "Notebook").performClick();
		BaseActivity bobs = next(received);
		withText(bobs.container, "Complain").performClick();
		assertEquals(163, ((ActionItem) shadowOf(bobs).getNextStartedActivity().getSerializableExtra("ActionItem")).actionType);
		withText(bobs.container, "Evaluate").performClick();
		BaseActivity evaluation = next(bobs);
		((EditText) evaluation.findViewById(R.id.evaluation_edit)).setText("Good");
		evaluation.findViewById(R.id.evaluation_submit).performClick();
		// Submitting the evaluation finishes its screen, and the order list then marks the order
		// as Evaluated.
		Screen.waitFor(() -> evaluation.isFinishing());
		assertTrue(Screen.texts(open(orders("0"))).contains("Evaluated"));
	}

	@Test
	public void anEmptyStateShowsItsHintAndReturnsHome() throws Exception {
		BaseActivity page = open(orders("5"));
		assertTrue(Screen.texts(page).contains("These orders were refused."));
		withText(page.container, "Back to the home page").performClick();
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertEquals(main.class.getName(), intent.getComponent().getClassName());
		// The home button reopens main with FLAG_ACTIVITY_CLEAR_TOP, so screens above the home are
		// removed rather than a second home being stacked on top.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		// With no login, the orders action is refused and the message shows on the home, with no
		// page opened.
		UrlConfig.loginString = "";
		ActionLauncher.launch(home, orders("3"), null);
		Screen.waitFor(() -> Screen.texts(home).contains("Please log in"));
		assertTrue(Screen.texts(home).contains("Please log in"));
	}
}
