/*
 * Runs the rank dialog's UI steps on the looper that created it: 100 shows progress and starts a
 * load, 101 fills the list from the fetched reply, and 103 shows the error panel.
 */
package com.allen.oneplustwo.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class RankHandler extends Handler {
	
	final RankDialog dialog;

	RankHandler(RankDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			dialog.progressBar.setVisibility(View.VISIBLE);
			dialog.loadRanking();
			break;
		case 101:
			dialog.populateRanking();
			break;
		case 103:
			dialog.progressBar.setVisibility(View.GONE);
			dialog.errorLayout.setVisibility(View.VISIBLE);
			dialog.listLayout.setVisibility(View.GONE);
			break;
		}
	}
}
