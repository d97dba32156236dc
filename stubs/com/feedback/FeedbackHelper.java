/*
 * Stand-in for the feedback SDK, a service of its maker: it only tells the player that feedback is
 * not available.
 */
package com.feedback;

import android.content.Context;
import android.widget.Toast;

public class FeedbackHelper {

	public static void open(Context context) {
		Toast.makeText(context, "反馈功能暂不可用", Toast.LENGTH_SHORT).show();
	}
}
