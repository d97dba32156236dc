/*
 * Base AsyncTask that holds its activity only through a WeakReference, so a running task does not
 * keep the activity alive. Each final AsyncTask hook fetches the activity again and calls
 * runInBackground, onPreRun or onPostRun only while the activity still exists; RequestTask builds
 * on these hooks. If the activity has been collected, doInBackground returns null and the pre and
 * post hooks are skipped, so no result callback happens.
 */
package com.allen.oneplustwo.task;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * 弱引用的AsyncTask
 *
 */
public abstract class WeakAsyncTask extends AsyncTask<Object, Object, Object> {

	/**
	 * 弱引用
	 */
	protected WeakReference activityRef;
	
	/**
	 * 构造
	 * @param activity
	 */
	public WeakAsyncTask(Object activity) {
		this.activityRef = new WeakReference(activity);
	}
	
	/**
	 * 处理逻辑
	 * @param activity
	 * @param params
	 * @return
	 */
	protected abstract Object runInBackground(Object activity, Object... params);
	
	/**
	 * 预处理
	 * @param activity
	 */
	protected void onPreRun(Object activity) { }
	
	/**
	 * 后处理
	 * @param activity
	 * @param result
	 */
	protected void onPostRun(Object activity, Object result) { }
	
	@Override
	protected final Object doInBackground(Object... params) {
		Object activity = this.activityRef.get();
		if (activity != null) {
			return this.runInBackground(activity, params);
		} else {
			return null;
		}
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		Object activity = this.activityRef.get();
		if (activity != null) {
			this.onPostRun(activity, result);
		}
	}
	
	@Override
	protected final void onPreExecute() {
		Object activity = this.activityRef.get();
		if (activity != null) {
			this.onPreRun(activity);
		}
	}
	
}
