/*
 * Stand-in for the NdAnalytics analytics SDK, which no registry serves. It only counts the sessions
 * the app reports; nothing is sent anywhere.
 */
package com.nd.analytics;

import android.content.Context;

public final class NdAnalytics {
	public static int openSessions;

	public static void onStartSession(Context context) {
		openSessions++;
	}

	public static void onStopSession(Context context) {
		openSessions--;
	}
}
