/*
 * On destroy, stops the location client when there is one, then destroys the shared map view.
 */
package unnamed;

import cn.ralrotra.client2034370.view.CListMapView;

public final class MapDestroyListener implements DestroyCallback {
	private CListMapView view;

	public MapDestroyListener(CListMapView mapView) {
		this.view = mapView;
	}

	@Override
	public final void onDestroy() {
		if (null != CListMapView.getLocationClient(view)) {
			CListMapView.getLocationClient(view).stop();
		}
		CListMapView.getMapView().destroy();
	}
}
