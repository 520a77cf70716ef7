package cn.ralrotra.client2034370;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
	}

	@Test
	public void theCartListsItsItemsShopByShopWithTheTotal() throws Exception {
		main home = (main) Screen.launch(server.url());
		BaseActivity cart = ReceiverAddressTest.open(home, "Cart");
		assertTrue(Screen.texts(cart).contains("Total: ¥ 123.00"));

		ListView list = (ListView) ((android.view.ViewGroup) cart.container.getChildAt(0)).getChildAt(1);
		List<String> shops = new ArrayList<>();
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView shop = (TextView) row.findViewById(R.id.cart_shop);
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
		MyRange range = new MyRange(RuntimeEnvironment.getApplication());
		List<Integer> reported = new ArrayList<>();
		range.setMax(3);
		range.setCount(2);
		range.setOnChange(reported::add);
		View minus = range.getChildAt(0);
		EditText input = (EditText) range.getChildAt(1);
		View plus = range.getChildAt(2);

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
		assertEquals("1", input.getText().toString());
		assertEquals(List.of(3, 3, 3, 2, 1, 1), reported);
	}
}
