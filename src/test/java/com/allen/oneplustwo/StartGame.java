package com.allen.oneplustwo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.allen.gamecore.HttpRequester;
import com.allen.gamecore.ScoreApi;
import com.allen.oneplustwo.app.GameApp;
import com.allen.oneplustwo.ui.EnterGameActivity;
import com.allen.oneplustwo.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, with Robolectric as the host: run it with mvn -q test -Dtest=StartGame. It
 * starts the score server stand-in, where this phone already played a classic game as 小明, then
 * launches the splash, lets it hand over to the entrance, and prints and screenshots both screens
 * under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {

	@Test
	public void start() throws Exception {
		GameHost.startServer();
		try {
			GameApp app = GameApp.getInstance();
			// A classic score of 12 submitted as this phone first, so the splash finds 小明 on the
			// server.
			HttpRequester.fetchString(app, ScoreApi.buildRankUrl(app, URLEncoder.encode("小明", "UTF-8"), 12, 1));

			Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
			show("splash", splash);
			// The nick fills in once the splash's background request is answered; the hand-over
			// comes later.
			GameHost.waitFor(0, () -> app.getScoreData().getNick().length() > 0);
			Intent next = null;
			// Up to 100 rounds of 100 ms of looper time, 10 s in all, for the splash's delayed
			// start of the entrance.
			for (int i = 0; i < 100 && next == null; i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				next = shadowOf(splash).getNextStartedActivity();
			}
			Activity entrance = Robolectric.buildActivity(EnterGameActivity.class, next).setup().get();
			show("entrance", entrance);
		} finally {
			GameHost.stopServer();
		}
	}

	private static void show(String name, Activity activity) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
		System.out.print(GameHost.texts(root));
		// The size comes from the laid-out decor view. NATIVE graphics mode makes draw produce
		// real pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		// The result is ignored; mkdirs answers false when the directory already exists.
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/screens/" + name + ".png");
	}
}
