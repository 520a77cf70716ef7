/*
 * Toggles the map's my-location layer as a posted task. It keeps the map view's on/off flag, the
 * button background and the compass in step with the layer. The flag it reads decides which branch
 * runs, and each branch writes the opposite value.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.CListGMapView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

final class MapLocateRunnable implements Runnable {
	private MapViewClickListener listener;

	MapLocateRunnable( MapViewClickListener mapViewClickListener ) {
		this.listener = mapViewClickListener;
	}

	public final void run()
	{
		// Toggles the my-location layer; turning it on opens the location settings when no provider is enabled
		if ( CListGMapView.isMyLocationOn( this.listener.mapView ) )
		{
			CListGMapView.getMap( this.listener.mapView ).setMyLocationEnabled( false );
			CListGMapView.getLocationButton( this.listener.mapView ).setBackgroundResource( R.drawable.btn_map_location_enable );
			CListGMapView.getMap( this.listener.mapView ).getUiSettings().setCompassEnabled( false );
			// The flag is written after the map and button change, and the next click reads it to
			// choose a branch.
			CListGMapView.setMyLocationOn( this.listener.mapView, false );
		}
		else
		{
			CListGMapView.getMap( this.listener.mapView ).setMyLocationEnabled( true );
			CListGMapView.getLocationButton( this.listener.mapView ).setBackgroundResource( R.drawable.btn_map_location );
			CListGMapView.getMap( this.listener.mapView ).getUiSettings().setCompassEnabled( true );
			CListGMapView.setMyLocationOn( this.listener.mapView, true );

			// The layer is already on at this point. With no location provider enabled, only the
			// system location settings open, and the camera does not move.
			if ( CListGMapView.isLocationServiceEnabled( this.listener.mapView ) == false )
			{
				Intent s = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS );
				this.listener.mapView.startActivity( s );
			}
			else if ( CListGMapView.getLocationClient( this.listener.mapView ) != null && CListGMapView.getLocationClient( this.listener.mapView ).isConnected() && CListGMapView.getLocationClient( this.listener.mapView ).getLastLocation() != null )
			{
				// The camera moves only when a connected location client has a last fix, animating
				// to it at zoom 14. Otherwise the layer is on but the camera stays where it was.
				CListGMapView.getMap( this.listener.mapView ).animateCamera( CameraUpdateFactory.newLatLngZoom( new LatLng( CListGMapView.getLocationClient( this.listener.mapView ).getLastLocation().getLatitude(), CListGMapView.getLocationClient( this.listener.mapView ).getLastLocation().getLongitude() ), 14.f ) );
			}
		}
	}
}
