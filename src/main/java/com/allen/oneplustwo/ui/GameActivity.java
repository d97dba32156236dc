/*
 * Plays one game in mode 1 (classic), 2 (time) or 3 (endless), chosen by the "mode" extra. Each
 * round takes an equation from QuestionBank and shows three option images. In modes 1 and 3 an
 * ImageAnimator cycles drawables across the options until a tap. A tap compares the option's
 * number with QuestionBank.getAnswer, colours the option and posts a delayed message to uiHandler:
 * 104 after a right answer, 100 or 108 after a wrong one. The handler decides what comes next,
 * calling back into nextRound, stopRound or gameOver. In time mode the first answer starts a 10 ms
 * Timer whose ticks drive tickCountdown from 99.99 down to 00.00. onDestroy cancels the timer and
 * the animation and saves the mode's record to ScoreStore if it beats the stored one.
 */
package com.allen.oneplustwo.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.gamecore.AppUtils;
import com.allen.gamecore.ImageAnimator;
import com.allen.gamecore.ImageResources;
import com.allen.gamecore.QuestionBank;
import com.allen.gamecore.ScoreStore;
import com.allen.gamecore.SoundPlayer;
import com.allen.oneplustwo.R;
import com.allen.oneplustwo.app.GameApp;
import com.allen.oneplustwo.dialog.ConfirmDialog;
import com.allen.oneplustwo.dialog.ResultDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * GAME MODE
 */
public class GameActivity extends Activity implements OnClickListener {

	// 游戏实例
	public static GameActivity instance;
	private TextView scoreView;
	private TextView answerView;
	private TextView targetView;
	private TextView pauseButton;
	private ImageView optionOne;
	private ImageView optionTwo;
	private ImageView optionThree;
	private ConfirmDialog pauseDialog;
	// 音效播放器
	SoundPlayer soundPlayer;
	// 公式资源
	private QuestionBank answerSource;
	// 模式名称
	String modeName;
	// 设置每个选项的动画对象
	private ImageAnimator flipAnimator;
	// 用于弹出窗口
	ResultDialog gameOverDialog;
	GameApp gameApp;
	Handler uiHandler = new GameActivityHandler(this);

	/**
	 * Any option tap sets it to true; only stopRound clears it. nextRound does nothing while it is
	 * false.
	 */
	private boolean gameActive = false;
	TextView timerView;
	private LinearLayout timerLayout;
	Timer timer;
	private TimerTask timerTask;

	/**
	 * Checked together with tapBusy on each tap. resetRound, restartFlip and startTimer all set it
	 * back to false.
	 */
	boolean answerLocked = false;
	int gameScore = 0;
	int modeId;
	/**
	 * Set by the first accepted tap of a round, so further taps are ignored until nextRound or
	 * stopRound clears it.
	 */
	boolean tapBusy = false;
	
	// 秒
	private int secondsLeft = 99;
	// 百分之一秒
	private int hundredthsLeft = 99;
	// 计时是否开始
	boolean timerStarted;
	// 计时是否暂停或结束
	boolean timeUp = false;
	boolean answerCorrect = false;
	// 文本字体大小
	int scoreTextSize;

	/**
	 * Must run after bindViews, because it hands the three option views to the animator together
	 * with every id in ImageResources.drawableIds, in array order.
	 */
	private void initFlipper() {
		List<ImageView> viewList = new ArrayList<ImageView>();
		viewList.add(optionOne);
		viewList.add(optionTwo);
		viewList.add(optionThree);
		List<Integer> idList = new ArrayList<Integer>();
		for (int i = 0; i < ImageResources.drawableIds.length; i++) {
			idList.add(ImageResources.drawableIds[i]);
		}
		flipAnimator = new ImageAnimator(this, viewList, idList, 35);
	}

	/**
	 * resetRound(true) draws a new round without touching the animation. onCreate needs that,
	 * because flipAnimator does not exist until initFlipper runs.
	 */
	final void resetRound(boolean freezeFlip) {
		answerLocked = false;
		updateScoreText();
		answerCorrect = false;
		optionOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.oval_normal));
		optionTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.oval_normal));
		optionThree.setBackgroundDrawable(getResources().getDrawable(R.drawable.oval_normal));
		// The equation is drawn first, so getAnswer in onClick refers to the question on screen.
		targetView.setText(answerSource.nextEquation());
		targetView.setTextSize(scoreTextSize);
		answerView.setText("?");
		answerView.setTextSize(scoreTextSize);
		answerView.setTextColor(getResources().getColor(R.color.black));
		// Time mode never animates the options, so only modes 1 and 3 restart the flip here.
		if (!freezeFlip) {
			if (modeId != 2) {
				restartFlip(false);
			}
		}
	}

	// 开始动画，重用上一次的id值(animationIndex)
	final void restartFlip(boolean reuse) {
		answerLocked = false;
		// With reuse false the cycle restarts at the first drawable; with true it continues from
		// where pauseFlip left it.
		if (!reuse) {
			flipAnimator.setIndex(0);
		}
		flipAnimator.start();
	}

	// 停止动画，重用上一次的id值
	final void pauseFlip(boolean dontReset) {
		flipAnimator.stop();
		// dontReset true keeps the current index, so restartFlip(true) can resume from the same
		// image.
		if (!dontReset) {
			flipAnimator.setIndex(0);
		}
	}

	private void initServices() {
		answerSource = QuestionBank.getInstance(this);
		soundPlayer = new SoundPlayer(this);

		// Must run before bindViews and resetRound, which apply scoreTextSize to the labels.
		computeTextSize();

		gameApp = (GameApp) this.getApplication();
	}

	// 得分文本
	private void updateScoreText() {
		// The handler updates gameScore; until it is above 0 the label shows 0.
		if (gameScore > 0) {
			scoreView.setText("得分：" + gameApp.getScoreData().getScore());
		} else {
			scoreView.setText("得分：0");
		}
	}

	// 视图绑定
	private void bindViews() {
		scoreView = (TextView) findViewById(R.id.score);
		answerView = (TextView) findViewById(R.id.number);
		targetView = (TextView) findViewById(R.id.target);
		pauseButton = (TextView) findViewById(R.id.pause);
		pauseButton.getPaint().setFlags(pauseButton.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		findViewById(R.id.pause).setOnClickListener(this);
		timerView = (TextView) findViewById(R.id.timer);
		timerLayout = (LinearLayout) findViewById(R.id.timer_layout);
		// Only time mode shows the timer layout; other modes keep the layout's default visibility.
		if (modeId == 2) {
			// 100s
			timerView.setText("100s");
			timerLayout.setVisibility(View.VISIBLE);
		}
		optionOne = (ImageView) findViewById(R.id.answer_1);
		optionTwo = (ImageView) findViewById(R.id.answer_2);
		optionThree = (ImageView) findViewById(R.id.answer_3);

		optionOne.setOnClickListener(this);
		optionTwo.setOnClickListener(this);
		optionThree.setOnClickListener(this);
	}

	// 根据不同手机的屏幕大小动态控制文本字体大小
	private void computeTextSize() {
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		AppUtils.log("手机宽度是" + screenWidth);
		// Thresholds use the display width in pixels. For example, a width of 720 gives 55, 1080
		// gives 60 and 1440 gives 65.
		if (screenWidth <= 480) {
			scoreTextSize = 50;
		} else if (screenWidth <= 720) {
			scoreTextSize = 55;
		} else if (screenWidth <= 1080) {
			scoreTextSize = 60;
		} else {
			scoreTextSize = 65;
		}
	}

	// 计时器，0.01秒间隔
	private void startTimer() {
		answerLocked = false;

		timerTask = new GameTickTask(this);
		timer = new Timer();
		// A java.util.Timer runs the task on its own background thread, first at once and then
		// every 10 ms. Time mode starts it once per game.
		timer.schedule(timerTask, 0, 10);

		AppUtils.log("time start");
	}

	// 重置计时
	final void resetCountdown() {
		secondsLeft = 99;
		hundredthsLeft = 99;
	}

	// 倒计时
	final void tickCountdown() {
		// One call is one hundredth of a second. For example, 10.00 becomes 09.99: seconds drop by
		// one and hundredths wrap to 99. 00.00 ends the game, and only that reading gets the "s"
		// suffix.
		if (secondsLeft == 0) {
			if (hundredthsLeft == 0) {
				timerView.setText("00.00s");
				answerCorrect = false;
				timeUp = true;
				AppUtils.log("timeout");
				gameOver();
			} else {
				hundredthsLeft--;
				// Values under 10 get a leading zero, so 5 seconds and 7 hundredths display as
				// "05.07".
				if (hundredthsLeft < 10) {
					timerView.setText("00." + "0" + hundredthsLeft);
				} else {
					timerView.setText("00." + hundredthsLeft);
				}
			}
		} else {
			if (hundredthsLeft == 0) {
				hundredthsLeft = 99;
				secondsLeft--;
				if (secondsLeft < 10) {
					timerView.setText("0" + secondsLeft + "." + hundredthsLeft);
				} else {
					timerView.setText(secondsLeft + "." + hundredthsLeft);
				}
			} else {
				hundredthsLeft--;
				if (hundredthsLeft < 10) {
					if (secondsLeft < 10) {
						timerView.setText("0" + secondsLeft + "." + "0"
								+ hundredthsLeft);
					} else {
						timerView.setText(secondsLeft + "." + "0" + hundredthsLeft);
					}
				} else {
					if (secondsLeft < 10) {
						timerView.setText("0" + secondsLeft + "." + hundredthsLeft);
					} else {
						timerView.setText(secondsLeft + "." + hundredthsLeft);
					}
				}
			}
		}
	}

	// 阶段性处理：当前阶段结束后进入下一阶段
	public void nextRound() {
		// Taps before the first answer leave gameActive false, so a call then posts nothing.
		if (gameActive) {
			if (modeId == 2) {
				timeUp = false;
			}
			
			// 处理用户快速点击
			tapBusy = false;
			// Clearing tapBusy first lets the next round accept a tap as soon as the handler
			// redraws it.
			uiHandler.sendEmptyMessage(105);
		}
	}

	// 游戏结束
	public void gameOver() {
		AppUtils.log("GameActivity.gameOver()");
		
		// Posts the same message that a wrong classic answer sends after 500 ms.
		uiHandler.sendEmptyMessage(100);
	}

	public void stopRound() {
		gameActive = false;
		tapBusy = false;
		uiHandler.sendEmptyMessage(106);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pause:
			// A new dialog is built on each press. In time mode the pause only marks timeUp; the
			// Timer keeps running.
			pauseDialog = new ConfirmDialog(this);
			pauseDialog.show();
            if (modeId != 2) {
                pauseFlip(true);
            } else {
            	AppUtils.log("GameActivity.time.pause");

                timeUp = true;
            }
			break;
		// 用户连续快速点击时加锁，忽略重复点击
		case R.id.answer_1:
			// gameActive is set before the lock check, so even an ignored tap marks the game as
			// started.
			gameActive = true;
			if (answerLocked || tapBusy) {
				return;
			}
			soundPlayer.loadSound(R.raw.oneplustwo_button);
			tapBusy = true;
			answerView.setText("1");
			answerView.setTextSize(scoreTextSize);
			if (answerSource.getAnswer() != 1) {
				answerView.setTextColor(getResources().getColor(R.color.red));
				showOptionResult(optionOne, false);
			} else {
				answerView.setTextColor(getResources().getColor(R.color.green));
				showOptionResult(optionOne, true);
			}
			break;
		case R.id.answer_2:
			gameActive = true;
			if (answerLocked || tapBusy) {
				return;
			}
			soundPlayer.loadSound(R.raw.oneplustwo_button);
			tapBusy = true;
			answerView.setText("2");
			answerView.setTextSize(scoreTextSize);
			if (answerSource.getAnswer() != 2) {
				answerView.setTextColor(getResources().getColor(R.color.red));
				showOptionResult(optionTwo, false);
			} else {
				answerView.setTextColor(getResources().getColor(R.color.green));
				showOptionResult(optionTwo, true);
			}
			break;
		case R.id.answer_3:
			gameActive = true;
			if (answerLocked || tapBusy) {
				return;
			}
			soundPlayer.loadSound(R.raw.oneplustwo_button);
			tapBusy = true;
			answerView.setText("3");
			answerView.setTextSize(scoreTextSize);
			if (answerSource.getAnswer() != 3) {
				answerView.setTextColor(getResources().getColor(R.color.red));
				showOptionResult(optionThree, false);
			} else {
				answerView.setTextColor(getResources().getColor(R.color.green));
				showOptionResult(optionThree, true);
			}
			break;
		default:
			break;
		}
	}

	// 显示结果的过程
	private void showOptionResult(final ImageView option, boolean isRight) {
		// Modes 1 and 3 stop the cycle and reset it to the first image, so every round's animation
		// starts from the beginning.
		if (modeId != 2) {
			pauseFlip(false);
		}

		// 正确结果
		if (isRight) {
			// Time mode starts the timer on the first answer, right or wrong, and timerStarted
			// keeps it from starting twice.
			if (modeId == 2) {
				if (!timerStarted) {
					timerStarted = true;
					startTimer();
				}
			}

			option.setBackgroundDrawable(getResources().getDrawable(R.drawable.oval_green));
			answerCorrect = true;

			// 0.5秒后换下一个状态
			uiHandler.sendEmptyMessageDelayed(104, 500);
		} else {
			// 错误结果
			if (modeId == 2) {
				if (!timerStarted) {
					timerStarted = true;
					startTimer();
				}
			}

			option.setBackgroundDrawable(getResources().getDrawable(R.drawable.oval_red));
			answerCorrect = false;

			// A wrong answer posts 108 in endless and time modes and 100 (game over) in classic.
			// Other mode ids post nothing, and the round stalls.
			if (modeId == 3) {
				uiHandler.sendEmptyMessageDelayed(108, 500);
			} else if (modeId == 1) {
				uiHandler.sendEmptyMessageDelayed(100, 500);
			} else if (modeId == 2) {
				uiHandler.sendEmptyMessageDelayed(108, 500);
			}
		}
	}


	// 参数初始化，视图绑定
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);

		Intent intent = getIntent();
		modeName = intent.getStringExtra("mode");
		// Only ids 1, 2 and 3 drive any mode-specific branch in this class.
		modeId = AppUtils.modeFromName(modeName);
		
		instance = this;
		initServices();
		bindViews();
		// resetRound(true) is called before initFlipper, because flipAnimator is still null at
		// this point.
		resetRound(true);
		initFlipper();
	}

	@Override
	protected void onDestroy() {
		// 撤销定时器
		if (modeId == 2) {
			if (timerTask != null) {
				timerTask = null;
			}
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		}

		// 取消选项的动画
		if (modeId != 2) {
			pauseFlip(false);
		}
		if (gameOverDialog != null && gameOverDialog.isShowing()) {
			gameOverDialog.cancel();
		}

		// The record is written only when it beats the stored one; mode ids outside 1 to 3 save
		// nothing.
		if (modeId == 1) {
			if (gameApp.getScoreData().getClassicRecord() > ScoreStore.getRecord(modeId)) {
				ScoreStore.saveRecord(gameApp.getScoreData().getClassicRecord(), modeId);
			}
		} else if (modeId == 2) {
			if (gameApp.getScoreData().getTimeRecord() > ScoreStore.getRecord(modeId)) {
				ScoreStore.saveRecord(gameApp.getScoreData().getTimeRecord(), modeId);
			}
		} else if (modeId == 3) {
			if (gameApp.getScoreData().getEndlessRecord() > ScoreStore.getRecord(modeId)) {
				ScoreStore.saveRecord(gameApp.getScoreData().getEndlessRecord(), modeId);
			}
		}
		
		AppUtils.log("GameActivity.onDestroy()");
		// The static field is cleared only if it still points here, so a newer GameActivity is not
		// wiped by an older one's destroy.
		if (instance == this) {
			instance = null;
		}

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int volume;
		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Volume keys are handled the same way as on the entry screen, stepping the music stream
		// by one.
		volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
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

	@Override
	protected void onPause() {
		// Pausing only logs; neither the animation nor the Timer is stopped here.
		AppUtils.log("GameActivity.onPause()");

		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		AppUtils.log("GameActivity.onStop()");

		super.onStop();
	}
}
