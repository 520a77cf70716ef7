/*
 * Stand-in for the Baidu map SDK, which no registry serves: a layer on the map that may take taps.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public abstract class Overlay {
	/** A tap on the map at point; true when this layer took it. */
	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
