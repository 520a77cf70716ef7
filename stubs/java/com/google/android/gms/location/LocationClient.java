/*
 * Stand-in for Google Play services' location client, which no registry here serves. Once
 * connected it gives the device's last fix from its LocationManager (GPS, then the network).
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationClient {
	private final Context context;
	private boolean connected;

	public LocationClient(Context context) {
		this.context = context;
	}

	/**
	 * This connects at once with no callback, unlike Play services, whose connect is asynchronous
	 * and reports through onConnected.
	 */
	public void connect() {
		this.connected = true;
	}

	public void disconnect() {
		this.connected = false;
	}

	public boolean isConnected() {
		return this.connected;
	}

	public Location getLastLocation() {
		LocationManager manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
		Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		return fix != null ? fix : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	}
}
