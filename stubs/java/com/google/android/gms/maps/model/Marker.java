/*
 * Stand-in for Google Maps, which no registry here serves: a marker on the map.
 */
package com.google.android.gms.maps.model;

public final class Marker {
	private final MarkerOptions options;

	public Marker(MarkerOptions options) {
		this.options = options;
	}
}
