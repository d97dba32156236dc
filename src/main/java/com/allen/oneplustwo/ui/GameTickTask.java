/*
 * A timer task that runs off the UI thread and posts message 107 to the activity's handler so
 * ticks are applied on the UI thread; it stops posting once timeUp is set.
 */
package com.allen.oneplustwo.ui;

import java.util.TimerTask;

class GameTickTask extends TimerTask {

	final GameActivity activity;
	
	GameTickTask(GameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.timeUp) {
			activity.uiHandler.sendEmptyMessage(107);
		}
	}

}
