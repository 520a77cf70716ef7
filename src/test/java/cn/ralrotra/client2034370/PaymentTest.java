/*
 * Tests the pay screens: WeShopPayActivity, opened by an order's pay action, and PaylistActivity,
 * opened from the home or by a pay-list action. PayProcessor.answerPaid decides whether the
 * gateways report success. Setup logs in and teardown resets both the flag and the login, because
 * both are static and would leak into later tests. Payment checks go to the stub server, which
 * reports order 1001 as paid only after its PayNotify URL has been called.
 */
package cn.ralrotra.client2034370;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.URL;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import cn.ralrotra.client2034370.view.WeShopMyOrderView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.LoadingDialog;
import unnamed.PayProcessor;
import unnamed.UrlConfig;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
	private StubServer server;
	private main home;

	@Before
	public void startServer() throws Exception {
		server = new StubServer(Paths.get("stubs/data"));
		home = (main) Screen.launch(server.url());
		UrlConfig.loginString = server.login("alice", "alice123");
	}

	@After
	public void stopServer() {
		// Restores the unpaid answer in case a test set it to paid.
		PayProcessor.answerPaid(false);
		UrlConfig.loginString = "";
		server.stop();
	}

	/** The pay screen of order tid, opened by its pay action as the order pages hold it. */
	private WeShopPayActivity payScreen(long tid) throws Exception {
		// Builds the pay action the way order pages hold it: action type 274, the order's TID and
		// two pay types.
		ActionItem pay = new ActionItem(new JSONObject("{\"Title\": \"Pay\", \"ActionType\": 274, \"ActionParam\": \"TID=" + tid + "\","
				+ "\"PayTypeList\": [{\"Title\": \"Alipay\", \"ActionType\": 1}, {\"Title\": \"Card\", \"ActionType\": 2}]}"));
		ActionLauncher.launch(home, pay, null);
		Screen.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		WeShopPayActivity screen = Robolectric.buildActivity(WeShopPayActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// Waits until the amount fills in or a dialog other than the loading one appears, which is
		// how a refused order such as 1002 shows.
		Screen.waitFor(() -> screen.amountText.length() > 0 || ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof LoadingDialog));
		return screen;
	}

	private static View withText(View view, String text) {
		// Unlike the search in OrdersTest, this one ignores visibility and does not look into
		// adapters.
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void tapAndSee(BaseActivity screen, String button, String message) throws Exception {
		// If no view has the button text, this fails with a NullPointerException.
		withText(screen.container, button).performClick();
		Screen.waitFor(() -> Screen.texts(screen).contains(message));
		assertTrue(Screen.texts(screen).toString(), Screen.texts(screen).contains(message));
	}

	@Test
	public void anOrdersPayActionOpensThePayScreenWithItsAmountAndPayTypes() throws Exception {
		WeShopPayActivity screen = payScreen(1001);
		assertTrue(Screen.texts(screen).containsAll(java.util.List.of("Amount: ¥68.00", "Alipay", "Card")));
	}

	@Test
	public void eachWayToPayReachesItsGatewayWhichAnswersUnpaidUnlessTheTestSaysPaid() throws Exception {
		WeShopPayActivity screen = payScreen(1001);
		// With answerPaid false, each pay type shows its own not-completed message and the screen
		// stays open.
		tapAndSee(screen, "Alipay", "The payment was not completed.");
		tapAndSee(screen, "Card", "The card payment did not go through.");

		PayProcessor.answerPaid(true);
		withText(screen.container, "Alipay").performClick();
		// A paid answer finishes the pay screen and starts the pay result action.
		Screen.waitFor(() -> screen.isFinishing());
		assertEquals(ActionLauncher.TYPE_PAY_RESULT, ((ActionItem) shadowOf(screen).getNextStartedActivity().getSerializableExtra("ActionItem")).actionType);

		Screen.tapHomeItem(home, "Pay order 1001");
		// The flag is reset before the list screen is built, so its gateways answer unpaid again.
		PayProcessor.answerPaid(false);
		PaylistActivity list = Robolectric.buildActivity(PaylistActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		tapAndSee(list, "Alipay", "The payment was not completed.");
		tapAndSee(list, "Card", "The card payment did not go through.");
	}

	@Test
	public void theCheckShowsUnpaidUntilTheGatewayPaysThenOpensTheOrders() throws Exception {
		WeShopPayActivity screen = payScreen(1001);
		withText(screen.container, "Check payment").performClick();
		// The check asks for confirmation first; only the positive button sends it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screen.waitFor(() -> screen.getString(R.string.pay_check_unpaid).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!screen.isFinishing());

		// Tells the stub server that order 1001 is paid, so the next check succeeds.
		new URL(server.url() + "/pay/PayNotify.json?OID=1001" + UrlConfig.getCommonParams(home)).openStream().close();
		withText(screen.container, "Check payment").performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screen.waitFor(() -> screen.isFinishing());
		Intent orders = shadowOf(screen).getNextStartedActivity();
		// A successful check opens the orders page with buyok set, and that page shows the paid
		// order.
		assertTrue(orders.getBooleanExtra("buyok", false));
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, orders).setup().get();
		Screen.waitFor(() -> page.container.getChildCount() > 0 && page.container.getChildAt(page.container.getChildCount() - 1) instanceof WeShopMyOrderView);
		assertTrue(Screen.texts(page).contains("Green Tea"));
	}

	@Test
	public void aRefusedOrFailedPayRequestOrCheckSaysSo() throws Exception {
		ActionLauncher.launch(home, new ActionItem(new JSONObject("{\"Title\": \"Pay\", \"ActionType\": 275, \"ActionID\": 700, \"SourceID\": \"pay\", \"ZID\": 5,"
				+ "\"ZIDSuffix\": \"&OID=1002\", \"UIControl\": 1, \"PayTypeList\": [{\"Title\": \"Alipay\", \"ActionType\": 1}, {\"Title\": \"Card\", \"ActionType\": 2}]}")), null);
		PaylistActivity list = Robolectric.buildActivity(PaylistActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// The server refuses this pay-list action for order 1002, and its message is shown.
		tapAndSee(list, "Alipay", "This order needs no payment");

		WeShopPayActivity screen = payScreen(1001);
		// With the server stopped, the pay request from the list ends in the networkerr message on
		// screen, and the check on the pay screen ends in the same message as a toast.
		server.stop();
		tapAndSee(list, "Card", list.getString(R.string.networkerr));
		withText(screen.container, "Check payment").performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screen.waitFor(() -> screen.getString(R.string.networkerr).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(screen.getString(R.string.networkerr), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRefusedPayRequestShowsTheServersMessage() throws Exception {
		WeShopPayActivity screen = payScreen(1002);
		// payScreen returns once the refusal dialog shows, and that dialog carries the server's
		// message for order 1002.
		assertTrue(Screen.texts(screen).contains("This order needs no payment"));
	}
}
