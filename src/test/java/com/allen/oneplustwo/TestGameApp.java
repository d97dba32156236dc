package com.allen.oneplustwo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.allen.oneplustwo.app.GameApp;

import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The manifest's GameApp with the phone's part that Robolectric leaves out: the raw sounds play,
 * and the phone has a device id that the app may read.
 */
public class TestGameApp extends GameApp {

	/**
	 * Tests seed server scores under this id to make them this phone's own.
	 */
	public static final String DEVICE_ID = "860000000000001";

	/** The music player that GameApp creates. */
	public static MediaPlayer music;

	@Override
	public void onCreate() {
		// Robolectric's MediaPlayer.create answers null unless it knows the media.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// Keeps the player GameApp creates, so the sound tests can ask it isPlaying.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> music = player);
		shadowOf(this).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityPreCreated(Activity activity, Bundle state) {
				// Activities reach their TelephonyManager through their own context, so the id is
				// set there as well, before their onCreate.
				shadowOf((TelephonyManager) activity.getSystemService(TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
			}

			public void onActivityCreated(Activity activity, Bundle state) {
			}

			public void onActivityStarted(Activity activity) {
			}

			public void onActivityResumed(Activity activity) {
			}

			public void onActivityPaused(Activity activity) {
			}

			public void onActivityStopped(Activity activity) {
			}

			public void onActivitySaveInstanceState(Activity activity, Bundle state) {
			}

			public void onActivityDestroyed(Activity activity) {
			}
		});
		// Everything above precedes this call, so GameApp's start already sees the media, the
		// permission and the id.
		super.onCreate();
	}
}
