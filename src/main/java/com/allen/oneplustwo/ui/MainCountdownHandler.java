/*
 * Animates the splash dots. Messages 100, 101 and 102 show one, two and three labels 250 ms apart,
 * and 103 counts a finished cycle. After three cycles it loads stored records if no ranking reply
 * came, opens EnterGameActivity and finishes. Otherwise it hides all labels and restarts after 400
 * ms.
 */
package com.allen.oneplustwo.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class MainCountdownHandler extends Handler {
	final MainActivity activity;
	MainCountdownHandler(MainActivity activity) {
		super();
		this.activity = activity;
    }

	/**
	 * Kept across cycles and only ever incremented, so it counts full dot cycles for this
	 * handler's lifetime.
	 */
	private int tickCount = 0;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			activity.setVisibleCount(1);
			sendEmptyMessageDelayed(101, 250);
			break;
		case 101:
			activity.setVisibleCount(2);
			sendEmptyMessageDelayed(102, 250);
			break;
		case 102:
			activity.setVisibleCount(3);
			sendEmptyMessageDelayed(103, 250);
			break;
		case 103:
			tickCount++;
			// Timeline from 0 ms: 103 fires at 750, 1900 and 3050 ms. Each cycle is 3×250 + 400 =
			// 1150 ms, so the next screen opens about 3 s after the start.
			if (tickCount >= 3) {
				if (!activity.rankFetched) {
					activity.loadStoredRecords();
				}
				Intent intent = new Intent(activity, EnterGameActivity.class);
				activity.startActivity(intent);
				activity.finish();
			} else {
				activity.setVisibleCount(0);
				sendEmptyMessageDelayed(100, 400);
			}
			break;
		default:
			break;
		}
	}
}
