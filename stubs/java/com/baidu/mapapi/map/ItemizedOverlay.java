/*
 * Stand-in for the Baidu map SDK, which no registry serves: a layer of markers. A tap within the
 * marker's reach of an item goes to onTap(index).
 */
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Markers are not drawn here; the Drawable only sets how far from an item a tap may land.
 */
public class ItemizedOverlay extends Overlay {
	private final Drawable marker;
	private final MapView mapView;
	private final ArrayList<OverlayItem> items = new ArrayList<>();

	public ItemizedOverlay(Drawable marker, MapView mapView) {
		this.marker = marker;
		this.mapView = mapView;
	}

	public void addItem(List items) {
		this.items.addAll(items);
		this.mapView.refresh();
	}

	public int size() {
		return this.items.size();
	}

	protected boolean onTap(int index) {
		return false;
	}

	@Override
	public boolean onTap(GeoPoint point, MapView mapView) {
		Point tap = mapView.toPixels(point);
		int reach = Math.max(this.marker.getIntrinsicWidth(), this.marker.getIntrinsicHeight()) / 2 + 1;
		for (int i = this.items.size() - 1; i >= 0; i--) {
			Point at = mapView.toPixels(this.items.get(i).getPoint());
			if (Math.abs(at.x - tap.x) <= reach && Math.abs(at.y - tap.y) <= reach) {
				return onTap(i);
			}
		}
		return false;
	}
}
