/*
 * Stand-in for the Baidu location SDK, which no registry serves. It asks the device's own
 * LocationManager for its last fix (GPS first when the option opens it, then the network) and
 * hands it to the listeners on the main thread; null when the device has none.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class LocationClient {
	private final Context context;
	private final ArrayList<BDLocationListener> listeners = new ArrayList<>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		this.listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public boolean isStarted() {
		return this.started;
	}

	/**
	 * This only sets the flag, whereas the Baidu SDK's start launches its location service.
	 */
	public void start() {
		this.started = true;
	}

	public void stop() {
		this.started = false;
	}

	public int requestLocation() {
		if (!this.started) {
			return 1;
		}
		LocationManager manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
		Location fix = this.option.openGps ? manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
		if (fix == null) {
			fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		final BDLocation location = fix == null ? null : new BDLocation(fix.getLatitude(), fix.getLongitude(), fix.getAccuracy(), fix.getBearing());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				for (BDLocationListener listener : LocationClient.this.listeners) {
					listener.onReceiveLocation(location);
				}
			}
		});
		return 0;
	}
}
