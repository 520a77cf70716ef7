/*
 * Stand-in for Google Maps, which no registry here serves: the map's controls.
 */
package com.google.android.gms.maps;

public final class UiSettings {
	private boolean compass;

	/**
	 * This is only stored; no compass is drawn.
	 */
	public void setCompassEnabled(boolean enabled) {
		this.compass = enabled;
	}
}
