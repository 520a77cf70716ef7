/*
 * Receives location fixes and moves the map to them. Each non-null fix copies latitude, longitude,
 * radius and direction into the shared location data, updates the location overlay, refreshes the
 * map and animates to the point. The animation is given a message with what 1 from the view's
 * handler. Null fixes and POI callbacks are ignored.
 */
package unnamed;

import cn.ralrotra.client2034370.view.CListMapView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapLocationListener implements BDLocationListener {
	private CListMapView view;

	public MapLocationListener(CListMapView mapView) {
		this.view = mapView;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		if (null != location) {
			CListMapView.getLocationData(view).latitude = location.getLatitude();
			CListMapView.getLocationData(view).longitude = location.getLongitude();
			CListMapView.getLocationData(view).accuracy = location.getRadius();
			CListMapView.getLocationData(view).direction = location.getDerect();
			CListMapView.getLocationOverlay(view).setData(CListMapView.getLocationData(view));
			CListMapView.getMapView().refresh();
			CListMapView.getMapController(view).animateTo(
					new GeoPoint((int) (CListMapView.getLocationData(view).latitude * 1E6),
							(int) (CListMapView.getLocationData(view).longitude * 1E6)), CListMapView.getHandler(view).obtainMessage(1));
		}
	}

	@Override
	public final void onReceivePoi(BDLocation locationAlert) {
	}
}
