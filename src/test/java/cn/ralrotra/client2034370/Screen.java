/*
 * Drives the app under Robolectric the way the launcher would, and reads back what it shows.
 * launch first settles what an earlier test left behind. It then writes the server address into
 * the default shared preferences, builds the launcher activity from the package's launch intent,
 * and waits until no loading dialog shows. waitFor is the polling loop shared by every test: it
 * idles the main looper and sleeps between checks, so that background threads can post their
 * results. texts walks the activity's view tree, then that of the top dialog, and gathers every
 * visible non-empty text.
 */
package cn.ralrotra.client2034370;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ActionItem;
import unnamed.LoadingDialog;

/** Launches the program as the launcher does, against a server, and reads what it shows. */
final class Screen {
	/**
	 * Order matters here: settle clears an earlier test's leftovers, and the address is stored
	 * before the activity is built, so the app reads it on creation. The class comes from the
	 * launch intent's component, so whatever activity the manifest marks as the launcher is
	 * opened. The wait ends once the latest dialog is not a LoadingDialog or no longer shows;
	 * after about ten seconds it gives up without failing.
	 */
	static Activity launch(String serverUrl) throws Exception {
		settle();
		Context app = RuntimeEnvironment.getApplication();
		serverAt(serverUrl);
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof LoadingDialog) || !ShadowDialog.getLatestDialog().isShowing());
		return activity;
	}

	/** Points the program at the server of this address. */
	static void serverAt(String serverUrl) {
		// commit writes synchronously, so the value is stored before the app next reads it;
		// SettingsPushTest reads and writes this same preferences file.
		RuntimeEnvironment.getApplication().getSharedPreferences("cn.ralrotra.client2034370_preferences", Context.MODE_PRIVATE).edit().putString("ServerUrl", serverUrl).commit();
	}

	/** The live threads of pools that the default thread factory names. */
	static long poolThreads() {
		// Matches by name prefix across the whole JVM, so any pool-N-thread-M thread from the
		// default executor thread factory counts, whoever started it.
		return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().startsWith("pool-")).count();
	}

	/**
	 * Lets the working app threads of an earlier test end and runs what they posted: a dialog that such a
	 * thread dismissed belongs to a window of that test, which the looper's reset has forgotten.
	 */
	private static void settle() throws Exception {
		// Polls up to 40 times at 50 ms, about two seconds, while another thread is working in an
		// unnamed class; after that it goes on regardless.
		for (int i = 0; i < 40 && appThreadRunning(); i++) {
			Thread.sleep(50);
		}
		// An idle that meets a stale window throws, so it retries up to ten times and returns on
		// the first idle that completes; if all ten throw, it returns quietly.
		for (int i = 0; i < 10; i++) {
			try {
				shadowOf(Looper.getMainLooper()).idle();
				return;
			} catch (IllegalStateException staleWindow) {
				// the earlier test's dialog is gone with its window
			}
		}
	}

	private static boolean appThreadRunning() {
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			// Only RUNNABLE threads count, so a thread that is blocked or waiting inside app code
			// is treated as idle; the calling thread is excluded so it never matches itself.
			boolean working = thread.getKey() != Thread.currentThread() && thread.getKey().getState() == Thread.State.RUNNABLE;
			// A thread that is not working iterates an empty array, so its stack is never
			// inspected.
			for (StackTraceElement frame : working ? thread.getValue() : new StackTraceElement[0]) {
				if (frame.getClassName().startsWith("unnamed.")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Runs up to 200 rounds of idle then a 50 ms sleep, about ten seconds, and never throws on
	 * timeout, so callers assert afterwards. The final idle runs whatever was posted after the
	 * last check; with a condition that is already true, that single idle is all it does, which
	 * tests use as a plain drain of the main queue.
	 */
	static void waitFor(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the home's item with this title, as a person does. */
	static void tapHomeItem(main home, String title) {
		// Clicks every item whose title matches, not only the first. Each row is built fresh with
		// a null convert view, so the tap only works if the adapter wires its click handling in
		// getView.
		for (int i = 0; i < home.grid.getAdapter().getCount(); i++) {
			if (((ActionItem) home.grid.getAdapter().getItem(i)).title.equals(title)) {
				home.grid.getAdapter().getView(i, null, home.grid).performClick();
			}
		}
	}

	/** Waits for a message dialog to show: one that is no progress dialog. */
	static void waitForAlert() throws Exception {
		waitFor(Screen::alertShows);
	}

	/** Whether a message dialog shows now: one that is no progress dialog. */
	static boolean alertShows() {
		// ProgressDialog extends AlertDialog, so the latest alert can be a progress dialog; the
		// instanceof test excludes it.
		return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
	}

	/** The visible texts of the activity, then of the dialog on top, if one shows. */
	static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), texts);
		// Only the latest dialog is read, and only while it shows, so an older or dismissed dialog
		// never contributes; activity texts always come first.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			collect(dialog.getWindow().getDecorView(), texts);
		}
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// A view that is not VISIBLE is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		// An AdapterView that has laid out no children is read through its adapter, building each
		// row afresh; once it has children, those are walked like any other ViewGroup instead, so
		// rows are never read twice.
		if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null && ((ViewGroup) view).getChildCount() == 0) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				collect(list.getAdapter().getView(i, null, list), texts);
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
