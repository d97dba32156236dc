/*
 * Steps a countdown ring through a list of drawable frames on the main thread. Each step shows the
 * current frame on every given ImageView and then posts itself again after delay milliseconds.
 * stop() cancels the pending step but keeps index, so start() resumes from the same frame. Once
 * index passes the last frame, the chain ends and the context, which must be a GameActivity, gets
 * gameOver().
 */
package com.allen.gamecore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.allen.oneplustwo.ui.GameActivity;

import java.util.List;

/**
 * 选项的倒计时圆圈动画：每隔delay毫秒换一帧，最后一帧之后本题时间到
 *
 */
public class ImageAnimator implements Runnable {

	private final Context context;
	private final List<ImageView> views;
	private final List<Integer> drawableIds;
	private final int delay;
	private final Handler handler = new Handler(Looper.getMainLooper());
	// The frame shown next; stop() keeps it so that start() can resume from it.
	private int index;

	public ImageAnimator(Context context, List<ImageView> views, List<Integer> drawableIds, int delay) {
		this.context = context;
		this.views = views;
		this.drawableIds = drawableIds;
		this.delay = delay;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void start() {
		// Clearing a pending step first keeps a single chain, so two starts don't advance frames
		// twice per delay.
		handler.removeCallbacks(this);
		run();
	}

	public void stop() {
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		if (index >= drawableIds.size()) {
			stop();
			((GameActivity) context).gameOver();
			return;
		}
		for (ImageView view : views) {
			view.setImageResource(drawableIds.get(index));
		}
		index++;
		handler.postDelayed(this, delay);
	}
}
