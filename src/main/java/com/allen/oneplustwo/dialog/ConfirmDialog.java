/*
 * A modal pause dialog that setCancelable(false) and onKeyDown keep open against back presses and
 * outside touches. The continue button, wired to ConfirmClickListener, is its own way out and also
 * advances the game.
 */
package com.allen.oneplustwo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.allen.oneplustwo.R;

public class ConfirmDialog extends Dialog {

	public ConfirmDialog(Context context) {
		super(context, R.style.dialog_s);
		setContentView(R.layout.dialog_pause);
		setCancelable(false);

		Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
		Window window = this.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Sizes the window from the display: a 1280 by 720 display gives a window 640 tall and 504
		// wide, and the int casts drop any fraction.
		lp.height = (int) (d.getHeight() * 0.5);
		lp.width = (int) (d.getWidth() * 0.7);
		window.setAttributes(lp);

		bindCloseButton();
	}

	private void bindCloseButton() {
		findViewById(R.id.btn_continue).setOnClickListener(new ConfirmClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here, so it neither closes the dialog nor reaches the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
