/*
 * Shows a non-cancelable dialog covering 90% of the screen in each dimension, with three
 * underlined text buttons. One opens FeedbackHelper, one dismisses the dialog and opens the app's
 * store page, and one cancels.
 */
package com.allen.oneplustwo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.allen.oneplustwo.R;
import com.feedback.FeedbackHelper;

/**
 * 提示分享Dialog
 *
 */
public class RateDialog extends Dialog implements android.view.View.OnClickListener{

	private Context context;

	private TextView cancelView,rateView,shareView;
	
	public RateDialog(Context context) {
		super(context, R.style.MyDialog);
		setContentView(R.layout.dialog_rate);
		bindViews();
		this.context = context;
		this.setCancelable(false);
		// context must be an Activity because its WindowManager supplies the screen size; a
		// 1080x1920 screen gives a window 972 wide and 1728 high.
		Display display=((Activity)context).getWindowManager().getDefaultDisplay();//获取屏幕宽高
		final Window win = getWindow() ;
		WindowManager.LayoutParams lp = win.getAttributes();
		lp.height = (int)(display.getHeight()*0.9);lp.width = (int)(display.getWidth()*0.9);win.setAttributes(lp); 
	}

	  private void bindViews() {
			shareView = (TextView) findViewById(R.id.sharebtn);
			cancelView = (TextView) findViewById(R.id.cancelb);
			rateView = (TextView) findViewById(R.id.rateb);

			// OR-ing UNDERLINE_TEXT_FLAG into the existing paint flags underlines the text and
			// keeps the other flags.
			shareView.getPaint().setFlags(shareView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			rateView.getPaint().setFlags(rateView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			cancelView.getPaint().setFlags(cancelView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			shareView.setOnClickListener(this);
			rateView.setOnClickListener(this);
			cancelView.setOnClickListener(this);
		}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sharebtn:
			FeedbackHelper.open(context);
			break;
		case R.id.rateb:
			dismiss();
			try {
					StringBuffer uri = new StringBuffer();
					uri.append("market://details?id=");
					uri.append(context.getPackageName());
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(uri.toString()));
					context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.cancelb:
			cancel();
		default:
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true after cancel() consumes the back key, so the default Dialog handling,
		// which obeys setCancelable(false), never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			cancel();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
