/*
 * Stand-in for the Baidu map SDK, which no registry serves: the map view. It draws no tiles; it
 * keeps the centre, zoom and overlays, places child views at their map points and hands taps to
 * the overlays as map points.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapView extends ViewGroup {
	/** A child's place: at a map point (alignment 1: the point is under the child's bottom centre), or the whole view. */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public GeoPoint point;
		public int align;

		public LayoutParams(int width, int height, GeoPoint point, int align) {
			super(width, height);
			this.point = point;
			this.align = align;
		}
	}

	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 12;
	boolean clickable = true;
	private boolean zoomControls;
	private final ArrayList<Overlay> overlays = new ArrayList<>();
	private final MapController controller = new MapController(this);

	public MapView(Context context) {
		super(context);
	}

	public MapController getController() {
		return this.controller;
	}

	public List<Overlay> getOverlays() {
		return this.overlays;
	}

	/**
	 * This is only stored; no zoom buttons appear, unlike the Baidu SDK's built-in controls.
	 */
	public void setBuiltInZoomControls(boolean on) {
		this.zoomControls = on;
	}

	public void refresh() {
		requestLayout();
		invalidate();
	}

	/** Microdegrees per pixel at the current zoom. */
	private double scale() {
		return 360e6 / (256.0 * (1 << this.zoom));
	}

	public Point toPixels(GeoPoint point) {
		return new Point(getWidth() / 2 + (int) Math.round((point.getLongitudeE6() - this.center.getLongitudeE6()) / scale()),
				getHeight() / 2 - (int) Math.round((point.getLatitudeE6() - this.center.getLatitudeE6()) / scale()));
	}

	public GeoPoint fromPixels(int x, int y) {
		return new GeoPoint(this.center.getLatitudeE6() - (int) Math.round((y - getHeight() / 2) * scale()),
				this.center.getLongitudeE6() + (int) Math.round((x - getWidth() / 2) * scale()));
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		measureChildren(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthSpec), MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightSpec), MeasureSpec.AT_MOST));
		setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams params = (LayoutParams) child.getLayoutParams();
			int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
			if (params.point == null) {
				child.layout(0, 0, w, h);
			} else {
				Point at = toPixels(params.point);
				int top = params.align == 1 ? at.y - h : at.y - h / 2;
				child.layout(at.x - w / 2, top, at.x + w - w / 2, top + h);
			}
		}
	}

	/** A tap goes to the overlays, the top one first, until one takes it. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Gestures neither pan nor zoom the map here, unlike the Baidu SDK; only a lifted finger
		// reaches the overlays, as a tap.
		if (this.clickable && event.getAction() == MotionEvent.ACTION_UP) {
			GeoPoint point = fromPixels((int) event.getX(), (int) event.getY());
			for (int i = this.overlays.size() - 1; i >= 0; i--) {
				if (this.overlays.get(i).onTap(point, this)) {
					return true;
				}
			}
		}
		return this.clickable;
	}

	public void onResume() {
		refresh();
	}

	public void onPause() {
	}

	public void destroy() {
		this.overlays.clear();
		removeAllViews();
	}

	public void onSaveInstanceState(Bundle state) {
		state.putInt("map_lat", this.center.getLatitudeE6());
		state.putInt("map_lon", this.center.getLongitudeE6());
		state.putInt("map_zoom", this.zoom);
	}

	public void onRestoreInstanceState(Bundle state) {
		if (state != null && state.containsKey("map_zoom")) {
			this.center = new GeoPoint(state.getInt("map_lat"), state.getInt("map_lon"));
			this.zoom = state.getInt("map_zoom");
			refresh();
		}
	}
}
