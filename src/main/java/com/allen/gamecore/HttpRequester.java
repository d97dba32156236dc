package com.allen.gamecore;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;

/**
 * 网络请求工具
 *
 */
public class HttpRequester {

	/**
	 * GET请求，返回响应实体；请求失败或状态码不是200时返回null
	 * @param context
	 * @param url
	 * @return
	 */
	public static HttpEntity fetchEntity(Context context, String url) {
		// Client and response are closed on every path by try-with-resources, and each call builds
		// its own client, so calls never share a connection.
		try (CloseableHttpClient client = newClient();
				CloseableHttpResponse response = client.execute(new HttpGet(url))) {
			// Any other status, other 2xx codes included, yields null, the same as a network
			// failure, so callers can't tell the two apart.
			if (response.getStatusLine().getStatusCode() != 200) {
				AppUtils.log("请求失败，状态码：" + response.getStatusLine().getStatusCode());
				return null;
			}
			// Buffered, so the body can still be read after the connection is closed.
			return new BufferedHttpEntity(response.getEntity());
		} catch (Exception e) {
			// Catches every exception, including the one a malformed url throws, so a failure
			// always reaches the caller as null.
			AppUtils.log("请求异常：" + e);
			return null;
		}
	}

	/**
	 * Plain HTTP only: httpclient's SSL socket factory needs classes that clash with the legacy
	 * org.apache.http classes in Android's own runtime.
	 */
	private static CloseableHttpClient newClient() {
		Registry<ConnectionSocketFactory> registry = RegistryBuilder.<ConnectionSocketFactory>create()
				.register("http", PlainConnectionSocketFactory.getSocketFactory()).build();
		return HttpClients.custom().setConnectionManager(new BasicHttpClientConnectionManager(registry)).build();
	}

	/**
	 * GET请求，返回响应内容；失败时返回null
	 * @param context
	 * @param url
	 * @return
	 */
	public static String fetchString(Context context, String url) {
		HttpEntity entity = fetchEntity(context, url);
		if (entity == null) {
			return null;
		}
		try {
			// The charset named in the response wins; UTF-8 is used only when it names none.
			return EntityUtils.toString(entity, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 网络是否可用
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// Null when there is no active network. Connected means the link is up, not that the
		// server answers.
		return info != null && info.isConnected();
	}
}
