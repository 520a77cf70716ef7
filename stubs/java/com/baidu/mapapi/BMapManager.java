/*
 * Stand-in for the Baidu map SDK, which no registry serves: the map engine. Its key check refuses
 * every key.
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	/** The permission state reported when the key is not accepted; 0 would report an accepted key. */
	public static final int PERMISSION_DENIED = 300;

	public BMapManager(Context context) {
	}

	/** Checks the key; the check refuses, reports PERMISSION_DENIED to the listener and gives false. */
	public boolean init(String key, MKGeneralListener listener) {
		if (listener != null) {
			listener.onGetPermissionState(PERMISSION_DENIED);
		}
		return false;
	}
}
