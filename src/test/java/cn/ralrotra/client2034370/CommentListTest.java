/*
 * Robolectric tests for the comment list page (WeShopCommentListView inside a BaseActivity):
 * paging on scroll, the all/own filter, posting, approving, deleting, replying, load errors and
 * reloads. @Before starts the StubServer and launches the home screen once. open replaces the home
 * grid's adapter with a single ActionItem, so a tap starts the list for any type and parameter.
 * The static login string is set per test through server.login and cleared in @After. Static
 * accessors on WeShopCommentListView expose the list, comments, filter state and progress dialog
 * that the checks read.
 */
package cn.ralrotra.client2034370;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import cn.ralrotra.client2034370.view.WeShopCommentListView;
import unnamed.ActionGridAdapter;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.LoadingDialog;
import unnamed.UrlConfig;

@RunWith(RobolectricTestRunner.class)
public class CommentListTest {
	private StubServer server;
	private main home;

	@Before
	public void start() throws Exception {
		server = new StubServer(Paths.get("stubs/data"));
		home = (main) Screen.launch(server.url());
	}

	@After
	public void stop() {
		server.stop();
		UrlConfig.loginString = "";
	}

	/** Opens the comment list for param as the home's entry would, once its first page is in. */
	private BaseActivity open(int type, String param) throws Exception {
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.actionParam = param;
		// The grid gets a one-item adapter, so tapping position 0 launches exactly this entry as
		// the home would.
		home.grid.setAdapter(new ActionGridAdapter(home, new ArrayList(List.of(item))));
		home.grid.getAdapter().getView(0, null, home.grid).performClick();
		// visible() attaches the window, so the list lays out child rows for row() to find.
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
		// The wait also ends when the error prompt shows, so refused loads still return a page.
		Screen.waitFor(() -> list(activity).getAdapter() != null || Screen.texts(activity).contains(home.getString(R.string.prompt)));
		return activity;
	}

	private static ListView list(BaseActivity activity) {
		return WeShopCommentListView.getListView((WeShopCommentListView) activity.container.getChildAt(0));
	}

	private static WeShopCommentListView page(BaseActivity activity) {
		return (WeShopCommentListView) activity.container.getChildAt(0);
	}

	/** Lays view out now, as the next frame would. */
	private static void layOut(View view) {
		// Forcing a layout with the current exact size and bounds makes the children match the new
		// selection without waiting for a frame.
		view.forceLayout();
		view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
		view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
	}

	private static View row(BaseActivity activity, int position) throws Exception {
		ListView list = list(activity);
		Screen.waitFor(() -> list.getChildCount() > position);
		// Adapter positions are turned into child indexes by subtracting the first visible
		// position.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	@Test
	public void theListOpensFromTheHomeAndScrollingLoadsTheNextPage() throws Exception {
		int entry = 0;
		// The real home entry is found by its title rather than built by hand.
		while (!((ActionItem) home.grid.getAdapter().getItem(entry)).title.equals("Notebook comments")) {
			entry++;
		}
		home.grid.getAdapter().getView(entry, null, home.grid).performClick();
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
		Screen.waitFor(() -> list(activity).getAdapter() != null);
		ListView list = list(activity);
		assertEquals(20, list.getAdapter().getCount());
		assertTrue(Screen.texts(activity).contains("@Bob:Agreed, even with wet inks."));
		// Selecting the last of the first 20 rows loads the next page; with 22 rows the list
		// reports everything loaded.
		list.setSelection(19);
		Screen.waitFor(() -> list.getAdapter().getCount() == 22);
		assertEquals(22, list.getAdapter().getCount());
		assertTrue(WeShopCommentListView.getListView((WeShopCommentListView) activity.container.getChildAt(0)).allLoaded);
	}

	@Test
	public void theFilterSwitchesBetweenAllAndOnesOwnAndItsIconFollows() throws Exception {
		UrlConfig.loginString = server.login("alice", "alice123");
		BaseActivity activity = open(ActionLauncher.TYPE_ITEM_COMMENTS, "&ItemID=2&ShopID=2");
		ListView list = list(activity);
		View icon = activity.findViewById(R.id.comment_list_filter_icon);
		// The first tap switches to the user's own comments (11 rows) and the self icon; the
		// second switches back to all 20 and the all icon.
		icon.performClick();
		Screen.waitFor(() -> list.getAdapter().getCount() == 11);
		assertEquals(11, list.getAdapter().getCount());
		assertEquals(R.drawable.filter_self, shadowOf(((android.widget.ImageView) icon).getDrawable()).getCreatedFromResId());
		icon.performClick();
		Screen.waitFor(() -> list.getAdapter().getCount() == 20);
		assertEquals(R.drawable.filter_all, shadowOf(((android.widget.ImageView) icon).getDrawable()).getCreatedFromResId());

		// A user with no comments of her own is told so and stays on all of them.
		UrlConfig.loginString = "";
		// Logged out, the filter tap fails with a toast and the list stays on all comments.
		icon.performClick();
		String failed = activity.getString(R.string.comment_filter_failed);
		Screen.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(failed, ShadowToast.getTextOfLatestToast());
		assertFalse(WeShopCommentListView.isSelfOnly((WeShopCommentListView) activity.container.getChildAt(0)));
	}

	@Test
	public void postingListsTheCommentAndAnEmptyOrRefusedOneIsNot() throws Exception {
		BaseActivity activity = open(ActionLauncher.TYPE_ITEM_COMMENTS, "&ItemID=2&ShopID=2");
		ListView list = list(activity);
		EditText input = activity.findViewById(R.id.comment_list_input);
		// A blank message is not sent. The next text, sent while logged out, is refused, and the
		// count stays 20.
		input.setText("   ");
		activity.findViewById(R.id.comment_list_send).performClick();
		input.setText("Mine too");
		activity.findViewById(R.id.comment_list_send).performClick();
		Screen.waitFor(() -> Screen.texts(activity).contains("Please log in to comment."));
		assertTrue(Screen.texts(activity).contains("Please log in to comment."));
		assertEquals(20, list.getAdapter().getCount());

		UrlConfig.loginString = server.login("bob", "bob123");
		// The refused text is still in the box, so the same send succeeds once logged in; the new
		// comment tops the list and the box is cleared.
		activity.findViewById(R.id.comment_list_send).performClick();
		Screen.waitFor(() -> list.getAdapter().getCount() == 21);
		assertEquals("", input.getText().toString());
		assertEquals("Mine too", ((TextView) row(activity, 0).findViewById(R.id.text_content)).getText().toString());
	}

	@Test
	public void theFirstCommentOnAnItemWithNoneBecomesTheListsOneRow() throws Exception {
		UrlConfig.loginString = server.login("alice", "alice123");
		BaseActivity activity = open(ActionLauncher.TYPE_ITEM_COMMENTS, "&ItemID=3&ShopID=1");
		EditText input = activity.findViewById(R.id.comment_list_input);
		input.setText("Smoky and sweet.");
		activity.findViewById(R.id.comment_list_send).performClick();
		// An emptied input box is the sign that the post succeeded.
		Screen.waitFor(() -> input.getText().length() == 0);
		assertEquals(1, list(activity).getAdapter().getCount());
		assertEquals("Smoky and sweet.", ((TextView) row(activity, 0).findViewById(R.id.text_content)).getText().toString());
	}

	@Test
	public void approvingRaisesTheCountOnceAndDeletingOnesOwnFadesItOut() throws Exception {
		UrlConfig.loginString = server.login("alice", "alice123");
		BaseActivity activity = open(ActionLauncher.TYPE_ITEM_COMMENTS, "&ItemID=2&ShopID=2");
		ListView list = list(activity);
		TextView count = row(activity, 1).findViewById(R.id.comment_approval_count);
		String agree = activity.getString(R.string.approval);
		// The second row starts at 2 approvals; one tap raises it to 3, and a second tap only
		// raises a toast.
		assertEquals(agree + " 2", count.getText().toString());
		row(activity, 1).findViewById(R.id.comment_approval).performClick();
		Screen.waitFor(() -> count.getText().toString().equals(agree + " 3"));
		assertEquals(agree + " 3", count.getText().toString());
		row(activity, 1).findViewById(R.id.comment_approval).performClick();
		Screen.waitFor(() -> "You already agree with this comment.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(agree + " 3", count.getText().toString());

		// The delete button shows only on the user's own comment, here row 0, and deleting it
		// drops the list to 19.
		assertEquals(View.GONE, row(activity, 1).findViewById(R.id.comment_delete).getVisibility());
		row(activity, 0).findViewById(R.id.comment_delete).performClick();
		Screen.waitFor(() -> list.getAdapter().getCount() == 19);
		assertEquals(19, list.getAdapter().getCount());
		assertTrue(!Screen.texts(activity).contains("@Bob:Agreed, even with wet inks."));
	}

	@Test
	public void aReplyFillsTheBoxWithTheWritersName() throws Exception {
		BaseActivity activity = open(ActionLauncher.TYPE_COMMENTS, "&ItemID=2&ShopID=2");
		// In this comment type the approval button is hidden. Reply prefills the writer's handle,
		// and the avatar opens that user's page by uid.
		assertEquals(View.GONE, row(activity, 0).findViewById(R.id.comment_approval).getVisibility());
		row(activity, 0).findViewById(R.id.comment_reply).performClick();
		assertEquals("@Alice:", ((EditText) activity.findViewById(R.id.comment_list_input)).getText().toString());
		row(activity, 0).findViewById(R.id.comment_avatar).performClick();
		assertEquals("&hpUid=7", ((ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem")).actionParam);
	}

	@Test
	public void aRefusedLoadShowsTheServersMessage() throws Exception {
		BaseActivity missing = open(ActionLauncher.TYPE_ITEM_COMMENTS, "&ItemID=99&ShopID=2");
		assertTrue(Screen.texts(missing).contains("The item does not exist."));
	}

	@Test
	public void aFailedNextPageShowsItsErrorAndKeepsTheList() throws Exception {
		BaseActivity activity = open(ActionLauncher.TYPE_ITEM_COMMENTS, "&ItemID=2&ShopID=2");
		ListView list = list(activity);
		// With the server stopped, the next-page load fails; the error shows and the 20 loaded
		// rows stay.
		server.stop();
		list.setSelection(19);
		Screen.waitFor(() -> Screen.texts(activity).contains(home.getString(R.string.prompt)));
		assertTrue(Screen.texts(activity).contains(home.getString(R.string.prompt)));
		assertEquals(20, list.getAdapter().getCount());
	}

	@Test
	public void aFilterTappedWhileTheListShowsChangesItsRowsOnlyOnTheUiThread() throws Exception {
		UrlConfig.loginString = server.login("alice", "alice123");
		BaseActivity activity = open(ActionLauncher.TYPE_ITEM_COMMENTS, "&ItemID=2&ShopID=2");
		ListView list = list(activity);
		activity.findViewById(R.id.comment_list_filter_icon).performClick();
		// the worker has the page within the second; until the UI thread takes it, the list keeps its rows
		for (int i = 0; i < 20 && WeShopCommentListView.getComments(page(activity)).size() == 20; i++) {
			Thread.sleep(50);
		}
		assertEquals(20, list.getAdapter().getCount());
		Screen.waitFor(() -> list.getAdapter().getCount() == 11);
		assertEquals(11, list.getAdapter().getCount());
	}

	@Test
	public void aRefusedFilterOrAnApprovalWithNoNetworkLeavesNoProgressDialog() throws Exception {
		BaseActivity missing = open(ActionLauncher.TYPE_ITEM_COMMENTS, "&ItemID=99&ShopID=2");
		LoadingDialog dialog = WeShopCommentListView.getProgressDialog(page(missing));
		missing.findViewById(R.id.comment_list_filter_icon).performClick();
		// On a page whose load was refused, the filter attempt must still close its progress
		// dialog.
		Screen.waitFor(() -> !dialog.isShowing());
		assertFalse(dialog.isShowing());

		BaseActivity activity = open(ActionLauncher.TYPE_ITEM_COMMENTS, "&ItemID=2&ShopID=2");
		// With no active network, an approval tap must not leave the progress dialog showing.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		row(activity, 1).findViewById(R.id.comment_approval).performClick();
		assertFalse(WeShopCommentListView.getProgressDialog(page(activity)).isShowing());
	}

	@Test
	public void deletingOnesOwnRowAndScrollingItOutOfSightRemovesIt() throws Exception {
		UrlConfig.loginString = server.login("alice", "alice123");
		BaseActivity activity = open(ActionLauncher.TYPE_ITEM_COMMENTS, "&ItemID=2&ShopID=2");
		ListView list = list(activity);
		row(activity, 0).findViewById(R.id.comment_delete).performClick();
		// The deleted row is scrolled out of sight while it fades, and it must still be removed.
		list.setSelection(10);
		layOut(list);
		Screen.waitFor(() -> list.getAdapter().getCount() == 19);
		assertEquals(19, list.getAdapter().getCount());
	}

	@Test
	public void aReloadThatFindsNoCommentsLeftEmptiesTheList() throws Exception {
		UrlConfig.loginString = server.login("alice", "alice123");
		// Two pages on the same item: one filtered to the user's own single comment, the other
		// showing all. Deleting that comment from the second page leaves the first to find none
		// when it reloads.
		BaseActivity mine = open(ActionLauncher.TYPE_ITEM_COMMENTS, "&ItemID=1&ShopID=1");
		mine.findViewById(R.id.comment_list_filter_icon).performClick();
		Screen.waitFor(() -> list(mine).getAdapter().getCount() == 1);
		BaseActivity all = open(ActionLauncher.TYPE_ITEM_COMMENTS, "&ItemID=1&ShopID=1");
		row(all, 1).findViewById(R.id.comment_delete).performClick();
		Screen.waitFor(() -> list(all).getAdapter().getCount() == 1);
		WeShopCommentListView.reloadComments(page(mine));
		Screen.waitFor(() -> list(mine).getChildCount() == 0);
		assertEquals(0, list(mine).getChildCount());
	}

	@Test
	public void aScreenThatComesBackWithAChangeLoadsTheFirstPageAgain() throws Exception {
		// The first load goes to an unreachable server, so it fails. Result code 222 then makes
		// the page load its first page again from the real server.
		Screen.serverAt("http://localhost:1");
		BaseActivity activity = open(ActionLauncher.TYPE_ITEM_COMMENTS, "&ItemID=2&ShopID=2");
		Screen.serverAt(server.url());
		activity.onActivityResult(0, 222, null);
		Screen.waitFor(() -> list(activity).getAdapter() != null);
		ListView list = list(activity);
		assertEquals(20, list.getAdapter().getCount());

		list.setSelection(19);
		Screen.waitFor(() -> list.getAdapter().getCount() == 22);
		// Result code 222 also resets a list that already loaded its second page back to 20 rows,
		// and paging works again afterwards.
		activity.onActivityResult(0, 222, null);
		Screen.waitFor(() -> list.getAdapter().getCount() == 20);
		list.setSelection(19);
		Screen.waitFor(() -> list.getAdapter().getCount() == 22);
		assertEquals(22, list.getAdapter().getCount());
	}
}
