/*
 * Shows the game-mode explanation screen. initViews binds a back button and three link views,
 * renders the three links from HTML string resources and underlines all four. Only the back button
 * reacts to a click, by finishing the activity. The app-wide background sound is paused whenever
 * the screen pauses. It restarts on resume only when the stored "voice_on" preference allows it.
 */
package com.allen.oneplustwo.ui;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.allen.gamecore.AppUtils;
import com.allen.oneplustwo.R;
import com.allen.oneplustwo.app.GameApp;

public class GameModeExplainActivity extends Activity implements
		View.OnClickListener {

	private TextView backButton;
	
	private TextView linkOne;
	private TextView linkTwo;
	private TextView linkThree;
	
	private void initViews() {
		backButton = (TextView) findViewById(R.id.back_button);
		linkOne = (TextView) findViewById(R.id.link_one);
		linkTwo = (TextView) findViewById(R.id.link_two);
		linkThree = (TextView) findViewById(R.id.link_three);
		
		// All four views share this listener, but onClick handles only back_button, so link clicks
		// fall to the default branch and do nothing.
		backButton.setOnClickListener(this);
		linkOne.setOnClickListener(this);
		linkTwo.setOnClickListener(this);
		linkThree.setOnClickListener(this);
		
		// Html.fromHtml turns markup in the string resources into styled text, so the resource
		// text must be valid HTML fragments.
		linkOne.setText(Html.fromHtml(getResources().getString(R.string.game_mode_explain_link_one)));
		linkTwo.setText(Html.fromHtml(getResources().getString(R.string.game_mode_explain_link_two)));
		linkThree.setText(Html.fromHtml(getResources().getString(R.string.game_mode_explain_link_three)));
		
		// The underline flag is added to every existing paint flag, including anti-aliasing.
		backButton.getPaint().setFlags(backButton.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		linkOne.getPaint().setFlags(linkOne.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		linkTwo.getPaint().setFlags(linkTwo.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		linkThree.getPaint().setFlags(linkThree.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
	}

	@Override
	public void onClick(View v) {
		// Dispatches on view id. Any id other than back_button is ignored.
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_mode_explain);
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		GameApp.getInstance().pauseSound();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The default of true means sound plays when the preference has never been written. The
		// cast assumes getPreference returns a Boolean for this key.
		boolean mediaOn = (Boolean) AppUtils.getPreference(this,
				"oneplust", "voice_on", true);
		if (mediaOn) {
			GameApp.getInstance().playSound();
		}
	}
}
