/*
 * Title screen and hub of the game. On creation it starts the background music if the voice
 * preference allows it, binds the views and initialises the SDK. Taps open the mode picker, the
 * rank dialog (only while a network is available) or the rate dialog, or toggle the stored voice
 * flag. When a finished game brings this screen back with a QUICK_GAME intent and the game broke
 * the record, onNewIntent starts a RequestTask with the id msgRankQuery and this activity as
 * listener. onResult then copies nick, rank and the mode's record from the JSON reply into the
 * shared UserInfo, falls back to the locally stored record on any failure, and redraws through
 * refreshUi. Destroying this screen releases the sound and kills the app process.
 */
package com.allen.oneplustwo.ui;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.gamecore.AppUtils;
import com.allen.gamecore.HttpRequester;
import com.allen.gamecore.ScoreApi;
import com.allen.gamecore.ScoreStore;
import com.allen.oneplustwo.R;
import com.allen.oneplustwo.app.GameApp;
import com.allen.oneplustwo.dialog.RankDialog;
import com.allen.oneplustwo.dialog.RateDialog;
import com.allen.oneplustwo.listener.ResultListener;
import com.allen.oneplustwo.model.UserInfo;
import com.allen.oneplustwo.task.RequestTask;
import com.feedback.FeedbackAgent;
import com.feedback.FeedbackStyle;
import com.sdk.core.SdkAgent;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * ENTRANCE
 */
public class EnterGameActivity extends Activity implements OnClickListener,
		ResultListener {

	// 游戏实例
	private GameApp gameApp;
	private TextView hintView;
	// 声音开关组件
	private Button voiceButton;
	private TextView statusView;

	// 用户昵称布局参数
	LinearLayout.LayoutParams nameParams;
	// 用户得分布局参数
	LinearLayout.LayoutParams scoreParams;
	// 用户排名布局参数
	LinearLayout.LayoutParams rankParams;

	// 成员变量
	private String quickModeName;
	/**
	 * Mode id (1 to 3) taken from the last quick-game intent. It is 0 until such an intent
	 * arrives, and refreshUi uses it to pick which record to show.
	 */
	int quickMode;
	private TextView tipView;
	// 用户昵称标签组件
	TextView nameView;
	// 用户得分标签组件
	TextView scoreView;
	// 用户排名标签组件
	TextView rankView;

	// 变量
	// 昵称上边距
	int nameMargin;
	// 得分上边距
	int scoreMargin;
	// 排名上边距
	int rankMargin;

	// 常量
	final int msgStartFloat = 800;
	// "获取用户排名信息..."请求序号
	final int msgRankQuery = 801;
	/**
	 * Like msgStartFloat, these ids share floatHandler's queue; setFloatActive(false) removes all
	 * of them. msgRankQuery also doubles as the request id passed to RequestTask.
	 */
	final int msgRankFloat = 802;
	final int msgStopFloat = 803;
	final int floatOffset = 20;
	// 1秒间隔
	final int floatDelayMs = 1000;

	// 监听器
	Handler floatHandler = new LogoAnimHandler(this);

	/**
	 * Receives message 101 two seconds after onNewIntent starts a rank query.
	 */
	private Handler resultHandler = new EnterGameHandler(this);

	// 请求结果
	boolean resultPending = false;

	// 排名对话框
	private RankDialog rankDialog;

	// 简介对话框
	private RateDialog infoDialog;

	// 当前实例
	public static EnterGameActivity instance = null;

	/**
	 * Runs in onCreate before bindViews. It caches the GameApp, which refreshUi and onResult read,
	 * and starts the music when the voice flag is on. The flag defaults to on.
	 */
	private void initGame() {
		gameApp = (GameApp) this.getApplication();

		// 读声音开关信息
		boolean okVoice = (Boolean) AppUtils.getPreference(this,
				"oneplust", "voice_on", true);
		if (okVoice) {
			// 开始播放背景音乐
			GameApp.getInstance().playSound();
		}
	}

	// 设置得分记录
	void applyScoreForMode(int gameType) {
		// Local fallback used when the rank reply is missing or unreadable. It copies ScoreStore's
		// saved record for the mode into the matching UserInfo field; for example, gameType 2
		// fills the time record. Any gameType outside 1 to 3 changes nothing.
		if (gameType == 1) {
			gameApp.getScoreData().setClassicRecord(
					ScoreStore.getRecord(gameType));
		} else if (gameType == 2) {
			gameApp.getScoreData().setTimeRecord(
					ScoreStore.getRecord(gameType));
		} else if (gameType == 3) {
			gameApp.getScoreData().setEndlessRecord(
					ScoreStore.getRecord(gameType));
		}
	}

	// 浮动元素激活状态
	private void setFloatActive(boolean isActive) {
		if (isActive) {
			// Starting floating queues one message after 1000 ms. Resuming twice without a pause
			// in between would queue two.
			floatHandler.sendEmptyMessageDelayed(msgStartFloat, floatDelayMs);
		} else {
			AppUtils.log("EnterGameActivity.setNumFloat()");
			// All four message ids are removed, so no queued float or rank message fires while the
			// screen is in the background.
			floatHandler.removeMessages(msgStopFloat);
			floatHandler.removeMessages(msgRankFloat);
			floatHandler.removeMessages(msgRankQuery);
			floatHandler.removeMessages(msgStartFloat);
		}
	}

	private void initSdk() {
		// Called once from onCreate, after the static instance is set.
		SdkAgent.init(this, 0);
		SdkAgent.start(this);
		FeedbackAgent.setStyle(this, FeedbackStyle.AlertDialog);
		SdkAgent.enabled = true;
		SdkAgent.activate(this);
	}

	/**
	 * Shows the nick, the record of the quick game's mode (classic before any) and the rank.
	 */
	final void refreshUi() {
		UserInfo data = gameApp.getScoreData();
		nameView.setText(data.getNick());
		// Nested conditional: for example, quickMode 2 shows the time record, 3 shows the endless
		// record, and 0 or 1 shows the classic record.
		int record = quickMode == 2 ? data.getTimeRecord()
				: quickMode == 3 ? data.getEndlessRecord() : data.getClassicRecord();
		scoreView.setText("最高分：" + record);
		rankView.setText("排名：" + data.getRank());
	}

	// 与视图相关过程：视图绑定，事件监听，获取布局参数
	private void bindViews() {
		hintView = (TextView) findViewById(R.id.hint);
		voiceButton = (Button) findViewById(R.id.voice);
		findViewById(R.id.mode_pk).setOnClickListener(this);
		findViewById(R.id.rank).setOnClickListener(this);
		findViewById(R.id.voice).setOnClickListener(this);
		findViewById(R.id.info).setOnClickListener(this);
		tipView = (TextView) findViewById(R.id.tip);
		nameView = (TextView) findViewById(R.id.name);
		scoreView = (TextView) findViewById(R.id.score);
		rankView = (TextView) findViewById(R.id.rank_num);
		
		// The casts assume each label's parent is a LinearLayout; any other parent throws
		// ClassCastException here.
		nameParams = (LinearLayout.LayoutParams) nameView.getLayoutParams();
		scoreParams = (LinearLayout.LayoutParams) scoreView.getLayoutParams();
		rankParams = (LinearLayout.LayoutParams) rankView.getLayoutParams();
		
		// The original top margins are saved before anything can change them, so they can be
		// restored later.
		nameMargin = nameParams.topMargin;
		scoreMargin = scoreParams.topMargin;
		rankMargin = rankParams.topMargin;

		statusView = (TextView) findViewById(R.id.status);
	}

	@Override
	public void onResult(Object response, int result, int requestId, int gameType) {
		// Set on every callback, whether it succeeded or failed.
		resultPending = true;
		// Only code 100 with a non-null response counts as success. Every other case logs the code
		// and, for a rank query, falls back to the local record.
		if (result == 100 && response != null) {
			String str = (String) response;

			AppUtils.log(str);

			if (TextUtils.isEmpty(str)) {
				AppUtils.log("TextUtils.isEmpty(str)");

				if (requestId == msgRankQuery) {
					AppUtils.log("获取用户排名失败，数据有问题");

					applyScoreForMode(gameType);
				}
			} else {
				// The payload is the "r" field of the response. An empty value is treated like an
				// empty response.
				String rString = ScoreApi.getJsonString(str, "r");
				if (TextUtils.isEmpty(rString)) {
					AppUtils.log("TextUtils.isEmpty(rString)");

					if (requestId == msgRankQuery) {
						AppUtils.log("获取用户排名失败，数据有问题");

						applyScoreForMode(gameType);
					}
				} else {
					try {
						// The reply must hold "nick" (URL-encoded, decoded as UTF-8), "rank" and
						// "score". A missing field throws inside the try, and any field set before
						// the failure stays updated.
						JSONObject json = new JSONObject(rString);
						if (requestId == msgRankQuery) {
							String nick = URLDecoder.decode(
									json.getString("nick"), "UTF-8");
							gameApp.getScoreData().setNick(nick);
							gameApp.getScoreData().setRank(
									json.getInt("rank"));
							// The reply's score goes into the record of the requested mode. Modes
							// outside 1 to 3 update only the nick and rank.
							switch (gameType) {
							case 1: {
								gameApp.getScoreData().setClassicRecord(
										json.getInt("score"));
							}
								break;
							case 2: {
								gameApp.getScoreData().setTimeRecord(
										json.getInt("score"));
							}
								break;
							case 3: {
								gameApp.getScoreData().setEndlessRecord(
										json.getInt("score"));
							}
								break;
							default:
								break;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (requestId == msgRankQuery) {
							applyScoreForMode(gameType);
						}
					}
				}
			}
		} else {
			AppUtils.log("异步获取数据失败，返回码：" + result);
			if (requestId == msgRankQuery) {
				applyScoreForMode(gameType);
			}
		}
		// Runs on every path, including failures, so the labels always reflect the current
		// UserInfo.
		refreshUi();
	}

	// 事件监听
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mode_pk:
			startActivity(new Intent(this, ChooseGameModeActivity.class));
			break;
		case R.id.rank:
			// Without a network the rank dialog is never created and only a toast appears.
			if (!HttpRequester.isNetworkAvailable(this)) {
				AppUtils.showToast(this, "网络不可用，请联网后再试！");
			} else {
				// An open rank dialog is cancelled before a new one is shown, so repeated taps
				// never stack dialogs.
				if (rankDialog != null && rankDialog.isShowing()) {
					rankDialog.cancel();
				}
				rankDialog = new RankDialog(this);
				rankDialog.show();
			}
			break;
		case R.id.voice: {
			// 读声音开关信息
			boolean okVoice = (Boolean) AppUtils.getPreference(this,
					"oneplust", "voice_on", true);

			// The stored flag is inverted, and the button image and the music follow the new
			// value. The preference stays the single source of truth that onResume and onPause
			// read.
			if (okVoice) {
				// 关闭声音开关
				AppUtils.putPreference(EnterGameActivity.this,
						"oneplust", "voice_on", false);
				AppUtils.log("voice off");
				voiceButton.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.off));
				// 暂停背景音乐
				GameApp.getInstance().pauseSound();
			} else {
				AppUtils.log("voice on");
				// 打开声音开关
				AppUtils.putPreference(EnterGameActivity.this,
						"oneplust", "voice_on", true);
				voiceButton.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.on));
				// 开始播放背景音乐
				GameApp.getInstance().playSound();
			}
			break;
		}
		case R.id.info:
			// Same single-dialog rule as the rank dialog.
			if (infoDialog != null && infoDialog.isShowing()) {
				infoDialog.cancel();
			}
			infoDialog = new RateDialog(this);
			infoDialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_enter_game);

		AppUtils.debug = true;

		initGame();
		bindViews();
		// The static instance is set here and never cleared.
		instance = this;

		// FOR SDK
		initSdk();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		AppUtils.log("en-onDestroy");
		
		// The sound is stopped and released before the process is killed, because nothing runs
		// after killProcess.
		GameApp.getInstance().stopSound();
		// 释放声音资源（播放器）
		GameApp.getInstance().releaseSound();
		// This ends the whole app process, not just this activity, so any other activity still
		// open goes with it.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	// 按键监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int volume;
		// Volume keys step the music stream by one and show the system volume UI.
		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			// The new volume is not clamped here; going above the maximum or below 0 is left to
			// AudioManager. The key is consumed, so the system does not adjust the volume again.
			volume = volume + 1;
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume,
					AudioManager.FLAG_SHOW_UI);
			return true;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			volume = volume - 1;
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume,
					AudioManager.FLAG_SHOW_UI);
			return true;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 接受消息事件
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A quick-game intent triggers a rank query only when the game broke the record. Mode ids 1
		// to 3 choose which stored record is sent with the nick.
		boolean isQuickGame = intent.getBooleanExtra("QUICK_GAME", false);
		if (isQuickGame) {
			quickModeName = intent.getStringExtra("QUICK_MODE_GAME");
			quickMode = AppUtils.modeFromName(quickModeName);
			AppUtils.log("type:" + quickMode);

			AppUtils.log("gameApp.isBreakRecord():" + gameApp.isRecordBroken());
			// Without a broken record no request is sent and the displayed values stay as they
			// are.
			if (gameApp.isRecordBroken()) {
				if (quickMode == 1) {
					AppUtils.log("gameApp.getuInfo().getChistoryRecord():"
							+ gameApp.getScoreData().getClassicRecord());

					// This activity is both the context and the listener, so the reply comes back
					// through onResult with requestId set to msgRankQuery and gameType set to
					// quickMode.
					new RequestTask(this, msgRankQuery, this, gameApp
							.getScoreData().getNick(), gameApp.getScoreData()
							.getClassicRecord(), quickMode).execute();
				} else if (quickMode == 2) {
					AppUtils.log("gameApp.getuInfo().getThistoryRecord():"
							+ gameApp.getScoreData().getTimeRecord());

					new RequestTask(this, msgRankQuery, this, gameApp
							.getScoreData().getNick(), gameApp.getScoreData()
							.getTimeRecord(), quickMode).execute();
				} else if (quickMode == 3) {
					AppUtils.log("gameApp.getuInfo().getEhistoryRecord():"
							+ gameApp.getScoreData().getEndlessRecord());
					new RequestTask(this, msgRankQuery, this, gameApp
							.getScoreData().getNick(), gameApp.getScoreData()
							.getEndlessRecord(), quickMode).execute();
				}
				// Sent whenever the record was broken, even if quickMode is outside 1 to 3 and no
				// request was started.
				resultHandler.sendEmptyMessageDelayed(101, 2000);
			}

		}
	}

	@Override
	protected void onPause() {
		// The SDK hook runs before super.onPause here, and after super.onResume in onResume.
		SdkAgent.onPause(this);
		super.onPause();

		AppUtils.log("EnterGameActivity.onPause()");

		// 取消浮动
		setFloatActive(false);

		// 读声音开关信息
		boolean okVoice = (Boolean) AppUtils.getPreference(this,
				"oneplust", "voice_on", true);
		// With the voice flag off, the toggle has already paused the music, so nothing needs doing
		// here.
		if (okVoice) {
			// 退到后台，暂停背景音乐
			GameApp.getInstance().pauseSound();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		SdkAgent.onResume(this);
		
		// The labels are redrawn on every resume, so returning from a game shows the latest nick,
		// record and rank.
		refreshUi();

		// 激活浮动
		setFloatActive(true);

		// 读声音开关信息
		boolean okVoice = (Boolean) AppUtils.getPreference(this,
				"oneplust", "voice_on", true);
		if (okVoice) {
			// 开启音乐
			voiceButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.on));
			// 重新播放背景音乐
			GameApp.getInstance().playSound();
		} else {
			voiceButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.off));
		}
	}

}
