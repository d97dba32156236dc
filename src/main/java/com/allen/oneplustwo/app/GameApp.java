/*
 * Application that keeps shared game state: the UserInfo score data, flags for an entered nickname
 * and a broken record, and one static background music player created looping in onCreate. Other
 * classes reach it through getInstance or getApplicationContext. The sound methods forward to the
 * player; after releaseSound nulls it, they throw NullPointerException until onCreate runs again.
 */
package com.allen.oneplustwo.app;

import android.app.Application;

import com.allen.gamecore.SoundPlayer;
import com.allen.oneplustwo.R;
import com.allen.oneplustwo.model.UserInfo;

/**
 * 游戏的Application
 *
 */
public class GameApp extends Application{

	/**
	 * Application的引用
	 */
	private static GameApp instance;
	private boolean stateFlag = false;
	private boolean nickEntered;
	private UserInfo userInfo;
	private boolean newPlayer;
	private boolean recordBroken;

    private static SoundPlayer soundPlayer;
	
	public static GameApp  getInstance(){
		return instance;
	}
	
	
	public void setNickEntered(boolean nickEntered) {
		this.nickEntered = nickEntered;
	}
	
	public void playSound() {
		soundPlayer.play();
	}
	public void setNewPlayer(boolean newPlayer) {
		this.newPlayer = newPlayer;
	}
	public void stopSound() {
		soundPlayer.stop();
	}
	public void setRecordBroken(boolean recordBroken) {
		this.recordBroken = recordBroken;
	}
	public void pauseSound(){
		soundPlayer.pauseIfPlaying();
	}
	public void releaseSound() {
		soundPlayer.release();
		soundPlayer = null;
	}
	public boolean getNickEntered() {
		return nickEntered;
	}
	public UserInfo getScoreData() {
		return userInfo;
	}
	
	public boolean isRecordBroken() {
		return recordBroken;
	}
	@Override
    public void onCreate() {
        super.onCreate();
        userInfo = new UserInfo();
        soundPlayer = new SoundPlayer(this, R.raw.loop); //背景音乐
        soundPlayer.setLooping(true);
        // instance is set last, so getInstance returns null until onCreate has finished.
        instance = this;
    }
	
}
