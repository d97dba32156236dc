/*
 * Stand-in for the feedback SDK, a service of its maker: setting the style does nothing.
 */
package com.feedback;

import android.content.Context;

public class FeedbackAgent {

	public static void setStyle(Context context, FeedbackStyle style) {
	}
}
