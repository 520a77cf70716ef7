/*
 * Puts a list's items on a Baidu MapView. setData builds a new MapView into the static field,
 * inflates the layout with the locate button over it, sets up the location client and the
 * my-location overlay, and installs resume, pause, destroy, save-state and restore callbacks on
 * the activity. The list loads on a worker thread behind a loading dialog; its result is posted
 * back, and when it has items it is stored and a MapInitTask is posted to draw them. The map view
 * and card view are static, so a second setData replaces the map that every accessor returns.
 */
package cn.ralrotra.client2034370.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.CListMapPauseHandler;
import unnamed.CListMapRestoreHandler;
import unnamed.FeedList;
import unnamed.LoadingDialog;
import unnamed.LocateClickListener;
import unnamed.MapDestroyListener;
import unnamed.MapInitTask;
import unnamed.MapLocationListener;
import unnamed.MapResumeListener;
import unnamed.MapSaveStateListener;
import unnamed.PoiOverlay;

/**
 * A list's feed items as markers on the Baidu map, with a card for the tapped marker and a button
 * that switches the location layer on and off. The map view is one for the program.
 */
public class CListMapView extends RelativeLayout {
	/**
	 * Static and shared by every instance; getMapView and getInstance return the same object.
	 */
	private static MapView mapView;
	/**
	 * Static like the map and set only through setCardView.
	 */
	private static View cardView;

	private BaseActivity activity;
	private FeedList data;
	private MapController mapController;
	private PoiOverlay overlay;
	private final ArrayList poiItems = new ArrayList();
	/**
	 * -1 means no marker is selected.
	 */
	private int selectedPoi = -1;
	private final Handler handler = new Handler();
	private boolean locating;
	private LocationClient locationClient;
	private MyLocationOverlay locationOverlay;
	/**
	 * One LocationData object per view, handed out through getLocationData.
	 */
	private final LocationData locationData = new LocationData();
	private View locateButton;

	public CListMapView(Context context) {
		super(context);
	}

	/** Shows the map, then loads the list that item names and puts its items on it. */
	public void setData(BaseActivity activity, final ActionItem item) {
		this.activity = activity;
		mapView = new MapView(activity);
		addView(mapView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Inflated after the map is added, so the layout's views are drawn over the map.
		inflate(activity, R.layout.clist_map, this);
		this.locateButton = findViewById(R.id.map_locate);
		this.locateButton.setOnClickListener(new LocateClickListener(this));
		this.mapController = mapView.getController();
		this.locationClient = new LocationClient(activity);
		this.locationClient.registerLocationListener(new MapLocationListener(this));
		this.locationOverlay = new MyLocationOverlay(mapView);
		// The location overlay is added before any items overlay.
		mapView.getOverlays().add(this.locationOverlay);

		activity.resumeCallback = new MapResumeListener(this);
		activity.pauseHandler = new CListMapPauseHandler(this);
		activity.destroyCallback = new MapDestroyListener(this);
		activity.stateSaver = new MapSaveStateListener(this);
		activity.restoreHandler = new CListMapRestoreHandler(this);

		final LoadingDialog dialog = LoadingDialog.create(activity);
		dialog.show();
		new Thread() {
			public void run() {
				FeedList list = null;
				try {
					// An exception leaves list null, which show reports as a network error.
					list = ApiClient.loadMapList(CListMapView.this.activity, item.sourceId);
				} catch (Exception e) {
					ApiClient.log("CListMapView", e.toString());
				}
				final FeedList result = list;
				CListMapView.this.handler.post(new Runnable() {
					public void run() {
						// The dialog is dismissed before show runs, on success and failure alike.
						dialog.dismiss();
						show(result);
					}
				});
			}
		}.start();
	}

	private void show(FeedList list) {
		if (list == null) {
			ActionLauncher.showError(this.activity, this.activity.getString(R.string.networkerr), null);
		} else if (!list.actionInfo.success) {
			ActionLauncher.showError(this.activity, list.actionInfo.message, list.actionInfo);
		} else if (list.feedItems.size() > 0) {
			this.data = list;
			// Posted to the same handler, so the overlay is built in a later message, after this
			// one ends.
			this.handler.post(new MapInitTask(this));
		}
	}

	public static MapView getMapView() {
		return mapView;
	}

	public static MapView getInstance() {
		return mapView;
	}

	public static View getCardView() {
		return cardView;
	}

	public static void setCardView(View view) {
		cardView = view;
	}

	public static BaseActivity getActivity(CListMapView view) {
		return view.activity;
	}

	public static FeedList getData(CListMapView view) {
		return view.data;
	}

	public static MapController getMapController(CListMapView view) {
		return view.mapController;
	}

	public static PoiOverlay getOverlay(CListMapView view) {
		return view.overlay;
	}

	public static void setOverlay(CListMapView view, PoiOverlay overlay) {
		view.overlay = overlay;
	}

	public static ArrayList getPoiItems(CListMapView view) {
		return view.poiItems;
	}

	public static int getSelectedPoi(CListMapView view) {
		return view.selectedPoi;
	}

	public static void setSelectedPoi(CListMapView view, int position) {
		view.selectedPoi = position;
	}

	public static Handler getHandler(CListMapView view) {
		return view.handler;
	}

	public static boolean isLocating(CListMapView view) {
		return view.locating;
	}

	public static void setLocating(CListMapView view, boolean locating) {
		view.locating = locating;
	}

	public static LocationClient getLocationClient(CListMapView view) {
		return view.locationClient;
	}

	/** Locates with GPS as well as the network. */
	public static void configureLocation(CListMapView view) {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// The option replaces whatever location options the client had before.
		view.locationClient.setLocOption(option);
	}

	public static MyLocationOverlay getLocationOverlay(CListMapView view) {
		return view.locationOverlay;
	}

	public static LocationData getLocationData(CListMapView view) {
		return view.locationData;
	}

	public static View getLocateButton(CListMapView view) {
		return view.locateButton;
	}
}
