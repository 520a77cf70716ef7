/*
 * Tests the phone-code login and the store album screens, each opened from the launched home
 * against a fresh StubServer. The login tests check the send-code button's local checks on the
 * number. They then use the server's record of the code it sent to try a wrong code and then the
 * right one. The album test drives the camera button through activity results until the album is
 * full.
 */
package cn.ralrotra.client2034370;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import cn.ralrotra.client2034370.view.WeShopAlbumView;
import unnamed.UrlConfig;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginAlbumTest {
	private StubServer server;

	@Before
	public void startServer() throws Exception {
		server = new StubServer(Paths.get("stubs/data"));
		// The code button's minute-long countdown is held back, so that it outlives no test.
		ShadowPausedAsyncTask.overrideExecutor(command -> {
		});
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Opens the home item titled title and returns the page it shows. */
	private BaseActivity open(String title) throws Exception {
		main home = (main) Screen.launch(server.url());
		Screen.tapHomeItem(home, title);
		// The page's intent is taken straight after the tap, with no wait.
		return Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	private static void type(Activity page, int id, String text) {
		((EditText) page.findViewById(id)).setText(text);
	}

	@Test
	public void aCodeForAKnownPhoneStartsTheCountdownAndTheServerKeepsIt() throws Exception {
		BaseActivity page = open("Phone login");
		Button button = (Button) page.findViewById(R.id.send_code);
		button.performClick();
		// An empty number only shows a toast and sends nothing.
		assertEquals(page.getString(R.string.phone_empty), ShadowToast.getTextOfLatestToast());
		type(page, R.id.phone, "1380000000");
		button.performClick();
		// Ten digits are rejected before any request is made, and the button stays enabled.
		assertEquals(page.getString(R.string.phone_invalid), ShadowToast.getTextOfLatestToast());
		assertTrue(button.isEnabled());

		type(page, R.id.phone, "13800000001");
		button.performClick();
		// A valid eleven-digit number disables the button at once; the server is then polled until
		// it records a six-digit code for that number.
		assertTrue(!button.isEnabled());
		Screen.waitFor(() -> server.sentCode("13800000001") != null);
		assertTrue(server.sentCode("13800000001").matches("\\d{6}"));
	}

	@Test
	public void anUnknownPhoneShowsTheServersMessage() throws Exception {
		BaseActivity page = open("Phone login");
		type(page, R.id.phone, "13900000009");
		page.findViewById(R.id.send_code).performClick();
		// The message comes from the server's answer and is shown as text on the page, not as a
		// toast.
		Screen.waitFor(() -> Screen.texts(page).contains("No user has this phone number"));
		assertTrue(Screen.texts(page).contains("No user has this phone number"));
	}

	@Test
	public void theSentCodeLogsInAndClosesTheLoginAndAWrongOneShowsTheMessage() throws Exception {
		BaseActivity page = open("Phone login");
		type(page, R.id.phone, "13800000002");
		page.findViewById(R.id.send_code).performClick();
		Screen.waitFor(() -> server.sentCode("13800000002") != null);

		// The wrong code always differs from the one sent: it is 000000 unless that was the code
		// sent, in which case it is 111111.
		type(page, R.id.code, "000000".equals(server.sentCode("13800000002")) ? "111111" : "000000");
		page.findViewById(R.id.login).performClick();
		Screen.waitFor(() -> "The code is wrong".equals(ShadowToast.getTextOfLatestToast()));
		// A wrong code keeps the login page open.
		assertTrue(!page.isFinishing());

		type(page, R.id.code, server.sentCode("13800000002"));
		page.findViewById(R.id.login).performClick();
		Screen.waitFor(() -> page.isFinishing());
		assertEquals("Logged in", ShadowToast.getTextOfLatestToast());
		// The stored login string must belong, on the server, to the user the stub ties to this
		// number.
		assertEquals("bob", server.user(Map.of("LoginStr", UrlConfig.loginString)).getString("UserName"));
	}

	@Test
	public void theCameraAddsPicturesUntilTheAlbumIsFullThenShakesAndATapRemovesOne() throws Exception {
		BaseActivity page = open("Store album");
		// The album view is the last child of the host's container.
		WeShopAlbumView album = (WeShopAlbumView) page.container.getChildAt(page.container.getChildCount() - 1);
		// With storage reported as removed, the camera button shows the storage state in a message
		// instead of starting the camera.
		ShadowEnvironment.setExternalStorageState("removed");
		page.findViewById(R.id.album_camera).performClick();
		assertTrue(Screen.texts(page).contains("The storage cannot be used: removed"));
		ShadowEnvironment.setExternalStorageState("mounted");
		for (int i = 1; i <= 9; i++) {
			page.findViewById(R.id.album_camera).performClick();
			Intent camera = shadowOf(page).getNextStartedActivity();
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
			// Each OK result adds one picture, so after result i the label reads i/9.
			shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
			assertEquals(i + "/9", WeShopAlbumView.getCountLabel(album).getText().toString());
		}
		page.findViewById(R.id.album_camera).performClick();
		// With nine pictures, a tenth tap starts nothing and plays the shake animation on the
		// button.
		assertNull(shadowOf(page).getNextStartedActivity());
		assertEquals(WeShopAlbumView.getShakeAnimation(album), page.findViewById(R.id.album_camera).getAnimation());

		GridView grid = album.albumGrid;
		// Tapping the third picture removes it: eight remain, and its selection flag is cleared
		// while the flag list keeps nine entries.
		grid.getAdapter().getView(2, null, grid).performClick();
		assertEquals(8, grid.getAdapter().getCount());
		assertEquals("8/9", WeShopAlbumView.getCountLabel(album).getText().toString());
		assertEquals(List.of(true, true, false, true, true, true, true, true, true), WeShopAlbumView.getSelectionState(album).selected);
	}
}
