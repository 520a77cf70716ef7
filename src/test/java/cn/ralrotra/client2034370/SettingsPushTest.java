/*
 * Tests the settings screen, push broadcasts, the check service's alarm, the boot and push-destroy
 * receivers, and the socket push service, each against a fresh StubServer. Before each test the
 * default preferences get the server and push addresses and the hours 0 to 23, so a push lands
 * inside the allowed window unless a test narrows it. Notices are read back from the shadow
 * NotificationManager, and posted maps each one to its content text in recorded order. push sends
 * the app-specific broadcast and then drains the main looper, so the receiver's work is done
 * before a test asserts.
 */
package cn.ralrotra.client2034370;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.Preference;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.StubServer;
import cn.ralrotra.push.TuisongService;
import unnamed.UrlConfig;

@RunWith(RobolectricTestRunner.class)
public class SettingsPushTest {
	private StubServer server;
	private Application app = RuntimeEnvironment.getApplication();
	/**
	 * This is the same file Screen.serverAt writes, so values set here and there reach the app
	 * alike.
	 */
	private SharedPreferences prefs = app.getSharedPreferences("cn.ralrotra.client2034370_preferences", Context.MODE_PRIVATE);

	@Before
	public void startServer() throws Exception {
		server = new StubServer(Paths.get("stubs/data"));
		// Start 0 and end 23 span the day, so a push is shown by default; tests that need
		// otherwise rewrite these keys themselves.
		prefs.edit().putString("ServerUrl", server.url()).putString("PushServer", server.pushAddress()).putString("starttime", "0").putString("endtime", "23").commit();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private List<Notification> notifications() {
		// Every notification recorded in this test, whatever id it was posted under.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	private List<String> posted() {
		List<String> texts = new ArrayList<>();
		for (Notification notification : notifications()) {
			texts.add(shadowOf(notification).getContentText().toString());
		}
		return texts;
	}

	private void push(String content) throws Exception {
		// Sets the NewLastID extra to 7; a caller that sends a second notice passes another id.
		push(content, 7L);
	}

	private void push(String content, long id) throws Exception {
		// The action is the fixed prefix plus the package_name_tail string resource, so it follows
		// the build's resources; setPackage keeps the broadcast inside this app.
		Intent intent = new Intent("android.cn.zhui.push" + app.getString(R.string.package_name_tail)).setPackage(app.getPackageName());
		app.sendBroadcast(intent.putExtra("NewLastID", id).putExtra("NewContent", content));
		// A true condition makes waitFor idle the main looper just once, which runs the receiver.
		Screen.waitFor(() -> true);
	}

	private static boolean changes(Preference preference, Object value) {
		// Calls the listener directly, bypassing the preference's own saving, so the later prefs
		// checks can only pass through what the listener itself stores. The return value says
		// whether the change was accepted.
		return preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value);
	}

	@Test
	public void settingsShowAndSaveAndTheSwitchStartsOrStopsTheCheckService() throws Exception {
		// Opens the side menu and clicks every row labelled Settings. Rows are built fresh from
		// the adapter, as in Screen.tapHomeItem.
		main home = (main) Screen.launch(server.url());
		home.findViewById(R.id.btn_menu).performClick();
		ListView menu = (ListView) home.menuView.getChildAt(0);
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			if (((TextView) menu.getAdapter().getView(i, null, menu).findViewById(R.id.left_menu_text)).getText().toString().equals("Settings")) {
				menu.getAdapter().getView(i, null, menu).performClick();
			}
		}
		Intent intent = shadowOf(home).getNextStartedActivity();
		// Robolectric records a started activity without starting it, so the settings screen is
		// built here from the recorded intent.
		LocalSettingsActivity settings = Robolectric.buildActivity(LocalSettingsActivity.class, intent).setup().get();
		// With the values stored in setUp, the start summary turns the stored 0 into 0:00.
		assertEquals("Every 6 hours", settings.findPreference("interval").getSummary());
		assertEquals("0:00", settings.findPreference("starttime").getSummary());

		changes(settings.findPreference("starttime"), "8");
		changes(settings.findPreference("endtime"), "22");
		// 3600000 ms is one hour, so the summary becomes Every hour. Changing the interval records
		// one stop and one start of CheckNewService, which the next two checks consume.
		changes(settings.findPreference("interval"), "3600000");
		assertEquals("Every hour", settings.findPreference("interval").getSummary());
		assertEquals(CheckNewService.class.getName(), shadowOf(settings).getNextStoppedService().getComponent().getClassName());
		assertEquals(CheckNewService.class.getName(), shadowOf(settings).getNextStartedService().getComponent().getClassName());
		assertEquals("8", prefs.getString("starttime", ""));
		assertEquals("22", prefs.getString("endtime", ""));
		assertEquals("3600000", prefs.getString("interval", ""));

		// Each click toggles the stored boolean: vibrate goes from unset to true.
		settings.findPreference("vibrate").performClick(settings.getPreferenceScreen());
		assertTrue(prefs.getBoolean("vibrate", false));
		// Turning bgnotification off sets its summary to Off and stops the check service; the next
		// click turns it back on and starts the service again.
		settings.findPreference("bgnotification").performClick(settings.getPreferenceScreen());
		assertTrue(!prefs.getBoolean("bgnotification", true));
		assertEquals("Off", settings.findPreference("bgnotification").getSummary());
		assertEquals(CheckNewService.class.getName(), shadowOf(settings).getNextStoppedService().getComponent().getClassName());
		settings.findPreference("bgnotification").performClick(settings.getPreferenceScreen());
		assertTrue(prefs.getBoolean("bgnotification", false));
		assertEquals(CheckNewService.class.getName(), shadowOf(settings).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void aPushInsideTheHoursPostsTheNoticeAndNoneOutsideOrWhenOff() throws Exception {
		push("Inside");
		assertEquals(List.of("Inside"), posted());

		// The window from 23 to 0 is expected to drop Outside, and bgnotification false drops Off
		// even with the full-day window back; only the first notice remains.
		prefs.edit().putString("starttime", "23").putString("endtime", "0").commit();
		push("Outside");
		prefs.edit().putString("starttime", "0").putString("endtime", "23").putBoolean("bgnotification", false).commit();
		push("Off");
		assertEquals(List.of("Inside"), posted());
	}

	@Test
	public void theNotificationOpensTheAlertWhoseOpenShowsTheNoticeInMain() throws Exception {
		push("Spring sale");
		push("Summer sale", 8L);
		// Picks the Spring sale notification by its index in posted, which follows the order of
		// notifications. It then replays the saved intent of that notification's pending intent
		// into AlarmAlert.
		Intent alertIntent = shadowOf(notifications().get(posted().indexOf("Spring sale")).contentIntent).getSavedIntent();
		AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, alertIntent).setup().get();
		assertEquals("Spring sale", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The positive button finishes the alert and starts main, which is then expected to show
		// the notice text once its load has run.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screen.waitFor(() -> true);
		assertTrue(alert.isFinishing());

		Intent mainIntent = shadowOf(alert).getNextStartedActivity();
		main home = Robolectric.buildActivity(main.class, mainIntent).setup().get();
		Screen.waitFor(() -> Screen.texts(home).contains("Spring sale"));
		assertTrue(Screen.texts(home).contains("Spring sale"));

		// The same intent opened a second time and cancelled with the negative button finishes
		// without starting anything.
		AlarmAlert cancelled = Robolectric.buildActivity(AlarmAlert.class, alertIntent).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Screen.waitFor(() -> true);
		assertTrue(cancelled.isFinishing());
		assertNull(shadowOf(cancelled).getNextStartedActivity());
	}

	@Test
	public void theCheckServicesAlarmPostsTheServersNewNotices() throws Exception {
		// Creating the service schedules an alarm, and sending its pending operation runs one
		// check. While background data is off, that check posts nothing.
		Robolectric.buildService(CheckNewService.class).create();
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		shadowOf(alarms).peekNextScheduledAlarm().operation.send();
		Screen.waitFor(() -> true);
		assertEquals("offline: no check", 0, notifications().size());

		// Once background data is on, the same alarm fetches the server's two notices and stores
		// 102 as NewLastID.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(true);
		shadowOf(alarms).peekNextScheduledAlarm().operation.send();
		Screen.waitFor(() -> notifications().size() == 2);
		assertTrue(posted().contains("Store: spring sale starts today"));
		assertEquals("the next check asks for the notices after this one", 102, prefs.getLong("NewLastID", 0));
	}

	@Test
	public void bootOrThePushDestroyStartsTheServiceOnlyForALoggedInUser() throws Exception {
		// With no login string saved in the login preferences, boot starts no service.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		Screen.waitFor(() -> true);
		assertNull(shadowOf(app).getNextStartedService());

		// With a login string stored, launching starts CheckNewService by its action. That start
		// is consumed here, so each later check reads only the start caused by the broadcast just
		// sent.
		app.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", "u1-token").commit();
		Screen.launch(server.url());
		assertEquals("the start starts it too", "cn.ralrotra.client2034370.CheckNewService", shadowOf(app).getNextStartedService().getAction());
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		Screen.waitFor(() -> true);
		assertEquals("cn.ralrotra.client2034370.CheckNewService", shadowOf(app).getNextStartedService().getAction());
		// By this point UrlConfig.loginString holds the stored login string.
		assertEquals("u1-token", UrlConfig.loginString);
		app.sendBroadcast(new Intent("cn.ralrotra.push.destroy").setPackage(app.getPackageName()));
		Screen.waitFor(() -> true);
		assertEquals("cn.ralrotra.client2034370.CheckNewService", shadowOf(app).getNextStartedService().getAction());

		// With bgnotification false, the push-destroy broadcast no longer starts the service.
		prefs.edit().putBoolean("bgnotification", false).commit();
		app.sendBroadcast(new Intent("cn.ralrotra.push.destroy").setPackage(app.getPackageName()));
		Screen.waitFor(() -> true);
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void theSocketPushServiceDeliversTheNoticesTheServerSends() throws Exception {
		// Creating TuisongService is expected to deliver notices from the push address set in
		// setUp; the wait ends at two notices, and NewLastID then reads 102.
		Robolectric.buildService(TuisongService.class).create();
		Screen.waitFor(() -> notifications().size() == 2);
		assertTrue(posted().contains("New in News: the harbour bridge opens on Monday"));
		assertEquals(102, prefs.getLong("NewLastID", 0));
	}
}
