/*
 * Mode picker screen that starts a game in one of three modes. A tap on classic, time or endless
 * pauses the background music and resets the shared score to 0; endless also resets the streak. It
 * then opens GameActivity with a "mode" extra of "classic", "time" or "endless", and GameActivity
 * turns that string into its mode id. The explain entry opens the mode help screen and back closes
 * this screen. Music is paused whenever the screen leaves the foreground and resumes on return
 * only if the "voice_on" preference is set.
 */
package com.allen.oneplustwo.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.allen.gamecore.AppUtils;
import com.allen.oneplustwo.R;
import com.allen.oneplustwo.app.GameApp;

/**
 * CHOOSE GAME MODE
 */
public class ChooseGameModeActivity extends Activity implements
		OnClickListener {

	private TextView backView;
	private TextView explainView;
	private TextView classicView;
	private TextView timeView;
	private TextView endlessView;
	private GameApp gameApp;

	/**
	 * Wires all five labels to this activity's onClick and underlines them so they read as links.
	 * It must run after setContentView, because findViewById would otherwise return null.
	 */
	private void bindViews() {
		backView = (TextView) findViewById(R.id.back_view);
		explainView = (TextView) findViewById(R.id.mode_info);
		classicView = (TextView) findViewById(R.id.classic);
		timeView = (TextView) findViewById(R.id.time);
		endlessView = (TextView) findViewById(R.id.endless);
		backView.setOnClickListener(this);
		explainView.setOnClickListener(this);
		classicView.setOnClickListener(this);
		timeView.setOnClickListener(this);
		endlessView.setOnClickListener(this);
		// The underline flag is added to the paint's flags, so anti-aliasing and the rest stay.
		backView.getPaint().setFlags(backView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		explainView.getPaint().setFlags(explainView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		classicView.getPaint().setFlags(classicView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		timeView.getPaint().setFlags(timeView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		endlessView.getPaint().setFlags(endlessView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

		// Cached here so onClick can reset the shared score data before each game starts.
		gameApp = (GameApp) this.getApplication();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_view:
			finish();
			break;
		case R.id.mode_info:
			startActivity(new Intent(this, GameModeExplainActivity.class));
			break;
		case R.id.classic:
			// Music is paused before the game screen opens, so it does not play over the game.
			GameApp.getInstance().pauseSound();
			// The score is reset before the intent is sent, so the new game starts from 0 and not
			// from the last game's total.
			gameApp.getScoreData().setScore(0);
			Intent intentClassic = new Intent(this, GameActivity.class);
			// The extra's value must match a name that AppUtils.modeFromName understands on the
			// game side.
			intentClassic.putExtra("mode", "classic");
			startActivity(intentClassic);
			break;
		case R.id.time:
			GameApp.getInstance().pauseSound();
			gameApp.getScoreData().setScore(0);
			Intent intentTime = new Intent(this, GameActivity.class);
			intentTime.putExtra("mode", "time");
			startActivity(intentTime);
			break;
		case R.id.endless:
			GameApp.getInstance().pauseSound();
			gameApp.getScoreData().setScore(0);
			// Only endless mode carries a streak across rounds, so only this branch clears it.
			gameApp.getScoreData().setStreak(0);
			Intent intentEndless = new Intent(this, GameActivity.class);
			intentEndless.putExtra("mode", "endless");
			startActivity(intentEndless);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_mode);
		bindViews();
	}

	@Override
	protected void onPause() {
		// Music is paused on every pause, whatever the voice preference says. onResume decides
		// whether to play it again.
		super.onPause();

		GameApp.getInstance().pauseSound();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// get current voice status
		boolean okVoice = (Boolean) AppUtils.getPreference(this,
				"oneplust", "voice_on", true);
		// A missing preference counts as on, because the default passed to getPreference is true.
		if (okVoice) {
			GameApp.getInstance().playSound();
		}
	}
}
