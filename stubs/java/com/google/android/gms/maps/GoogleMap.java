/*
 * Stand-in for Google Maps, which no registry here serves: the map. It draws no tiles; it keeps
 * the camera, the markers and the my-location layer's state.
 */
package com.google.android.gms.maps;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {
	private final UiSettings uiSettings = new UiSettings();
	private final ArrayList<Marker> markers = new ArrayList<>();
	private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
	private boolean myLocation;

	public UiSettings getUiSettings() {
		return this.uiSettings;
	}

	public void setMyLocationEnabled(boolean enabled) {
		this.myLocation = enabled;
	}

	public boolean isMyLocationEnabled() {
		return this.myLocation;
	}

	public void moveCamera(CameraUpdate update) {
		this.camera = update.position;
	}

	/**
	 * The camera jumps at once here, where Google Maps animates it to the new position.
	 */
	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	public CameraPosition getCameraPosition() {
		return this.camera;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		this.markers.add(marker);
		return marker;
	}

	/**
	 * Google Maps' GoogleMap offers no such method.
	 */
	public List<Marker> getMarkers() {
		return this.markers;
	}
}
