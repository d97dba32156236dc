/*
 * Runs the splash screen. onCreate starts a dot countdown on MainCountdownHandler, fires two
 * RequestTasks (800 and 803) with itself as the listener, and writes the logo as a PNG once.
 * onResult fills GameApp's score data from the replies, or falls back to ScoreStore records when
 * the 803 reply fails. rankFetched is shared with the handler, which loads the stored records
 * itself if no 803 reply arrived before it opens EnterGameActivity.
 */
package com.allen.oneplustwo.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.allen.gamecore.AppUtils;
import com.allen.gamecore.ScoreApi;
import com.allen.gamecore.ScoreStore;
import com.allen.oneplustwo.R;
import com.allen.oneplustwo.app.GameApp;
import com.allen.oneplustwo.listener.ResultListener;
import com.allen.oneplustwo.task.RequestTask;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MainActivity extends Activity implements ResultListener {

	GameApp gameApp;

	private TextView countdownView1;
	private TextView countdownView2;
	private TextView countdownView3;

	private List<TextView> countdownViews = new ArrayList<TextView>();
	private Handler handler = new MainCountdownHandler(this);

	boolean rankFetched = false;

	/**
	 * Hides every label, then shows the first count of them. 0 hides all, 2 shows labels one and
	 * two, and a count above the list size of three throws IndexOutOfBoundsException.
	 */
	final void setVisibleCount(int count) {
		for (int i = 0; i < countdownViews.size(); i++) {
			countdownViews.get(i).setVisibility(View.INVISIBLE);
		}
		for (int i = 0; i < count; i++) {
			countdownViews.get(i).setVisibility(View.VISIBLE);
		}
	}

	private void initCountdown() {
		countdownView1 = (TextView) findViewById(R.id.count_label1);
		countdownView2 = (TextView) findViewById(R.id.count_label2);
		countdownView3 = (TextView) findViewById(R.id.count_label3);

		countdownViews.add(countdownView1);
		countdownViews.add(countdownView2);
		countdownViews.add(countdownView3);
		// Sent only after the list is filled, because every countdown step calls setVisibleCount
		// on it.
		handler.sendEmptyMessage(100);
	}

	private void saveLogoImage() {
		Bitmap bmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.logo);
		try {
			File dir = new File("/sdcard/.opt/.sc/");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File logoFile = new File("/sdcard/.opt/.sc/logo.png");
			// The file is written only when absent, so an existing logo is never replaced. The
			// quality value 90 has no effect for lossless PNG.
			if (!logoFile.exists()) {
				logoFile.createNewFile();

				try (FileOutputStream out = new FileOutputStream(logoFile)) {
					bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
					out.flush();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadRankings() {
		// Both requests start back to back. onResult tells their replies apart by requestType, not
		// by arrival order.
		new RequestTask(this, 800, this, "", 0, 0).execute();
		new RequestTask(this, 803, this, "", 0, 0).execute();
	}

	public void loadStoredRecords() {
		// Records are taken by mode number, 1 to 3. This is called both from failed 803 replies
		// and from the countdown handler.
		gameApp.getScoreData().setClassicRecord(ScoreStore.getRecord(1));
		gameApp.getScoreData().setTimeRecord(ScoreStore.getRecord(2));
		gameApp.getScoreData().setEndlessRecord(ScoreStore.getRecord(3));
	}

	@Override
	public void onResult(Object result, int resultCode, int requestType,
			int gameType) {
		// Set before any result checks, so a failed 803 reply still counts as fetched and stops
		// the countdown handler from reloading local records.
		if (requestType == 803) {
			rankFetched = true;
		}
		// Success needs both code 100 and a non-null result. Anything else is logged, and for 803
		// it falls back to the stored records.
		if (resultCode == 100 && result != null) {
			String jsonData = (String) result;
			AppUtils.log(jsonData);
			if (TextUtils.isEmpty(jsonData)) {
				AppUtils.log("TextUtils.isEmpty(str)");
				if (requestType == 800) {
					AppUtils.log("初始化返回成功，数据有问题");
				} else if (requestType == 803) {
					AppUtils.log("获取用户排名失败，数据有问题");
					loadStoredRecords();
				}
			} else {
				// The payload sits in the "r" field, which is itself parsed as a JSON object
				// below.
				String rString = ScoreApi.getJsonString(jsonData, "r");
				if (TextUtils.isEmpty(rString)) {
					AppUtils.log("TextUtils.isEmpty(rString)");
					if (requestType == 800) {
						AppUtils.log("初始化返回成功，数据有问题");
					} else if (requestType == 803) {
						AppUtils.log("获取用户排名失败，数据有问题");
						loadStoredRecords();
					}
				} else {
					JSONObject data;
					try {
						data = new JSONObject(rString);
						if (requestType == 800) {
							// Any nonzero isNew marks a new player.
							boolean isNew = data.getInt("isNew") != 0;
							gameApp.setNewPlayer(isNew);
							int perfectNick = data.getInt("isPrefectNick");
							// Only the value 1 saves the has_nick preference and the nick. URL
							// decoding turns, for example, "a%20b" or "a+b" into "a b".
							if (perfectNick == 1) {
								AppUtils.putPreference(this,
										"oneplust",
										"has_nick", true);
								gameApp.setNickEntered(true);
								String nick = data.getString("nick");
								AppUtils.log("nick:"
										+ URLDecoder.decode(nick, "UTF-8"));
								gameApp.getScoreData().setNick(
										URLDecoder.decode(nick, "UTF-8"));
							}
						}
						// The 803 reply overwrites the nick and all three records, which replaces
						// anything loadStoredRecords may have set.
						if (requestType == 803) {
							String nick = data.getString("nick");
							gameApp.getScoreData().setNick(
									URLDecoder.decode(nick, "UTF-8"));
							gameApp.getScoreData().setClassicRecord(data.getInt("sutraScore"));
							gameApp.getScoreData().setTimeRecord(data.getInt("timeScore"));
							gameApp.getScoreData().setEndlessRecord(data.getInt("accroScore"));
						}
					} catch (Exception e) {
						// A missing key or bad JSON lands here. Fields set before the failure keep
						// their new values, and no stored-record fallback runs on this path.
						e.printStackTrace();
					}
				}
			}
		} else {
			AppUtils.log("异步获取数据失败，返回码：" + resultCode);
			if (requestType == 803) {
				loadStoredRecords();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		gameApp = (GameApp) getApplication();
		AppUtils.debug = false;
		initCountdown();
		ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY");
		loadRankings();
		saveLogoImage();
	}

	@Override
	protected void onDestroy() {
		// A splash left before the countdown ends must not open the entrance later.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
