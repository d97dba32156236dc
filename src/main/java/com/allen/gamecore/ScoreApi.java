/*
 * Builds request URLs for the score server and reads fields from its JSON replies. Each builder
 * forms a plain query string from the device IMEI (empty when unavailable), the current time in
 * milliseconds and any request fields. It passes that string through encodeParams and appends the
 * result to a base URL returned by StringCipher.decrypt for a fixed constant. RequestTask picks
 * the builder by request type and reads reqStatus from the reply with getJsonInt.
 */
package com.allen.gamecore;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import com.allen.security.cipher.ParamCipher;
import com.allen.security.cipher.StringCipher;

/**
 * 网络请求接口类
 *
 */
public  class ScoreApi{

	/**
	 * 返回网络请求JSON数据中的int值
	 * @param body
	 * @param key
	 * @return
	 */
	public static int getJsonInt(String body ,String key){
		// -1 is returned when body is not a JSON object or key is absent or not an int;
		// RequestTask then stores -1 as its result code.
		int code = -1; 
		try {
			JSONObject jsonObject = new JSONObject(body);
			 code = jsonObject.getInt(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return code;
	}
	
	/**
	 * 返回网络请求JSON数据中的String值
	 * @param body
	 * @param key
	 * @return
	 */
	public static String getJsonString(String body ,String key){
		// Returns null instead of throwing when parsing fails or the key is missing.
		String json_string = null;
		try {
			JSONObject jsonObject = new JSONObject(body);
			json_string =jsonObject.getString(key);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return json_string;
	}
	
	/**
	 * 构建初始化url
	 * @param context
	 * @return
	 */
	public static String buildInitUrl(Context context){
		String thestring = "imei="+ AppUtils.getImei(context)+"&t="+System.currentTimeMillis();
		String init_url = StringCipher.decrypt("1DCC868C09CBAF131983AFD01BDF3CB8ED2ADDC9F24C88D0CC3D59B4C6894E2A");
		init_url+=encodeParams(thestring);
		return init_url;
	}
	
	/**
	 * 构建查看addID URL
	 * @param context
	 * @param addId
	 * @return
	 */
	public static String buildAddIdUrl(Context context,int addId){
		String thestring = "imei=" + AppUtils.getImei(context) +"&t="
				+ System.currentTimeMillis()+"&addId="+addId;
		String addId_url = StringCipher.decrypt("1DCC868C09CBAF131983AFD01BDF3CB8E23737E948FD27FE13DFCEEE40B520DCE3543B288A0686D0111580CDD483A631");
		addId_url+=encodeParams(thestring);
		return addId_url;
	}
	/**
	 * 构建排名URL
	 * @param context
	 * @param nickname
	 * @param score
	 * @param appMode
	 * @return
	 */
	public static String buildRankUrl(Context context,String nickname,int score,int appMode){
		// nickname goes into the query as given, before encryption, so characters such as & or =
		// in it become part of the query string.
		String thestring="imei="+ AppUtils.getImei(context)+"&t="+System.currentTimeMillis()
				+"&nick="+nickname+"&score="+score+"&appMode="+appMode;		 
		String ranking_url = StringCipher.decrypt("1DCC868C09CBAF131983AFD01BDF3CB81CFC6FF93B38A049C1DB6318CFDEAEFA");
		ranking_url+=encodeParams(thestring);
		return ranking_url;
	}
	
	/**
	 * 构建查看topTen的URL
	 * @param context
	 * @param appMode
	 * @return
	 */
	public static String buildTopTenUrl(Context context , int appMode){
		String thestring = "imei=" + AppUtils.getImei(context) +"&t="
				+ System.currentTimeMillis()+"&appMode="+appMode;
		AppUtils.log("classic topTenScore_url:"+thestring);
		String topTen_url = StringCipher.decrypt("1DCC868C09CBAF131983AFD01BDF3CB8A38E6551D05BE8EE505733BBFF6F4101");
		topTen_url+=encodeParams(thestring);
		return topTen_url;
	}
	
	/**
	 * URL加密
	 * @param data
	 * @return
	 */
	private static String encodeParams(String data) {
		String paramdata = null;
		try {
			// The whole query is enciphered by ParamCipher as one value and then URL-encoded as
			// UTF-8 so it can sit in a URL. Java always supports UTF-8, so the catch and its null
			// result are not reached.
			paramdata = URLEncoder.encode(ParamCipher.encrypt(data), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return paramdata;
	}
}
