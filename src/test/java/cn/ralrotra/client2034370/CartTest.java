/*
 * Robolectric tests for the cart list, the MyRange quantity control and the order page reached
 * through checkout: shop groups, line prices, quantities synced to the server, receiver choice,
 * promotion dialog and submit. The navigation helpers open, next, back, row and listView come from
 * ReceiverAddressTest. Quantity changes are sent to the server and read back through
 * ApiClient.getShopCartList, so the server's cart is the state that checks depend on.
 * UrlConfig.loginString is static, so @After clears it to keep one test's login out of the next.
 */
package cn.ralrotra.client2034370;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StubServer;
import cn.ralrotra.client2034370.component.MyRange;
import unnamed.ApiClient;
import unnamed.UrlConfig;

@RunWith(RobolectricTestRunner.class)
public class CartTest {
	private StubServer server;

	@Before
	public void startServer() throws Exception {
		server = new StubServer(Paths.get("stubs/data"));
	}

	@After
	public void stopServer() {
		server.stop();
		// The login string is static and outlives the test, so it must be cleared here.
		UrlConfig.loginString = "";
	}

	@Test
	public void theCartListsItsItemsShopByShopWithTheTotal() throws Exception {
		main home = (main) Screen.launch(server.url());
		BaseActivity cart = ReceiverAddressTest.open(home, "Cart");
		// The cart total is 50.00 + 25.00 + 48.00 = 123.00 across the three lines.
		assertTrue(Screen.texts(cart).contains("Total: ¥ 123.00"));

		// The item list is the third child of the cart view, which is the container's first child.
		ListView list = (ListView) ((android.view.ViewGroup) cart.container.getChildAt(0)).getChildAt(2);
		List<String> shops = new ArrayList<>();
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView shop = (TextView) row.findViewById(R.id.cart_shop);
			// The shop header is visible only on the first row of each shop, so each shop name is
			// collected once.
			if (shop.getVisibility() == View.VISIBLE) {
				shops.add(shop.getText().toString());
			}
			rows.add(((TextView) row.findViewById(R.id.cart_title)).getText() + " " + ((TextView) row.findViewById(R.id.cart_spec)).getText() + " "
					+ ((TextView) row.findViewById(R.id.cart_count)).getText());
		}
		assertEquals(List.of("Paper Mill", "Tea House"), shops);
		assertEquals(List.of("Dotted Notebook A5 Black × 2 = ¥ 50.00", "Dotted Notebook A5 Red × 1 = ¥ 25.00", "Green Tea 250 g Tin × 1 = ¥ 48.00"), rows);
	}

	@Test
	public void theRangeKeepsItsCountBetweenOneAndItsMaximumAndReportsIt() {
		// Listener calls made before setOnChange are not recorded, so the setup values 3 and 2
		// never appear in the reported list.
		MyRange range = new MyRange(RuntimeEnvironment.getApplication());
		List<Integer> reported = new ArrayList<>();
		range.setMax(3);
		range.setCount(2);
		range.setOnChange(reported::add);
		View minus = range.getChildAt(0);
		EditText input = (EditText) range.getChildAt(1);
		View plus = range.getChildAt(2);

		// Eight actions follow but only six values are reported, so some actions at a bound or on
		// empty input report nothing. Typing 9 is clamped to the maximum 3, and three minuses stop
		// at 1.
		plus.performClick();
		plus.performClick();
		assertEquals(3, range.getValue());
		input.setText("9");
		assertEquals(3, range.getValue());
		minus.performClick();
		minus.performClick();
		minus.performClick();
		assertEquals(1, range.getValue());
		input.setText("");
		plus.performClick();
		// After the input is emptied, a plus restores it to 1, never to 0.
		assertEquals("1", input.getText().toString());
		assertEquals(List.of(3, 3, 3, 2, 1, 1), reported);
	}

	private BaseActivity openOrderCart() throws Exception {
		BaseActivity cart = ReceiverAddressTest.open((main) Screen.launch(server.url()), "Cart");
		cart.findViewById(R.id.cart_checkout).performClick();
		BaseActivity page = ReceiverAddressTest.next(cart);
		// The order page is returned only after its server-computed total has loaded.
		Screen.waitFor(() -> total(page).equals("Total: ¥ 132.00"));
		return page;
	}

	private static View orderRow(BaseActivity page, int position) {
		ListView list = (ListView) page.findViewById(R.id.order_cart_list);
		// A new row view is built from the adapter on each call, so it reflects the current data
		// rather than a view on screen.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static String total(BaseActivity page) {
		// The total label lies outside the list, so it is looked up from the window's decor view.
		return text(page.getWindow().getDecorView(), R.id.order_cart_total);
	}

	@Test
	public void theOrderPageGroupsTheItemsByShopWithGiftsAndDiscounts() throws Exception {
		BaseActivity page = openOrderCart();
		// Row positions: 0 is the first shop's header, 1 and 2 its items, 3 the second shop's
		// header and 4 its tea item.
		View paperMill = orderRow(page, 0);
		assertEquals(List.of("Paper Mill", "3 pcs  ", "¥ 75.00", "Bookmark", "2.00 off"),
				List.of(text(paperMill, R.id.order_cart_group_name), text(paperMill, R.id.order_cart_group_count), text(paperMill, R.id.order_cart_group_subtotal),
						text(paperMill, R.id.order_cart_group_promo_name), text(paperMill, R.id.order_cart_group_promo_text)));
		assertEquals("Dotted Notebook A5 Black", text(orderRow(page, 1), R.id.order_cart_item_name));
		assertEquals("¥ 50.00", text(orderRow(page, 1), R.id.order_cart_item_price));
		View teaHouse = orderRow(page, 3);
		assertEquals(View.GONE, teaHouse.findViewById(R.id.order_cart_group_promo).getVisibility());
		assertEquals("Ships in 24 h", text(teaHouse, R.id.order_cart_group_tag));
		assertEquals("Total: ¥ 132.00", total(page));
		assertEquals("Receiver: Ann Lee  13800000001", text(page.getWindow().getDecorView(), R.id.order_cart_receiver_name));
	}

	@Test
	public void aQuantityOfOneOrMoreChangesTheLineTheGroupAndTheTotal() throws Exception {
		BaseActivity page = openOrderCart();
		EditText tea = (EditText) orderRow(page, 4).findViewById(R.id.order_cart_item_quantity);
		// The line price (48.00 × 3 = 144.00) and the group count change at once; the total needs
		// the server.
		tea.setText("3");
		assertEquals("¥ 144.00", text(orderRow(page, 4), R.id.order_cart_item_price));
		assertEquals("3 pcs  ", text(orderRow(page, 3), R.id.order_cart_group_count));
		// The server's cart takes the count: its freight (none from 99.00) and the promotion met follow.
		Screen.waitFor(() -> total(page).equals("Total: ¥ 210.00"));
		assertEquals("Total: ¥ 210.00", total(page));
		// A quantity of 0 is ignored: the total stays put, and the server's count for the tea
		// line, at index 2, remains 3.
		tea.setText("0");
		assertEquals("Total: ¥ 210.00", total(page));
		assertEquals(3, ((unnamed.ShopCartListResult.Row) ApiClient.getShopCartList(page).items.get(2)).count);
	}

	@Test
	public void aRecycledItemRowChangesOnlyTheItemItShowsNow() throws Exception {
		BaseActivity page = openOrderCart();
		ListView list = (ListView) page.findViewById(R.id.order_cart_list);
		// Row 1's view is handed back as convertView for row 2. The edit must change only item 2
		// (25.00 × 3 = 75.00) and leave item 1 at 50.00.
		View row = list.getAdapter().getView(2, list.getAdapter().getView(1, null, list), list);
		((EditText) row.findViewById(R.id.order_cart_item_quantity)).setText("3");
		assertEquals("¥ 50.00", text(orderRow(page, 1), R.id.order_cart_item_price));
		assertEquals("¥ 75.00", text(orderRow(page, 2), R.id.order_cart_item_price));
		// On the server, item 1 becomes 3 while item 0 keeps its 2.
		Screen.waitFor(() -> count(page, 1) == 3);
		assertEquals(2, count(page, 0));
	}

	private static int count(BaseActivity page, int row) {
		try {
			return ((unnamed.ShopCartListResult.Row) ApiClient.getShopCartList(page).items.get(row)).count;
		} catch (Exception e) {
			// The checked exception is wrapped so that count can be called inside a waitFor
			// lambda.
			throw new AssertionError(e);
		}
	}

	@Test
	public void choosingAReceiverBringsTheFreightIntoTheTotal() throws Exception {
		BaseActivity page = openOrderCart();
		page.findViewById(R.id.order_cart_receiver).performClick();
		BaseActivity addresses = ReceiverAddressTest.next(page);
		Screen.waitFor(() -> ReceiverAddressTest.listView(addresses).getAdapter() != null);
		// The third address is chosen; going back makes the page recompute, raising the total from
		// 132.00 to 140.00.
		ReceiverAddressTest.row(addresses, 2).findViewById(R.id.receiver_item_select).performClick();
		ReceiverAddressTest.back(addresses, page);
		Screen.waitFor(() -> total(page).equals("Total: ¥ 140.00"));
		assertEquals("Total: ¥ 140.00", total(page));
		assertEquals("Receiver: Eli Park  13800000005", text(page.getWindow().getDecorView(), R.id.order_cart_receiver_name));
		assertEquals(View.GONE, page.findViewById(R.id.order_cart_receiver_empty).getVisibility());
	}

	@Test
	public void aGroupsPromotionDialogShowsItsPromotionsAndGifts() throws Exception {
		BaseActivity page = openOrderCart();
		orderRow(page, 0).findViewById(R.id.order_cart_group_discount).performClick();
		Screen.waitFor(() -> true);
		// The failure message lists every text on the page.
		assertTrue(Screen.texts(page).toString(), Screen.texts(page).containsAll(List.of("Spend ¥ 60.00, save ¥ 5.00", "Save ¥ 2.00", "Bookmark × 1")));
	}

	@Test
	public void submittingTheCartMakesItsOrdersAndOpensPaymentAndARefusalShowsTheMessage() throws Exception {
		BaseActivity page = openOrderCart();
		page.findViewById(R.id.order_cart_submit).performClick();
		// Without a login the server refuses the order, and its message appears on the page.
		Screen.waitFor(() -> Screen.texts(page).contains("Please log in."));
		assertTrue(Screen.texts(page).contains("Please log in."));

		UrlConfig.loginString = server.login("alice", "alice123");
		page.findViewById(R.id.order_cart_submit).performClick();
		Screen.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		Intent pay = shadowOf(page).getNextStartedActivity();
		assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
		// The payment intent carries two pay types and a comma-separated list of order ids.
		assertEquals(2, ((List<?>) pay.getSerializableExtra("PayTypeList")).size());
		// Paying the first created order is expected to cost 76.00.
		assertEquals("76.00", ApiClient.orderPay(page, Long.parseLong(pay.getStringExtra("TIDs").split(",")[0])).amount);
		// After a successful submit the page's result code is 10009 and the server's cart is
		// empty.
		assertEquals(10009, shadowOf(page).getResultCode());
		assertEquals(0, ApiClient.getShopCartList(page).items.size());
	}
}
