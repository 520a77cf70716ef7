/*
 * Stand-in for the Baidu location SDK, which no registry serves: one fix.
 */
package com.baidu.location;

/**
 * Unlike the Baidu SDK's BDLocation, this one has no locating type or time.
 */
public class BDLocation {
	private final double latitude;
	private final double longitude;
	private final float radius;
	private final float direction;

	public BDLocation(double latitude, double longitude, float radius, float direction) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.direction = direction;
	}

	public double getLatitude() {
		return this.latitude;
	}

	public double getLongitude() {
		return this.longitude;
	}

	public float getRadius() {
		return this.radius;
	}

	public float getDerect() {
		return this.direction;
	}
}
