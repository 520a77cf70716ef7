/*
 * Tests the shop home and the shops-around view against the StubServer. It covers the shop home's
 * two-per-row product list, an unknown shop's message, paging ten shops at a time on scroll, and
 * the category and keyword filters. It also covers the location detail with its dial button, an
 * answer without paging, and recovery after a failed page. settle waits until no loading dialog
 * shows, and aroundView waits until the around view is idle with a given number of shops, then
 * checks that the list adapter agrees. Tests reach the view's state through WeShopAroundView's
 * static accessors.
 */
package cn.ralrotra.client2034370;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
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
import cn.ralrotra.client2034370.view.WeShopAroundView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.LoadingDialog;
import unnamed.ShopItem;

@RunWith(RobolectricTestRunner.class)
public class ShopsTest {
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
		// Ends once the latest dialog is not a LoadingDialog or has closed. With no dialog at all
		// the latest is null, and null is no LoadingDialog, so the wait ends at once.
		Screen.waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof LoadingDialog) || !ShadowDialog.getLatestDialog().isShowing());
	}

	/** Opens the home's item with this title and returns the page screen that it starts. */
	private BaseActivity openFromHome(String title) throws Exception {
		main home = (main) Screen.launch(server.url());
		Screen.tapHomeItem(home, title);
		settle();
		// The recorded intent is turned into the page by hand, and the looper is drained once so
		// that work posted during setup runs.
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		Screen.waitFor(() -> true);
		return page;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static WeShopAroundView aroundView(BaseActivity page, int shops) throws Exception {
		WeShopAroundView view = (WeShopAroundView) page.container.getChildAt(0);
		// Both conditions must hold, so a view that is still loading or holds another count keeps
		// polling; on timeout the adapter check below fails instead.
		Screen.waitFor(() -> !WeShopAroundView.isLoading(view) && WeShopAroundView.getShops(view).size() == shops);
		assertEquals(shops, WeShopAroundView.getListView(view).getAdapter().getCount());
		return view;
	}

	@Test
	public void theShopHomeShowsItsProductsTwoToARowAndAProductOpensItsItemPage() throws Exception {
		BaseActivity page = openFromHome("Tea House");
		// The product list is the first child of the container's first child.
		ListView list = (ListView) ((android.view.ViewGroup) page.container.getChildAt(0)).getChildAt(0);
		// Three products at two to a row give two rows; the second row's right half is INVISIBLE,
		// so it keeps its space empty.
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Green Tea 250 g", text(first, R.id.home_left_title));
		assertEquals("Oolong Tea 200 g", text(first, R.id.home_right_title));
		assertEquals("¥48.00", text(first, R.id.home_left_price));
		View last = list.getAdapter().getView(1, null, list);
		assertEquals("Tea Cups, set of 2", text(last, R.id.home_left_title));
		assertEquals(View.INVISIBLE, last.findViewById(R.id.home_right).getVisibility());

		first.findViewById(R.id.home_right).performClick();
		settle();
		Intent item = shadowOf(page).getNextStartedActivity();
		// Tapping the right half of the first row opens the product with ItemID=3.
		assertEquals("ItemID=3", ((ActionItem) item.getSerializableExtra("ActionItem")).actionParam);
	}

	@Test
	public void anUnknownShopShowsTheServersMessage() throws Exception {
		main home = (main) Screen.launch(server.url());
		// Launches a shop-home action by hand for shopId 9, which the server does not know, so its
		// failure message shows on the home screen.
		ActionItem shop = new ActionItem();
		shop.actionType = ActionLauncher.TYPE_SHOP_HOME;
		shop.actionParam = "&shopId=9";
		ActionLauncher.launch(home, shop, null);
		settle();
		assertTrue(Screen.texts(home).contains("No such shop"));
	}

	@Test
	public void shopsAroundListTenAPageAndLoadTheNextAtTheEnd() throws Exception {
		WeShopAroundView view = aroundView(openFromHome("Shops around"), 10);
		ListView list = WeShopAroundView.getListView(view);
		assertEquals("Tea House, Old Town", text(list.getAdapter().getView(0, null, list), R.id.around_name));
		// A first visible row of 4 with 6 visible out of 10 reaches the end, since 4 + 6 = 10, so
		// page 2 loads and the list grows to 12.
		WeShopAroundView.getScrollListener(view).onScroll(list, 4, 6, 10);
		aroundView((BaseActivity) view.getContext(), 12);
		assertEquals(2, WeShopAroundView.getPage(view));
		// 6 + 6 = 12 reaches the end again, yet the count stays at 12.
		WeShopAroundView.getScrollListener(view).onScroll(list, 6, 6, 12);
		Screen.waitFor(() -> true);
		assertEquals(12, WeShopAroundView.getShops(view).size());
	}

	@Test
	public void aCategoryFiltersFromPageOneAndAKeywordSearchesUntilCleared() throws Exception {
		BaseActivity page = openFromHome("Shops around");
		WeShopAroundView view = aroundView(page, 10);
		WeShopAroundView.getCategoryLabel(view).performClick();
		ListView categories = (ListView) WeShopAroundView.getCategoryPopup().getContentView();
		assertEquals("Stationery", text(categories.getAdapter().getView(2, null, categories), R.id.category_name));
		// Picking row 2 reloads with that category, giving 4 shops and setting the label; picking
		// row 0 brings back the unfiltered 10.
		categories.performItemClick(null, 2, 2);
		aroundView(page, 4);
		assertEquals("Stationery", WeShopAroundView.getCategoryLabel(view).getText().toString());
		categories.performItemClick(null, 0, 0);
		aroundView(page, 10);

		// The category is cleared first so that it does not narrow the keyword search. "bridge"
		// finds 2 shops, and emptying the text alone reloads all 10.
		WeShopAroundView.setSelectedCategory(view, null);
		WeShopAroundView.getSearchInput(view).setText("bridge");
		WeShopAroundView.getSearchInput(view).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		aroundView(page, 2);
		WeShopAroundView.getSearchInput(view).setText("");
		aroundView(page, 10);
	}

	@Test
	public void aShopOpensItsLocationDetailAndThePhoneButtonDials() throws Exception {
		BaseActivity page = openFromHome("Shops around");
		WeShopAroundView view = aroundView(page, 10);
		ListView list = WeShopAroundView.getListView(view);
		// Tapping the first shop starts its detail for a result, and the detail is built from that
		// intent.
		list.performItemClick(null, 0, 0);
		settle();
		Intent intent = shadowOf(page).getNextStartedActivityForResult().intent;
		BaseActivity detail = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		Screen.waitFor(() -> true);
		// The detail shows the name, address, phone and opening hours, and its web view loads the
		// server's shop page.
		assertTrue(Screen.texts(detail).containsAll(List.of("Tea House, Old Town", "12 Bridge Street", "010-5552001", "营业时间: 08:00-20:00")));
		assertEquals(server.url() + "/web/shop.html", shadowOf((android.webkit.WebView) detail.findViewById(R.id.shop_web)).getLastLoadedUrl());
		detail.findViewById(R.id.shop_dial).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-5552001", dial.getDataString());

		// The fifth shop has no phone: the detail shows the no-telephone text and the dial button
		// starts nothing. Earlier starts are cleared first, so the null really comes from this
		// tap.
		list.performItemClick(null, 4, 4);
		settle();
		BaseActivity noPhone = Robolectric.buildActivity(BaseActivity.class, shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
		Screen.waitFor(() -> true);
		assertTrue(Screen.texts(noPhone).contains(noPhone.getString(R.string.view_shop_detail_notelephone)));
		shadowOf(noPhone).clearNextStartedActivities();
		noPhone.findViewById(R.id.shop_dial).performClick();
		assertNull(shadowOf(noPhone).getNextStartedActivity());
	}

	/** A server of its own that gives every request this answer. */
	private static HttpServer answering(String json) throws Exception {
		// Port 0 lets the system pick a free port. Every path gets status 200 with the same UTF-8
		// JSON body, and the length header matches the byte count.
		HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		other.createContext("/", exchange -> {
			byte[] body = json.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		other.start();
		return other;
	}

	private static void search(WeShopAroundView view, String keyword) {
		WeShopAroundView.getSearchInput(view).setText(keyword);
		WeShopAroundView.getSearchInput(view).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	@Test
	public void shopsAnsweredWithoutPagingAreShownAndARecycledRowShowsOnlyItsOwnShop() throws Exception {
		BaseActivity page = openFromHome("Shops around");
		WeShopAroundView view = aroundView(page, 10);
		// The first shop has an icon served by the StubServer and an address, while the second has
		// both empty, so a reused row must clear what the first one showed.
		HttpServer other = answering("{\"StatusInfo\": {\"Success\": true}, \"Shops\": ["
				+ "{\"ID\": 201, \"Name\": \"Corner Shop\", \"Icon\": \"" + server.url() + "/web/badge.png\", \"Address\": \"1 Corner Street\"},"
				+ "{\"ID\": 202, \"Name\": \"Market Stall\", \"Icon\": \"\", \"Address\": \"\"}]}");
		try {
			// The app is pointed at the one-answer server only around this search; finally stops
			// it with no delay even if the wait fails.
			Screen.serverAt("http://localhost:" + other.getAddress().getPort());
			search(view, "corner");
			aroundView(page, 2);
		} finally {
			other.stop(0);
		}
		ListView list = WeShopAroundView.getListView(view);
		View row = list.getAdapter().getView(0, null, list);
		ImageView avatar = row.findViewById(R.id.around_avatar);
		Screen.waitFor(() -> avatar.getDrawable() != null);
		assertNotNull(avatar.getDrawable());
		assertEquals("1 Corner Street", text(row, R.id.around_address));

		// Passing row as the convert view returns that same view refilled with the second shop:
		// Market Stall, an empty address and no image, so nothing of Corner Shop remains.
		assertEquals(row, list.getAdapter().getView(1, row, list));
		assertEquals("Market Stall", text(row, R.id.around_name));
		assertEquals("", text(row, R.id.around_address));
		assertNull(avatar.getDrawable());
	}

	@Test
	public void aFailedNextPageShowsTheNetworkErrorAndALaterScrollLoadsIt() throws Exception {
		BaseActivity page = openFromHome("Shops around");
		WeShopAroundView view = aroundView(page, 10);
		ListView list = WeShopAroundView.getListView(view);
		// With the server stopped, reaching the end at 4 + 6 = 10 makes the page load fail and
		// shows the network error.
		server.stop();
		WeShopAroundView.getScrollListener(view).onScroll(list, 4, 6, 10);
		Screen.waitForAlert();
		assertTrue(Screen.texts(page).contains(page.getString(R.string.networkerr)));
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		// The new server's address is written again before the retry, because the app still holds
		// the old one.
		server = new StubServer(Paths.get("stubs/data"));
		Screen.serverAt(server.url());
		// 5 + 5 = 10 reaches the end again, and page 2 now loads, bringing the list to 12 with
		// Square Bakery as the twelfth shop.
		WeShopAroundView.getScrollListener(view).onScroll(list, 5, 5, 10);
		aroundView(page, 12);
		assertEquals("Square Bakery", ((ShopItem) WeShopAroundView.getShops(view).get(11)).name);
	}
}
