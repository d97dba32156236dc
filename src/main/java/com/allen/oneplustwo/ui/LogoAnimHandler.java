/*
 * Makes the name, score and rank views float in a four-step loop. 800 raises name and rank by
 * floatOffset and lowers score, 801 restores the base margins, 802 shifts the opposite way, and
 * 803 restores again. Each step schedules the next after floatDelayMs, so one 800 keeps the loop
 * running until its messages are removed. Example with nameMargin 40 and floatOffset 5: the name's
 * topMargin goes 35, 40, 45, 40, and the score moves the other way.
 */
package com.allen.oneplustwo.ui;

import android.os.Handler;
import android.os.Message;

class LogoAnimHandler extends Handler {

	final EnterGameActivity activity;

	LogoAnimHandler(EnterGameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 800:
			// A smaller topMargin moves a view up. The score view always moves opposite to the
			// other two.
			activity.nameParams.topMargin = activity.nameMargin - activity.floatOffset;
			// setLayoutParams must be called again after changing topMargin, or the view keeps its
			// old position.
			activity.nameView.setLayoutParams(activity.nameParams);
			activity.scoreParams.topMargin = activity.scoreMargin + activity.floatOffset;
			activity.scoreView.setLayoutParams(activity.scoreParams);
			activity.rankParams.topMargin = activity.rankMargin - activity.floatOffset;
			activity.rankView.setLayoutParams(activity.rankParams);
			sendEmptyMessageDelayed(801, activity.floatDelayMs);
			break;
		case 801:
			activity.nameParams.topMargin = activity.nameMargin;
			activity.nameView.setLayoutParams(activity.nameParams);
			activity.scoreParams.topMargin = activity.scoreMargin;
			activity.scoreView.setLayoutParams(activity.scoreParams);
			activity.rankParams.topMargin = activity.rankMargin;
			activity.rankView.setLayoutParams(activity.rankParams);
			sendEmptyMessageDelayed(802, activity.floatDelayMs);
			break;
		case 802:
			activity.nameParams.topMargin = activity.nameMargin + activity.floatOffset;
			activity.nameView.setLayoutParams(activity.nameParams);
			activity.scoreParams.topMargin = activity.scoreMargin - activity.floatOffset;
			activity.scoreView.setLayoutParams(activity.scoreParams);
			activity.rankParams.topMargin = activity.rankMargin + activity.floatOffset;
			activity.rankView.setLayoutParams(activity.rankParams);
			sendEmptyMessageDelayed(803, activity.floatDelayMs);
			break;
		case 803:
			activity.nameParams.topMargin = activity.nameMargin;
			activity.nameView.setLayoutParams(activity.nameParams);
			activity.scoreParams.topMargin = activity.scoreMargin;
			activity.scoreView.setLayoutParams(activity.scoreParams);
			activity.rankParams.topMargin = activity.rankMargin;
			activity.rankView.setLayoutParams(activity.rankParams);
			// Closes the cycle by going back to 800, so the loop never stops on its own.
			sendEmptyMessageDelayed(800, activity.floatDelayMs);
			break;
		default:
			break;
		}
	}
}
