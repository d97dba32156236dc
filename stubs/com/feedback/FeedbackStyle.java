/*
 * Stand-in for the feedback SDK's display styles.
 */
package com.feedback;

public enum FeedbackStyle {
	AlertDialog
}
