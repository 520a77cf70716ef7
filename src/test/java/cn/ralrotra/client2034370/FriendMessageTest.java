/*
 * Drives the friend-dynamics page and the message history page against a stub server that is
 * rebuilt from stubs/data for each test. Each test launches the home screen, builds the
 * BaseActivity from the intent that home started, takes the page view out of the activity's
 * container, and then polls with settle until background answers reach the main looper. The
 * message tests share openMessages, which waits for the first ten messages, and send, which types
 * a text, clicks send and returns the newest message once the list has grown.
 */
package cn.ralrotra.client2034370;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import cn.ralrotra.client2034370.component.MySendMessage;
import cn.ralrotra.client2034370.view.WeShopFriendDynamicView;
import cn.ralrotra.client2034370.view.WeShopMessageHistroyListView;
import unnamed.ActionLauncher;
import unnamed.SendResult;

@RunWith(RobolectricTestRunner.class)
public class FriendMessageTest {
	/**
	 * A new server is made before each test and stopped after it, so no test sees another's state.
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

	/** Lets threads answer and the delayed posts run. */
	private static void settle(BooleanSupplier done) throws Exception {
		// Up to 100 rounds, each sleeping 50 ms of real time for worker threads and then running
		// 500 ms of fake main-looper time so that delayed posts fire. This gives about 5 s of real
		// waiting in total.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		}
		// Checked again after the loop so that running out of rounds fails the test instead of
		// returning quietly.
		assertTrue(done.getAsBoolean());
	}

	private static <T> T page(BaseActivity activity, Class<T> type) {
		// Only direct children of the container are searched, and the first child of the wanted
		// type wins.
		for (int i = 0; i < activity.container.getChildCount(); i++) {
			if (type.isInstance(activity.container.getChildAt(i))) {
				return type.cast(activity.container.getChildAt(i));
			}
		}
		// An AssertionError makes a missing page fail like any other assertion.
		throw new AssertionError("no " + type.getSimpleName());
	}

	private WeShopMessageHistroyListView openMessages() throws Exception {
		main home = (main) Screen.launch(server.url());
		// The message page is opened through the launcher with a fixed message action rather than
		// a home cell. Robolectric does not start the new activity, so it is built from the
		// recorded intent.
		ActionLauncher.launch(home, ActionLauncher.fixedAction(ActionLauncher.TYPE_MESSAGE, "Messages"), null);
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		WeShopMessageHistroyListView view = page(activity, WeShopMessageHistroyListView.class);
		// The tests below rely on the first page of history holding exactly ten messages.
		settle(() -> WeShopMessageHistroyListView.getMessages(view).size() == 10);
		return view;
	}

	private static SendResult.Message send(WeShopMessageHistroyListView view, String text) throws Exception {
		// The size is taken before the click so that settle waits for growth rather than for a
		// fixed count.
		int before = WeShopMessageHistroyListView.getMessages(view).size();
		MySendMessage input = WeShopMessageHistroyListView.getInputDialog(view);
		input.setMessage(text);
		input.sendButton.performClick();
		settle(() -> WeShopMessageHistroyListView.getMessages(view).size() > before);
		ArrayList messages = WeShopMessageHistroyListView.getMessages(view);
		// The list is raw, so this cast assumes that the newest entry is a SendResult.Message.
		return (SendResult.Message) messages.get(messages.size() - 1);
	}

	@Test
	public void friendDynamicsOpenWithTheirListRefreshAndLoadMore() throws Exception {
		main home = (main) Screen.launch(server.url());
		GridView grid = home.grid;
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View item = grid.getAdapter().getView(i, null, grid);
			// Every cell titled Friends is clicked, because the loop does not stop at the first
			// match.
			if (((TextView) item.findViewById(R.id.title)).getText().toString().equals("Friends")) {
				item.performClick();
			}
		}
		Screen.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent intent = shadowOf(home).getNextStartedActivity();
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		WeShopFriendDynamicView view = page(activity, WeShopFriendDynamicView.class);
		// The condition is always true, so this call waits on no particular state.
		Screen.waitFor(() -> true);
		assertEquals(20, WeShopFriendDynamicView.getAdapter(view).getCount());
		assertTrue(Screen.texts(activity).contains("Lin wrote note 1"));
		assertEquals("Load more", view.moreText.getText().toString());

		view.moreText.performClick();
		settle(() -> WeShopFriendDynamicView.getAdapter(view).getCount() > 20);
		// The second page brings the count from 20 to 39, which is one fewer than a full page of
		// 20 because the empty text entry is dropped.
		assertEquals("the text entry with no words is dropped", 39, WeShopFriendDynamicView.getAdapter(view).getCount());
		assertEquals("Load more", view.moreText.getText().toString());
		view.moreText.performClick();
		settle(() -> WeShopFriendDynamicView.getAdapter(view).getCount() > 39);
		// The third page adds only 5 (39 + 5 = 44), and the label turns to No more because the
		// list has run out.
		assertEquals(44, WeShopFriendDynamicView.getAdapter(view).getCount());
		assertEquals("No more", view.moreText.getText().toString());

		view.refreshText.performClick();
		// A refresh goes back to the first page's 20 entries and shows Load more again.
		settle(() -> WeShopFriendDynamicView.getAdapter(view).getCount() == 20);
		assertEquals("Load more", view.moreText.getText().toString());
	}

	@Test
	public void theHistoryShowsTheMessagesAndLoadsOlderOnesAtTheTop() throws Exception {
		WeShopMessageHistroyListView view = openMessages();
		ListView list = WeShopMessageHistroyListView.getListView(view);
		assertEquals("The cups are in.", ((SendResult.Message) list.getAdapter().getItem(8)).content);

		// The scroll listener is called directly with first visible item 0, three visible items
		// and the adapter's full count, which stands for the list being at its top. That makes the
		// page load older messages.
		shadowOf(list).getOnScrollListener().onScroll(list, 0, 3, list.getAdapter().getCount());
		// Two older messages are inserted before the first ten (10 + 2 = 12), so index 0 now holds
		// the oldest one and the page counter is 2.
		settle(() -> WeShopMessageHistroyListView.getMessages(view).size() == 12);
		assertEquals("Hello, is the blue kettle in stock?", ((SendResult.Message) list.getAdapter().getItem(0)).content);
		assertEquals(2, WeShopMessageHistroyListView.getCurrentPage(view));
	}

	@Test
	public void aSentMessageIsAppendedItsTimeBlankedCloseToTheLastAndARefusalShowsTheStatus() throws Exception {
		WeShopMessageHistroyListView view = openMessages();
		SendResult.Message first = send(view, "Is the kettle still there?");
		assertEquals("Is the kettle still there?", first.content);
		// The first sent message carries a time, but a second one sent right after gets an empty
		// time because it is close to the last.
		assertTrue(!first.time.equals(""));
		assertEquals("", WeShopMessageHistroyListView.getInputDialog(view).getText());
		assertEquals("", send(view, "Hello?").time);

		// Clicking send with the input now empty should only show a toast. The message count must
		// stay the same.
		int shown = WeShopMessageHistroyListView.getMessages(view).size();
		WeShopMessageHistroyListView.getInputDialog(view).sendButton.performClick();
		settle(() -> "Please enter a message".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(shown, WeShopMessageHistroyListView.getMessages(view).size());
	}
}
