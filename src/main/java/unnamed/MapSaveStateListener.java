/*
 * Saves the shared map view's state into the outgoing Bundle; the map comes from the static
 * getMapView.
 */
package unnamed;

import android.os.Bundle;

import cn.ralrotra.client2034370.view.CListMapView;

public final class MapSaveStateListener implements FormStateSaver {

	public MapSaveStateListener(CListMapView mapView) {
	}

	@Override
	public final void saveState(Bundle outState) {
		CListMapView.getMapView().onSaveInstanceState(outState);
	}

}
