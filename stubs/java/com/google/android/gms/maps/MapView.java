/*
 * Stand-in for Google Maps, which no registry here serves: the view that holds a GoogleMap.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private final GoogleMap map = new GoogleMap();

	public MapView(Context context) {
		super(context);
	}

	/**
	 * These are empty here, whereas Google Maps' MapView needs its lifecycle calls forwarded to
	 * run the map.
	 */
	public void onCreate(Bundle state) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	public GoogleMap getMap() {
		return this.map;
	}
}
