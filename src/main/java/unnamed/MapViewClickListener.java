/*
 * Forwards a click to the map view's handler as a MapLocateRunnable, so the toggle runs as a
 * posted task rather than inside the click callback.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.CListGMapView;

public final class MapViewClickListener implements View.OnClickListener {
	final CListGMapView mapView;

	public MapViewClickListener( CListGMapView cListGMapView ) {
		this.mapView = cListGMapView;
	}

	@Override
	public final void onClick( View v )
	{
		mapView.handler.post( new MapLocateRunnable( this ) );
	}
}
