/*
 * Fetches the top-ten list for the dialog's current rankType in the background. It stores the
 * reply in responseText and posts message 101 after 600 ms so the UI thread can parse it.
 */
package com.allen.oneplustwo.dialog;

import android.os.AsyncTask;

import com.allen.gamecore.HttpRequester;
import com.allen.gamecore.ScoreApi;

class RankLoadTask extends AsyncTask<Void, Void, Void> {
	
	final RankDialog dialog;
	
	RankLoadTask(RankDialog dialog) {
		super();
		this.dialog = dialog;
	}

	protected Void fetchRankingData(Void... params) {
		dialog.responseText = HttpRequester.fetchString(dialog.context,
				ScoreApi.buildTopTenUrl(dialog.context, dialog.rankType));
		dialog.uiHandler.sendEmptyMessageDelayed(101, 600);
		return null;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return fetchRankingData(params);
	}
}
