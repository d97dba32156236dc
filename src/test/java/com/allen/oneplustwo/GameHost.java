package com.allen.oneplustwo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.allen.oneplustwo.app.GameApp;
import com.allen.oneplustwo.model.UserInfo;
import com.allen.security.cipher.ParamCipher;
import com.allen.security.cipher.StringCipher;

import org.junit.After;
import org.junit.Before;

import scoreserver.ScoreServer;

/**
 * The host's part for tests and the start: the score server stand-in on a free loopback port behind
 * the oneplustwo.server setting, and bounded waits for background requests.
 */
public class GameHost {

	protected GameApp app;
	protected UserInfo data;

	/** For the tests that extend this: the server runs for each test. */
	@Before
	public void startHost() throws Exception {
		startServer();
		app = GameApp.getInstance();
		data = app.getScoreData();
	}

	@After
	public void stopHost() {
		stopServer();
	}

	public static void startServer() throws Exception {
		// The server returns the port it bound. Each start can get a new port, so the property is
		// rewritten every time.
		int port = ScoreServer.start(0);
		System.setProperty("oneplustwo.server", "http://127.0.0.1:" + port + "/");
	}

	public static void stopServer() {
		ScoreServer.stop();
	}

	/** Adds a player to the server, as another phone that played a game of the mode. */
	public static void seed(String imei, String nick, int score, int mode) throws Exception {
		// The nick is URL-encoded inside the query, then the enciphered query is encoded again, so
		// Chinese nicks reach the server intact.
		String query = "imei=" + imei + "&t=0&nick=" + URLEncoder.encode(nick, "UTF-8") + "&score=" + score + "&appMode=" + mode;
		new URL(StringCipher.decrypt("") + URLEncoder.encode(ParamCipher.encrypt(query), "UTF-8")).openStream().close();
	}

	/**
	 * Runs the main looper, moving its clock on by stepMillis each round, until the condition holds;
	 * fails after ten seconds.
	 */
	public static void waitFor(int stepMillis, BooleanSupplier condition) throws InterruptedException {
		// The deadline uses the wall clock, since background requests run on real threads that
		// idleFor doesn't move.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			// Lets background threads run in real time before the next round.
			Thread.sleep(20);
		}
	}

	/** The texts of the visible TextViews under a view, one per line. */
	public static String texts(View view) {
		// Hidden subtrees and empty TextViews count as empty, so only text a player sees is
		// printed.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			return text.length() == 0 ? "" : text + "\n";
		}
		StringBuilder out = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}
}
