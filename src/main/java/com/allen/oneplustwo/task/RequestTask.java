package com.allen.oneplustwo.task;

import android.app.Activity;
import android.text.TextUtils;

import com.allen.gamecore.AppUtils;
import com.allen.gamecore.HttpRequester;
import com.allen.gamecore.ScoreApi;
import com.allen.oneplustwo.listener.ResultListener;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;

/**
 * 网络请求
 */
public class RequestTask extends WeakAsyncTask {

	/**
	 * Remains null when the body is empty or reading it fails.
	 */
	private String responseBody;
	/**
	 * 回调
	 */
	private ResultListener callback;
	/**
	 * 昵称
	 */
	private String nickname;
	/**
	 * 得分
	 */
	private int score;
	/**
	 * 请求类型
	 */
	private int requestType;
	
	private int appMode;
	private int resultCode;
	
    /**
     * 构造
     * @param activity
     * @param requestType
     * @param callback
     * @param nickname
     * @param score
     * @param appMode
     */
	public RequestTask(Activity activity,int requestType,ResultListener callback,String nickname,int score,int appMode) {
		super(activity);
		this.nickname = nickname;
		this.score = score;
		this.requestType = requestType;
		this.callback = callback;
		this.appMode = appMode;
	}
	
	/**
	 * 做网络请求
	 * @param activity
	 * @return
	 */
	protected Boolean fetchData(Activity activity) {
        HttpEntity entity = null;
        // The request types are 800 (init), 801 (submit rank), 802 (top ten) and 803 (addId
        // lookup). Any other value leaves entity null.
        if(this.requestType==800){
        	AppUtils.log("初始化");
        	entity = HttpRequester.fetchEntity(activity, ScoreApi.buildInitUrl(activity));
        }else if(this.requestType==802){
        	AppUtils.log("获取排行榜");
        	entity= HttpRequester.fetchEntity(activity, ScoreApi.buildTopTenUrl(activity,this.appMode));
        }
        else if(this.requestType==801){
        	AppUtils.log("用户排行");
        	entity= HttpRequester.fetchEntity(activity, ScoreApi.buildRankUrl(activity, nickname, score,this.appMode));
        }
        else if(this.requestType==803){
        	AppUtils.log("用户所有模式排行");
        	// The addId is fixed at 1 here.
        	entity= HttpRequester.fetchEntity(activity, ScoreApi.buildAddIdUrl(activity, 1));
        }
        if (null == entity) {
			// 888 marks "no response", distinct from the server's reqStatus values.
			resultCode = 888;
			return false;
		}
        try {
			String body = EntityUtils.toString(entity);
			if (!TextUtils.isEmpty(body)) {
				// -1 here also means the JSON had no int reqStatus.
				resultCode = ScoreApi.getJsonInt(body, "reqStatus");
				this.responseBody = body;
				AppUtils.log("返回字符串"+this.responseBody);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 
        // The result is false on every path; callers read the outcome from resultCode and
        // responseBody.
        return false;
	}
	
	@Override
	protected Object runInBackground(Object activity, Object... params) {
		return this.fetchData((Activity) activity);
	}
	
	/**
	 * 预处理 初始化返回码为-1
	 * @param activity
	 */
	protected void resetResult(Activity activity) {
		super.onPreRun(activity);
		// -1 stays as the code if the body is empty or cannot be read.
		resultCode = -1;
	}
	
	/**
	 * 后处理
	 * @param activity
	 * @param result
	 */
	protected void deliverResult(Activity activity, Boolean result) {
		super.onPostRun(activity, result);
		if (null != callback) {
			// Runs on the UI thread via onPostExecute, and only while the activity is still alive.
			callback.onResult(responseBody, resultCode,requestType,appMode);
		}
	}
	
	@Override
	protected void onPreRun(Object activity) {
		this.resetResult((Activity) activity);
	}
	
	@Override
	protected void onPostRun(Object activity, Object result) {
		this.deliverResult((Activity) activity, (Boolean) result);
	}
}
