/*
 * Tests the shake page opened from the home's Shake item. The button and a strong accelerometer
 * event each fetch and show the next item, while a weak event fetches nothing. Tapping the shown
 * item starts its action, and with the server gone a no-connection dialog offers an exit. setUp
 * adds an accelerometer to the shadow SensorManager so that getDefaultSensor finds one, both for
 * the page and for move.
 */
package cn.ralrotra.client2034370;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

import backend.StubServer;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class ShakePageTest {
	private StubServer server;

	@Before
	public void startServer() throws Exception {
		server = new StubServer(Paths.get("stubs/data"));
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Opens the shake page from the home's "Shake" item. */
	private BaseActivity openShake() throws Exception {
		main home = (main) Screen.launch(server.url());
		Screen.tapHomeItem(home, "Shake");
		Intent intent = shadowOf(home).getNextStartedActivity();
		// The recorded intent targets BaseActivity, which is built here by hand because
		// Robolectric only records started activities.
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	private static String shownTitle(BaseActivity page) throws Exception {
		View item = page.findViewById(R.id.shake_item);
		// The item view turns visible only once a fetched item is shown, so the title is read
		// after that wait; if the wait times out, the old title is read anyway.
		Screen.waitFor(() -> item.getVisibility() == View.VISIBLE);
		return ((TextView) page.findViewById(R.id.shake_title)).getText().toString();
	}

	private static void move(BaseActivity page, float x) {
		SensorManager sensors = (SensorManager) page.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// One reading has x on the first axis, 0 on the second and earth gravity on the third, at
		// timestamp 1; only x differs between the shake and the gentle case.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { x, 0, SensorManager.GRAVITY_EARTH }).setTimestamp(1).build());
	}

	@Test
	public void theButtonAndAShakeEachFetchTheNextItem() throws Exception {
		BaseActivity page = openShake();
		assertEquals("Shake", page.titleText.getText().toString());
		page.findViewById(R.id.shake_button).performClick();
		assertEquals("Noodle House", shownTitle(page));
		assertTrue(Screen.texts(page).contains("Hand-pulled noodles, 10% off today"));
		// An x of 25 counts as a shake and fetches the next item, so Noodle House is followed by
		// Tea House.
		move(page, 25);
		Screen.waitFor(() -> !((TextView) page.findViewById(R.id.shake_title)).getText().toString().equals("Noodle House"));
		assertEquals("Tea House", shownTitle(page));
	}

	@Test
	public void aGentleMovementIsNoShake() throws Exception {
		BaseActivity page = openShake();
		// An x of 3 is treated as no shake.
		move(page, 3);
		// The half-second sleep gives any fetch time to start before the looper is drained, so a
		// stray load would show up as a visible item.
		Thread.sleep(500);
		Screen.waitFor(() -> true);
		assertEquals(View.GONE, page.findViewById(R.id.shake_item).getVisibility());
	}

	@Test
	public void tappingTheShownItemOpensItsAction() throws Exception {
		BaseActivity page = openShake();
		page.findViewById(R.id.shake_button).performClick();
		shownTitle(page);
		page.findViewById(R.id.shake_item).performClick();
		// The tap starts an activity whose intent carries the shown item's ActionItem, and that
		// item's source id is articles.
		ActionItem opened = (ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem");
		assertEquals("articles", opened.sourceId);
	}

	@Test
	public void withoutTheServerTheNoConnectionDialogShowsAndExitCloses() throws Exception {
		BaseActivity page = openShake();
		// Stopping the server after the page opens makes the next fetch fail.
		server.stop();
		page.findViewById(R.id.shake_button).performClick();
		Screen.waitForAlert();
		assertTrue(Screen.texts(page).contains(page.getString(R.string.shake_no_connction)));
		// The negative button is the exit choice, and pressing it finishes the page.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Screen.waitFor(() -> page.isFinishing());
		assertTrue(page.isFinishing());
	}
}
