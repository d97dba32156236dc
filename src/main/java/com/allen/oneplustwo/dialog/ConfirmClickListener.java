/*
 * Handles the pause dialog's continue button: it closes the dialog, then starts the next round if
 * a GameActivity instance exists.
 */
package com.allen.oneplustwo.dialog;

import android.view.View;

import com.allen.oneplustwo.ui.GameActivity;

class ConfirmClickListener implements View.OnClickListener {
	
	final ConfirmDialog dialog;

	ConfirmClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		if (GameActivity.instance != null) {
			GameActivity.instance.nextRound();
		}
	}
}
