/*
 * Callback through which an asynchronous request hands back its response, a result code, the
 * request id and the game mode.
 */
package com.allen.oneplustwo.listener;

// 请求结果监听接口
public interface ResultListener {

	public void onResult(Object response, int result, int requestId,
			int gameType);
}
