/*
 * Tests the splash, the entrance screen, the mode choice and the mode explanation, with GameHost's
 * score server running for each test. The splash test first puts a nickname and a mode-2 record on
 * the server through a rank request, so the splash has something to fetch. The last test stops the
 * server to show the entrance falling back to the local record.
 */
package com.allen.oneplustwo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.allen.gamecore.AppUtils;
import com.allen.gamecore.HttpRequester;
import com.allen.gamecore.ScoreApi;
import com.allen.gamecore.ScoreStore;
import com.allen.oneplustwo.GameHost;
import com.allen.oneplustwo.R;
import com.allen.oneplustwo.TestGameApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The splash, the entrance, the mode choice and the mode explanation. */
@RunWith(RobolectricTestRunner.class)
public class EntranceTest extends GameHost {


	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void splashBlinksTakesTheServersRecordsAndOpensTheEntrance() throws Exception {
		// The server now holds Ann with 7 in mode 2 for this device, while the local store holds
		// only 3 for that mode.
		HttpRequester.fetchString(app, ScoreApi.buildRankUrl(app, "Ann", 7, 2));
		ScoreStore.saveRecord(3, 2);
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The two count labels take turns: label1 shows at first, and label2 shows once 250 ms
		// have passed.
		assertEquals(View.VISIBLE, splash.findViewById(R.id.count_label1).getVisibility());
		assertEquals(View.INVISIBLE, splash.findViewById(R.id.count_label2).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		assertEquals(View.VISIBLE, splash.findViewById(R.id.count_label2).getVisibility());

		// rankFetched is set once the splash has handled its rank reply.
		GameHost.waitFor(0, () -> splash.rankFetched);
		assertEquals("Ann", data.getNick());
		assertEquals(7, data.getTimeRecord());
		// Four seconds of looper time let the splash start the entrance and finish itself.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(EnterGameActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// The server's 7 wins over the local 3, and it is still there after the handover.
		assertEquals("the server's record is kept", 7, data.getTimeRecord());
	}

	@Test
	public void entranceShowsThePlayerAndSwitchesTheSound() {
		// Values set before the entrance is built appear in its name, score and rank labels.
		data.setNick("Bo");
		data.setClassicRecord(5);
		data.setRank(3);
		EnterGameActivity entrance = Robolectric.buildActivity(EnterGameActivity.class).setup().get();
		assertEquals("Bo", text(entrance, R.id.name));
		assertTrue(text(entrance, R.id.score).contains("5"));
		assertTrue(text(entrance, R.id.rank_num).contains("3"));
		// TestGameApp keeps the MediaPlayer that GameApp creates, so its playing state can be
		// checked.
		assertTrue(TestGameApp.music.isPlaying());

		View voice = entrance.findViewById(R.id.voice);
		// Each click flips voice_on in the oneplust preferences, the button's drawable and the
		// music. Each read uses the opposite default, which proves the value was really written.
		voice.performClick();
		assertFalse((Boolean) AppUtils.getPreference(entrance, "oneplust", "voice_on", true));
		assertEquals(R.drawable.off, shadowOf(voice.getBackground()).getCreatedFromResId());
		assertFalse(TestGameApp.music.isPlaying());
		voice.performClick();
		assertTrue((Boolean) AppUtils.getPreference(entrance, "oneplust", "voice_on", false));
		assertEquals(R.drawable.on, shadowOf(voice.getBackground()).getCreatedFromResId());
		assertTrue(TestGameApp.music.isPlaying());
	}

	@Test
	public void modeChoiceStartsEachModeAndTheExplanation() {
		ActivityController<ChooseGameModeActivity> controller = Robolectric.buildActivity(ChooseGameModeActivity.class).setup();
		ChooseGameModeActivity choice = controller.get();
		String[] modes = { "classic", "time", "endless" };
		int[] ids = { R.id.classic, R.id.time, R.id.endless };
		// Each mode's button starts GameActivity with the mode name as its extra and resets the
		// score from 4 to 0.
		for (int i = 0; i < 3; i++) {
			data.setScore(4);
			data.setStreak(4);
			choice.findViewById(ids[i]).performClick();
			Intent started = shadowOf(choice).getNextStartedActivity();
			assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(modes[i], started.getStringExtra("mode"));
			assertEquals(0, data.getScore());
		}
		// The streak is set to 4 before every click, so this only shows that the last click,
		// endless, zeroes it.
		assertEquals("only endless resets the streak", 0, data.getStreak());
		choice.findViewById(R.id.mode_info).performClick();
		assertEquals(GameModeExplainActivity.class.getName(), shadowOf(choice).getNextStartedActivity().getComponent().getClassName());
		choice.findViewById(R.id.back_view).performClick();
		assertTrue(choice.isFinishing());
	}

	@Test
	public void explanationShowsTheThreeTextsWithoutTags() {
		GameModeExplainActivity explain = Robolectric.buildActivity(GameModeExplainActivity.class).setup().get();
		int[] ids = { R.id.link_one, R.id.link_two, R.id.link_three };
		String[] names = { "经典模式", "计时模式", "无尽模式" };
		for (int i = 0; i < 3; i++) {
			String shown = text(explain, ids[i]);
			// Each text must start with its mode's name and contain no '<', so no tag is left
			// unrendered.
			assertTrue(shown, shown.startsWith(names[i]));
			assertFalse(shown, shown.contains("<"));
		}
		explain.findViewById(R.id.back_button).performClick();
		assertTrue(explain.isFinishing());
	}

	@Test
	public void entranceFallsBackToTheLocalRecordWhenTheRankQueryFails() throws Exception {
		// With no server, the rank query after the quick game fails, and the entrance must fall
		// back to the stored mode-2 record of 9 instead of the 50 held in memory.
		GameHost.stopServer();
		ScoreStore.saveRecord(9, 2);
		data.setTimeRecord(50);
		app.setRecordBroken(true);
		ActivityController<EnterGameActivity> controller = Robolectric.buildActivity(EnterGameActivity.class).setup();
		EnterGameActivity entrance = controller.get();
		// QUICK_GAME and the mode name arrive through onNewIntent, the same route the game's
		// return takes.
		controller.newIntent(new Intent(entrance, EnterGameActivity.class)
				.putExtra("QUICK_GAME", true).putExtra("QUICK_MODE_GAME", "time"));
		// Waits until the entrance has set resultPending, after it has handled the failed query.
		GameHost.waitFor(0, () -> entrance.resultPending);
		assertEquals(9, data.getTimeRecord());
	}
}
