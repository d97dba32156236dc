/*
 * A leaderboard dialog with three tabs, one per rank type, that fetches a top-ten list and shows
 * it in ten fixed rows. Message 100 to RankHandler shows the progress bar and calls loadRanking.
 * RankLoadTask then fetches in the background, stores the reply in responseText and posts 101. On
 * 101, populateRanking parses the reply, updates the app's stored nick, rank and record, and fills
 * the rows, or posts 103 to show the error panel. rankType is shared by every step: it chooses the
 * URL and which record is updated.
 */
package com.allen.oneplustwo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allen.gamecore.AppUtils;
import com.allen.gamecore.HttpRequester;
import com.allen.gamecore.ScoreApi;
import com.allen.oneplustwo.R;
import com.allen.oneplustwo.app.GameApp;
import com.allen.oneplustwo.model.RankInfo;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RankDialog extends Dialog implements View.OnClickListener {

	/**
	 * Package-visible so RankHandler can switch between the list panel and the error panel.
	 */
	LinearLayout listLayout, errorLayout;

	private GameApp app;
	Context context;
	private TextView closeButton, shareButton, refreshButton, firstTab, secondTab, thirdTab;
	private TextView nameView1, nameView2, nameView3, nameView4, nameView5, nameView6, nameView7, nameView8, nameView9, nameView10;
	private TextView scoreView1, scoreView2, scoreView3, scoreView4, scoreView5, scoreView6, scoreView7, scoreView8, scoreView9, scoreView10;
	private TextView myRankName, myRankScore;
	/**
	 * The ten name views in row order; index i here and in scoreViews shows the i-th sorted entry.
	 */
	private List<TextView> nameViews = new ArrayList<TextView>();
	private List<TextView> scoreViews = new ArrayList<TextView>();

	private RankLoadTask loadTask;
	/**
	 * Parsed top-ten entries. populateRanking only appends, so clearRanking must empty this list
	 * before each reload.
	 */
	private List<RankInfo> entries = new ArrayList<RankInfo>();
	private ShareDialog shareDialog;

	ProgressBar progressBar;

	/**
	 * 1, 2 or 3 for the first, second or third tab. RankLoadTask reads it to build the URL, and
	 * populateRanking reads it to pick which record to store and show.
	 */
	int rankType = 1;

	/**
	 * Raw reply, written by RankLoadTask on its background thread and read by populateRanking
	 * after message 101.
	 */
	String responseText;

	Handler uiHandler = new RankHandler(this);

	public RankDialog(Context context) {
		super(context, R.style.dialog_s);
		this.context = context;
		app = (GameApp) context.getApplicationContext();
		setContentView(R.layout.dialog_rank);
		setCancelable(false);

		bindViews();
		// Queues the first load for the default tab. The handler runs it on a later pass of this
		// thread's looper, after the constructor has finished.
		uiHandler.sendEmptyMessage(100);

		Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
		Window window = this.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The window takes 80% of display height and 90% of its width, e.g. 1536 by 972 on a 1920
		// by 1080 display.
		lp.height = (int) (d.getHeight() * 0.8);
		lp.width = (int) (d.getWidth() * 0.9);
		window.setAttributes(lp);
	}

	private void bindViews() {
		nameView1 = (TextView) findViewById(R.id.txt_name1);
		nameView2 = (TextView) findViewById(R.id.txt_name2);
		nameView3 = (TextView) findViewById(R.id.txt_name3);
		nameView4 = (TextView) findViewById(R.id.txt_name4);
		nameView5 = (TextView) findViewById(R.id.txt_name5);
		nameView6 = (TextView) findViewById(R.id.txt_name6);
		nameView7 = (TextView) findViewById(R.id.txt_name7);
		nameView8 = (TextView) findViewById(R.id.txt_name8);
		nameView9 = (TextView) findViewById(R.id.txt_name9);
		nameView10 = (TextView) findViewById(R.id.txt_name10);

		nameViews.add(nameView1);
		nameViews.add(nameView2);
		nameViews.add(nameView3);
		nameViews.add(nameView4);
		nameViews.add(nameView5);
		nameViews.add(nameView6);
		nameViews.add(nameView7);
		nameViews.add(nameView8);
		nameViews.add(nameView9);
		nameViews.add(nameView10);

		// Rows stay hidden until populateRanking has an entry for them, so a list shorter than ten
		// leaves the remaining rows blank.
		for (int i = 0; i < nameViews.size(); i++) {
			nameViews.get(i).setVisibility(View.GONE);
		}

		scoreView1 = (TextView) findViewById(R.id.txt_score1);
		scoreView2 = (TextView) findViewById(R.id.txt_score2);
		scoreView3 = (TextView) findViewById(R.id.txt_score3);
		scoreView4 = (TextView) findViewById(R.id.txt_score4);
		scoreView5 = (TextView) findViewById(R.id.txt_score5);
		scoreView6 = (TextView) findViewById(R.id.txt_score6);
		scoreView7 = (TextView) findViewById(R.id.txt_score7);
		scoreView8 = (TextView) findViewById(R.id.txt_score8);
		scoreView9 = (TextView) findViewById(R.id.txt_score9);
		scoreView10 = (TextView) findViewById(R.id.txt_score10);

		scoreViews.add(scoreView1);
		scoreViews.add(scoreView2);
		scoreViews.add(scoreView3);
		scoreViews.add(scoreView4);
		scoreViews.add(scoreView5);
		scoreViews.add(scoreView6);
		scoreViews.add(scoreView7);
		scoreViews.add(scoreView8);
		scoreViews.add(scoreView9);
		scoreViews.add(scoreView10);

		for (int i = 0; i < scoreViews.size(); i++) {
			scoreViews.get(i).setVisibility(View.GONE);
		}

		firstTab = (TextView) findViewById(R.id.txt_firsttab);
		secondTab = (TextView) findViewById(R.id.txt_secondtab);
		thirdTab = (TextView) findViewById(R.id.txt_thirdtab);

		// ORing UNDERLINE_TEXT_FLAG into the current flags keeps any flags already set on the
		// paint.
		firstTab.getPaint().setFlags(firstTab.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		// Only the first tab gets the highlight colour here, matching the initial rankType of 1.
		firstTab.setTextColor(context.getResources().getColor(R.color.ranktabtext));
		secondTab.getPaint().setFlags(secondTab.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		thirdTab.getPaint().setFlags(thirdTab.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

		firstTab.setOnClickListener(this);
		secondTab.setOnClickListener(this);
		thirdTab.setOnClickListener(this);

		myRankName = (TextView) findViewById(R.id.txt_myrankname);
		myRankName.setVisibility(View.GONE);
		myRankScore = (TextView) findViewById(R.id.txt_myrankscore);
		myRankScore.setVisibility(View.GONE);

		progressBar = (ProgressBar) findViewById(R.id.progress);

		closeButton = (TextView) findViewById(R.id.closebtn);
		closeButton.getPaint().setFlags(closeButton.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		closeButton.setOnClickListener(this);

		refreshButton = (TextView) findViewById(R.id.txt_refresh);
		refreshButton.getPaint().setFlags(refreshButton.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		refreshButton.setOnClickListener(this);

		shareButton = (TextView) findViewById(R.id.share);
		shareButton.getPaint().setFlags(shareButton.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		shareButton.setOnClickListener(this);

		errorLayout = (LinearLayout) findViewById(R.id.error_layout);
		listLayout = (LinearLayout) findViewById(R.id.list_layout);
		// Both panels start hidden, so only the progress bar shows during the first load.
		errorLayout.setVisibility(View.GONE);
		listLayout.setVisibility(View.GONE);
	}

	/**
	 * Runs for message 101. It expects reqStatus 100 and a field r holding a JSON object with a
	 * URL-encoded nick, rank, score and topTenList, the last being a JSON array in string form.
	 * Any other status, or an empty reply, posts 103.
	 */
	final void populateRanking() {
		if (!TextUtils.isEmpty(responseText)) {
			AppUtils.log("decodeTopString:" + responseText);
			int reqStatus = ScoreApi.getJsonInt(responseText, "reqStatus");
			if (reqStatus == 100) {
				try {
					String r = ScoreApi.getJsonString(responseText, "r");
					JSONObject own = new JSONObject(r);

					// An empty nick from the server marks the nick as not entered, which later
					// keeps the player's own row hidden.
					String nick = URLDecoder.decode(own.getString("nick"), "UTF-8");
					if (!TextUtils.isEmpty(nick)) {
						app.getScoreData().setNick(nick);
						app.setNickEntered(true);
					} else {
						app.setNickEntered(false);
					}
					int rank = own.getInt("rank");
					app.getScoreData().setRank(rank);

					// The server's score overwrites the stored record for the current tab only;
					// e.g. on tab 2 a score of 58 becomes the time record.
					int score = 0;
					if (rankType == 1) {
						score = own.getInt("score");
						app.getScoreData().setClassicRecord(score);
					} else if (rankType == 2) {
						score = own.getInt("score");
						app.getScoreData().setTimeRecord(score);
					} else if (rankType == 3) {
						score = own.getInt("score");
						app.getScoreData().setEndlessRecord(score);
					}
					String tops = own.getString("topTenList");
					JSONArray array = new JSONArray(tops);
					// Each entry is parsed on its own, so a malformed entry is skipped while the
					// others are still added.
					for (int i = 0; i < array.length(); i++) {
						try {
							JSONObject obj = array.getJSONObject(i);
							RankInfo entry = new RankInfo();
							entry.setRank(obj.getInt("rank"));
							entry.setScore(obj.getInt("score"));
							entry.setName(URLDecoder.decode(obj.getString("nick"), "UTF-8"));
							entries.add(entry);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Sorted by RankInfo's natural order before being laid into rows.
					Collections.sort(entries);
					progressBar.setVisibility(View.GONE);
					listLayout.setVisibility(View.VISIBLE);
					errorLayout.setVisibility(View.GONE);
					boolean inTopTen = false;
					String nickName;
					String scoreString;
					for (int i = 0; i < entries.size(); i++) {
						nameViews.get(i).setVisibility(View.VISIBLE);
						scoreViews.get(i).setVisibility(View.VISIBLE);
						// Example: rank 3, name abc and score 120 show as "3. abc  " and "120分".
						nickName = entries.get(i).getRank() + ". " + entries.get(i).getName() + "  ";
						scoreString = entries.get(i).getScore() + "分";
						nameViews.get(i).setText(nickName);
						scoreViews.get(i).setText(scoreString);
						// The name is compared with the nick stored above from the same reply,
						// which decides whether the player is already listed.
						if (entries.get(i).getName().equals(app.getScoreData().getNick())) {
							inTopTen = true;
						}
					}
					AppUtils.log("inTopTen:" + inTopTen + ",hasNick:" + app.getNickEntered());
					// The player's own row appears only when they are not among the listed entries
					// and a nick is known. It shows their rank and the record for the current tab.
					if (!inTopTen && app.getNickEntered()) {
						myRankName.setVisibility(View.VISIBLE);
						myRankScore.setVisibility(View.VISIBLE);
						myRankName.setText(app.getScoreData().getRank() + ". " + app.getScoreData().getNick() + "  ");
						if (rankType == 1) {
							myRankScore.setText(app.getScoreData().getClassicRecord() + "分");
						} else if (rankType == 2) {
							myRankScore.setText(app.getScoreData().getTimeRecord() + "分");
						} else if (rankType == 3) {
							myRankScore.setText(app.getScoreData().getEndlessRecord() + "分");
						}

					}
					return;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else {
				uiHandler.sendEmptyMessage(103);
			}
		} else {
			uiHandler.sendEmptyMessage(103);
		}
	}

	/**
	 * Cancels any earlier task that is not yet cancelled, then starts a fresh RankLoadTask, so the
	 * dialog holds one task reference at a time.
	 */
	final void loadRanking() {
		if (loadTask != null) {
			if (!loadTask.isCancelled()) {
				loadTask.cancel(true);
			}
		}
		loadTask = new RankLoadTask(this);
		loadTask.execute();
	}

	private void resetTabColors() {
		firstTab.setTextColor(context.getResources().getColor(R.color.primary));
		secondTab.setTextColor(context.getResources().getColor(R.color.primary));
		thirdTab.setTextColor(context.getResources().getColor(R.color.primary));
	}

	/**
	 * Empties entries so the next populateRanking starts from an empty list, and hides every row,
	 * including the player's own.
	 */
	private void clearRanking() {
		entries.clear();
		for (int i = 0; i < nameViews.size(); i++) {
			nameViews.get(i).setVisibility(View.GONE);
			scoreViews.get(i).setVisibility(View.GONE);
		}
		myRankName.setVisibility(View.GONE);
		myRankScore.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Each tab click sets rankType before clearing and sending 100, so the new load fetches
		// that tab's list.
		switch (v.getId()) {
		case R.id.closebtn:
			cancel();
			break;
		case R.id.txt_firsttab:
			rankType = 1;
			resetTabColors();
			clearRanking();
			firstTab.setTextColor(context.getResources().getColor(R.color.ranktabtext));
			uiHandler.sendEmptyMessage(100);
			break;
		case R.id.txt_secondtab:
			rankType = 2;
			resetTabColors();
			clearRanking();
			secondTab.setTextColor(context.getResources().getColor(R.color.ranktabtext));
			uiHandler.sendEmptyMessage(100);
			break;
		case R.id.txt_thirdtab:
			rankType = 3;
			resetTabColors();
			clearRanking();
			thirdTab.setTextColor(context.getResources().getColor(R.color.ranktabtext));
			uiHandler.sendEmptyMessage(100);
			break;
		case R.id.share:
			// A share dialog that is still showing is closed before a new one is built with the
			// current rankType, so its message uses this tab's record.
			if (shareDialog != null && shareDialog.isShowing()) {
				shareDialog.cancel();
			}
			shareDialog = new ShareDialog(context, rankType);
			shareDialog.show();
			break;
		case R.id.txt_refresh:
			// Refresh checks connectivity first. It calls loadRanking directly rather than through
			// message 100, so it does not make the progress bar visible.
			if (!HttpRequester.isNetworkAvailable(context)) {
				AppUtils.showToast(context, "网络不可用，请联网后再试！");
			} else {
				clearRanking();
				loadRanking();
			}

			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes this dialog, whereas the pause dialog swallows it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			cancel();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
