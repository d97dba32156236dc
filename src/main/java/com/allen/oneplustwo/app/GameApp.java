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
	private boolean justUnit1;
	private boolean gameEnded;

    /**
     * Static, so it outlives any one activity. After releaseSound, play/stop/pause throw until it
     * is recreated.
     */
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
	/**
	 * The field name does not match this setter's name; it stores the flag as given.
	 */
	public void setResultShown(boolean justUnit1) {
		this.justUnit1 = justUnit1;
	}
	public void stopSound() {
		soundPlayer.stop();
	}
	public void setGameEnded(boolean gameEnded) {
		this.gameEnded = gameEnded;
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
	
	public boolean isGameEnded() {
		return gameEnded;
	}
	@Override
    public void onCreate() {
        super.onCreate();
        userInfo = new UserInfo();
        // Background music loops for the whole app lifetime, starting from here.
        soundPlayer = new SoundPlayer(this, R.raw.loop); //背景音乐
        soundPlayer.setLooping(true);
        // Set last, so getInstance is null until setup above has finished.
        instance = this;
    }
	
}
