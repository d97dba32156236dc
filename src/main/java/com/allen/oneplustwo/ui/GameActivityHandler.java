/*
 * Handles the game screen's messages by changing GameActivity's shared fields directly: 100 ends a
 * round, 104 and 108 score right and wrong taps, 105 restarts the flip, 106 resets everything, and
 * 107, posted by GameTickTask, advances the countdown. Mode 2 is the only mode that cancels the
 * timer and rebuilds the countdown, and mode 3 is the only one that keeps a streak record and can
 * end a round because the score ran out. Score always goes through the app's shared score data, so
 * the activity's gameScore field is only a working copy.
 */
package com.allen.oneplustwo.ui;

import android.os.Handler;
import android.os.Message;

import com.allen.gamecore.AppUtils;
import com.allen.oneplustwo.R;
import com.allen.oneplustwo.dialog.ResultDialog;

class GameActivityHandler extends Handler {
	
	final GameActivity activity;
	
	GameActivityHandler(GameActivity activity) {
		super();
		this.activity = activity;
    }

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			// Set first so that anything reading answerLocked sees the round as closed for the
			// rest of this sequence.
			activity.answerLocked = true;
			if (activity.modeId == 2) {
				if (activity.timer != null) {
					activity.timer.cancel();
				}
				AppUtils.log("handler.removeMessages(STATE_OVER)");
				// Drops any queued 100. A duplicate arriving while the dialog is showing would
				// take the cancel branch below and close the result just opened.
				activity.uiHandler.removeMessages(100);
			}
			if (!activity.answerCorrect) {
				activity.soundPlayer.loadSound(R.raw.bad_jawabe);
				if (activity.modeId != 2) {
					activity.pauseFlip(false);
				}
				// A second 100 while a dialog is visible closes it instead of stacking another.
				// Otherwise a new ResultDialog is built each time and updateScores runs after
				// show.
				if (activity.gameOverDialog != null
						&& activity.gameOverDialog.isShowing()) {
					AppUtils.log("gameOverDialog.cancel();");
					activity.gameOverDialog.cancel();
				} else {
					AppUtils.log("gameOverDialog.show();");
					activity.gameOverDialog = new ResultDialog(
							activity, activity.modeName);
					activity.gameOverDialog.show();
					activity.gameOverDialog.updateScores();
				}
			}
			break;
		case 104:
			activity.soundPlayer
					.loadSound(R.raw.success);
			if (activity.modeId != 2) {
				activity.pauseFlip(false);
			}
			activity.tapBusy = false;
			// Read back from the score data rather than trusting the field; for example, stored 4
			// becomes 5 and is written back before the next round starts.
			activity.gameScore = activity.gameApp.getScoreData().getScore();
			activity.gameScore++;
			activity.gameApp.getScoreData().setScore(activity.gameScore);
			
			activity.resetRound(false);
			// The streak only rises. For example, score 6 against streak 5 stores 6, and score 4
			// leaves it alone.
			if (activity.modeId == 3) {
				int best = activity.gameApp.getScoreData().getStreak();
				if (activity.gameScore > best) {
					activity.gameApp.getScoreData().setStreak(activity.gameScore);
				}
			}
			break;
		case 105:
			if (activity.modeId != 2) {
				activity.restartFlip(true);
			}
			break;
		case 106:
			if (activity.modeId == 2) {
				activity.timerStarted = false;
				activity.timeUp = false;
				activity.timerView.setText("100s");
				if (activity.timer != null) {
					activity.timer.cancel();
				}
				activity.resetCountdown();
			}
			// Score and streak are both zeroed in every mode, and resetRound(true) runs after the
			// mode 2 timer reset.
			activity.gameApp.getScoreData().setScore(0);
			activity.gameApp.getScoreData().setStreak(0);
			activity.resetRound(true);
			break;
		case 107:
			activity.tickCountdown();
			break;
		case 108:
			activity.tapBusy = false;
			activity.soundPlayer
					.loadSound(R.raw.tap_bad);
			if (activity.modeId == 3) {
				activity.gameScore = activity.gameApp.getScoreData().getScore();
				// A wrong tap costs a point in mode 3. At zero or below (for example, 1 becomes 0)
				// answerCorrect is cleared so the queued 100 opens the result dialog, and the
				// break skips resetRound(false).
				activity.gameScore--;
				activity.gameApp.getScoreData().setScore(activity.gameScore);
				if (activity.gameScore <= 0) {
					activity.answerCorrect = false;
					activity.resetRound(true);
					activity.uiHandler.sendEmptyMessage(100);
					break;
				}
				activity.resetRound(false);
			} else if (activity.modeId == 2) {
				activity.resetRound(false);
			}
			break;
		default:
			break;
		}
	}
}
