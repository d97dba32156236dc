/*
 * Runs in the background to send the entered nick and the current mode's record to the rank
 * service. It stores the raw reply on the ResultDialog, then signals that dialog's handler with
 * message 123.
 */
package com.allen.oneplustwo.dialog;

import com.allen.gamecore.HttpRequester;
import com.allen.gamecore.ScoreApi;

class NickRequestRunnable implements Runnable {

	final ResultDialog owner;

	NickRequestRunnable(ResultDialog owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Modes 1, 2 and 3 pick the classic, time and endless record. Any other mode leaves
		// nickReply as it was but still posts the message.
		if (owner.gameMode == 1) {
			owner.nickReply = HttpRequester.fetchString(owner.context, ScoreApi.buildRankUrl(owner.context, owner.encodedNick, owner.app.getScoreData().getClassicRecord(), owner.gameMode));
		} else if (owner.gameMode == 2) {
			owner.nickReply = HttpRequester.fetchString(owner.context, ScoreApi.buildRankUrl(owner.context, owner.encodedNick, owner.app.getScoreData().getTimeRecord(), owner.gameMode));
		} else if (owner.gameMode == 3) {
			owner.nickReply = HttpRequester.fetchString(owner.context, ScoreApi.buildRankUrl(owner.context, owner.encodedNick, owner.app.getScoreData().getEndlessRecord(), owner.gameMode));
		}
		// The 200 ms delay gives the write to nickReply time before the handler reads it.
		owner.handler.sendEmptyMessageDelayed(123, 200);
	}
}
