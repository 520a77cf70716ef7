/*
 * Stand-in for the Baidu location SDK, which no registry serves: how LocationClient locates.
 */
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;

	public void setOpenGps(boolean open) {
		this.openGps = open;
	}
}
