/*
 * Exercises the list pages that the home opens (article, brief, photo, favourite and coupon lists)
 * against the stub server. open taps a home item and passes the started intent to show, which
 * builds the page and waits until its list has rows or an alert is up. list digs the XListView out
 * of the page's container, and titles renders every adapter row to read its title. Paging is
 * driven by scrolling to the end, clicking the footer, a pulled touch gesture, or calling onScroll
 * directly. Two tests write their own favourites file into a temporary folder and restart the
 * server on it.
 */
package cn.ralrotra.client2034370;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.StubServer;
import cn.ralrotra.client2034370.component.XListView;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class ListPagesTest {
	/**
	 * Replaced in two tests by a server over a temporary data folder; stopServer stops whichever
	 * one is current.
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

	/** Clicks the home item titled title and builds the page it starts. */
	static BaseActivity open(main home, String title) throws Exception {
		Screen.tapHomeItem(home, title);
		Screen.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		return show(shadowOf(home).getNextStartedActivity());
	}

	static BaseActivity show(Intent intent) throws Exception {
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		// The wait also ends when an alert shows, so a page whose load fails is returned too, and
		// the caller checks the message.
		Screen.waitFor(() -> list(page).getAdapter() != null && list(page).getAdapter().getCount() > 0 || Screen.alertShows());
		return page;
	}

	static XListView list(BaseActivity page) {
		return find(page.container);
	}

	/**
	 * Depth-first search over the view tree that returns the first XListView found, or null when
	 * there is none, in which case list's callers fail.
	 */
	private static XListView find(View view) {
		if (view instanceof XListView) {
			return (XListView) view;
		}
		for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
			XListView found = find(((android.view.ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static int rows(BaseActivity page) {
		return list(page).getAdapter().getCount();
	}

	/** The titles of all rows, shown or not. */
	static List<String> titles(BaseActivity page) {
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < rows(page); i++) {
			// getView with a null convertView builds a fresh row for each position, so rows that
			// are off screen are read too.
			titles.add(((TextView) list(page).getAdapter().getView(i, null, list(page)).findViewById(R.id.title)).getText().toString());
		}
		return titles;
	}

	private static void scrollTo(XListView list, int position) {
		list.setSelection(position);
		// idleFor runs main looper tasks due within 100 ms, letting the list's scroll handling and
		// any load it starts begin.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Scrolls to the list's last row, and waits for what that loads. */
	private static void scrollToEnd(BaseActivity page, int wanted) throws Exception {
		// getCount is the ListView's own count, which takes in its extra rows such as the footer,
		// so count minus 2 lands just before the footer.
		scrollTo(list(page), list(page).getCount() - 2);
		Screen.waitFor(() -> rows(page) == wanted);
	}

	private static MotionEvent touch(int action, float y) {
		// Down time and event time are the same, at x 10 and the given y.
		return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0);
	}

	@Test
	public void contentListShowsItsRowsAndARowOpensItsAction() throws Exception {
		BaseActivity page = open((main) Screen.launch(server.url()), "Articles");
		assertTrue(Screen.texts(page).containsAll(List.of("City opens new library", "Summary of: city opens new library")));
		// The first page holds five rows, so index 4 is its last.
		assertEquals("New bus line to the airport", titles(page).get(4));
		assertEquals(5, rows(page));
		assertEquals(View.VISIBLE, list(page).getAdapter().getView(0, null, list(page)).findViewById(R.id.image).getVisibility());

		list(page).getAdapter().getView(1, null, list(page)).performClick();
		assertEquals("news2", ((ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem")).sourceId);
	}

	@Test
	public void displayStyleOneAndImageListsBindTheirRows() throws Exception {
		main home = (main) Screen.launch(server.url());
		BaseActivity briefs = open(home, "Briefs");
		assertEquals(View.GONE, list(briefs).getAdapter().getView(0, null, list(briefs)).findViewById(R.id.image).getVisibility());
		BaseActivity photos = open(home, "Photos");
		assertEquals(List.of("Harbour at dawn", "Old town roofs", "Mountain lake"), titles(photos));
	}

	@Test
	public void scrollingToTheLastRowLoadsTheNextPageUntilTheLast() throws Exception {
		BaseActivity page = open((main) Screen.launch(server.url()), "Articles");
		assertEquals(5, rows(page));
		// Each trip to the end loads one more page, 5 rows then 7; the next wait for 9 is expected
		// to end without more rows, as 7 is the last.
		scrollToEnd(page, 7);
		assertEquals("Night market returns", titles(page).get(6));
		scrollToEnd(page, 9);
		assertEquals(7, rows(page));
	}

	@Test
	public void pullToRefreshAndTheFooterReloadTheFirstPage() throws Exception {
		BaseActivity page = open((main) Screen.launch(server.url()), "Articles");
		scrollToEnd(page, 7);
		XListView list = list(page);
		scrollTo(list, list.getCount() - 2);
		// After scrolling to the end, the last child is the footer; clicking it reloads the first
		// page, so the list drops back to 5 rows.
		list.getChildAt(list.getChildCount() - 1).performClick();
		Screen.waitFor(() -> rows(page) == 5);
		assertEquals(5, rows(page));

		scrollToEnd(page, 7);
		// The list goes back to the top, then a drag from y 10 to y 400 (390 pixels) and a release
		// trigger the refresh, which also leaves 5 rows.
		list.scrollListBy(-5000);
		list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
		list.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 400));
		list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 400));
		Screen.waitFor(() -> rows(page) == 5);
		assertEquals(5, rows(page));
	}

	@Test
	public void aFailedListShowsTheServersMessageAndANetworkErrorItsOwn() throws Exception {
		main home = (main) Screen.launch(server.url());
		ActionItem missing = new ActionItem();
		// An item whose sourceId the stub does not know, so the page shows the server's own
		// message.
		missing.actionType = 110;
		missing.sourceId = "missing";
		BaseActivity page = show(new Intent(home, BaseActivity.class).putExtra("ActionItem", missing));
		assertTrue(Screen.texts(page).contains("No such list"));

		// With the server stopped, the same load fails in the network, and the page shows the
		// app's networkerr string instead.
		server.stop();
		page = show(new Intent(home, BaseActivity.class).putExtra("ActionItem", missing));
		assertTrue(Screen.texts(page).contains(page.getString(R.string.networkerr)));
	}

	@Test
	public void favouritesListPagesAndALongPressRemovesOne() throws Exception {
		main home = (main) Screen.launch(server.url());
		// showFavorites starts the favourites page itself, so no home item is tapped.
		home.showFavorites();
		BaseActivity page = show(shadowOf(home).getNextStartedActivity());
		assertEquals(5, rows(page));
		// The stub has six favourites: 5 on the first page and one more after scrolling.
		scrollToEnd(page, 6);
		assertEquals("Home coffee tips", titles(page).get(5));

		// A long press asks for confirmation, and the dialog's positive button removes the first
		// favourite, Best noodle shops.
		list(page).getAdapter().getView(0, null, list(page)).performLongClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screen.waitFor(() -> rows(page) == 5);
		assertFalse(titles(page).contains("Best noodle shops"));
		// Reopening favourites shows the next one first, so the removal reached the server and not
		// only the adapter.
		home.showFavorites();
		BaseActivity again = show(shadowOf(home).getNextStartedActivity());
		assertEquals("Weekend hiking routes", titles(again).get(0));
	}

	@Test
	public void twoScrollsToTheEndOfTheFavouritesLoadTheNextPageOnce() throws Exception {
		// Only the app and home files are copied, so the favourites file written below is the only
		// one in this folder.
		Path data = Files.createTempDirectory("stub");
		for (String file : new String[] { "app.json", "home.json" }) {
			Files.copy(Paths.get("stubs/data", file), data.resolve(file));
		}
		List<String> wanted = new ArrayList<>();
		StringBuilder items = new StringBuilder();
		// Twelve favourites, Favourite 1 to Favourite 12; with pages of five, a single next page
		// brings the list to 10.
		for (int i = 1; i <= 12; i++) {
			wanted.add("Favourite " + i);
			items.append(i > 1 ? ", " : "").append("{\"ID\": \"f" + i + "\", \"Title\": \"Favourite " + i + "\"}");
		}
		Files.writeString(data.resolve("favorites.json"), "{\"Items\": [" + items + "]}");
		server.stop();
		server = new StubServer(data);
		main home = (main) Screen.launch(server.url());
		home.showFavorites();
		BaseActivity page = show(shadowOf(home).getNextStartedActivity());
		XListView list = list(page);
		int total = list.getCount();
		// Two scroll reports that both reach the end: the last visible row is total minus 1 in
		// each, e.g. with total 7, rows 3 to 6 and then rows 2 to 6.
		list.onScroll(list, total - 4, 4, total);
		list.onScroll(list, total - 5, 5, total);
		Screen.waitFor(() -> rows(page) >= 10);
		// The sleep lets a duplicate request land if one was sent; exactly the first ten titles in
		// order must remain, with no repeat and no eleventh.
		Thread.sleep(500);
		Screen.waitFor(() -> true);
		assertEquals(wanted.subList(0, 10), titles(page));
	}

	@Test
	public void removingTheLastFavouriteShowsTheEmptyViewAndItsHomeButton() throws Exception {
		Path data = Files.createTempDirectory("stub");
		for (String file : new String[] { "app.json", "home.json" }) {
			Files.copy(Paths.get("stubs/data", file), data.resolve(file));
		}
		// A single favourite, so removing it empties the list.
		Files.writeString(data.resolve("favorites.json"), "{\"Items\": [{\"ID\": \"f\", \"Title\": \"Only one\"}]}");
		server.stop();
		server = new StubServer(data);
		main home = (main) Screen.launch(server.url());
		home.showFavorites();
		BaseActivity page = show(shadowOf(home).getNextStartedActivity());
		list(page).getAdapter().getView(0, null, list(page)).performLongClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The empty view shows the favorcontent text, and its home button starts main.
		Screen.waitFor(() -> page.findViewById(R.id.clist_empty).getVisibility() == View.VISIBLE);
		assertTrue(Screen.texts(page).contains(page.getString(R.string.favorcontent)));
		page.findViewById(R.id.clist_home).performClick();
		assertEquals(main.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void couponGoodsOpenInAListPageWithPricesAndNoMorePages() throws Exception {
		BaseActivity page = open((main) Screen.launch(server.url()), "Coupon goods");
		assertEquals(List.of("Green Tea 250 g", "Oolong Tea 200 g", "Tea Cups, set of 2"), titles(page));
		assertTrue(Screen.texts(page).contains("¥48.00"));
		// allLoaded is true after the first load, so no next page is requested.
		assertTrue(list(page).allLoaded);
		list(page).getAdapter().getView(1, null, list(page)).performClick();
		Screen.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		// Row 1, Oolong Tea, opens with ItemID=3 as its param.
		assertEquals("ItemID=3", ((ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem")).actionParam);
	}

	@Test
	public void anUnknownCouponShowsTheServersMessage() throws Exception {
		main home = (main) Screen.launch(server.url());
		ActionItem coupon = new ActionItem();
		coupon.actionType = 111;
		coupon.actionParam = "CouponID=9";
		// Launched directly from the home, so the failure message appears on the home itself.
		unnamed.ActionLauncher.launch(home, coupon, null);
		Screen.waitFor(() -> Screen.texts(home).contains("No such coupon"));
		assertTrue(Screen.texts(home).contains("No such coupon"));
	}
}
