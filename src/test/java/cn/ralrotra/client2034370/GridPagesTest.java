/*
 * Tests the grid pages on a 180 dp high screen, where one page of cells does not fit, so scrolling
 * to the last cell asks for the next page. Each test opens a page from a home item, or from a
 * hand-built ActionItem, and calls settle to drain the main looper and wait until no loading
 * dialog is showing. Some tests copy the stub data into a temp directory and change it, or stop
 * the server to make a request fail. A test that starts a new server writes its url to the
 * ServerUrl preference.
 */
package cn.ralrotra.client2034370;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.StubServer;
import unnamed.ActionItem;
import unnamed.LoadingDialog;

/** A short screen, so that a page of cells does not fit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h180dp")
public class GridPagesTest {
	/**
	 * Some tests swap this for a new server, and stopServer then stops whichever server is
	 * current.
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

	private static void settle() throws Exception {
		// The looper is drained first so that a loading dialog the page posts is already showing
		// when the wait checks it.
		shadowOf(Looper.getMainLooper()).idle();
		Screen.waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof LoadingDialog) || !ShadowDialog.getLatestDialog().isShowing());
		// A further 100 ms of fake time lets posts queued after the load finish run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Opens the home item titled title and lets its page load. */
	private BaseActivity open(String title) throws Exception {
		main home = (main) Screen.launch(server.url());
		Screen.tapHomeItem(home, title);
		// The started intent is only recorded, so the page activity is built from it by hand.
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		settle();
		return page;
	}

	private static GridView grid(BaseActivity page) {
		return (GridView) page.findViewById(R.id.grid);
	}

	private static void scrollToEnd(GridView grid) throws Exception {
		// Selecting the last cell scrolls the grid to its end. The page takes that as a request
		// for the next page.
		grid.setSelection(grid.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		settle();
	}

	private static void pick(int which) throws Exception {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The click passes the child view at that position, with the position also used as the id,
		// as the dialog's item listener expects.
		dialog.getListView().performItemClick(dialog.getListView().getChildAt(which), which, which);
		settle();
	}

	@Test
	public void aGridShowsItsCellsAndTheLastCellLoadsTheNextPage() throws Exception {
		BaseActivity page = open("Article grid");
		GridView grid = grid(page);
		// First page 5 cells, second page adds 2 for 7, and a third scroll adds none because there
		// is no further page.
		assertEquals(5, grid.getAdapter().getCount());
		scrollToEnd(grid);
		assertEquals(7, grid.getAdapter().getCount());
		scrollToEnd(grid);
		assertEquals(7, grid.getAdapter().getCount());
	}

	@Test
	public void aThumbnailShowsItsItemInDetailModeAndACellOffersItsActions() throws Exception {
		BaseActivity page = open("Photo grid");
		GridView grid = grid(page);
		assertEquals(3, grid.getAdapter().getCount());
		// Tapping a thumbnail switches the page to detail mode. The title becomes the item's and
		// the grid then holds its 2 detail cells.
		grid.getAdapter().getView(0, null, grid).performClick();
		settle();
		assertEquals("Harbour at dawn", page.titleText.getText().toString());
		assertEquals(2, grid.getAdapter().getCount());

		// In detail mode a cell click opens a dialog listing the cell's actions. Picking the first
		// one starts a page whose ActionItem has sourceId photo1d1.
		grid.getAdapter().getView(0, null, grid).performClick();
		assertEquals("Read about harbour tours", ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(0).toString());
		pick(0);
		assertEquals("photo1d1", ((ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem")).sourceId);
	}

	@Test
	public void theTextMenuMarksThePickedRowAndFiltersTheGrid() throws Exception {
		BaseActivity page = open("Photo grid");
		page.findViewById(R.id.grid_menu_button).performClick();
		ListView menu = (ListView) page.findViewById(R.id.grid_menu);
		assertEquals(View.VISIBLE, menu.getVisibility());
		// Row 1's label is clicked, as a user would. The menu hides and the grid is filtered down
		// to one cell.
		menu.getAdapter().getView(1, null, menu).findViewById(R.id.menu_item_label).performClick();
		settle();
		assertEquals(View.GONE, menu.getVisibility());
		assertEquals(1, grid(page).getAdapter().getCount());
		// The row views are built again after the pick so that their colours reflect it: red for
		// the picked row and black for the others.
		TextView picked = (TextView) menu.getAdapter().getView(1, null, menu).findViewById(R.id.menu_item_label);
		TextView other = (TextView) menu.getAdapter().getView(0, null, menu).findViewById(R.id.menu_item_label);
		assertEquals(page.getResources().getColor(R.color.text_red), picked.getCurrentTextColor());
		assertEquals(page.getResources().getColor(R.color.text_black), other.getCurrentTextColor());
	}

	@Test
	public void aFilterThatFindsNothingEmptiesTheGrid() throws Exception {
		// A temp copy of the stub data gets an extra menu entry, Bridges, whose filter parameter
		// matches no photo, and a new server serves that copy.
		Path data = Files.createTempDirectory("stub");
		for (String file : new String[] { "app.json", "home.json" }) {
			Files.copy(Paths.get("stubs/data", file), data.resolve(file));
		}
		JSONObject lists = new JSONObject(Files.readString(Paths.get("stubs/data/lists.json")));
		lists.getJSONObject("photos").getJSONArray("Menu").put(new JSONObject().put("Title", "Bridges").put("ActionParam", "Bridge"));
		Files.writeString(data.resolve("lists.json"), lists.toString());
		server.stop();
		server = new StubServer(data);
		BaseActivity page = open("Photo grid");
		// Child views are counted here rather than adapter items, so the test checks what is
		// actually laid out.
		assertEquals(3, grid(page).getChildCount());
		ListView menu = (ListView) page.findViewById(R.id.grid_menu);
		menu.getAdapter().getView(2, null, menu).findViewById(R.id.menu_item_label).performClick();
		settle();
		assertEquals(0, grid(page).getChildCount());
	}

	@Test
	public void aFailedRequestOffersRetryAndExit() throws Exception {
		// Home is launched while the server is up, and then the server is stopped so that the
		// page's own request fails.
		main home = (main) Screen.launch(server.url());
		server.stop();
		// A hand-built ActionItem starts the page directly with no home cell. Its type and
		// sourceId come from the test, not from home's data.
		ActionItem grid = new ActionItem();
		grid.actionType = 112;
		grid.sourceId = "photos";
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, new android.content.Intent(home, BaseActivity.class).putExtra("ActionItem", grid)).setup().get();
		settle();
		assertTrue(Screen.texts(page).contains(page.getString(R.string.request_failure)));
		AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
		// Retrying while the server is still down should fail again and show a new failure dialog.
		failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() != failed && ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// The new server's url is written to the ServerUrl preference so that the next retry's
		// request reaches it.
		server = new StubServer(Paths.get("stubs/data"));
		RuntimeEnvironment.getApplication().getSharedPreferences("cn.ralrotra.client2034370_preferences", Context.MODE_PRIVATE).edit().putString("ServerUrl", server.url()).commit();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals(3, grid(page).getAdapter().getCount());

		// With the server stopped again, a menu filter fails. The dialog's negative button
		// finishes the page.
		server.stop();
		ListView menu = (ListView) page.findViewById(R.id.grid_menu);
		menu.getAdapter().getView(1, null, menu).findViewById(R.id.menu_item_label).performClick();
		settle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		settle();
		assertTrue(page.isFinishing());
	}

	@Test
	public void aRefusedRequestShowsTheServersMessageWithRetry() throws Exception {
		main home = (main) Screen.launch(server.url());
		ActionItem grid = new ActionItem();
		grid.actionType = 112;
		// The stub server refuses the unknown list, and the page shows the server's text together
		// with a retry label.
		grid.sourceId = "missing";
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, new android.content.Intent(home, BaseActivity.class).putExtra("ActionItem", grid)).setup().get();
		settle();
		assertTrue(Screen.texts(page).containsAll(List.of("No such list", page.getString(R.string.retry))));
	}

	@Test
	public void thePictureWallPagesAndReloadsWhenAScreenComesBack() throws Exception {
		BaseActivity page = open("Picture wall");
		// The picture wall's grid is the first child of the first view in the container.
		GridView grid = (GridView) ((ViewGroup) page.container.getChildAt(0)).getChildAt(0);
		assertTrue(Screen.texts(page).containsAll(List.of("City opens new library", "River clean-up reaches the harbour")));
		scrollToEnd(grid);
		assertEquals(7, grid.getAdapter().getCount());
		// After paging to 7 cells, a result coming back from another screen makes the page reload
		// its first 5.
		grid.setSelection(0);
		android.content.Intent opened = new android.content.Intent(page, main.class);
		page.startActivityForResult(opened, 1);
		shadowOf(page).receiveResult(opened, android.app.Activity.RESULT_OK, null);
		settle();
		assertEquals(5, grid.getAdapter().getCount());
		grid.getAdapter().getView(2, null, grid).performClick();
		assertEquals("news3", ((ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem")).sourceId);
	}
}
