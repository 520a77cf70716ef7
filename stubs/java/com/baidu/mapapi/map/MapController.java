/*
 * Stand-in for the Baidu map SDK, which no registry serves: moves and zooms its MapView.
 */
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setZoom(int zoom) {
		this.mapView.zoom = zoom;
		this.mapView.refresh();
	}

	public void setCenter(GeoPoint center) {
		this.mapView.center = center;
		this.mapView.refresh();
	}

	public void enableClick(boolean enabled) {
		this.mapView.clickable = enabled;
	}

	/** Moves to point, then sends done when the move has ended. */
	public void animateTo(GeoPoint point, Message done) {
		setCenter(point);
		if (done != null) {
			done.sendToTarget();
		}
	}
}
