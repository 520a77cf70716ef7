/*
 * Checks the commodity detail page that BaseActivity shows, under Robolectric, against a
 * StubServer serving files from stubs/data. Each test gets a new server before it runs and stops
 * it afterwards. The open helper builds an ActionItem of the commodity detail type, starts
 * BaseActivity with it under the "ActionItem" extra and returns once a title or an error dialog
 * appears. The page puts the same extra on the activities it starts, and launched reads it back.
 * The tests cover the fields shown and hidden, banner backgrounds, click targets, sharing, and the
 * refused-load and failed-load dialogs.
 */
package cn.ralrotra.client2034370;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.StubServer;
import cn.ralrotra.client2034370.view.CommodityDetailPageView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.LoadingDialog;

@RunWith(RobolectricTestRunner.class)
public class CommodityDetailTest {
	/**
	 * Replaced for every test; stopServer stops whichever instance is current.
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

	/** Opens the commodity sourceId as the home's item does, and waits for its title. */
	private BaseActivity open(String sourceId, boolean stopServer) throws Exception {
		// The home screen is launched first so that the page's Intent has a context; Screen.launch
		// is given the stub server's URL.
		main home = (main) Screen.launch(server.url());
		ActionItem item = new ActionItem();
		item.actionType = ActionLauncher.TYPE_COMMODITY_DETAIL;
		item.sourceId = sourceId;
		// Stopping here, after home has loaded but before the page is built, makes only the detail
		// request fail, which the retry test needs.
		if (stopServer) {
			server.stop();
		}
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, new Intent(home, BaseActivity.class).putExtra("ActionItem", item)).setup().get();
		// The wait also ends when a non-loading alert dialog is the latest one, so refused and
		// failed loads return instead of waiting on a title that never fills. Excluding
		// LoadingDialog keeps a progress dialog from ending the wait before the outcome is known.
		Screen.waitFor(() -> !((TextView) page.findViewById(R.id.detail_title)).getText().toString().equals("")
				|| ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof LoadingDialog));
		return page;
	}

	/**
	 * getNextStartedActivity removes the intent from Robolectric's queue, so consecutive calls
	 * each read the activity started by their own click.
	 */
	private static String launched(BaseActivity page, int viewId) {
		page.findViewById(viewId).performClick();
		return ((ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem")).sourceId;
	}

	private static int background(BaseActivity page, int viewId) {
		// getCreatedFromResId gives the drawable resource the background was inflated from, so
		// callers compare it with R.drawable ids.
		return shadowOf(page.findViewById(viewId).getBackground()).getCreatedFromResId();
	}

	@Test
	public void theHomeItemOpensTheProductWithEveryField() throws Exception {
		main home = (main) Screen.launch(server.url());
		Screen.tapHomeItem(home, "Tea set");
		// Uses the exact intent that the home tap started, so the ActionItem comes from the app
		// and not from the open helper.
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		Screen.waitFor(() -> ((TextView) page.findViewById(R.id.detail_title)).getText().length() > 0);
		// containsAll ignores order and extra texts; the full text list is the failure message, so
		// a miss shows what was actually rendered.
		assertTrue(Screen.texts(page).toString(), Screen.texts(page).containsAll(List.of("Tea set", "Six cups and a pot", "Price 128.00", "168.00", "Free delivery",
				"Ships in 2 days", "Limited stock", "Spring sale", "Notice", "Shop keeper", "Closed on Sundays", "Our shop", "How it is made", "Cup", "Pot")));
		// titleText is the activity's bar title, separate from the detail_title view.
		assertEquals("Tea set", page.titleText.getText().toString());
	}

	@Test
	public void emptyFieldsHideAndADisabledBannerStaysUnclickable() throws Exception {
		BaseActivity page = open("goods2", false);
		assertEquals("Gift card", ((TextView) page.findViewById(R.id.detail_title)).getText().toString());
		// Every optional field of this item is empty; the resource entry name as the message
		// identifies which view stayed visible.
		for (int id : new int[] { R.id.detail_original_price, R.id.detail_extra_info, R.id.detail_note, R.id.detail_remark, R.id.detail_notice, R.id.detail_link,
				R.id.detail_video, R.id.detail_image_list }) {
			assertEquals(page.getResources().getResourceEntryName(id), View.GONE, page.findViewById(id).getVisibility());
		}
		assertEquals(View.VISIBLE, page.findViewById(R.id.detail_banner).getVisibility());
		assertEquals(R.drawable.banner_btn_hightlight, background(page, R.id.detail_banner));
		// performClick returns false when no click listener ran, so the disabled banner is shown
		// but has no action attached.
		assertFalse(page.findViewById(R.id.detail_banner).performClick());
	}

	@Test
	public void bannerNoticeLinkVideoAndPictureAct() throws Exception {
		BaseActivity page = open("goods1", false);
		// goods1 gives the banner and the link different backgrounds from each other and from
		// goods2's highlight.
		assertEquals(R.drawable.banner_btn_bad, background(page, R.id.detail_banner));
		assertEquals(R.drawable.banner_btn_warning, background(page, R.id.detail_link));
		assertEquals("article1", launched(page, R.id.detail_banner));
		assertEquals("person2", launched(page, R.id.detail_notice));
		assertEquals("article2", launched(page, R.id.detail_link));
		assertEquals("weibo1", launched(page, R.id.detail_video_click));

		// The picture opens an album with a "piclist" of two, and building AlbumActivity from that
		// intent shows the tip "1/2", the first of two.
		page.findViewById(R.id.detail_picture).performClick();
		Intent album = shadowOf(page).getNextStartedActivity();
		assertEquals(2, album.getStringArrayExtra("piclist").length);
		AlbumActivity albumPage = Robolectric.buildActivity(AlbumActivity.class, album).setup().get();
		assertEquals("1/2", ((TextView) albumPage.findViewById(R.id.tip)).getText().toString());
	}

	@Test
	public void theImagesShowAndShareSharesTheProduct() throws Exception {
		BaseActivity page = open("goods1", false);
		Gallery gallery = (Gallery) page.findViewById(R.id.detail_images);
		assertEquals(2, gallery.getAdapter().getCount());
		// getView with a null convertView makes a new row for position 0, and clicking it starts
		// an ActionItem activity.
		gallery.getAdapter().getView(0, null, gallery).performClick();
		assertEquals("weibo2", ((ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem")).sourceId);

		page.findViewById(R.id.detail_share).performClick();
		Intent share = shadowOf(page).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("Tea set", share.getStringExtra("Title"));
		assertEquals("http://example.com/tea1.png", share.getStringExtra("ImageURL"));
	}

	@Test
	public void aRefusedLoadShowsTheServersMessageAndActions() throws Exception {
		BaseActivity page = open("gone", false);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("This content is no longer available", shadowOf(dialog).getTitle().toString());
		assertEquals(2, dialog.getListView().getAdapter().getCount());
		shadowOf(dialog).clickOnItem(0);
		assertEquals(main.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aFailedLoadOffersRetryAndClose() throws Exception {
		// Passing true stops the server, so the load fails and the retry fails too.
		BaseActivity page = open("goods1", true);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(page.getString(R.string.global_retry), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Comparing against the first dialog by reference confirms that the retry produced a new
		// error dialog; its negative button then finishes the page.
		Screen.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog && !(ShadowAlertDialog.getLatestAlertDialog() instanceof LoadingDialog));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Screen.waitFor(() -> page.isFinishing());
		assertTrue(page.isFinishing());
	}
}
