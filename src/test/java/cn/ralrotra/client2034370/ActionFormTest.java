/*
 * Checks the action-driven forms and grids through Robolectric against the stub server. A home
 * grid item's action is launched as ActionTask would launch it, and the started BaseActivity is
 * built from the queued intent. Fields are found by walking the view tree. Spinner options load on
 * worker threads, so every step that can start a load goes through loaded, which waits for those
 * threads before any assertion.
 */
package cn.ralrotra.client2034370;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import cn.ralrotra.client2034370.view.ActionView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;

@RunWith(RobolectricTestRunner.class)
public class ActionFormTest {
	private StubServer server;
	private main home;

	@Before
	public void start() throws Exception {
		server = new StubServer(Paths.get("stubs/data"));
		home = (main) Screen.launch(server.url());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private ActionItem homeItem(String title) {
		// Matches the ActionItem titles in the home grid's adapter, not the texts drawn in its
		// cells.
		GridView grid = home.grid;
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (((ActionItem) grid.getAdapter().getItem(i)).title.equals(title)) {
				return (ActionItem) grid.getAdapter().getItem(i);
			}
		}
		throw new AssertionError("no item " + title);
	}

	/** Opens the home item's action as a new screen, as ActionTask starts it. */
	private ActivityController<BaseActivity> open(String title) throws Exception {
		// The screen may be started later, so the wait polls until an intent is queued; setup runs
		// inside loaded, so the form's first spinner loads also finish.
		ActionLauncher.launch(home, homeItem(title), null);
		Screen.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		ActivityController<BaseActivity> page = Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity());
		loaded(page::setup);
		return page;
	}

	/** Runs what may pick a spinner's value (a pick, a layout) and waits for the options that it loads on threads of its own. */
	private static void loaded(Runnable picks) throws Exception {
		// Threads alive before the action are left alone; only new ones carrying Thread's default
		// "Thread-" name prefix are joined, each for at most five seconds.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		picks.run();
		// Idling the main looper first runs the posted work, which may start more threads, before
		// the new threads are listed.
		shadowOf(Looper.getMainLooper()).idle();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
				thread.join(5000);
			}
		}
		// A final pass lets the results the threads posted back reach the spinners.
		Screen.waitFor(() -> true);
	}

	private static <T extends View> List<T> views(View root, Class<T> type) {
		// Depth-first with the root before its children, so list order follows the layout and
		// index 0 and 2 name the first and third fields.
		List<T> found = new ArrayList<>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			found.addAll(views(((ViewGroup) root).getChildAt(i), type));
		}
		return found;
	}

	private static View withText(Activity page, String text) {
		for (TextView view : views(page.findViewById(R.id.container), TextView.class)) {
			if (view.getText().toString().equals(text)) {
				return view;
			}
		}
		throw new AssertionError("nothing shows " + text);
	}

	private static List<String> options(Spinner spinner) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
			names.add(spinner.getAdapter().getItem(i).toString());
		}
		return names;
	}

	private static void pick(Spinner spinner, int position) throws Exception {
		loaded(() -> {
			spinner.setSelection(position);
			// The listener is also called directly, so the pick's loading runs inside loaded
			// whether or not setSelection fires it.
			spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
		});
	}

	private static String submit(Activity page) throws Exception {
		withText(page, "Send").performClick();
		// Waits for the latest dialog, the one the send shows, to close, then returns the latest
		// toast as the outcome.
		Screen.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void anActionOpensItsFormWithEachFieldKindInANewScreenAndEmbedded() throws Exception {
		BaseActivity page = open("Feedback form").get();
		assertEquals("Feedback", page.titleText.getText().toString());
		List<String> texts = Screen.texts(page);
		// Each field kind shows its label or choices; Guangdong is the first province and "0/140"
		// is the empty comment's counter.
		assertTrue(texts.toString(), texts.containsAll(List.of("Your name", "Age", "Province", "Guangdong", "City", "Send me news", "Food", "Travel",
				"Take a photo", "Pick a file", "Comment", "0/140", "Send")));

		// The same kind of action, embedded in the home container with an empty parameter instead
		// of opening a new screen.
		ActionLauncher.launchWithParam(home, homeItem("Service grid"), "", null, home.container);
		Screen.waitFor(() -> !views(home.container, ActionView.class).isEmpty());
		assertTrue(Screen.texts(home).containsAll(List.of("Feedback", "Shake")));
	}

	@Test
	public void aProvincePickLoadsItsCitiesIntoTheCitySpinner() throws Exception {
		BaseActivity page = open("Feedback form").get();
		List<Spinner> spinners = views(page.container, Spinner.class);
		pick(spinners.get(0), 0);
		// Province 0 loads Guangzhou and Shenzhen; province 1 replaces them with Hangzhou and
		// Ningbo.
		assertEquals(List.of("Guangzhou", "Shenzhen"), options(spinners.get(1)));
		pick(spinners.get(0), 1);
		assertEquals(List.of("Hangzhou", "Ningbo"), options(spinners.get(1)));
	}

	@Test
	public void aPickReturnsAtOnceAndItsCitiesFollowFromTheServer() throws Exception {
		BaseActivity page = open("Feedback form").get();
		List<Spinner> spinners = views(page.container, Spinner.class);
		spinners.get(0).getOnItemSelectedListener().onItemSelected(spinners.get(0), null, 1, 1);
		// The pick did not wait on the server on the UI thread: the old cities still show.
		assertEquals(List.of("Guangzhou", "Shenzhen"), options(spinners.get(1)));
		Screen.waitFor(() -> options(spinners.get(1)).contains("Hangzhou"));
		assertEquals(List.of("Hangzhou", "Ningbo"), options(spinners.get(1)));
	}

	@Test
	public void aChoiceWhoseValueIsPartOfAnothersIsCheckedAndUncheckedOnItsOwn() throws Exception {
		BaseActivity page = open("Feedback form").get();
		// Field 0 is the name and field 2 the comment; the comment must be filled for the send to
		// go through.
		views(page.container, EditText.class).get(0).setText("Ann");
		views(page.container, EditText.class).get(2).setText("Nice");
		((CheckBox) withText(page, "Food")).setChecked(true);
		((CheckBox) withText(page, "Seafood")).setChecked(true);
		((CheckBox) withText(page, "Food")).setChecked(false);
		String sent = submit(page);
		assertTrue(sent, sent.contains(" topics=seafood,;"));
		((CheckBox) withText(page, "Food")).setChecked(true);
		sent = submit(page);
		// Values follow the order they were checked: seafood first, food after.
		assertTrue(sent, sent.contains(" topics=seafood,food,;"));
	}

	@Test
	public void picksPickersAndTheCommentBoxAreSentAndTheRefusalShowsItsMessage() throws Exception {
		// External storage is reported mounted before the form opens; the photo and file fields
		// are used below.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		BaseActivity page = open("Feedback form").get();
		EditText comment = views(page.container, EditText.class).get(2);
		comment.setText("x".repeat(150));
		// The comment box caps input at 140 characters, and the counter reports the capped length.
		assertEquals(140, comment.getText().length());
		assertTrue(Screen.texts(page).contains("140/140"));
		comment.setText("");
		((EditText) views(page.container, EditText.class).get(0)).setText("Ann");
		submit(page);
		// An empty comment stops the send, and the form shows a message naming that field.
		assertTrue(Screen.texts(page).contains("Please fill in Comment"));

		comment.setText("Nice");
		List<Spinner> spinners = views(page.container, Spinner.class);
		pick(spinners.get(0), 0);
		spinners.get(1).setSelection(1);
		((CheckBox) withText(page, "Send me news")).setChecked(false);
		((CheckBox) withText(page, "Food")).setChecked(true);
		((CheckBox) withText(page, "Travel")).setChecked(true);
		((CheckBox) withText(page, "Food")).setChecked(false);

		withText(page, "Take a photo").performClick();
		Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		// A camera result with no data intent still fills the photo: it shows in the holder's
		// preview and is sent as a file path ending in camera.jpg.
		shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
		View preview = ActionView.getPhotoHolder(views(page.container, ActionView.class).get(0)).previewLayout;
		assertEquals(View.VISIBLE, preview.getVisibility());
		withText(page, "Pick a file").performClick();
		Intent files = shadowOf(page).getNextStartedActivityForResult().intent;
		assertEquals(FileListActivity.class.getName(), files.getComponent().getClassName());
		// The picker returns a file URI; its last segment becomes the field's text and the full
		// URI is sent as attachment.
		shadowOf(page).receiveResult(files, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/notes.txt")));
		withText(page, "notes.txt");
		String sent = submit(page);
		assertTrue(sent, sent.startsWith("Received name=Ann; province=gd; city=sz; subscribe=0; topics=travel,; photo=file:")
				&& sent.endsWith("camera.jpg; attachment=file:///sdcard/notes.txt; comment=Nice;"));

		withText(page, "Clear").performClick();
		// Clear empties the photo, and tapping the file name clears the attachment and brings back
		// the picker's label.
		withText(page, "notes.txt").performClick();
		assertEquals(View.GONE, preview.getVisibility());
		assertEquals(View.VISIBLE, withText(page, "Pick a file").getVisibility());
		// With both cleared, the sent text ends at the comment, with no photo or attachment
		// entries.
		assertTrue(submit(page).endsWith("topics=travel,; comment=Nice;"));
	}

	@Test
	public void theActionGridsCellsOpenTheirActions() throws Exception {
		BaseActivity page = open("Service grid").get();
		withText(page, "Shake").performClick();
		// Shake opens an ActionItem with actionType 130 at once; Feedback starts later, hence the
		// wait, and its intent carries ApiFormShowList.
		assertEquals(130, ((ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem")).actionType);
		withText(page, "Feedback").performClick();
		Screen.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		assertTrue(shadowOf(page).getNextStartedActivity().hasExtra("ApiFormShowList"));
	}

	@Test
	public void formValuesSurviveARotation() throws Exception {
		ActivityController<BaseActivity> controller = open("Feedback form");
		((EditText) views(controller.get().container, EditText.class).get(0)).setText("Ann");
		views(controller.get().container, Spinner.class).get(0).setSelection(1);
		// recreate destroys and rebuilds the screen as a rotation does; the typed name and the
		// province position must both come back.
		controller.recreate();
		Screen.waitFor(() -> true);
		BaseActivity page = controller.get();
		assertEquals("Ann", ((EditText) views(page.container, EditText.class).get(0)).getText().toString());
		assertEquals(1, views(page.container, Spinner.class).get(0).getSelectedItemPosition());
	}
}
