/*
 * Stand-in for the Baidu map SDK, which no registry serves: the layer with the device's position
 * and, when enabled, its compass.
 */
package com.baidu.mapapi.map;

/**
 * Nothing is drawn here; the data and the compass switch are only stored.
 */
public class MyLocationOverlay extends Overlay {
	private final MapView mapView;
	private LocationData data;
	private boolean compass;

	public MyLocationOverlay(MapView mapView) {
		this.mapView = mapView;
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	public void enableCompass() {
		this.compass = true;
		this.mapView.refresh();
	}

	public void disableCompass() {
		this.compass = false;
		this.mapView.refresh();
	}
}
