/*
 * Checks MyCouponActivity, the coupon list, against a StubServer under Robolectric. Rows are read
 * by asking the XListView's adapter for a new view at each position, and the waitFor helper
 * repeats Screen.waitFor with a predicate on the current title list. Tests cover the row layouts
 * for each coupon kind, the expired tab, the empty view, rows reused for another coupon, drawing a
 * coupon by key, accepting or rejecting a gift, and using or deleting a coupon. Several tests stop
 * the default server and start one over a temporary directory holding edited coupon data.
 */
package cn.ralrotra.client2034370;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import cn.ralrotra.client2034370.component.XListView;
import unnamed.ActionItem;
import unnamed.CouponListResult;

@RunWith(RobolectricTestRunner.class)
public class CouponPageTest {
	private StubServer server;

	@Before
	public void startServer() throws Exception {
		server = new StubServer(Paths.get("stubs/data"));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Opens the home item titled title and waits for the coupons. */
	private MyCouponActivity open(String title) throws Exception {
		main home = (main) Screen.launch(server.url());
		Screen.tapHomeItem(home, title);
		MyCouponActivity page = Robolectric.buildActivity(MyCouponActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// A non-empty title list means the first load has reached the adapter.
		waitFor(page, titles -> !titles.isEmpty());
		return page;
	}

	private static ListAdapter adapter(MyCouponActivity page) {
		return ((XListView) page.findViewById(R.id.coupon_list)).getAdapter();
	}

	private static View row(MyCouponActivity page, String title) {
		for (int i = 0; i < adapter(page).getCount(); i++) {
			// A null convertView makes the adapter build a new row, so the result depends only on
			// the position.
			View row = adapter(page).getView(i, null, null);
			if (((TextView) row.findViewById(R.id.title)).getText().toString().equals(title)) {
				return row;
			}
		}
		// Null when no title matches; callers then fail on their next call on the row.
		return null;
	}

	private static List<String> titles(MyCouponActivity page) {
		List<String> titles = new ArrayList<>();
		// The adapter is checked on every pass because it may still be null before the first load,
		// in which case the list is empty and waits go on.
		for (int i = 0; adapter(page) != null && i < adapter(page).getCount(); i++) {
			titles.add(((TextView) adapter(page).getView(i, null, null).findViewById(R.id.title)).getText().toString());
		}
		return titles;
	}

	private static void waitFor(MyCouponActivity page, Predicate<List<String>> done) throws Exception {
		// Titles are rebuilt on every check because a reload can replace the adapter.
		Screen.waitFor(() -> done.test(titles(page)));
	}

	@Test
	public void theCouponsShowEachKindInItsOwnRow() throws Exception {
		MyCouponActivity page = open("My coupons");
		// The exact order of coupon titles is part of what is checked.
		assertEquals(List.of("¥10 off any order", "Payment voucher", "Spend 100 save 15", "New member discount", "Pay in the app, get 5% back"), titles(page));
		View detail = row(page, "¥10 off any order");
		// The price line reads as the value, a multiplication sign and the count.
		assertEquals("¥10 × 1", ((TextView) detail.findViewById(R.id.price)).getText().toString());
		assertEquals("Terms: orders over ¥50", ((TextView) detail.findViewById(R.id.remark)).getText().toString());
		assertEquals(View.GONE, row(page, "Payment voucher").findViewById(R.id.remark).getVisibility());
		View plain = row(page, "New member discount");
		// This kind of coupon uses a row layout with no use button, and the last one's layout has
		// no info view.
		assertNull(plain.findViewById(R.id.use));
		assertEquals("Valid: no expiry", ((TextView) plain.findViewById(R.id.expires)).getText().toString());
		View simple = row(page, "Pay in the app, get 5% back");
		assertNull(simple.findViewById(R.id.info));
		assertEquals("Valid: 2026.01.01-2026.06.30", ((TextView) simple.findViewById(R.id.expires)).getText().toString());

		page.findViewById(R.id.coupon_tab_expired).performClick();
		// The expired tab replaces the list with its two entries; clicking position 1 opens the
		// product page for goods1.
		waitFor(page, titles -> titles.size() == 2);
		assertEquals(List.of("Old autumn coupon", "Expired voucher"), titles(page));
		((XListView) page.findViewById(R.id.coupon_list)).performItemClick(null, 1, 1);
		assertEquals("goods1", ((ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem")).sourceId);
	}

	@Test
	public void noCouponsShowTheEmptyView() throws Exception {
		Path data = Files.createTempDirectory("stub");
		for (String file : new String[] { "app.json", "home.json" }) {
			Files.copy(Paths.get("stubs/data", file), data.resolve(file));
		}
		// Both the Coupons and Offers arrays are empty, which must show coupon_empty and hide the
		// list.
		Files.writeString(data.resolve("coupons.json"), "{\"Coupons\": [], \"Offers\": []}");
		server.stop();
		server = new StubServer(data);
		main home = (main) Screen.launch(server.url());
		// Opened with a plain intent that carries no ActionItem.
		Intent intent = new Intent(home, MyCouponActivity.class);
		MyCouponActivity page = Robolectric.buildActivity(MyCouponActivity.class, intent).setup().get();
		Screen.waitFor(() -> page.findViewById(R.id.coupon_empty).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, page.findViewById(R.id.coupon_list).getVisibility());
	}

	@Test
	public void aRecycledRowShowsTheInfoAndValueOfTheCouponItNowHolds() throws Exception {
		MyCouponActivity page = open("My coupons");
		// The payment voucher's row hides its info line and shows its value; the type 1 coupon has info and no value.
		View row = adapter(page).getView(titles(page).indexOf("Payment voucher"), null, null);
		// Passing the voucher's row as convertView makes the adapter reuse it; its hidden info and
		// shown value must not carry over to the next coupon.
		row = adapter(page).getView(titles(page).indexOf("Spend 100 save 15"), row, null);
		assertEquals(View.VISIBLE, row.findViewById(R.id.info).getVisibility());
		assertEquals("Winter sale", ((TextView) row.findViewById(R.id.info)).getText().toString());
		assertEquals("", ((TextView) row.findViewById(R.id.score)).getText().toString());
	}

	@Test
	public void aCouponWithoutInfoShowsNoneOnARecycledRow() throws Exception {
		Path data = Files.createTempDirectory("stub");
		for (String file : new String[] { "app.json", "home.json" }) {
			Files.copy(Paths.get("stubs/data", file), data.resolve(file));
		}
		// In each pair the first entry has Info and the second has none, once among Coupons and
		// once among Offers.
		Files.writeString(data.resolve("coupons.json"), "{\"Coupons\": [{\"ID\": 5, \"Type\": 3, \"Title\": \"Tea ¥5 off\", \"Info\": \"From Tea House\"},"
				+ " {\"ID\": 6, \"Type\": 1, \"Title\": \"Spend 30 save 3\"}], \"Offers\": [{\"ID\": 0, \"Type\": 1, \"Title\": \"New member discount\","
				+ " \"Info\": \"For every new member\"}, {\"ID\": 0, \"Type\": 3, \"Title\": \"Weekend offer\"}]}");
		server.stop();
		server = new StubServer(data);
		MyCouponActivity page = open("My coupons");
		for (String[] pair : new String[][] { { "Tea ¥5 off", "Spend 30 save 3" }, { "New member discount", "Weekend offer" } }) {
			// The row for the entry with info is reused for the entry without it, so its info text
			// must be cleared to empty.
			View row = adapter(page).getView(titles(page).indexOf(pair[1]), adapter(page).getView(titles(page).indexOf(pair[0]), null, null), null);
			assertEquals(pair[1], ((TextView) row.findViewById(R.id.title)).getText().toString());
			assertEquals("", ((TextView) row.findViewById(R.id.info)).getText().toString());
		}
	}

	private static void draw(MyCouponActivity page, String key) throws Exception {
		page.findViewById(R.id.coupon_draw).performClick();
		// The latest dialog is the key-entry dialog that the draw button just opened.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.coupon_key)).setText(key);
		dialog.findViewById(R.id.coupon_draw_ok).performClick();
		// Waiting for the progress dialog to close means the draw request has finished before the
		// result is read.
		Screen.waitFor(() -> !MyCouponActivity.getProgressDialog(page).isShowing());
	}

	@Test
	public void aKeyDrawsACouponAndAWrongKeyShowsTheServersMessage() throws Exception {
		MyCouponActivity page = open("My coupons");
		draw(page, "SPRING10");
		Dialog result = ShadowDialog.getLatestDialog();
		assertEquals("You got: Spring ¥10 off", ((TextView) result.findViewById(R.id.coupon_draw_message)).getText().toString());
		result.findViewById(R.id.coupon_draw_close).performClick();
		// Closing the result dialog reloads the list, so the new coupon appears.
		waitFor(page, titles -> titles.contains("Spring ¥10 off"));
		assertTrue(titles(page).contains("Spring ¥10 off"));

		// Drawing the same key again gives the server's refusal as a toast.
		draw(page, "SPRING10");
		assertEquals("No coupon for this key", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aDrawThatCannotReachTheServerClosesTheProgressAndSaysSo() throws Exception {
		MyCouponActivity page = open("My coupons");
		// The server is stopped after the list loads, so the draw fails; the progress dialog must
		// close and the networkerr toast must show.
		server.stop();
		draw(page, "SPRING10");
		assertFalse(MyCouponActivity.getProgressDialog(page).isShowing());
		assertEquals(page.getString(R.string.networkerr), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void acceptingOrRejectingASentCouponChangesItOnTheServer() throws Exception {
		MyCouponActivity page = open("Coupon gift");
		// The gift item opens with a confirmation dialog; its positive button accepts, and the
		// gifted coupon joins the list.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(page, titles -> titles.contains("Gift: spend 50 save 8"));
		assertTrue(titles(page).contains("Gift: spend 50 save 8"));

		// Rejected, the coupon stays out, and accepting the same log afterwards is refused.
		for (int button : new int[] { AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE }) {
			ActionItem gift = new ActionItem();
			gift.actionParam = "LogID=2";
			MyCouponActivity again = Robolectric.buildActivity(MyCouponActivity.class, new Intent(page, MyCouponActivity.class).putExtra("ActionItem", gift)).setup().get();
			waitFor(again, titles -> !titles.isEmpty());
			ListAdapter before = adapter(again);
			ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
			long end = System.currentTimeMillis() + 1500;
			// The wait is limited to 1500 ms because in the refused case no reload comes, and it
			// would otherwise never end.
			Screen.waitFor(() -> adapter(again) != before || System.currentTimeMillis() > end);
			// A new adapter instance marks a reload, expected only after rejecting.
			assertEquals(button == AlertDialog.BUTTON_NEGATIVE, adapter(again) != before);
			assertFalse(titles(again).contains("Gift voucher"));
		}
	}

	@Test
	public void useOpensTheCouponsProductsAndDeleteRemovesIt() throws Exception {
		MyCouponActivity page = open("My coupons");
		row(page, "¥10 off any order").findViewById(R.id.use).performClick();
		// peekNextStartedActivity waits without taking the intent from the queue, so the next line
		// can still read its CouponListResult.
		Screen.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		CouponListResult products = (CouponListResult) shadowOf(page).getNextStartedActivity().getSerializableExtra("useCouponList");
		assertEquals(3, products.items.size());

		row(page, "Payment voucher").findViewById(R.id.delete).performClick();
		waitFor(page, titles -> !titles.contains("Payment voucher"));
		// Deleting the payment voucher leaves four of the five coupons.
		assertEquals(4, titles(page).size());

		XListView list = (XListView) page.findViewById(R.id.coupon_list);
		// After the delete, clicking position 1 opens a shop page, identified by its ShopHomeIndex
		// extra.
		list.performItemClick(null, 1, 1);
		Screen.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		assertTrue(shadowOf(page).getNextStartedActivity().hasExtra("ShopHomeIndex"));
	}
}
