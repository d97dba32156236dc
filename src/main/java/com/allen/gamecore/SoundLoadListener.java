/*
 * Plays each sample once its SoundPool load completes: full volume in both channels, priority 0,
 * no loop, normal rate, whatever the load status.
 */
package com.allen.gamecore;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener{
	final SoundPlayer soundPlayer;
	SoundLoadListener(SoundPlayer soundPlayer) {
		this.soundPlayer = soundPlayer;
	}
	public void onLoadComplete(SoundPool soundPool, int sampleId,
			int status) {
		soundPlayer.soundPool.play(sampleId, 1, 1, 0, 0,1);
	}
	
}
