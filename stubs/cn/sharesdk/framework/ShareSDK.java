/*
 * Stand-in for the sharing SDK, which no registry serves: the social networks can't be reached
 * here, so each platform hands its text to the phone's own share sheet.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

	private static Context context;
	private static final Map<String, Platform> platforms = new HashMap<String, Platform>();

	public static void initSDK(Context context, String appKey) {
		// The appKey is ignored here, unlike in the real SDK.
		ShareSDK.context = context.getApplicationContext();
	}

	public static synchronized Platform getPlatform(String name) {
		Platform platform = platforms.get(name);
		if (platform == null) {
			platform = new Platform(name);
			platforms.put(name, platform);
		}
		return platform;
	}

	static Context getContext() {
		return context;
	}
}
