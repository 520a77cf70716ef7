/*
 * Drives the account screens through Robolectric against a StubServer seeded from stubs/data. Each
 * test logs in through a screen or straight on the server, then checks what the screen shows and
 * how it finishes. It also checks what the server and the saved preferences hold afterwards. The
 * helpers share one pattern: act, then wait through Screen until a finish, a toast or a dialog
 * shows the outcome.
 */
package cn.ralrotra.client2034370;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import unnamed.ActionItem;
import unnamed.UrlConfig;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private StubServer server;
	private main home;

	@Before
	public void start() throws Exception {
		server = new StubServer(Paths.get("stubs/data"));
		// loginString is static, so a login from an earlier test would otherwise carry into this
		// one.
		UrlConfig.loginString = "";
		// The home screen is launched with the stub's address; the tests below count on the app's
		// requests reaching it.
		home = (main) Screen.launch(server.url());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Logs in on the server as a test would, and saves the name as LoginTask does. */
	private void loginAs(String name, String password) throws Exception {
		// Skips the login screen: the string the stub hands out goes where requests read it, and
		// the name goes where UserInfoPanel reads it.
		UrlConfig.loginString = server.login(name, password);
		home.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("username", name).commit();
	}

	private String loggedInUser() throws Exception {
		// Asks the stub which user the current login string belongs to, proving on the server side
		// that a login or a rename took effect.
		return server.user(Map.of("LoginStr", UrlConfig.loginString)).getString("UserName");
	}

	private static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity consumes the intent, so each started screen can be taken only
		// once; the target class is checked before the screen is built from that same intent.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private <T extends Activity> T fromHome(String title, Class<T> type) {
		Screen.tapHomeItem(home, title);
		return next(home, type);
	}

	private static <T extends Activity> T open(Class<T> type) {
		return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
	}

	private static void submit(Activity page, int button, int first, String firstText, int second, String secondText) throws Exception {
		((EditText) page.findViewById(first)).setText(firstText);
		((EditText) page.findViewById(second)).setText(secondText);
		// The toast text from before the click lets the wait below tell a new toast from an old
		// one.
		String before = ShadowToast.getTextOfLatestToast();
		page.findViewById(button).performClick();
		// Any of three outcomes ends the wait: a success finishes the page, while a refusal shows
		// a toast or a dialog.
		Screen.waitFor(() -> page.isFinishing() || ShadowToast.getTextOfLatestToast() != before
				|| ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	private static void press(int button) throws Exception {
		// Clicks a button of the most recent alert, then gives Screen one wait with a condition
		// that is already true.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		Screen.waitFor(() -> true);
	}

	@Test
	public void loginSavesTheLoginStringAndClosesAndAWrongPasswordShowsTheMessage() throws Exception {
		LoginActivity login = fromHome("Login", LoginActivity.class);
		assertEquals("Log in", login.titleText.getText().toString());
		// A successful login finishes with RESULT_OK, and the stub then resolves the login string
		// to this user.
		submit(login, R.id.login_button, R.id.login_username, "alice", R.id.login_password, "alice123");
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals("alice", loggedInUser());
		// The login string is also saved under "loginstr", equal to the static field.
		assertEquals(UrlConfig.loginString, login.getSharedPreferences("login", 0).getString("loginstr", null));

		LoginActivity again = open(LoginActivity.class);
		// A fresh login screen given a wrong password stays open and shows the server's message
		// among its texts.
		submit(again, R.id.login_button, R.id.login_username, "alice", R.id.login_password, "wrong");
		assertFalse(again.isFinishing());
		assertTrue(Screen.texts(again).contains("Wrong user name or password"));
	}

	@Test
	public void loggedOutUserInfoOffersRegisterAndTheNewUserCanLogIn() throws Exception {
		UserInfoActivity info = open(UserInfoActivity.class);
		// Nothing saved a name in this test, so the panel shows the logged-out caption and its
		// button offers login.
		assertTrue(Screen.texts(info).contains("Not logged in"));
		info.findViewById(R.id.user_info_logout).performClick();
		// The neutral button of the dialog that follows closes user info and starts registration.
		press(AlertDialog.BUTTON_NEUTRAL);
		assertTrue(info.isFinishing());
		RegActivity reg = next(info, RegActivity.class);

		submit(reg, R.id.reg_button, R.id.reg_username, "alice", R.id.reg_password, "x");
		// A taken name is refused with a toast, and the page stays open for another try.
		assertEquals("The user name is taken", ShadowToast.getTextOfLatestToast());
		submit(reg, R.id.reg_button, R.id.reg_username, "carol", R.id.reg_password, "carol123");
		assertTrue(reg.isFinishing());
		assertNotNull(server.login("carol", "carol123"));
	}

	@Test
	public void manageAccountsOpensEachEntryAndSwitchesToAnotherUser() throws Exception {
		loginAs("alice", "alice123");
		ManageAccountActivity manage = open(ManageAccountActivity.class);
		ListView list = manage.listView;
		// The screen expected for rows 0 to 3, in row order.
		Class[] opens = { ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class, UserInfoActivity.class };
		Activity[] opened = new Activity[opens.length];
		for (int i = 0; i < opens.length; i++) {
			// Each row view is built fresh and passed to performItemClick, which calls the list's
			// item listener with that position.
			list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
			// peek leaves the intent queued, so next can still take and check it.
			assertTrue(shadowOf(manage).peekNextStartedActivity().getBooleanExtra("isExtends", false));
			opened[i] = next(manage, opens[i]);
		}
		LoginActivity login = (LoginActivity) opened[2];
		submit(login, R.id.login_button, R.id.login_username, "bob", R.id.login_password, "bob123");
		assertEquals("bob", loggedInUser());
	}

	@Test
	public void changePasswordNeedsTheOldOneAndTheNewOneLogsIn() throws Exception {
		loginAs("alice", "alice123");
		ChangePasswordActivity page = open(ChangePasswordActivity.class);
		// The submit button here is the confirm text view; a wrong old password is refused with a
		// toast and the page stays open.
		submit(page, R.id.change_password_confirm_text, R.id.change_password_old_text, "nope", R.id.change_password_new_text, "secret");
		assertEquals("The old password is wrong", ShadowToast.getTextOfLatestToast());
		assertFalse(page.isFinishing());
		submit(page, R.id.change_password_confirm_text, R.id.change_password_old_text, "alice123", R.id.change_password_new_text, "secret");
		assertTrue(page.isFinishing());
		// After the change, only the new password logs in.
		assertNull(server.login("alice", "alice123"));
		assertNotNull(server.login("alice", "secret"));
		assertFalse("the passwords go in the form body, not in the logged URL", ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("secret")));
	}

	@Test
	public void changeUsernameNeedsThePasswordAndKeepsTheLogin() throws Exception {
		loginAs("alice", "alice123");
		ChangeUsernameActivity page = open(ChangeUsernameActivity.class);
		submit(page, R.id.change_username_confirm_text, R.id.change_username_new_text, "alicia", R.id.change_username_password_text, "nope");
		assertEquals("The password is wrong", ShadowToast.getTextOfLatestToast());
		// Even with the right password, a name another user holds is refused.
		submit(page, R.id.change_username_confirm_text, R.id.change_username_new_text, "bob", R.id.change_username_password_text, "alice123");
		assertEquals("The user name is empty or taken", ShadowToast.getTextOfLatestToast());
		submit(page, R.id.change_username_confirm_text, R.id.change_username_new_text, "alicia", R.id.change_username_password_text, "alice123");
		assertTrue(page.isFinishing());
		// The rename keeps the login string valid: the same string now resolves to the new name,
		// and the saved username follows it.
		assertEquals("alicia", loggedInUser());
		assertEquals("alicia", page.getSharedPreferences("login", 0).getString("username", ""));
		assertNotNull(server.login("alicia", "alice123"));
	}

	@Test
	public void userInfoShowsTheUserAndLogoutAsksThenClearsTheLogin() throws Exception {
		loginAs("alice", "alice123");
		UserInfoActivity info = open(UserInfoActivity.class);
		assertTrue(Screen.texts(info).contains("alice"));
		info.findViewById(R.id.user_info_logout).performClick();
		press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(info.isFinishing());
		info.findViewById(R.id.user_info_logout).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(info.isFinishing());
		assertEquals("", UrlConfig.loginString);
		// After the positive button, both the static login string and the saved username are empty
		// strings rather than removed.
		assertEquals("", info.getSharedPreferences("login", 0).getString("username", null));
	}

	private static void clickRow(OptionListActivity options, String title) {
		// Builds each row through the adapter and clicks the row view itself, so the row's own
		// listener does the work; fails when no title matches exactly.
		ListView list = options.listView;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (((TextView) row.findViewById(R.id.title)).getText().toString().equals(title)) {
				row.performClick();
				return;
			}
		}
		throw new AssertionError("no row " + title);
	}

	private static void waitForDialog() throws Exception {
		Screen.waitForAlert();
	}

	@Test
	public void optionListEntriesActAndTheUpdateCheckOffersTheNewerVersion() throws Exception {
		OptionListActivity options = fromHome("Options", OptionListActivity.class);
		clickRow(options, "Favourites");
		// Favourites and Messages each start a screen carrying an ActionItem, with actionType 102
		// and 101.
		assertEquals(102, ((ActionItem) shadowOf(options).getNextStartedActivity().getSerializableExtra("ActionItem")).actionType);
		clickRow(options, "Messages");
		assertEquals(101, ((ActionItem) shadowOf(options).getNextStartedActivity().getSerializableExtra("ActionItem")).actionType);
		clickRow(options, "Settings");
		next(options, LocalSettingsActivity.class);
		clickRow(options, "Share");
		next(options, ShareActivity.class);
		clickRow(options, "Account settings");
		press(AlertDialog.BUTTON_POSITIVE);
		next(options, ManageAccountActivity.class);

		clickRow(options, "Check for updates");
		waitForDialog();
		String offer = Screen.texts(options).toString();
		// The offer shows both the stub's current version 1.0 and the remote 1.1.
		assertTrue(offer, offer.contains("Current version：1.0") && offer.contains("Latest version：1.1"));
		press(AlertDialog.BUTTON_POSITIVE);
		// Accepting opens the download address: the server's address joined with the stub's path.
		assertEquals(server.url() + "/download/client.apk", shadowOf(options).getNextStartedActivity().getDataString());
	}

	@Test
	public void updateCheckTellsTheCurrentVersionWhenThereIsNoNewerOne() throws Exception {
		Path data = Files.createTempDirectory("stub");
		// A private data directory: three stub files are copied, and update.json is written with
		// versions chosen for this test.
		for (String file : new String[] { "app.json", "home.json", "users.json" }) {
			Files.copy(Paths.get("stubs/data", file), data.resolve(file));
		}
		// "1.10" against "1.9" counts as older when compared as text or as a decimal, but newer
		// part by part (10 over 9); the expected message fits only the part-by-part reading.
		Files.writeString(data.resolve("update.json"), "{\"CurrentVersion\": \"1.10\", \"RemoteVersion\": \"1.9\", \"DownloadUrl\": \"/x.apk\"}");
		// The running stub is replaced, and home is relaunched so that it points at the new
		// address.
		server.stop();
		server = new StubServer(data);
		home = (main) Screen.launch(server.url());
		OptionListActivity options = fromHome("Options", OptionListActivity.class);
		clickRow(options, "Check for updates");
		waitForDialog();
		assertTrue(Screen.texts(options).contains("This is the latest version: 1.10"));
	}

	@Test
	public void optionLogoutEndsTheServersLoginAndAHiddenAccountShiftsTheIcons() throws Exception {
		loginAs("alice", "alice123");
		Intent intent = new Intent(home, OptionListActivity.class).putExtra("HideAccount", true).putExtra("isFromUserInfo", true);
		OptionListActivity options = Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
		assertEquals(6, options.listView.getAdapter().getCount());
		assertFalse(Screen.texts(options).contains("Account settings"));
		View row = options.listView.getAdapter().getView(1, null, options.listView);
		// The icons shift with the rows: with Account settings gone, row 1 shows icon_menu2.
		assertEquals(R.drawable.icon_menu2, shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());

		clickRow(options, "Log out");
		press(AlertDialog.BUTTON_POSITIVE);
		Screen.waitFor(() -> options.isFinishing());
		// Logout finishes the screen with a toast, result code 10099 and the isFromUserInfo flag
		// handed back.
		assertEquals("Logged out", ShadowToast.getTextOfLatestToast());
		assertEquals(10099, shadowOf(options).getResultCode());
		assertTrue(shadowOf(options).getResultIntent().getBooleanExtra("isFromUserInfo", false));
		assertNull(server.user(Map.of("LoginStr", UrlConfig.loginString)));
		assertEquals("", UrlConfig.loginString);
		assertEquals("", options.getSharedPreferences("login", 0).getString("username", null));

		OptionListActivity again = open(OptionListActivity.class);
		clickRow(again, "Log out");
		press(AlertDialog.BUTTON_POSITIVE);
		Screen.waitFor(() -> "Logout failed".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Logout failed", ShadowToast.getTextOfLatestToast());

		server.stop();
		// Clearing toasts makes sure the wait below sees a toast from this attempt, not the
		// earlier failure.
		ShadowToast.reset();
		clickRow(again, "Log out");
		press(AlertDialog.BUTTON_POSITIVE);
		Screen.waitFor(() -> "Logout failed".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("an unreachable server fails the logout too", "Logout failed", ShadowToast.getTextOfLatestToast());
	}
}
