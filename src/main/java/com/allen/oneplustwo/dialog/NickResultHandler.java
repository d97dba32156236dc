/*
 * Reads the rank service's reply to a nick submission. An empty reply or status 102 shows an error
 * toast and clears the submitting flag. Status 100 hides the nick input and marks the nick as
 * entered.
 */
package com.allen.oneplustwo.dialog;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.allen.gamecore.AppUtils;
import com.allen.gamecore.ScoreApi;

import org.json.JSONObject;

/**
 * Runs on the looper of the thread that builds it and reads the reply that NickRequestRunnable
 * leaves in owner.nickReply.
 */
class NickResultHandler extends Handler {

	final ResultDialog owner;

	NickResultHandler(ResultDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 123) {
			if (TextUtils.isEmpty(owner.nickReply)) {
				AppUtils.showToast(owner.context, "网络异常，请稍后再试！");
				owner.submitting = false;
				return;
			}
			try {
				int status = ScoreApi.getJsonInt(owner.nickReply, "reqStatus");
				if (status == 102) {
					JSONObject json = new JSONObject(owner.nickReply);
					String errMsg = json.getString("msg");
					// Only the exact message "Nick Already Use" gets the nick-taken toast. Any
					// other 102 message gets the same toast as an empty reply.
					if (errMsg.equals("Nick Already Use")) {
						AppUtils.showToast(owner.context, "昵称已经被人占用了，请修改后再试！");
						owner.submitting = false;
					} else {
						AppUtils.showToast(owner.context, "网络异常，请稍后再试！");
						owner.submitting = false;
					}
				} else if (status == 100) {
					owner.nickLayout.setVisibility(View.INVISIBLE);
					owner.app.setNickEntered(true);
					AppUtils.showToast(owner.context, "昵称已保存！");
				}
			} catch (Exception e) {
			}
		}
	}

}
