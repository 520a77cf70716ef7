/*
 * Checks the two map list pages against the stub server. The Places item opens a BaseActivity
 * holding a CListMapView on the Baidu map, and the Parks item opens the CListGMapView activity on
 * Google Maps. Map parts are reached through static getters on those classes, and taps are sent as
 * touch events at the pixel a GeoPoint maps to. simulateFix feeds a GPS fix through the shadow
 * location manager before a page opens, so the locate buttons have a place to move to.
 */
package cn.ralrotra.client2034370;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import backend.StubServer;
import cn.ralrotra.client2034370.view.CListGMapView;
import cn.ralrotra.client2034370.view.CListMapView;
import unnamed.MapItem;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {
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
		// Each call launches a fresh home.
		main home = (main) Screen.launch(server.url());
		Screen.tapHomeItem(home, title);
		// Returns the started intent without building it, so callers can check its target first.
		return shadowOf(home).getNextStartedActivity();
	}

	private BaseActivity openMap() throws Exception {
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, openFromHome("Places")).setup().get();
		CListMapView view = (CListMapView) page.container.getChildAt(0);
		// Markers come after the list loads, so the page is returned only once the overlay exists.
		Screen.waitFor(() -> CListMapView.getOverlay(view) != null);
		return page;
	}

	private static void tap(GeoPoint point) {
		MapView map = CListMapView.getMapView();
		// toPixels maps the point to a pixel in the current view, so the tap lands on whatever
		// marker sits there.
		Point at = map.toPixels(point);
		// Only an up event is sent, at time 0, and the tests rely on the map treating it as a tap.
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at.x, at.y, 0));
	}

	private static int background(View view) {
		// Reads the drawable resource the background was created from, so tests compare resource
		// ids rather than images.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/**
	 * Latitude and longitude in millionths of a degree, as GeoPoint takes them; these match the
	 * two stub places.
	 */
	private static final GeoPoint NOODLES = new GeoPoint(39908700, 116397500);
	private static final GeoPoint LIBRARY = new GeoPoint(39920000, 116410000);

	@Test
	public void theMapOpensCentredOnTheFirstItemWithAMarkerPerPlace() throws Exception {
		BaseActivity page = openMap();
		assertEquals("Places", page.titleText.getText().toString());
		MapView map = CListMapView.getMapView();
		// The point under the map centre must be the first place, NOODLES, to the exact E6 value.
		GeoPoint centre = map.fromPixels(map.getWidth() / 2, map.getHeight() / 2);
		assertEquals(39908700, centre.getLatitudeE6());
		assertEquals(116397500, centre.getLongitudeE6());
		CListMapView view = (CListMapView) page.container.getChildAt(0);
		// Two places give two marker items and two overlay items.
		assertEquals(2, CListMapView.getPoiItems(view).size());
		assertEquals(2, CListMapView.getOverlay(view).size());
	}

	@Test
	public void aFirstTapShowsTheCardASecondRunsTheAction() throws Exception {
		BaseActivity page = openMap();
		View card = CListMapView.getCardView();
		assertEquals(View.GONE, card.getVisibility());
		tap(LIBRARY);
		assertEquals(View.VISIBLE, card.getVisibility());
		assertEquals("City Library", ((TextView) card.findViewById(R.id.title)).getText().toString());
		// A second tap on the library starts nothing, unlike the same on the noodle house below.
		tap(LIBRARY);
		assertEquals(null, shadowOf(page).getNextStartedActivity());

		// The default action of type 16 opens the place's card; a tap beside the markers hides the card.
		tap(NOODLES);
		tap(NOODLES);
		Intent opened = shadowOf(page).getNextStartedActivity();
		assertEquals(MapCardActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("Noodle House", ((MapItem) opened.getSerializableExtra("mapitem")).title);
		// A point far from both markers.
		tap(new GeoPoint(39800000, 116200000));
		assertEquals(View.GONE, card.getVisibility());
	}

	@Test
	public void theLocateButtonSwitchesTheLocationLayerAndItsImage() throws Exception {
		// 39.95 degrees becomes 39950000 in E6, the latitude the map centre must reach once
		// locating starts.
		simulateFix(39.95, 116.30);
		BaseActivity page = openMap();
		CListMapView view = (CListMapView) page.container.getChildAt(0);
		View button = page.findViewById(R.id.map_locate);
		button.performClick();
		// Waits until the location data holds the fix's nonzero latitude.
		Screen.waitFor(() -> CListMapView.getLocationData(view).latitude != 0);
		assertTrue(CListMapView.getLocationClient(view).isStarted());
		assertEquals(R.drawable.icon_locating, background(button));
		MapView map = CListMapView.getMapView();
		assertEquals(39950000, map.fromPixels(map.getWidth() / 2, map.getHeight() / 2).getLatitudeE6());
		// A second click stops the client and brings the locate image back.
		button.performClick();
		Screen.waitFor(() -> true);
		assertFalse(CListMapView.getLocationClient(view).isStarted());
		assertEquals(R.drawable.icon_locate, background(button));
	}

	@Test
	public void theCardShowsThePlaceAndItsButtonDials() throws Exception {
		BaseActivity page = openMap();
		tap(NOODLES);
		tap(NOODLES);
		// Builds the card page from the intent the second tap on the noodle house started.
		MapCardActivity card = Robolectric.buildActivity(MapCardActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
		Screen.waitFor(() -> true);
		List<String> texts = Screen.texts(card);
		assertTrue(texts.toString(), texts.containsAll(List.of("Noodle House", "12 Station Road", "10:00-22:00", "010-5550101")));
		assertEquals("Noodle House", card.titleText.getText().toString());
		// ACTION_DIAL carries the place's number as a tel: URI; it opens the dialer and places no
		// call.
		card.findViewById(R.id.map_card_call).performClick();
		Intent dial = shadowOf(card).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-5550101", dial.getDataString());
	}

	@Test
	public void theMapKeyCheckRefusesWithItsMessage() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Nothing runs before these checks, so the map key check has already refused by the time
		// the test starts, leaving permissionOk false and its message in the latest toast.
		assertFalse(MyApplication.instance.permissionOk);
		assertEquals(app.getString(R.string.map_engine_error), ShadowToast.getTextOfLatestToast());
	}

	private static LocationManager simulateFix(double latitude, double longitude) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		// The manager is returned so a test can also switch its providers.
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).simulateLocation(fix);
		return locations;
	}

	@Test
	public void theGoogleMapShowsItsPlacesAndItsLocationButtonToggles() throws Exception {
		simulateFix(39.99, 116.30);
		Intent intent = openFromHome("Parks");
		// Parks opens a separate activity, not a view inside BaseActivity.
		assertEquals(CListGMapView.class.getName(), intent.getComponent().getClassName());
		CListGMapView page = Robolectric.buildActivity(CListGMapView.class, intent).setup().get();
		Screen.waitFor(() -> CListGMapView.getMap(page).getMarkers().size() > 0);
		assertEquals(2, CListGMapView.getMap(page).getMarkers().size());
		// Before locating, the camera is on the first park at 39.95.
		assertEquals(39.95, CListGMapView.getMap(page).getCameraPosition().target.latitude, 1e-9);

		View button = CListGMapView.getLocationButton(page);
		button.performClick();
		Screen.waitFor(() -> true);
		assertTrue(CListGMapView.getMap(page).isMyLocationEnabled());
		assertEquals(R.drawable.btn_map_location, background(button));
		// After the click, the camera moves to the fix at 39.99.
		assertEquals(39.99, CListGMapView.getMap(page).getCameraPosition().target.latitude, 1e-9);
		button.performClick();
		Screen.waitFor(() -> true);
		assertFalse(CListGMapView.getMap(page).isMyLocationEnabled());
		assertEquals(R.drawable.btn_map_location_enable, background(button));
	}

	@Test
	public void withoutALocationProviderTheGoogleMapOpensTheLocationSettings() throws Exception {
		LocationManager locations = simulateFix(39.99, 116.30);
		// Both providers are off, so no location can be had.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		CListGMapView page = Robolectric.buildActivity(CListGMapView.class, openFromHome("Parks")).setup().get();
		CListGMapView.getLocationButton(page).performClick();
		Screen.waitFor(() -> true);
		// The location layer is still marked on, and the settings page for location sources is
		// started.
		assertTrue(CListGMapView.isMyLocationOn(page));
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
	}

	@Test
	public void withoutAFixYetTheGoogleMapsLocationLayerSwitchesOnWhereItIs() throws Exception {
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// A provider is on but no fix has been simulated, so the layer switches on and the camera
		// stays on the first park at 39.95.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		CListGMapView page = Robolectric.buildActivity(CListGMapView.class, openFromHome("Parks")).setup().get();
		Screen.waitFor(() -> CListGMapView.getMap(page).getMarkers().size() > 0);
		CListGMapView.getLocationButton(page).performClick();
		Screen.waitFor(() -> true);
		assertTrue(CListGMapView.getMap(page).isMyLocationEnabled());
		assertEquals(39.95, CListGMapView.getMap(page).getCameraPosition().target.latitude, 1e-9);
	}
}
