/*
 * Runs on the looper of the thread that creates it; on message 101 it applies the score for the
 * activity's current quickMode and redraws the entrance screen.
 */
package com.allen.oneplustwo.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 主动消息句柄。
 */
class EnterGameHandler extends Handler {

	final EnterGameActivity activity;

	EnterGameHandler(EnterGameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 101:
			// Skipped entirely while a result is still pending, so the score is not applied again
			// before that result is handled.
			if (!activity.resultPending) {
				activity.applyScoreForMode(activity.quickMode);
				activity.refreshUi();
			}
			break;
		default:
			break;
		}
	}
}
