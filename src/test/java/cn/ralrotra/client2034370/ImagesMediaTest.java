/*
 * Tests the image dialog, the image viewer, the album, the media player and the file list, each as
 * an activity built from the intent that a home item or another screen started. The viewer's
 * content is checked through the HTML handed to its WebView. The player runs on Robolectric's
 * shadow media player, which must know the media's duration before playback. The file list works
 * on files written to Robolectric's external storage directory.
 */
package cn.ralrotra.client2034370;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import backend.StubServer;
import unnamed.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class ImagesMediaTest {
	private StubServer server;

	@Before
	public void startServer() throws Exception {
		server = new StubServer(Paths.get("stubs/data"));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Opens the home's item of that title and returns the intent it starts. */
	private Intent openFromHome(String title) throws Exception {
		main home = (main) Screen.launch(server.url());
		Screen.tapHomeItem(home, title);
		return shadowOf(home).getNextStartedActivity();
	}

	private static String loadedHtml(ImageViewerActivity viewer) throws Exception {
		// The wait ends once the viewer has handed any HTML to its WebView, and the helper then
		// returns the last HTML given.
		Screen.waitFor(() -> shadowOf(viewer.webView).getLastLoadDataWithBaseURL() != null);
		return shadowOf(viewer.webView).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void theDialogPreviewsTheImageAndClosesOnTouch() throws Exception {
		ImageViewDialogActivity dialog = Robolectric.buildActivity(ImageViewDialogActivity.class, openFromHome("Garden picture")).setup().get();
		String url = (String) dialog.findViewById(R.id.imageViewLayoutImage).getTag();
		// The image view's tag holds the image URL, which starts with the server url, the image
		// path and SourceID=garden.
		assertTrue(url, url.startsWith(server.url() + "/image/Image.png?SourceID=garden"));
		// A bare ACTION_DOWN at (1, 1) is enough, because any touch closes the dialog.
		dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(dialog.isFinishing());
	}

	@Test
	public void theViewerShowsTheItemsImagesTogglesReloadsGoesHomeAndCloses() throws Exception {
		ImageViewDialogActivity dialog = Robolectric.buildActivity(ImageViewDialogActivity.class, openFromHome("Garden picture")).setup().get();
		// The dialog's close button starts the full viewer, whose intent is then taken from the
		// dialog.
		dialog.findViewById(R.id.imageViewLayoutCloseBtn).performClick();
		Screen.launch(server.url());
		ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, shadowOf(dialog).getNextStartedActivity()).setup().get();
		String html = loadedHtml(viewer);
		// Both of the item's images, index 0 and index 1, appear in the loaded HTML.
		assertTrue(html, html.contains("SourceID=garden&Index=0") && html.contains("SourceID=garden&Index=1"));
		assertEquals("Garden", viewer.getTitle().toString());

		View controls = viewer.findViewById(R.id.viewer_controls);
		viewer.findViewById(R.id.viewer_toggle).performClick();
		assertEquals(View.GONE, controls.getVisibility());
		viewer.findViewById(R.id.viewer_toggle).performClick();
		assertEquals(View.VISIBLE, controls.getVisibility());

		GridView items = (GridView) viewer.findViewById(R.id.viewer_items);
		View reload = items.getAdapter().getView(1, null, items);
		assertEquals("Reload", ((TextView) reload.findViewById(R.id.text_name)).getText().toString());
		// The WebView is blanked first so that the check below can only pass if Reload loads the
		// item's HTML again.
		viewer.webView.loadUrl("about:blank");
		reload.performClick();
		assertTrue(loadedHtml(viewer).contains("SourceID=garden"));

		// Cell 0 goes home, restarting main with CLEAR_TOP.
		items.getAdapter().getView(0, null, items).performClick();
		Intent home = shadowOf(viewer).getNextStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		viewer.findViewById(R.id.viewer_close).performClick();
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void theControlsHideAfterAWhileAndAnUnknownItemShowsTheServersMessage() throws Exception {
		Screen.launch(server.url());
		// An unknown SourceID makes the server answer with its message, which the viewer shows as
		// a toast.
		ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class,
				new Intent().putExtra("SourceID", "nothing")).setup().get();
		Screen.waitFor(() -> "No such item".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("No such item", ShadowToast.getTextOfLatestToast());
		// Six seconds of fake time is enough for the controls to hide by themselves.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
		assertEquals(View.GONE, viewer.findViewById(R.id.viewer_controls).getVisibility());
	}

	@Test
	public void theAlbumShowsItsPicturesAndTheTitleFollowsTheSelection() throws Exception {
		Intent intent = openFromHome("Harbour album");
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
		TextView tip = (TextView) album.findViewById(R.id.tip);
		// The tip shows position and count as n/3, and selecting index 2 turns it to 3/3.
		assertEquals("1/3", tip.getText().toString());
		Gallery gallery = (Gallery) album.findViewById(R.id.gallery);
		assertEquals(3, gallery.getAdapter().getCount());
		gallery.setSelection(2);
		Screen.waitFor(() -> tip.getText().toString().equals("3/3"));
		assertEquals("3/3", tip.getText().toString());

		String[] names = intent.getStringArrayExtra("piclist");
		// The second picture's name is blanked to show that a picture with an empty name still
		// gets a view.
		names[1] = "";
		AlbumActivity withGap = Robolectric.buildActivity(AlbumActivity.class, intent.putExtra("piclist", names)).setup().get();
		Gallery shown = (Gallery) withGap.findViewById(R.id.gallery);
		assertNotNull("a picture with no name still has its view", shown.getAdapter().getView(1, null, shown));
	}

	@Test
	public void aSwipeToTheRightClosesTheAlbumOnlyFromTheFirstPicture() throws Exception {
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, openFromHome("Harbour album")).setup().get();
		Gallery gallery = (Gallery) album.findViewById(R.id.gallery);
		gallery.setSelection(1);
		Screen.waitFor(() -> true);
		// A right swipe at picture 2 does nothing, and only at the first picture does it finish
		// the album.
		swipe(album);
		assertFalse(album.isFinishing());
		gallery.setSelection(0);
		Screen.waitFor(() -> true);
		swipe(album);
		assertTrue(album.isFinishing());
	}

	private static void swipe(BaseActivity activity) {
		long now = SystemClock.uptimeMillis();
		activity.container.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 100, 0));
		// The finger goes down at x 10 and lifts 100 ms later half a screen width to the right,
		// moving only 10 px down, so it counts as a right swipe.
		activity.container.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10 + activity.screenWidth / 2, 110, 0));
	}

	@Test
	public void thePlayerPreparesPlaysPausesSeeksAndCloses() throws Exception {
		Intent intent = openFromHome("Film");
		// This activity is built without setup only to ask ApiClient for the media URL. The URL
		// has to be registered with the shadow player before the real player is prepared.
		MediaPlayerActivity probe = Robolectric.buildActivity(MediaPlayerActivity.class, intent).get();
		// MediaInfo gives a 120000 ms duration and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ApiClient.getMediaUrl(probe, "film")), new ShadowMediaPlayer.MediaInfo(120000, 0));
		MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
		MediaPlayer media = MediaPlayerActivity.getPlayer(player);
		Screen.waitFor(() -> media.isPlaying());
		assertEquals(View.GONE, player.findViewById(R.id.media_loading).getVisibility());
		assertEquals("film", ((TextView) player.findViewById(R.id.media_title)).getText().toString());

		ImageButton button = (ImageButton) player.findViewById(R.id.media_play_pause);
		button.performClick();
		assertFalse(media.isPlaying());
		assertEquals(R.drawable.media_play, shadowOf(button.getDrawable()).getCreatedFromResId());
		button.performClick();
		assertTrue(media.isPlaying());
		assertEquals(R.drawable.media_pause, shadowOf(button.getDrawable()).getCreatedFromResId());

		SeekBar bar = (SeekBar) player.findViewById(R.id.media_progress);
		// Moving the bar to 50 as the user should seek to about half of 120000 ms, so the position
		// must fall between 60000 and 61000.
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 50, true);
		Screen.waitFor(() -> true);
		assertTrue(media.getCurrentPosition() + "", media.getCurrentPosition() >= 60000 && media.getCurrentPosition() < 61000);
		TextView time = (TextView) player.findViewById(R.id.media_time);
		// The time label reads elapsed / total as mm:ss, so 120 s gives 02:00 and the seek gives
		// 01:0x.
		Screen.waitFor(() -> time.getText().toString().endsWith(" / 02:00"));
		assertTrue(time.getText().toString(), time.getText().toString().startsWith("01:0"));
		player.findViewById(R.id.media_close).performClick();
		assertTrue(player.isFinishing());
	}

	@Test
	public void theFileListOpensFoldersGoesUpAndPicksAFile() throws Exception {
		// The files are made under Robolectric's external storage root, which the list opens at.
		File root = Environment.getExternalStorageDirectory();
		new File(root, "docs").mkdirs();
		Files.writeString(new File(root, "docs/a.txt").toPath(), "a");
		Files.writeString(new File(root, "b.txt").toPath(), "b");
		FileListActivity files = Robolectric.buildActivity(FileListActivity.class, openFromHome("Files")).setup().get();
		assertEquals(root.getPath(), files.titleText.getText().toString());
		// The listing has a .. row, folders with a trailing slash and plain file names.
		assertTrue(Screen.texts(files).containsAll(java.util.List.of("..", "docs/", "b.txt")));

		click(files, "docs/");
		assertEquals(new File(root, "docs").getPath(), files.titleText.getText().toString());
		click(files, "..");
		assertEquals(root.getPath(), files.titleText.getText().toString());
		click(files, "docs/");
		click(files, "a.txt");
		// Picking a file finishes the list with RESULT_OK and the file's Uri as the result data.
		assertTrue(files.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(files).getResultCode());
		assertEquals(Uri.fromFile(new File(root, "docs/a.txt")), shadowOf(files).getResultIntent().getData());
	}

	private static void click(FileListActivity files, String label) {
		ListView list = files.listView;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (((TextView) row.findViewById(R.id.file_name)).getText().toString().equals(label)) {
				// performItemClick runs the list's item listener with the row, as a real tap
				// would.
				list.performItemClick(row, i, i);
				return;
			}
		}
		throw new AssertionError("no row " + label);
	}
}
