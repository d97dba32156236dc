/*
 * Stand-in for the statistics SDK, a service of its maker: every call does nothing.
 */
package com.sdk.core;

import android.content.Context;

public class SdkAgent {

	public static boolean enabled;

	public static void init(Context context, int mode) {
	}

	public static void start(Context context) {
	}

	public static void activate(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
