/*
 * Plays GameActivity in each mode by tapping answer options and moving the main looper's clock by
 * hand. Helpers read the current answer from the shared QuestionBank, the ring's current frame
 * from the first option's drawable, and whether the game-over dialog is showing. Time mode is
 * driven through tickCountdown and message 107 instead of waiting on its real timer.
 */
package com.allen.oneplustwo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.gamecore.AppUtils;
import com.allen.gamecore.QuestionBank;
import com.allen.gamecore.ScoreStore;
import com.allen.gamecore.SoundPlayer;
import com.allen.oneplustwo.GameHost;
import com.allen.oneplustwo.R;
import com.allen.oneplustwo.dialog.ConfirmDialog;
import com.allen.oneplustwo.dialog.ResultDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

/** The three game modes, the pause, the game-over dialog and the effects. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest extends GameHost {

	/**
	 * The option for answer n is OPTIONS[n - 1].
	 */
	private static final int[] OPTIONS = { R.id.answer_1, R.id.answer_2, R.id.answer_3 };

	private GameActivity game;

	private void start(String mode) {
		game = Robolectric.buildActivity(GameActivity.class, new Intent().putExtra("mode", mode)).setup().get();
	}

	private static void wait(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private int answer() {
		return QuestionBank.getInstance(game).getAnswer();
	}

	/** Taps the right option, or a wrong one, and lets the answer's half second pass. */
	private void tap(boolean right) {
		// answer % 3 + 1 always picks another option: 1 gives 2, 2 gives 3, and 3 gives 1.
		int option = right ? answer() : answer() % 3 + 1;
		game.findViewById(OPTIONS[option - 1]).performClick();
		// The half second lets the game finish handling the answer before the test checks it.
		wait(500);
	}

	private String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	private int frame() {
		// The ring's frame is read from the drawable resource shown on answer_1.
		return shadowOf(((ImageView) game.findViewById(R.id.answer_1)).getDrawable()).getCreatedFromResId();
	}

	private boolean gameOverShown() {
		return game.gameOverDialog != null && game.gameOverDialog.isShowing();
	}

	@Test
	public void classicScoresTheRightOptionAndEndsOnAWrongOneOrTheRing() {
		start("classic");
		// The two sides of the shown equation must add up to the bank's answer.
		String[] sides = text(R.id.target).replace("=", "").split("\\+");
		assertEquals(answer(), Integer.parseInt(sides[0]) + Integer.parseInt(sides[1]));
		tap(true);
		assertEquals(1, data.getScore());
		assertEquals("得分：1", text(R.id.score));
		// After a right answer the number slot goes back to "?".
		assertEquals("?", text(R.id.number));
		assertFalse(gameOverShown());
		tap(false);
		assertTrue(gameOverShown());

		// In a fresh game the ring starts at circle01 after the tap, reaches circle02 35 ms later,
		// and ends the game within about two more seconds.
		start("classic");
		data.setScore(0);
		tap(true);
		assertEquals(R.drawable.circle01, frame());
		wait(35);
		assertEquals(R.drawable.circle02, frame());
		assertFalse(gameOverShown());
		wait(2000);
		assertTrue("the ring ran out", gameOverShown());
	}

	@Test
	public void timeModeCountsDownFromTheFirstAnswerAndEndsAtZero() {
		start("time");
		assertEquals(View.VISIBLE, game.findViewById(R.id.timer_layout).getVisibility());
		assertEquals("100s", text(R.id.timer));
		// No timer exists until the first answer, and even a wrong answer starts it.
		assertNull(game.timer);
		tap(false);
		assertEquals("a wrong answer costs nothing", 0, data.getScore());
		assertFalse(gameOverShown());
		assertNotNull("the first answer starts the countdown", game.timer);
		// The real timer is cancelled, and message 107 is sent by hand with the looper idled after
		// each one. The loop stops at "00.00s", with 20000 rounds as a cap.
		game.timer.cancel();
		for (int tick = 0; tick < 20000 && !"00.00s".equals(text(R.id.timer)); tick++) {
			game.uiHandler.sendEmptyMessage(107);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("00.00s", text(R.id.timer));
		assertTrue(gameOverShown());
	}

	@Test
	public void timeDisplayRollsOverPadsAndEndsAtZero() {
		start("time");
		// After n ticks the display shows 9999 - n hundredths: 1 gives 99.98, 99 gives 99.00, 100
		// gives 98.99 as the seconds roll over, 9094 gives 09.05 with its zero pad, and 9999 gives
		// 00.00.
		int[] ticks = { 1, 98, 1, 8994, 905 };
		String[] shown = { "99.98", "99.00", "98.99", "09.05", "00.00" };
		for (int i = 0; i < ticks.length; i++) {
			for (int t = 0; t < ticks[i]; t++) {
				game.tickCountdown();
			}
			assertEquals(shown[i], text(R.id.timer));
		}
		shadowOf(Looper.getMainLooper()).idle();
		// At 00.00 the game is still running; only the next tick shows "00.00s" and ends it.
		assertFalse(gameOverShown());
		game.tickCountdown();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("00.00s", text(R.id.timer));
		assertTrue(gameOverShown());
	}

	@Test
	public void endlessAddsAndTakesAwayAndEndsAtZeroKeepingTheBest() {
		start("endless");
		// In endless a right answer adds one and a wrong one takes one away. The streak keeps the
		// best of 2, and falling to 0 ends the game with 2 saved as mode 3's record.
		tap(true);
		tap(true);
		assertEquals(2, data.getScore());
		assertEquals(2, data.getStreak());
		tap(false);
		assertEquals(1, data.getScore());
		assertEquals(2, data.getStreak());
		assertFalse(gameOverShown());
		tap(false);
		assertTrue(gameOverShown());
		assertEquals(2, ScoreStore.getRecord(3));
		assertEquals("本次最高得分:2", ((TextView) game.gameOverDialog.findViewById(R.id.bestscore)).getText().toString());
	}

	@Test
	public void pauseHoldsTheRingUntilContinue() {
		start("classic");
		tap(true);
		// 70 ms lets the ring move past its first frame before the pause.
		wait(70);
		game.findViewById(R.id.pause).performClick();
		Dialog pause = ShadowDialog.getLatestDialog();
		assertTrue(pause instanceof ConfirmDialog);
		// sendb belongs to the result dialog, so it must be absent from the pause dialog.
		assertNull("the pause dialog holds only its button", pause.findViewById(R.id.sendb));
		int held = frame();
		// Three seconds would outlast the whole ring, so an unchanged frame and no game over show
		// that the pause holds it.
		wait(3000);
		assertEquals(held, frame());
		assertFalse(gameOverShown());
		pause.findViewById(R.id.btn_continue).performClick();
		wait(0);
		assertFalse(pause.isShowing());
		// stop() kept the frame index, so continuing shows the following frame at once.
		assertEquals("the ring resumes where it stopped", held + 1, frame());
	}

	@Test
	public void gameOverSavesTheRecordPlaysAgainAndReturnsForTheRank() throws Exception {
		// Zed on 50 in mode 1 is ahead of this device's single point, which puts the player
		// second.
		GameHost.seed("other", "Zed", 50, 1);
		start("classic");
		tap(true);
		tap(false);
		ResultDialog over = game.gameOverDialog;
		assertEquals(1, ScoreStore.getRecord(1));
		assertEquals("本次得分:1", ((TextView) over.findViewById(R.id.currscore)).getText().toString());
		assertEquals("最高得分:1", ((TextView) over.findViewById(R.id.bestscore)).getText().toString());

		// menub starts a new round: the dialog closes, the score returns to 0 and the number slot
		// to "?".
		over.findViewById(R.id.menub).performClick();
		wait(0);
		assertFalse(over.isShowing());
		assertEquals(0, data.getScore());
		assertEquals("?", text(R.id.number));

		// The entrance is built first so that the intent from howmuchb can be handed straight to
		// its onNewIntent.
		EnterGameActivity entrance = Robolectric.buildActivity(EnterGameActivity.class).setup().get();
		tap(false);
		// howmuchb finishes the game and starts the entrance with QUICK_GAME set, which sends the
		// rank query.
		game.gameOverDialog.findViewById(R.id.howmuchb).performClick();
		assertTrue(game.isFinishing());
		Intent back = shadowOf(game).getNextStartedActivity();
		assertTrue(back.getBooleanExtra("QUICK_GAME", false));
		entrance.onNewIntent(back);
		GameHost.waitFor(0, () -> entrance.resultPending);
		assertEquals("Zed holds first place", 2, data.getRank());
		assertEquals("排名：2", ((TextView) entrance.findViewById(R.id.rank_num)).getText().toString());
	}

	@Test
	public void aTapPlaysItsEffectOnlyWhileTheSoundIsOn() throws Exception {
		// effectPlayed starts a fresh game each time, so the second call sees voice_on turned off.
		assertTrue(effectPlayed());
		AppUtils.putPreference(app, "oneplust", "voice_on", false);
		assertFalse(effectPlayed());
	}

	private boolean effectPlayed() throws Exception {
		start("classic");
		game.findViewById(R.id.answer_1).performClick();
		// soundPool is private in SoundPlayer, so reflection reaches it to get its Robolectric
		// shadow.
		Field pool = SoundPlayer.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		ShadowSoundPool sounds = shadowOf((SoundPool) pool.get(game.soundPlayer));
		try {
			// A RuntimeException here means the sound was never loaded, which counts as no effect
			// played.
			sounds.notifyResourceLoaded(R.raw.oneplustwo_button, true);
		} catch (RuntimeException notLoaded) {
			return false;
		}
		return sounds.wasResourcePlayed(R.raw.oneplustwo_button);
	}
}
