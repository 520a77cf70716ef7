/*
 * An activity that lays a full-size Google MapView over its base container, inflates a layout with
 * a location button on top, and loads the map list for the action's source on a worker thread. The
 * list, or null after any exception, is posted to the main handler, where showItems reports an
 * error or places markers. The activity forwards its create, resume, pause and destroy events to
 * the MapView, and connects the LocationClient in onStart and disconnects it in onStop. The map,
 * button, client and my-location flag are reached from outside through static accessors that take
 * the activity.
 */
package cn.ralrotra.client2034370.view;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;

import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.FeedItem;
import unnamed.FeedList;
import unnamed.MapViewClickListener;

/**
 * A list's feed items as markers on a Google map, centred on the first, with a button that
 * switches the my-location layer on and off.
 */
public class CListGMapView extends BaseActivity {
	public final Handler handler = new Handler();
	private MapView mapView;
	private View locationButton;
	private LocationClient locationClient;
	private boolean myLocationOn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mapView = new MapView(this);
		// The MapView must get onCreate with the saved state before it is used, and the other
		// lifecycle calls are forwarded below for the same reason.
		this.mapView.onCreate(savedInstanceState);
		this.container.addView(this.mapView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		// Inflated after the map is added, so the button sits above the map.
		getLayoutInflater().inflate(R.layout.clist_gmap, this.container);
		this.locationButton = findViewById(R.id.map_location);
		this.locationButton.setOnClickListener(new MapViewClickListener(this));
		this.locationClient = new LocationClient(this);
		new Thread() {
			public void run() {
				FeedList list = null;
				try {
					list = ApiClient.loadMapList(CListGMapView.this, CListGMapView.this.actionItem.sourceId);
				} catch (Exception e) {
					ApiClient.log("CListGMapView", e.toString());
				}
				// The list stays null when loading throws; it is copied to a final local so the
				// posted runnable can read it, and null there means a network error.
				final FeedList result = list;
				CListGMapView.this.handler.post(new Runnable() {
					public void run() {
						showItems(result);
					}
				});
			}
		}.start();
	}

	/** A marker per item that has a place; the camera on the first. */
	private void showItems(FeedList list) {
		if (list == null) {
			ActionLauncher.showError(this, getString(R.string.networkerr), null);
			return;
		}
		if (!list.actionInfo.success) {
			ActionLauncher.showError(this, list.actionInfo.message, list.actionInfo);
			return;
		}
		GoogleMap map = this.mapView.getMap();
		for (int i = 0; i < list.feedItems.size(); i++) {
			FeedItem item = (FeedItem) list.feedItems.get(i);
			// Items whose latitude or longitude is an empty string get no marker.
			if (!item.detail.mapItem.latitude.equals("") && !item.detail.mapItem.longitude.equals("")) {
				LatLng point = new LatLng(Double.parseDouble(item.detail.mapItem.latitude), Double.parseDouble(item.detail.mapItem.longitude));
				map.addMarker(new MarkerOptions().position(point).title(item.detail.mapItem.title));
				// The camera moves only when item 0 has a place; if the first item has none,
				// markers for later items are placed but the camera stays where it was. 14 is the
				// zoom level.
				if (i == 0) {
					map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 14));
				}
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		this.locationClient.connect();
	}

	@Override
	protected void onStop() {
		// Disconnects before the activity's own stop, the reverse of the order in onStart.
		this.locationClient.disconnect();
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.mapView.onResume();
	}

	@Override
	protected void onPause() {
		// The map is paused and destroyed before the activity's own handlers run, the reverse of
		// resume.
		this.mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		this.mapView.onDestroy();
		super.onDestroy();
	}

	public static GoogleMap getMap(CListGMapView view) {
		return view.mapView.getMap();
	}

	public static View getLocationButton(CListGMapView view) {
		return view.locationButton;
	}

	public static LocationClient getLocationClient(CListGMapView view) {
		return view.locationClient;
	}

	public static boolean isMyLocationOn(CListGMapView view) {
		return view.myLocationOn;
	}

	public static void setMyLocationOn(CListGMapView view, boolean on) {
		view.myLocationOn = on;
	}

	/** Whether the device has a location provider switched on. */
	public static boolean isLocationServiceEnabled(CListGMapView view) {
		LocationManager manager = (LocationManager) view.getSystemService(Context.LOCATION_SERVICE);
		// True when either the GPS or the network provider is on; e.g. GPS off with network on
		// still returns true.
		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}
}
