package com.allen.gamecore;

import com.allen.oneplustwo.app.GameApp;

/**
 * 本地保存每个模式（1经典 2计时 3无尽）的最高记录
 *
 */
public class ScoreStore {

	private static final String PREF_FILE = "oneplust";

	/**
	 * 读取模式的记录，没有时为0
	 * @param mode
	 * @return
	 */
	public static int getRecord(int mode) {
		// The key is record_ plus the mode, e.g. record_3 for endless; a mode never saved reads 0.
		return (Integer) AppUtils.getPreference(GameApp.getInstance(), PREF_FILE, "record_" + mode, 0);
	}

	/**
	 * 保存模式的记录
	 * @param score
	 * @param mode
	 */
	public static void saveRecord(int score, int mode) {
		AppUtils.putPreference(GameApp.getInstance(), PREF_FILE, "record_" + mode, score);
	}
}
