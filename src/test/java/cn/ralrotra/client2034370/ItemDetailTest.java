/*
 * Drives the item detail page against a stub server that serves the files under stubs/data. Each
 * test reaches the page from the home screen, either through the home's own grid or through a
 * one-item grid that open puts in its place, and then clicks through the gallery, tabs, comments,
 * links and buy bar. Every page that show builds is kept in pages, so stop can pause, stop and
 * destroy it before the server goes down. The shared static login string is also cleared there.
 * Tests that post or delete comments log in first; the others run logged out.
 */
package cn.ralrotra.client2034370;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import backend.StubServer;
import cn.ralrotra.client2034370.view.WeShopDetailPageView;
import unnamed.ActionGridAdapter;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.UrlConfig;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ItemDetailTest {
	private StubServer server;
	private main home;
	/**
	 * Holds every controller show builds, in order; stop walks this list, so a test that closes a
	 * page itself must remove it, as the scroller test does with clear.
	 */
	private final List<ActivityController<BaseActivity>> pages = new ArrayList<>();

	@Before
	public void start() throws Exception {
		server = new StubServer(Paths.get("stubs/data"));
		// The home is cast to main because the tests reach into its grid.
		home = (main) Screen.launch(server.url());
	}

	/** Shows the page that intent opens; it is closed after the test, so its picture scroller posts no more. */
	private BaseActivity show(Intent intent) {
		// visible() follows setup(), so the page's window is shown, which the later checks on list
		// children and gallery positions rely on.
		pages.add(Robolectric.buildActivity(BaseActivity.class, intent).setup().visible());
		return pages.get(pages.size() - 1).get();
	}

	@After
	public void stop() {
		for (ActivityController<BaseActivity> page : pages) {
			page.pause().stop().destroy();
		}
		server.stop();
		// loginString is static, so a login made by one test would otherwise carry into the next;
		// aRefusedCommentShowsTheServersMessage depends on starting without one.
		UrlConfig.loginString = "";
	}

	/** Opens the item with param from the home as its grid would, and shows the page that opens. */
	private BaseActivity open(String param) throws Exception {
		ActionItem item = new ActionItem();
		item.actionType = ActionLauncher.TYPE_ITEM_DETAIL;
		item.actionParam = param;
		// The one-item adapter replaces the home's grid contents, so the click below takes the
		// same launch path a real home item would, with param as the item's actionParam.
		home.grid.setAdapter(new ActionGridAdapter(home, new ArrayList(List.of(item))));
		home.grid.getAdapter().getView(0, null, home.grid).performClick();
		// Either a page starts, or the loading text leaves the home; the second is what happens
		// when the server refuses the item and shows its message on the home instead.
		Screen.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null || !Screen.texts(home).contains(home.getString(R.string.loading)));
		Intent intent = shadowOf(home).getNextStartedActivity();
		// No started page means the item failed to load, so callers get null, as
		// anUnknownItemShowsTheServersMessage checks.
		if (intent == null) {
			return null;
		}
		BaseActivity activity = show(intent);
		Screen.waitFor(() -> true);
		return activity;
	}

	private static WeShopDetailPageView page(BaseActivity activity) {
		// The detail view is the first child of the activity's container.
		return (WeShopDetailPageView) activity.container.getChildAt(0);
	}

	private static ActionItem opened(Activity from) {
		// Consumes the next started intent, so each call reads a new launch; with nothing started
		// the intent is null and the call throws.
		return (ActionItem) shadowOf(from).getNextStartedActivity().getSerializableExtra("ActionItem");
	}

	@Test
	public void theHomesItemOpensItsPageWhoseImagesScroll() throws Exception {
		int tea = 0;
		// Searches the home grid for the item titled Green Tea; the home data must contain it,
		// since the loop has no bound of its own and getItem would run past the end.
		while (!((ActionItem) home.grid.getAdapter().getItem(tea)).title.equals("Green Tea")) {
			tea++;
		}
		home.grid.getAdapter().getView(tea, null, home.grid).performClick();
		// Only the start is awaited here, unlike open, because this item is expected to load.
		Screen.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		BaseActivity activity = show(shadowOf(home).getNextStartedActivity());
		List<String> texts = Screen.texts(activity);
		assertTrue(texts.toString(), texts.containsAll(List.of("Green Tea 250 g", "¥ 48.00", "Tea House", "New arrivals", "Best sellers", "Offers")));
		WeShopDetailPageView page = page(activity);
		// The gallery starts at its first picture, and the automatic scroller must move it to the
		// second with no touch at all.
		assertEquals(0, WeShopDetailPageView.getGallery(page).getSelectedItemPosition());
		Screen.waitFor(() -> WeShopDetailPageView.getGallery(page).getSelectedItemPosition() == 1);
		assertEquals(1, WeShopDetailPageView.getGallery(page).getSelectedItemPosition());
		// Clicking picture 1 opens the album with the item's whole picture list of three, not only
		// the picture clicked.
		WeShopDetailPageView.getGallery(page).performItemClick(null, 1, 1);
		Intent album = shadowOf(activity).getNextStartedActivity();
		assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
		assertEquals(3, album.getStringArrayExtra("piclist").length);
	}

	@Test
	public void anUnknownItemShowsTheServersMessage() throws Exception {
		assertEquals(null, open("ItemID=99"));
		assertTrue(Screen.texts(home).contains("The item does not exist."));
	}

	@Test
	public void tabsSwitchAndCommentsArePostedRepliedToAndDeleted() throws Exception {
		// Posting and deleting comments need a login, so the stub server's token is put in the
		// shared static field.
		UrlConfig.loginString = server.login("alice", "alice123");
		BaseActivity activity = open("ItemID=1");
		WeShopDetailPageView page = page(activity);
		View description = activity.findViewById(R.id.detail_panel_description);
		((android.view.ViewGroup) activity.findViewById(R.id.detail_tabs)).getChildAt(1).performClick();
		// After tab 1 is clicked the description panel shows, and tab 0 hides it again.
		assertEquals(View.VISIBLE, description.getVisibility());
		((android.view.ViewGroup) activity.findViewById(R.id.detail_tabs)).getChildAt(0).performClick();
		assertEquals(View.GONE, description.getVisibility());

		ListView list = WeShopDetailPageView.getCommentListView(page);
		// The stub item has two comments before the test posts any.
		assertEquals(2, list.getAdapter().getCount());
		EditText input = WeShopDetailPageView.getCommentInput(page);
		// Sending with the input empty posts nothing, so the count stays at two.
		activity.findViewById(R.id.detail_comment_send).performClick();
		Screen.waitFor(() -> true);
		assertEquals(2, list.getAdapter().getCount());

		input.setText("Lovely tea");
		activity.findViewById(R.id.detail_comment_send).performClick();
		Screen.waitFor(() -> list.getAdapter().getCount() == 3);
		// A successful post clears the input.
		assertEquals("", input.getText().toString());
		// The adapter count changes before the rows are laid out, so the test waits again for
		// three children before reading them.
		Screen.waitFor(() -> list.getChildCount() == 3);
		// The new comment is listed first, above the stub's two.
		View mine = list.getChildAt(0);
		assertEquals("Lovely tea", ((TextView) mine.findViewById(R.id.text_content)).getText().toString());
		// Only the author's own comment shows a delete button; row 1 is Bob's, so its button is
		// gone.
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.comment_delete).getVisibility());

		list.getChildAt(1).findViewById(R.id.comment_reply).performClick();
		// Reply fills the input with the other author's name in the form @Name:.
		assertEquals("@Bob:", input.getText().toString());

		// Deleting alice's row brings the count back to two, and its text leaves the screen.
		mine.findViewById(R.id.comment_delete).performClick();
		Screen.waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals(2, list.getAdapter().getCount());
		assertFalse(Screen.texts(activity).contains("Lovely tea"));
	}

	/**
	 * The shorter screen lets a small scroll push the first comment row out of view.
	 */
	@Test
	@Config(qualifiers = "w360dp-h1000dp")
	public void aCommentDeletedWhileItsRowIsScrolledAwayLeavesTheList() throws Exception {
		UrlConfig.loginString = server.login("alice", "alice123");
		BaseActivity activity = open("ItemID=1");
		ListView list = WeShopDetailPageView.getCommentListView(page(activity));
		WeShopDetailPageView.getCommentInput(page(activity)).setText("Lovely tea");
		activity.findViewById(R.id.detail_comment_send).performClick();
		Screen.waitFor(() -> list.getAdapter().getCount() == 3);
		// The scroll follows the delete click with no wait, by one pixel more than the row's
		// height, so the deleted row is already off screen while its removal is handled; the list
		// must still drop it.
		list.getChildAt(0).findViewById(R.id.comment_delete).performClick();
		list.scrollListBy(list.getChildAt(0).getHeight() + 1);
		assertTrue(list.getFirstVisiblePosition() > 0);
		Screen.waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void returningToThePageLeavesNoLoaderThreadsBehind() throws Exception {
		open("ItemID=1");
		ActivityController<BaseActivity> controller = pages.get(0);
		// One pause and resume comes first, so threads that the first resume creates are part of
		// the baseline.
		controller.pause().resume();
		Screen.waitFor(() -> true);
		long threads = Screen.poolThreads();
		for (int i = 0; i < 3; i++) {
			controller.pause().resume();
			Screen.waitFor(() -> true);
		}
		// The sleep gives pool threads from the last resume time to end; the count may fall but
		// must not rise.
		Thread.sleep(200);
		long after = Screen.poolThreads();
		assertTrue(threads + " then " + after, after <= threads);
	}

	@Test
	public void thePictureScrollerEndsWhenItsThreadIsInterrupted() throws Exception {
		open("ItemID=1");
		// The page is destroyed and removed from pages so stop does not close it twice; scroller
		// threads must still be found afterwards, and the test checks that an interrupt alone ends
		// them.
		pages.get(0).pause().stop().destroy();
		pages.clear();
		List<Thread> scrollers = new ArrayList<>();
		// Scroller threads are recognised by a frame of unnamed.AutoScrollRunnable in their
		// current stack.
		for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			if (java.util.Arrays.stream(thread.getValue()).anyMatch(frame -> frame.getClassName().equals("unnamed.AutoScrollRunnable"))) {
				scrollers.add(thread.getKey());
			}
		}
		assertFalse(scrollers.isEmpty());
		for (Thread scroller : scrollers) {
			scroller.interrupt();
			// Each thread gets five seconds to end after its interrupt.
			scroller.join(5000);
			assertFalse(scroller.isAlive());
		}
	}

	@Test
	public void aRefusedCommentShowsTheServersMessage() throws Exception {
		// No login here, so the server refuses the post; its message shows and the list keeps its
		// two comments.
		BaseActivity activity = open("ItemID=1");
		WeShopDetailPageView.getCommentInput(page(activity)).setText("Hello");
		activity.findViewById(R.id.detail_comment_send).performClick();
		Screen.waitFor(() -> Screen.texts(activity).contains("Please log in to comment."));
		assertTrue(Screen.texts(activity).contains("Please log in to comment."));
		assertEquals(2, WeShopDetailPageView.getCommentListView(page(activity)).getAdapter().getCount());
	}

	@Test
	public void contactShopLinksAndAvatarsOpenTheirActions() throws Exception {
		BaseActivity activity = open("ItemID=1");
		// The contact button's start is read at once, while shop home and shop name are awaited
		// because those starts come later.
		activity.findViewById(R.id.detail_contact).performClick();
		ActionItem contact = opened(activity);
		assertEquals(200009, contact.actionType);
		assertEquals("&hpUid=32", contact.actionParam);
		activity.findViewById(R.id.detail_shop_home).performClick();
		Screen.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals("&shopId=1", opened(activity).actionParam);
		activity.findViewById(R.id.detail_shop_name).performClick();
		Screen.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals("Tea House", opened(activity).title);
		((android.view.ViewGroup) activity.findViewById(R.id.detail_links)).getChildAt(2).performClick();
		// Link 2 is the third in the links row, Offers, matching the order of the texts checked in
		// the first test.
		assertEquals("Offers", opened(activity).title);

		ListView list = WeShopDetailPageView.getCommentListView(page(activity));
		// Row 1's avatar opens an action whose param carries that commenter's hpUid.
		list.getChildAt(1).findViewById(R.id.comment_avatar).performClick();
		assertEquals("&hpUid=7", opened(activity).actionParam);
	}

	@Test
	public void theBuyBarUnfoldsThenBuysTheChosenSpecAndCount() throws Exception {
		BaseActivity activity = open("ItemID=1");
		WeShopDetailPageView page = page(activity);
		// The badge appears only after loading, so it is awaited before its text is read.
		Screen.waitFor(() -> WeShopDetailPageView.getBadgeView(page).getVisibility() == View.VISIBLE);
		assertEquals("4", WeShopDetailPageView.getBadgeView(page).getText().toString());
		View spec = WeShopDetailPageView.getContentView(page);
		// Folded, the spec panel sits shifted down by a positive translation; that offset is kept
		// to check the fold back at the end.
		float folded = spec.getTranslationY();
		assertTrue(folded > 0);

		// The first buy click only unfolds the panel: isExpanded reads false once it is open, and
		// the translation reaches 0 within half a pixel.
		activity.findViewById(R.id.detail_buy).performClick();
		Screen.waitFor(() -> !WeShopDetailPageView.isExpanded(page));
		assertEquals(View.VISIBLE, spec.getVisibility());
		assertEquals(0f, spec.getTranslationY(), 0.5f);

		((android.widget.RadioGroup) activity.findViewById(R.id.detail_specs)).check(2);
		// With spec id 2 checked and a count of 3, the second buy click launches
		// ItemID=1&ShopID=1&SkuID=102&BuyCount=3: item and shop come from the page, SkuID from the
		// chosen spec, and the count from the picker.
		WeShopDetailPageView.getBuyCountView(page).setValue(3);
		activity.findViewById(R.id.detail_buy).performClick();
		Screen.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		ActionItem buy = opened(activity);
		assertEquals(230, buy.actionType);
		assertEquals("ItemID=1&ShopID=1&SkuID=102&BuyCount=3", buy.actionParam);

		// The arrow folds the panel back: isExpanded turns true, the panel goes INVISIBLE and
		// returns to its folded offset.
		activity.findViewById(R.id.detail_arrow).performClick();
		Screen.waitFor(() -> WeShopDetailPageView.isExpanded(page));
		assertEquals(View.INVISIBLE, spec.getVisibility());
		assertEquals(folded, spec.getTranslationY(), 0.5f);
	}
}
