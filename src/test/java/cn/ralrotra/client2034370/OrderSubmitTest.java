/*
 * Checks the order-submit page opened by the home's "Buy tea" item: the item, count, receiver,
 * delivery, gift packets, coupons and total it shows, and how each change asks the stub server
 * again and moves the total. ReceiverAddressTest supplies the helpers that open the page and walk
 * the address list. MyRange is driven through its children: 0 is minus, 1 is the editable count
 * and 2 is plus. Changes that go to the server are followed by Screen.waitFor on the expected
 * text, while local changes are asserted at once. UrlConfig.loginString is static, so tests that
 * log in rely on stopServer to clear it.
 */
package cn.ralrotra.client2034370;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.StubServer;
import cn.ralrotra.client2034370.component.MyRange;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.CountChangeCallback;
import unnamed.UrlConfig;

@RunWith(RobolectricTestRunner.class)
public class OrderSubmitTest {
	private StubServer server;

	@Before
	public void startServer() throws Exception {
		server = new StubServer(Paths.get("stubs/data"));
	}

	@After
	public void stopServer() {
		server.stop();
		// Clearing the login here keeps the login set by the submit test from reaching later
		// tests.
		UrlConfig.loginString = "";
	}

	/**
	 * Reads the text of a TextView by id. A missing id or a view that is not a TextView fails with
	 * an exception rather than an assertion.
	 */
	private static String text(BaseActivity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void buyNowShowsTheItemTheDefaultReceiverAndTheTotal() throws Exception {
		BaseActivity page = ReceiverAddressTest.open((main) Screen.launch(server.url()), "Buy tea");
		// These are the defaults from the stub data: count 2, the default receiver shown, the
		// no-receiver hint hidden and ¥ 99.00 in total.
		assertEquals("Green Tea 250 g Tin", text(page, R.id.order_submit_title));
		assertEquals("2", text(page, R.id.order_submit_count));
		assertEquals("Ann Lee", text(page, R.id.order_submit_receiver_name));
		assertEquals(View.GONE, page.findViewById(R.id.order_submit_no_receiver).getVisibility());
		assertEquals("¥ 99.00", text(page, R.id.order_submit_total));
	}

	@Test
	public void aNewCountFromTheRangeDialogAsksTheOrderAgainAndTheTotalFollows() throws Exception {
		BaseActivity page = ReceiverAddressTest.open((main) Screen.launch(server.url()), "Buy tea");
		page.findViewById(R.id.order_submit_count_row).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// rangestore shows the stock, 20, which is also the upper limit the range keeps in the
		// last range test.
		assertEquals("20", ((TextView) dialog.findViewById(R.id.rangestore)).getText().toString());
		MyRange range = (MyRange) dialog.findViewById(R.id.buycount);
		// Pressing plus once takes the count from 2 to 3.
		range.getChildAt(2).performClick();
		assertEquals(3, range.getValue());
		dialog.findViewById(R.id.confirm).performClick();
		// Confirming sends the new count to the server, so the label changes only after the answer
		// arrives, and the total goes from ¥ 99.00 to ¥ 129.00.
		Screen.waitFor(() -> text(page, R.id.order_submit_count).equals("3"));
		assertEquals("3", text(page, R.id.order_submit_count));
		assertEquals("¥ 129.00", text(page, R.id.order_submit_total));
		page.findViewById(R.id.order_submit_count_row).performClick();
		((TextView) range.getChildAt(1)).setText("1");
		dialog.findViewById(R.id.confirm).performClick();
		Screen.waitFor(() -> text(page, R.id.order_submit_count).equals("1"));
		page.findViewById(R.id.order_submit_coupon).performClick();
		// At a count of 1 the coupon chooser lists no coupons.
		assertEquals(0, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
	}

	@Test
	public void anotherReceiverComesBackFromTheAddressPage() throws Exception {
		BaseActivity page = ReceiverAddressTest.open((main) Screen.launch(server.url()), "Buy tea");
		page.findViewById(R.id.order_submit_receiver).performClick();
		BaseActivity addresses = ReceiverAddressTest.next(page);
		Screen.waitFor(() -> ReceiverAddressTest.listView(addresses).getAdapter() != null);
		// Row 2 of the address list selects a different receiver, whose name and address come back
		// to this page.
		ReceiverAddressTest.row(addresses, 2).findViewById(R.id.receiver_item_select).performClick();
		ReceiverAddressTest.back(addresses, page);
		assertEquals(List.of("Eli Park", "1 River Walk"), List.of(text(page, R.id.order_submit_receiver_name), text(page, R.id.order_submit_receiver_address)));
		// The new receiver raises the total from ¥ 99.00 to ¥ 103.00, and that value only arrives
		// after the server recalculates.
		Screen.waitFor(() -> text(page, R.id.order_submit_total).equals("¥ 103.00"));
		assertEquals("¥ 103.00", text(page, R.id.order_submit_total));
	}

	@Test
	public void aRefusedOrderShowsTheServersMessage() throws Exception {
		main home = (main) Screen.launch(server.url());
		ActionItem item = new ActionItem();
		item.actionType = ActionLauncher.TYPE_BUY_NOW;
		// The stub refuses an order with this SkuID, so its message appears on the home and no
		// page opens.
		item.actionParam = "ItemID=1&ShopID=1&SkuID=999&BuyCount=1";
		ActionLauncher.launch(home, item, null);
		Screen.waitFor(() -> Screen.texts(home).contains("Please choose the spec and the count."));
		assertTrue(Screen.texts(home).contains("Please choose the spec and the count."));
	}

	@Test
	public void theDeliveryOptionChangesTheLabelAndTheTotal() throws Exception {
		BaseActivity page = ReceiverAddressTest.open((main) Screen.launch(server.url()), "Buy tea");
		page.findViewById(R.id.order_submit_delivery).performClick();
		ListView options = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.order_submit_delivery_options);
		// Option 0 sets the delivery label and a total of ¥ 104.00. Both change without a wait, so
		// this choice is applied on the page.
		options.performItemClick(null, 0, 0);
		assertEquals("8.00 delivery, free from the threshold", text(page, R.id.order_submit_delivery));
		assertEquals("¥ 104.00", text(page, R.id.order_submit_total));

		page.findViewById(R.id.order_submit_delivery).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.order_submit_delivery_options)).performItemClick(null, 2, 2);
		// Option 2 is store pickup: the total returns to ¥ 99.00 and the pickup section lists the
		// stores.
		assertEquals("¥ 99.00", text(page, R.id.order_submit_total));
		assertEquals(View.VISIBLE, page.findViewById(R.id.order_submit_pickup).getVisibility());
		assertTrue(Screen.texts(page).containsAll(List.of("Pick up at a store", "Harbour store", "Old-Town kiosk")));
	}

	@Test
	public void theGiftPacketRangeKeepsItsBounds() throws Exception {
		BaseActivity page = ReceiverAddressTest.open((main) Screen.launch(server.url()), "Buy tea");
		page.findViewById(R.id.order_submit_gift_packet).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		MyRange range = (MyRange) dialog.findViewById(R.id.order_submit_gift_range);
		for (int i = 0; i < 4; i++) {
			// The label reads 3 after four plus presses, so the gift range stops at its upper
			// bound instead of counting on.
			range.getChildAt(2).performClick();
		}
		dialog.findViewById(R.id.confirm).performClick();
		assertEquals("Gift packets: 3", text(page, R.id.order_submit_gift_packet));
		// Confirm applies the value and also closes the dialog.
		assertTrue(!dialog.isShowing());
	}

	@Test
	public void submitMakesTheOrderAndOpensPaymentAndARefusalShowsTheMessage() throws Exception {
		BaseActivity page = ReceiverAddressTest.open((main) Screen.launch(server.url()), "Buy tea");
		// Without a login, the server refuses the submission with its log-in message.
		page.findViewById(R.id.order_submit_send).performClick();
		Screen.waitFor(() -> Screen.texts(page).contains("Please log in."));
		assertTrue(Screen.texts(page).contains("Please log in."));

		UrlConfig.loginString = server.login("alice", "alice123");
		page.findViewById(R.id.order_submit_coupon).performClick();
		// Coupon item 1 is the one that brings the total to ¥ 96.00 in the coupon test.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		page.findViewById(R.id.order_submit_send).performClick();
		Screen.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		Intent pay = shadowOf(page).getNextStartedActivity();
		assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(31, pay.getLongExtra("toUID", 0));
		// The started pay screen receives the payee id and an order id that the stub issues above
		// 1000.
		assertTrue(pay.getLongExtra("TID", 0) > 1000);
		// Asking the server about the new order shows it was made at 96.00, which is the ¥ 99.00
		// total with coupon item 1 applied.
		assertEquals("96.00", ApiClient.orderPay(page, pay.getLongExtra("TID", 0)).amount);
	}

	@Test
	public void aCouponFromTheListOrByCodeChangesTheDiscountAndAnUnknownCodeIsRefused() throws Exception {
		BaseActivity page = ReceiverAddressTest.open((main) Screen.launch(server.url()), "Buy tea");
		// The coupon hint is shown before any coupon is picked.
		assertTrue(Screen.texts(page).contains("Spend ¥ 100.00, save ¥ 10.00"));
		page.findViewById(R.id.order_submit_coupon).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		assertEquals("¥ 96.00", text(page, R.id.order_submit_total));

		((TextView) page.findViewById(R.id.order_submit_coupon_code)).setText("TEA10");
		// A typed code only counts after calc is pressed, which asks the server. TEA10 takes the
		// total from ¥ 96.00 to ¥ 94.00.
		page.findViewById(R.id.order_submit_calc).performClick();
		Screen.waitFor(() -> text(page, R.id.order_submit_total).equals("¥ 94.00"));
		assertEquals("¥ 94.00", text(page, R.id.order_submit_total));

		((TextView) page.findViewById(R.id.order_submit_coupon_code)).setText("XYZ");
		page.findViewById(R.id.order_submit_calc).performClick();
		// An unknown code shows the server's message and leaves the last total, ¥ 94.00, in place.
		Screen.waitFor(() -> Screen.texts(page).contains("Unknown coupon code."));
		assertTrue(Screen.texts(page).contains("Unknown coupon code."));
		assertEquals("¥ 94.00", text(page, R.id.order_submit_total));
	}

	@Test
	public void theRangeButtonsTellTheirListenersAndALongPastedCountIsCappedAtTheStock() throws Exception {
		BaseActivity page = ReceiverAddressTest.open((main) Screen.launch(server.url()), "Buy tea");
		page.findViewById(R.id.order_submit_count_row).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		MyRange range = (MyRange) dialog.findViewById(R.id.buycount);
		List<String> told = new ArrayList<>();
		// Each listener records the count it is told, prefixed by the button that was pressed.
		listen(range, "increaseListener", count -> told.add("+" + count));
		listen(range, "decreaseListener", count -> told.add("-" + count));
		range.getChildAt(2).performClick();
		range.getChildAt(0).performClick();
		// Plus from 2 reported 3, then minus reported 2, so listeners receive the value after the
		// change.
		assertEquals(List.of("+3", "-2"), told);

		((TextView) range.getChildAt(1)).setText("123456789012");
		// The pasted number is larger than an int can hold (2147483647), yet it reads back as 20,
		// the stock, rather than overflowing.
		assertEquals(20, range.getValue());
	}

	/** Registers a plus or minus listener on the range, which has no setter of its own for them. */
	private static void listen(MyRange range, String field, CountChangeCallback listener) throws Exception {
		// getDeclaredField finds only fields declared on MyRange itself, so the call throws if the
		// named field lives in a superclass. setAccessible lets a private field be written.
		Field f = MyRange.class.getDeclaredField(field);
		f.setAccessible(true);
		f.set(range, listener);
	}

	@Test
	public void anotherReceiverForAnOrderWithoutCouponTakesTheCodesDiscountBackOff() throws Exception {
		BaseActivity page = ReceiverAddressTest.open((main) Screen.launch(server.url()), "Buy tea");
		page.findViewById(R.id.order_submit_count_row).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((TextView) ((MyRange) dialog.findViewById(R.id.buycount)).getChildAt(1)).setText("1");
		dialog.findViewById(R.id.confirm).performClick();
		// At a count of 1 the total is ¥ 56.00; TEA10 then takes off 10, leaving ¥ 46.00.
		Screen.waitFor(() -> text(page, R.id.order_submit_total).equals("¥ 56.00"));
		((TextView) page.findViewById(R.id.order_submit_coupon_code)).setText("TEA10");
		page.findViewById(R.id.order_submit_calc).performClick();
		Screen.waitFor(() -> text(page, R.id.order_submit_total).equals("¥ 46.00"));

		page.findViewById(R.id.order_submit_receiver).performClick();
		BaseActivity addresses = ReceiverAddressTest.next(page);
		Screen.waitFor(() -> ReceiverAddressTest.listView(addresses).getAdapter() != null);
		ReceiverAddressTest.row(addresses, 2).findViewById(R.id.receiver_item_select).performClick();
		ReceiverAddressTest.back(addresses, page);
		// This waits for any change, because the new total comes back from the server.
		Screen.waitFor(() -> !text(page, R.id.order_submit_total).equals("¥ 46.00"));
		// ¥ 60.00 is ¥ 56.00 plus the 4.00 this receiver added in the receiver test (¥ 99.00 to ¥
		// 103.00), with the 10 from TEA10 no longer taken off.
		assertEquals("¥ 60.00", text(page, R.id.order_submit_total));
	}
}
