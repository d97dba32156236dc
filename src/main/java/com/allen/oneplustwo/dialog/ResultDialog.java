/*
 * Shows the end-of-round result. On construction it compares the round against both the in-memory
 * record in the shared UserInfo and the stored ScoreStore record and updates each. It then builds
 * the share text and sizes itself to 90% of the screen width and 80% of its height. Endless mode
 * (3) measures the streak, while classic (1) and time (2) measure the score. Its buttons submit a
 * nickname on a background thread, replay the same mode, return to the menu, or share the best
 * score through QQ, QZone, WeChat Moments or the system chooser.
 */
package com.allen.oneplustwo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.allen.gamecore.AppUtils;
import com.allen.gamecore.HttpRequester;
import com.allen.gamecore.ImageResources;
import com.allen.gamecore.ScoreStore;
import com.allen.oneplustwo.R;
import com.allen.oneplustwo.app.GameApp;
import com.allen.oneplustwo.ui.EnterGameActivity;
import com.allen.oneplustwo.ui.GameActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 自定义的结果对话框
 * 
 */
public class ResultDialog extends Dialog implements android.view.View.OnClickListener, PlatformActionListener {

	Context context;
	/**
	 * Guards against repeated submits: it is set before the checks and cleared only when a check
	 * fails. It stays true after the request thread starts, so later taps on submit do nothing
	 * here.
	 */
	boolean submitting = false;

	Handler handler = new NickResultHandler(this);

	/**
	 * Mode name such as "classic", "time" or "endless"; it is turned into gameMode and passed on
	 * unchanged when replaying.
	 */
	private String quickMode; 

	private String shareText = "";
	private String shareTitleUrl = "";
	private String shareImageUrl = ImageResources.SHARE_IMAGE_URL;
	private String shareImagePath = "/sdcard/.opt/.sc/"+File.separator+"logo.png";
	/**
	 * URL-encoded nickname set by the submit click; "张三" becomes "%E5%BC%A0%E4%B8%89" and a space
	 * becomes "+".
	 */
	String encodedNick;
	String nickReply;
	int gameMode;
	LinearLayout nickLayout;
	GameApp app;

	private EditText nickInput;
	private TextView playAgainView,  currentScoreView, bestScoreView ,submitView,menuView;

	/**
	 * 构造
	 * @param context
	 */
	public ResultDialog(Context context ,String quickMode) {
		super(context, R.style.MyDialog);
		setContentView(R.layout.dialog_result);
		setCancelable(false); //使Dialog不能消失  只许通过按钮控制Dialog消失
		this.quickMode = quickMode;
		gameMode = AppUtils.modeFromName(this.quickMode);
		//		判断最高记录
		app = (GameApp)context.getApplicationContext();

		// Endless mode compares the streak, not the score, with both records.
		if (gameMode == 3) {
			if (app.getScoreData().getEndlessRecord() < app.getScoreData()
					.getStreak()) {
				// The record-broken flag is set only when the in-memory record is beaten.
				app.setRecordBroken(true);
				app.getScoreData().setEndlessRecord(app.getScoreData().getStreak());
			}

			if (ScoreStore.getRecord(gameMode) < app.getScoreData().getStreak()) {
				ScoreStore.saveRecord(app.getScoreData().getStreak(), gameMode);
			}
		}
		if (gameMode == 2) {
			if (app.getScoreData().getTimeRecord() < app.getScoreData()
					.getScore()) {
				app.setRecordBroken(true);
				app.getScoreData().setTimeRecord(app.getScoreData().getScore());
			}

			if (ScoreStore.getRecord(gameMode) < app.getScoreData().getScore()) {
				ScoreStore.saveRecord(app.getScoreData().getScore(), gameMode);
			}
		}
		// The in-memory and stored records are checked separately, so one can change without the
		// other. With a classic score of 60, an in-memory record of 50 and a stored record of 70,
		// the flag is set and UserInfo gets 60, but ScoreStore keeps 70.
		if (gameMode == 1) {
			if (app.getScoreData().getClassicRecord() < app.getScoreData()
					.getScore()) {
				app.setRecordBroken(true);
				app.getScoreData().setClassicRecord(app.getScoreData().getScore());
			}

			if (ScoreStore.getRecord(gameMode) < app.getScoreData().getScore()) {
				ScoreStore.saveRecord(app.getScoreData().getScore(), gameMode);
			}
		}
		// buildShareText runs after the record updates, so the shared text quotes the new best.
		bindViews();
		buildShareText();
		// context is assigned only here, after bindViews and buildShareText, and neither of them
		// reads it.
		this.context = context;
		// context must be an Activity; a 1080x1920 screen gives a window 972 wide and 1536 high.
		Display display=((Activity)context).getWindowManager().getDefaultDisplay();//获取屏幕宽高
		final Window win = getWindow() ; 
	    WindowManager.LayoutParams lp = win.getAttributes();
	    lp.height = (int)(display.getHeight()*0.8);lp.width = (int)(display.getWidth()*0.9);win.setAttributes(lp); 
	}

	/**
	 * 构建分享文字
	 */
	private void buildShareText() {
		// Each mode quotes its own best from UserInfo. The text ends with a download label:
		// shareTo appends a URL for WeChat and the chooser, while QQ and QZone receive the link as
		// the title URL.
		shareTitleUrl = ImageResources.DOWNLOAD_URL;
		if (gameMode == 1) {
			shareText = "你以为1+1=2很简单吗？我的最高得分是" + app.getScoreData().getClassicRecord()
					+ "分，你敢来超越我吗？求学霸来虐！！！下载地址：";
		}
		if (gameMode == 2) {
			shareText = "你以为1+1=2很简单吗？我的最高得分是" + app.getScoreData().getTimeRecord()
					+ "分，你敢来超越我吗？求学霸来虐！！！下载地址：";
		}
		if (gameMode == 3) {
			shareText = "你以为1+1=2很简单吗？我的最高得分是" + app.getScoreData().getEndlessRecord()
					+ "分，你敢来超越我吗？求学霸来虐！！！下载地址：";
		}
	}
	
	/**
	 * 界面绑定
	 */
	  private void bindViews() {
		    nickLayout = (LinearLayout) findViewById(R.id.nickrow);
		    nickInput = (EditText) findViewById(R.id.nickinput);
			playAgainView = (TextView) findViewById(R.id.howmuchb);
			currentScoreView = (TextView) findViewById(R.id.currscore);
			bestScoreView = (TextView) findViewById(R.id.bestscore);
			submitView = (TextView) findViewById(R.id.sendb);
			menuView = (TextView) findViewById(R.id.menub);
			
			submitView.getPaint().setFlags(submitView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			playAgainView.getPaint().setFlags(playAgainView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			menuView.getPaint().setFlags(menuView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			submitView.setOnClickListener(this);
			playAgainView.setOnClickListener(this);
			menuView.setOnClickListener(this);
			// The four share buttons get no fields because only their clicks are needed.
			findViewById(R.id.share_moments_button).setOnClickListener(this);
			findViewById(R.id.share_qq_button).setOnClickListener(this);
			findViewById(R.id.share_qzone_button).setOnClickListener(this);
			findViewById(R.id.share_other_button).setOnClickListener(this);
	  }
	  
	  
	  
		/**
		 * 更新成绩
		 */
		public void updateScores() {
			// In endless mode the current-score label is hidden and the best label shows this
			// round's streak; INVISIBLE keeps its space in the layout.
			if (gameMode == 3) {
				currentScoreView.setVisibility(View.INVISIBLE);
				bestScoreView.setText("本次最高得分:" + app.getScoreData().getStreak());
			} else if (gameMode == 2) {
				currentScoreView.setText("本次得分:" + app.getScoreData().getScore());
				bestScoreView.setText("最高得分:" +app.getScoreData().getTimeRecord());
			} else if (gameMode == 1) {
				currentScoreView.setText("本次得分:" + app.getScoreData().getScore());
				bestScoreView.setText("最高得分:" + app.getScoreData().getClassicRecord());
			}

			// The nickname row is hidden when a nick was entered this session or the has_nick
			// preference is saved. The Boolean default is what makes getPreference return a
			// Boolean for this cast.
			if (app.getNickEntered() || (Boolean) AppUtils.getPreference(context, "oneplust", "has_nick", false)) {
				nickLayout.setVisibility(View.INVISIBLE);
			}
		}
		
	/**
	 * The ShareSDK callbacks have empty bodies, so share results are not acted on.
	 */
	@Override
	public void onCancel(Platform platform, int action) {
		
	}

	/**
	 * 点击事件 
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sendb:
			if (!submitting) {
				submitting = true;
				if(!HttpRequester.isNetworkAvailable(context)){
					AppUtils.showToast(context, "网络不可用，请联网后再试！");
					submitting = false;
					return;
				}
				if (TextUtils.isEmpty(nickInput.getText().toString())) {
					AppUtils.showToast(context, "请先输入昵称！");
					submitting = false;
					return;
				}
				try {
					encodedNick = URLEncoder.encode(nickInput.getText().toString(), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				
				// The request runs off the UI thread; both the runnable and handler are given this
				// dialog.
				Thread thread = new Thread(new NickRequestRunnable(this));
				thread.start();
			}
			break;
		case R.id.howmuchb:
			// Replay: closes the dialog and finishes the running GameActivity, if any. It then
			// starts EnterGameActivity with QUICK_GAME true and the same mode name as
			// QUICK_MODE_GAME.
			cancel();
			
			if (GameActivity.instance!=null) {
				GameActivity.instance.finish();
			}
			
			Intent intent = new Intent(context,EnterGameActivity.class);
			intent.putExtra("QUICK_GAME", true);
			intent.putExtra("QUICK_MODE_GAME", quickMode);
			context.startActivity(intent);
			break;
		case R.id.menub:
			// Menu: closes the dialog and calls stopRound on the running GameActivity, if any,
			// instead of finishing it.
			cancel();
			if (GameActivity.instance!=null) 
			{
				GameActivity.instance.stopRound();
			}
			break;
		case R.id.share_qq_button:
			shareTo(1);
			break;
		case R.id.share_qzone_button:
			shareTo(2);
			break;
		case R.id.share_moments_button:
			shareTo(3);
			break;
		case R.id.share_other_button:
			shareTo(4);
			break;
		default:
		}
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap result) {
		
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		
	}
	
	/**
	 * 分享到不同的社交媒体
	 * @param type
	 */
	private void shareTo(int type) {
		switch (type) {
		case 1: //qq分享
			// QQ gets the app name as title, the download URL as title link, the text and a remote
			// image.
			Platform qq = ShareSDK.getPlatform(QQ.NAME);
			Platform.ShareParams qq_params = new Platform.ShareParams();
			qq_params.setTitle(context.getResources().getString(R.string.app_name));
			qq_params.setTitleUrl(shareTitleUrl);
			qq_params.setText(shareText);
			qq_params.setImageUrl(shareImageUrl);
			qq.share(qq_params);
			break;
		case 2: //QQ 空间分享
			Platform.ShareParams qz_params = new Platform.ShareParams();
			qz_params.setTitle(context.getResources().getString(R.string.app_name));
			qz_params.setText(shareText);
			qz_params.setTitleUrl(shareTitleUrl);
			qz_params.setImageUrl(shareImageUrl);
			Platform qz = ShareSDK.getPlatform(QZone.NAME);
			qz.setPlatformActionListener(this);
			qz.share(qz_params);
			break;
		case 3: //微信分享
			// WeChat Moments gets no title link, so the WeChat URL is appended to the text, and it
			// uses a local image file instead of the remote one.
			Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
			Platform.ShareParams wechat_params = new Platform.ShareParams();
			wechat_params.setText(shareText+ImageResources.WECHAT_SHARE_URL);
			wechat.setPlatformActionListener(this);
			wechat_params.setImagePath(shareImagePath);
			wechat.share(wechat_params);
			break;
		case 4: //其他方式分享
			// The download URL is appended, and a null package lets the user pick any text/plain
			// app in the system chooser.
			AppUtils.shareText(context,shareText+ImageResources.DOWNLOAD_URL,null);
			break;

		default:
			break;
		}
	}
	
}
