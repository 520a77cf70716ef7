/*
 * Robolectric tests for the after-order screens: logistics, finishing an order, complaints and
 * evaluations, each run against a StubServer that serves fixture data from a directory. @Before
 * starts a fresh server and @After stops whichever instance the field holds. Tests that need other
 * data stop it and assign a new one on a temporary directory, so @After still stops the live one.
 * Pages are reached by launching the home screen and tapping an item, then building a BaseActivity
 * from the intent it started. Each asynchronous result is awaited with Screen.waitFor before
 * anything is asserted.
 */
package cn.ralrotra.client2034370;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import cn.ralrotra.client2034370.view.WeShopLogisticView;
import unnamed.ActionItem;
import unnamed.LoadingDialog;
import unnamed.PicAdapter;

@RunWith(RobolectricTestRunner.class)
public class AfterOrderTest {
	private StubServer server;

	@Before
	public void startServer() throws Exception {
		server = new StubServer(Paths.get("stubs/data"));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Taps the home item titled title and returns what it started. */
	private Intent tap(String title) throws Exception {
		main home = (main) Screen.launch(server.url());
		Screen.tapHomeItem(home, title);
		// A LoadingDialog counts as an alert dialog too, so it is excluded; otherwise the wait
		// would end while the request is still running. The wait ends either on a started activity
		// or on a real message dialog, and in the dialog case the returned intent can be null.
		Screen.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null || ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof LoadingDialog));
		return shadowOf(home).getNextStartedActivity();
	}

	private static String text(View row, int id) {
		TextView view = (TextView) row.findViewById(id);
		// A hidden label reads as "", so assertions can check that a row shows no label without
		// caring how it was hidden.
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
	}

	/** The logistics page of the order item titled title, once its rows show. */
	private ListView logistics(String title) throws Exception {
		// setup() takes the page through create, start and resume, so its views exist when the
		// list is looked up.
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, tap(title)).setup().get();
		ListView list = (ListView) page.findViewById(R.id.logistic_list);
		// The rows arrive from the server asynchronously, so callers only get the list once the
		// adapter has at least one row.
		Screen.waitFor(() -> list.getAdapter().getCount() > 0);
		return list;
	}

	@Test
	public void logisticsListsTheRowsWithDayLabelsAndElapsedTime() throws Exception {
		ListView list = logistics("Order tracking");
		assertEquals(3, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("03-12", text(first, R.id.text_content));
		assertEquals("18:20", text(first, R.id.logistic_time));
		assertEquals("Arrived at the Haidian station", text(first, R.id.comment_gender));
		// Only the newest row gets the latest-row background drawable, which the shadow identifies
		// by its resource id.
		assertEquals(R.drawable.logistic_row_latest, shadowOf(first.findViewById(R.id.logistic_row).getBackground()).getCreatedFromResId());
		// The second row shows no day label, while the third row shows its own date.
		assertEquals("", text(list.getAdapter().getView(1, null, list), R.id.text_content));
		assertEquals("03-05", text(list.getAdapter().getView(2, null, list), R.id.text_content));
		// Whole days since the fixture's first row time, truncated by integer division, so 3.9
		// elapsed days count as 3. The assertion only checks the prefix up to the day count.
		long days = (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-03-05 16:40:00").getTime()) / 86400000L;
		// The elapsed-time label sits beside the list in its parent, not inside a row.
		String elapsed = ((TextView) ((View) list.getParent()).findViewById(R.id.logistic_days)).getText().toString();
		assertTrue(elapsed, elapsed.startsWith("Under way " + days + " days "));
	}

	@Test
	public void aFailedQueryShowsItsStatus() throws Exception {
		ListView list = logistics("Order tracking");
		ViewGroup parcels = (ViewGroup) ((View) list.getParent()).findViewById(R.id.logistic_packages);
		// Selecting the second parcel starts its query, and its selected state is set before any
		// answer arrives.
		parcels.getChildAt(1).performClick();
		assertTrue(parcels.getChildAt(1).isSelected());
		// As in tap, the loading dialog is skipped so that the check reads the failure message
		// itself.
		Screen.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof LoadingDialog));
		assertEquals("The carrier has no record of this parcel yet", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The failed query leaves the first parcel's three rows in place.
		assertEquals(3, list.getAdapter().getCount());
	}

	@Test
	public void aRowFromYesterdayIsLabelledSoAndOneFromLastWeekByItsDate() throws Exception {
		Path data = Files.createTempDirectory("stub");
		// Only the app and home fixtures are copied, so the order data comes solely from the
		// orders.json written below.
		for (String file : new String[] { "app.json", "home.json" }) {
			Files.copy(Paths.get("stubs/data", file), data.resolve(file));
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The times are taken relative to the current clock, so each day label holds whatever day
		// the test runs.
		String now = format.format(new Date()), yesterday = format.format(new Date(System.currentTimeMillis() - 86400000L));
		String lastWeek = format.format(new Date(System.currentTimeMillis() - 7 * 86400000L));
		// One order with a single parcel whose three rows are now, a day ago and seven days ago,
		// in that order.
		Files.writeString(data.resolve("orders.json"), "{\"Orders\": [{\"ID\": 1002, \"State\": 4, \"Packages\": [{\"Title\": \"P\", \"Rows\": [{\"Time\": \"" + now
				+ "\", \"Content\": \"a\"}, {\"Time\": \"" + yesterday + "\", \"Content\": \"b\"}, {\"Time\": \"" + lastWeek + "\", \"Content\": \"c\"}]}]}]}");
		server.stop();
		server = new StubServer(data);
		ListView list = logistics("Order tracking");
		// Characters 5 to 9 of the yyyy-MM-dd HH:mm:ss pattern are MM-dd, which is the form of a
		// date label.
		assertEquals(now.substring(5, 10), text(list.getAdapter().getView(0, null, list), R.id.text_content));
		assertEquals("Yesterday", text(list.getAdapter().getView(1, null, list), R.id.text_content));
		assertEquals(lastWeek.substring(5, 10), text(list.getAdapter().getView(2, null, list), R.id.text_content));
	}

	@Test
	public void anUnshippedOrderShowsTheServersStatus() throws Exception {
		main home = (main) Screen.launch(server.url());
		// The ActionItem is built by hand and launched directly rather than through a home tile,
		// so any order id can be tried.
		ActionItem item = new ActionItem();
		item.actionType = 160;
		item.actionParam = "OrderID=1001";
		unnamed.ActionLauncher.launch(home, item, null);
		Screen.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof LoadingDialog));
		assertEquals("The order has not been shipped", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void finishingSetsTheResultOnlyForAFinishedOrder() throws Exception {
		Intent intent = tap("Finish order");
		// Each case gives the order parameter, the expected message and the expected result code.
		// The order of cases matters: the second case finishes the order on the server, so the
		// third sees it already finished.
		for (String[] order : new String[][] { { "OrderID=1001", "The order has not been shipped", "0" }, { "OrderID=1002", "The order is finished", "1" },
				{ "OrderID=1002", "The order is already finished", "1" } }) {
			((ActionItem) intent.getSerializableExtra("ActionItem")).actionParam = order[0];
			BaseActivity page = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
			// The finish view's first child is its message text and its second child is the
			// button.
			ViewGroup finish = (ViewGroup) page.container.getChildAt(0);
			finish.getChildAt(1).performClick();
			// All three expected messages start with "The order", so this waits for whichever
			// answer comes back.
			Screen.waitFor(() -> ((TextView) finish.getChildAt(0)).getText().toString().startsWith("The order"));
			assertEquals(order[1], ((TextView) finish.getChildAt(0)).getText().toString());
			// The result code stays 0 for the unshipped order and is 1 whenever the order ends up
			// finished.
			assertEquals(Integer.parseInt(order[2]), shadowOf(page).getResultCode());
		}
	}

	@Test
	public void theComplaintIsSentAndAnEmptyOneRefused() throws Exception {
		WeShopArgueActivity argue = Robolectric.buildActivity(WeShopArgueActivity.class, tap("Complaint")).setup().get();
		// Sending with an empty message only raises a toast; the page does not finish.
		argue.findViewById(R.id.argue_send).performClick();
		Screen.waitFor(() -> "Please describe the problem".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Please describe the problem", ShadowToast.getTextOfLatestToast());
		assertFalse(argue.isFinishing());

		((EditText) argue.findViewById(R.id.argue_message)).setText("The cup was broken");
		argue.findViewById(R.id.argue_send).performClick();
		Screen.waitFor(() -> argue.isFinishing());
		// Once a complaint is sent, the page finishes with result code 60235.
		assertEquals(60235, shadowOf(argue).getResultCode());
	}

	@Test
	public void aComplaintWithoutAnAnswerShowsTheNetworkError() throws Exception {
		WeShopArgueActivity argue = Robolectric.buildActivity(WeShopArgueActivity.class, tap("Complaint")).setup().get();
		// The page was opened against the first server, and the send happens after that server was
		// stopped and another started, so the test expects no answer.
		server.stop();
		server = new StubServer(Paths.get("stubs/data"));
		((EditText) argue.findViewById(R.id.argue_message)).setText("The cup was broken");
		argue.findViewById(R.id.argue_send).performClick();
		Screen.waitFor(() -> argue.getString(R.string.networkerr).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(argue.getString(R.string.networkerr), ShadowToast.getTextOfLatestToast());
		// After the failure the progress dialog must be closed, not left showing.
		assertFalse(WeShopArgueActivity.getProgressDialog(argue).isShowing());
		assertFalse(argue.isFinishing());
	}

	/** The evaluation page of the home's order. */
	private BaseActivity evaluation() throws Exception {
		return Robolectric.buildActivity(BaseActivity.class, tap("Evaluate order")).setup().get();
	}

	@Test
	public void theEvaluationCountsTheCharactersLeft() throws Exception {
		BaseActivity page = evaluation();
		TextView left = (TextView) page.findViewById(R.id.evaluation_remaining);
		// The counter is 140 minus the text length: "Good tea" has 8 characters, giving 132. 150
		// characters give -10, because the count is not clamped at zero.
		assertEquals("140 characters left", left.getText().toString());
		((EditText) page.findViewById(R.id.evaluation_edit)).setText("Good tea");
		assertEquals("132 characters left", left.getText().toString());
		((EditText) page.findViewById(R.id.evaluation_edit)).setText("x".repeat(150));
		assertEquals("-10 characters left", left.getText().toString());
	}

	/** The device's pictures as MediaStore gives them, to each query: one, in the album Camera. */
	private static RoboCursor pictures(String photo) {
		// Each query calls setQuery, which rewinds to before the first row, so every query sees
		// the one Camera row from the start rather than a cursor already past its end.
		RoboCursor cursor = new RoboCursor() {
			@Override
			public void setQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
				moveToPosition(-1);
			}
		};
		cursor.setColumnNames(List.of("bucket_display_name", "_data"));
		cursor.setResults(new Object[][] { { "Camera", photo } });
		return cursor;
	}

	@Test
	public void picturesAreAddedUploadedClearedAndTheEvaluationFinishesTheOrder() throws Exception {
		// The pool thread count taken now is the baseline for checking that the upload threads
		// end.
		long pools = Screen.poolThreads();
		BaseActivity page = evaluation();
		// With no media cursor set, picking pictures yields an alert saying the device has none.
		page.findViewById(R.id.evaluation_empty).performClick();
		Screen.waitForAlert();
		assertEquals("There are no pictures on this device", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		String photo = Files.createTempFile("c", ".png").toString();
		// Registering the media authority and setting this cursor makes the next picture query
		// return the single Camera row.
		ShadowContentResolver.registerProviderInternal("media", null);
		shadowOf(page.getContentResolver()).setCursor(pictures(photo));
		page.findViewById(R.id.evaluation_empty).performClick();
		// Activities built separately are not linked, so the album's result is handed back to the
		// page by calling onActivityResult with request 60234.
		BaseActivity album = Robolectric.buildActivity(BaseActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
		((GridView) album.findViewById(R.id.album_preview)).performItemClick(null, 0, 0);
		page.onActivityResult(60234, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
		// After one picture is picked from the album, the grid counts two entries.
		assertEquals(2, ((GridView) page.findViewById(R.id.evaluation_pics)).getAdapter().getCount());

		ArrayList<Parcelable> picked = new ArrayList<>();
		for (String name : new String[] { "a", "b" }) {
			Path file = Files.createTempFile(name, ".png");
			Files.write(file, name.getBytes());
			picked.add(Uri.fromFile(file.toFile()));
		}
		// Uri.EMPTY ends the picked list; a list holding only Uri.EMPTY clears the pictures, as
		// the step below shows.
		picked.add(Uri.EMPTY);
		page.onActivityResult(60234, 50000, new Intent().putParcelableArrayListExtra("SelectedPics", picked));
		GridView grid = (GridView) page.findViewById(R.id.evaluation_pics);
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.evaluation_empty).getVisibility());
		assertEquals(3, grid.getAdapter().getCount());
		// Both real files must reach state 100 before the threads are counted.
		Screen.waitFor(() -> ((PicAdapter) grid.getAdapter()).getPic(0).state == 100 && ((PicAdapter) grid.getAdapter()).getPic(1).state == 100);
		assertEquals(100, ((PicAdapter) grid.getAdapter()).getPic(1).state);
		// The uploads' threads end with them.
		Screen.waitFor(() -> Screen.poolThreads() <= pools);
		// The message shows both counts if any upload thread outlives its upload.
		assertTrue(Screen.poolThreads() + " > " + pools, Screen.poolThreads() <= pools);

		// With no pictures the empty placeholder shows again, and a submit with no text is refused
		// with a toast.
		page.onActivityResult(60234, 50000, new Intent().putParcelableArrayListExtra("SelectedPics", new ArrayList<>(List.of(Uri.EMPTY))));
		assertEquals(View.VISIBLE, page.findViewById(R.id.evaluation_empty).getVisibility());
		page.findViewById(R.id.evaluation_submit).performClick();
		assertEquals("Write a few words or add a picture first", ShadowToast.getTextOfLatestToast());

		// The pictures alone, with no text, are enough for the submit to finish the page with
		// result code 60235.
		page.onActivityResult(60234, 50000, new Intent().putParcelableArrayListExtra("SelectedPics", picked));
		page.findViewById(R.id.evaluation_submit).performClick();
		Screen.waitFor(() -> page.isFinishing());
		assertEquals("Thank you for your evaluation", ShadowToast.getTextOfLatestToast());
		assertEquals(60235, shadowOf(page).getResultCode());

		// A second evaluation of the same order, on the same server, is refused because the first
		// evaluation finished the order.
		BaseActivity again = evaluation();
		((EditText) again.findViewById(R.id.evaluation_edit)).setText("Again");
		again.findViewById(R.id.evaluation_submit).performClick();
		Screen.waitForAlert();
		assertEquals("The order is already finished", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
