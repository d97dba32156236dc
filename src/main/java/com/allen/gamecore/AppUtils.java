/*
 * Static helpers shared by the game: a seeded random number in a range, a mode number from a mode
 * name, the device IMEI, toasts, a text share chooser, and typed SharedPreferences reads and
 * writes. The preference pair chooses its getter or setter by the runtime class of the value or
 * default. A value stored by putPreference as a Boolean, String or Integer is read back by passing
 * getPreference a default of the same type.
 */
package com.allen.gamecore;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Random;

/**
 * 全局的工具
 *
 */
public class AppUtils {
	public static boolean debug=false;

	/**
	 * 获取随机数 避免不是随机数
	 * @param seed
	 * @param min
	 * @param max
	 * @return
	 */
	public static int randomNum(int seed,int min, int max) {
		int num = 0;
		// When min is not 0, nextInt(max) gives 0..max-1 and the modulo maps that into min..max.
		// For min=1, max=4 that is 0..3 % 4 + 1, so 1..4. max must be positive or nextInt throws
		// IllegalArgumentException.
		if(min != 0){
			// The seed is the current time multiplied by seed, so a seed of 0 always gives Random
			// seed 0 and the same result for the same bounds.
			Random rd = new Random(System.currentTimeMillis()*seed);
			int resultNum=rd.nextInt(max);
			resultNum=resultNum%(max-min+1)+min;
			num = resultNum;
			log("   randomNum 返回"+num);
		}
		else{
			// With min 0, nextInt(max+1) gives 0..max. The modulo by max+1 leaves it unchanged and
			// the +1 and -1 cancel, so max=3 yields 0..3. max must be at least 0.
			Random rd = new Random(System.currentTimeMillis()*seed);
			int resultNum=rd.nextInt(max+1);
			resultNum=resultNum%(max+1-(min+1)+1)+(min+1);
			num = resultNum-1;
			log("   randomNum 返回"+num);
		}
		return num;
	}
	
	/**
	 * 通过名字获得游戏的模式
	 * @param gamename
	 * @return
	 */
	public static int modeFromName(String gamename){
		String classic="classic";
		String time="time";
		String endless="endless";
		int gameMode=1;
		// Any other name, including null, falls back to 1, the same as "classic"; "time" maps to 2
		// and "endless" to 3.
		if (classic.equals(gamename)) 
			gameMode = 1;
		else if (time.equals(gamename)) 
			gameMode = 2;
		else if (endless.equals(gamename)) 
			gameMode = 3;
		else
			gameMode =1;
		return gameMode;
	}
	
	/**
	 * 获取IMEI
	 * @return
	 */
	public static String getImei(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
        log("手机串号："+imei);
		// getDeviceId can return null when no ID is available, so callers always get a non-null
		// string, empty in that case.
		if(imei == null || TextUtils.isEmpty(imei))
			imei="";
		return imei;
	}

	/**
	 * 日志输出（当前为空实现）
	 * @param message
	 */
	public static void log(String message) {
	}
	
	
	/**
	 * Toast提示
	 * @param message
	 */
	public static void showToast(Context context,String message) {
		 // Toast.makeText needs a thread with a Looper, so call this from the UI thread.
		 Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 分享文字
	 * @param content
	 * @param packagename
	 */
	public static void shareText(Context context , String content,String packagename) {
		Intent intent=new Intent(Intent.ACTION_SEND);    
        intent.setType("text/plain");    
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享");    
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A non-null packagename limits the send to that one app; null lets the chooser offer
        // every text/plain handler.
        if(packagename!=null)
        	intent.setPackage(packagename);
        Intent chooser = Intent.createChooser(intent, "分享");
        // NEW_TASK on the chooser lets it start from a non-Activity context.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);    
	}
	
	/**
	 * SharedPreferences存储数据
	 * @param fileName
	 * @param key
	 * @param value
	 */
	 public static void putPreference(Context context , String fileName, String key, Object value) {
	        // Mode 0 is MODE_PRIVATE. value must not be null because getClass is called on it. A
	        // type other than Boolean, String or Integer, a Long for example, writes nothing. The
	        // matching branch commits synchronously.
	        SharedPreferences settingPref = context.getSharedPreferences(fileName, 0);
	        if (value.getClass().getName().contains("Boolean")) {
	            Boolean vb = (Boolean) value;
	            settingPref.edit().putBoolean(key, vb).commit();
	        }
	        if (value.getClass().getName().contains("String")) {
	            String vs = (String) value;
	            settingPref.edit().putString(key, vs).commit();
	        }
	       
	        if (value.getClass().getName().contains("Integer")) {
	            int vi = (Integer) value;
	            settingPref.edit().putInt(key, vi).commit();
	        }
	    }
	 
	 /**
	  * SharedPreference获取数据
	  * @param fileName
	  * @param key
	  * @param dftValue
	  * @return
	  */
	    public static Object getPreference(Context context,String fileName, String key, Object dftValue) {
	        // dftValue picks both the getter and the fallback and must not be null. Any other type
	        // returns null, so a caller that casts the result, as SoundPlayer does with Boolean,
	        // must pass a default of the matching type.
	        SharedPreferences settingPref = context.getSharedPreferences(fileName, 0);
	        if (dftValue.getClass().getName().contains("Boolean")) {
	            return settingPref.getBoolean(key, (Boolean) dftValue);
	        }
	        if (dftValue.getClass().getName().contains("String")) {
	            return settingPref.getString(key, (String) dftValue);
	        }
	        if (dftValue.getClass().getName().contains("Integer")) {
	            return settingPref.getInt(key, (Integer) dftValue);
	        }
	        return null;
	    }
}
