/*
 * A dialog offering four ways to share the player's best score for one rank type: QQ, QZone,
 * WeChat Moments, and a text message via AppUtils.shareText. The constructor builds the message
 * from the matching record before binding the views, because bindViews copies it into the input
 * box. Each button then calls shareTo with a number naming its channel.
 */
package com.allen.oneplustwo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.allen.gamecore.AppUtils;
import com.allen.gamecore.ImageResources;
import com.allen.oneplustwo.R;
import com.allen.oneplustwo.app.GameApp;

import java.io.File;
import java.util.HashMap;

public class ShareDialog extends Dialog implements View.OnClickListener, PlatformActionListener {

	private TextView cancelButton;
	private GameApp app;
	private EditText messageInput;
	private Context context;
	private String shareText = "", shareUrl = "";
	private String imageUrl = ImageResources.SHARE_IMAGE_URL;
	/**
	 * Local image file used only for the WeChat Moments share; QQ and QZone send imageUrl instead.
	 */
	private String imagePath = "/sdcard/.opt/.sc/" + File.separator + "logo.png";
	/**
	 * 1, 2 or 3 choose the classic, time or endless record. It is set from the constructor
	 * argument before buildShareText runs.
	 */
	private int rankType = 1;

	public ShareDialog(Context context, int rankType) {
		super(context, R.style.dialog_s);
		setContentView(R.layout.dialog_share);
		app = (GameApp) context.getApplicationContext();
		this.context = context;
		this.rankType = rankType;
		setCancelable(false);
		buildShareText();
		bindViews();

		Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
		Window window = this.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Takes 90% of display height and width, e.g. 1728 by 972 on a 1920 by 1080 display.
		lp.height = (int) (d.getHeight() * 0.9);
		lp.width = (int) (d.getWidth() * 0.9);
		window.setAttributes(lp);
	}

	private void bindViews() {
		findViewById(R.id.share_wechatgroup).setOnClickListener(this);
		findViewById(R.id.share_tencentqq).setOnClickListener(this);
		findViewById(R.id.share_qzone).setOnClickListener(this);
		findViewById(R.id.share_messages).setOnClickListener(this);
		findViewById(R.id.closebtn).setOnClickListener(this);
		messageInput = (EditText) findViewById(R.id.txt_messageinput);
		messageInput.setText(shareText);
		cancelButton = (TextView) findViewById(R.id.closebtn);
		cancelButton.getPaint().setFlags(cancelButton.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
	}

	/**
	 * number maps 1 to QQ, 2 to QZone, 3 to WeChat Moments and 4 to a text message; any other
	 * value does nothing.
	 */
	private void shareTo(int number) {
		switch (number) {
		case 1:
			Platform qq = ShareSDK.getPlatform(QQ.NAME);
			Platform.ShareParams params = new Platform.ShareParams();
			params.setTitle(context.getResources().getString(R.string.app_name));
			params.setTitleUrl(shareUrl);
			params.setText(shareText);
			params.setImageUrl(imageUrl);
			// No action listener is set on the QQ platform, so its share results do not reach this
			// dialog's callbacks.
			qq.share(params);
			break;
		case 2:
			Platform.ShareParams spp = new Platform.ShareParams();
			spp.setTitle(context.getResources().getString(R.string.app_name));
			spp.setText(shareText);
			spp.setTitleUrl(shareUrl);
			spp.setImageUrl(imageUrl);
			Platform qzone = ShareSDK.getPlatform(QZone.NAME);
			qzone.setPlatformActionListener(this);
			qzone.share(spp);
			break;
		case 3:
			// 微信朋友圈
			Platform wxm = ShareSDK.getPlatform(WechatMoments.NAME);
			Platform.ShareParams wx = new Platform.ShareParams();
			// Moments gets the WeChat share URL appended to the text, plus a local image path
			// rather than an image URL.
			wx.setText(shareText + ImageResources.WECHAT_SHARE_URL);
			wx.setTitleUrl(ImageResources.WECHAT_SHARE_URL);
			wxm.setPlatformActionListener(this);
			wx.setImagePath(imagePath);
			wxm.share(wx);
			break;
		case 4:
			// 短信
			String message = shareText + ImageResources.DOWNLOAD_URL;
			AppUtils.shareText(context, message, null);
			break;
		}
	}

	/**
	 * Uses the record for rankType; a value other than 1, 2 or 3 leaves shareText empty. Example:
	 * on tab 3, an endless record of 40 puts 40 into the message.
	 */
	private void buildShareText() {
		shareUrl = ImageResources.DOWNLOAD_URL;
		if (rankType == 1) {
			shareText = "你以为1+1=2很简单吗？我的最高得分是" + app.getScoreData().getClassicRecord() + "分，你敢来超越我吗？求学霸来虐！！！下载地址：";
		} else if (rankType == 2) {
			shareText = "你以为1+1=2很简单吗？我的最高得分是" + app.getScoreData().getTimeRecord() + "分，你敢来超越我吗？求学霸来虐！！！下载地址：";
		} else if (rankType == 3) {
			shareText = "你以为1+1=2很简单吗？我的最高得分是" + app.getScoreData().getEndlessRecord() + "分，你敢来超越我吗？求学霸来虐！！！下载地址：";
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.closebtn:
			cancel();
			break;
		case R.id.share_messages:
			shareTo(4);
			break;
		case R.id.share_wechatgroup:
			shareTo(3);
			break;
		case R.id.share_tencentqq:
			shareTo(1);
			break;
		case R.id.share_qzone:
			shareTo(2);
			break;
		}
	}

	/**
	 * The platform callbacks take no action, so a completed, failed or cancelled share gives the
	 * user no feedback here.
	 */
	@Override
	public void onCancel(Platform platform, int action) {
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap result) {

	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the share dialog instead of being ignored.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			cancel();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
