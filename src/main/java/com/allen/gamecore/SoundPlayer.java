/*
 * Wraps either a SoundPool for short effects or a MediaPlayer for music, depending on which
 * constructor ran. So play, stop, setLooping and pauseIfPlaying need the music constructor, and
 * loadSound needs the effects one. loadSound obeys the voice_on preference, and its listener plays
 * each sample once loaded. release frees whichever player exists and nulls it, so no other call
 * may follow.
 */
package com.allen.gamecore;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class SoundPlayer {
	SoundPool soundPool;
	private MediaPlayer mediaPlayer;
	private Context context;
	public SoundPlayer(Context context) {
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
		this.context = context;
	}
	
	public SoundPlayer(Context context,int music) {
		mediaPlayer=MediaPlayer.create(context, music);
		this.context = context;
	}
	
	public void play() {
		mediaPlayer.start();
	}
	
	/**
	 * 加载播放音效
	 * @param resourceId
	 */
	public void loadSound(int resourceId) {
		boolean voice_setting=(Boolean) AppUtils.getPreference(context, "oneplust", "voice_on", true);
		if (voice_setting) {
			// load is asynchronous; the listener set next plays the sample when loading finishes,
			// so each call both loads and plays.
			soundPool.load(context, resourceId, 1);
			soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
		}
	}
	
	
	/**
	 * 是否重复播放
	 * @param looping
	 */
	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}
	public void stop() {
		mediaPlayer.stop();
	}
	public void pauseIfPlaying() {
		if (mediaPlayer.isPlaying())
			mediaPlayer.pause();
	}
	public void release() {
		if (mediaPlayer!=null) {
			mediaPlayer.release();
			mediaPlayer = null;	
		}
		if (soundPool!=null) {
			soundPool.release();
			soundPool = null;
		}
		
		
	}
}
