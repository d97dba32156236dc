/*
 * Checks the rules the game rests on, under Robolectric: the shape of each question, per-mode
 * records, the JSON readers' fallbacks, the request task's result with and without a server, rank
 * ordering and the mapping of mode names. The class does not extend GameHost, so the one test that
 * needs the score server starts and stops it itself.
 */
package com.allen.oneplustwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.allen.gamecore.AppUtils;
import com.allen.gamecore.QuestionBank;
import com.allen.gamecore.ScoreApi;
import com.allen.gamecore.ScoreStore;
import com.allen.oneplustwo.app.GameApp;
import com.allen.oneplustwo.model.RankInfo;
import com.allen.oneplustwo.task.RequestTask;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void questionsAreSumsWhoseAnswerIsOneTwoOrThree() {
		// Each equation is split on '+' after '=' is dropped, so "1+2=" gives 1 and 2, whose sum
		// must equal getAnswer().
		QuestionBank bank = QuestionBank.getInstance(GameApp.getInstance());
		for (int i = 0; i < 200; i++) {
			String[] sides = bank.nextEquation().replace("=", "").split("\\+");
			int left = Integer.parseInt(sides[0]);
			int right = Integer.parseInt(sides[1]);
			assertTrue(left >= 0 && right >= 0);
			assertEquals(left + right, bank.getAnswer());
			assertTrue(bank.getAnswer() >= 1 && bank.getAnswer() <= 3);
		}
	}

	@Test
	public void recordsAreKeptPerModeAndOutliveTheApp() throws Exception {
		// Nothing is stored yet for mode 1, so the default 0 comes back.
		assertEquals(0, ScoreStore.getRecord(1));
		ScoreStore.saveRecord(5, 1);
		ScoreStore.saveRecord(7, 3);
		// A second GameApp is attached to the same base context through the protected
		// attachBaseContext, called by reflection. After its onCreate the records can only come
		// from the preferences file, not from memory.
		GameApp fresh = new GameApp();
		Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
		attach.setAccessible(true);
		attach.invoke(fresh, GameApp.getInstance().getBaseContext());
		fresh.onCreate();
		// ScoreStore reads through GameApp.getInstance(), so the new app must now be that
		// instance.
		assertEquals(fresh, GameApp.getInstance());
		assertEquals(5, ScoreStore.getRecord(1));
		// Mode 2 was never saved, so it reads 0 while modes 1 and 3 keep their own values.
		assertEquals(0, ScoreStore.getRecord(2));
		assertEquals(7, ScoreStore.getRecord(3));
	}

	@Test
	public void jsonReadersAnswerMinusOneOrNullOnBadInput() {
		// Both text that is not JSON and a missing key give -1.
		assertEquals(-1, ScoreApi.getJsonInt("not json", "reqStatus"));
		assertEquals(-1, ScoreApi.getJsonInt("{\"other\":1}", "reqStatus"));
		assertEquals(100, ScoreApi.getJsonInt("{\"reqStatus\":100}", "reqStatus"));
		// An empty text and a missing key both give null; a nested object comes back as its JSON
		// text.
		assertNull(ScoreApi.getJsonString("", "r"));
		assertNull(ScoreApi.getJsonString("{\"reqStatus\":100}", "r"));
		assertEquals("{\"nick\":\"a\"}", ScoreApi.getJsonString("{\"r\":{\"nick\":\"a\"}}", "r"));
	}

	/** Sends the init request as the splash does and answers what its listener got. */
	private static Object[] init(Activity activity) throws Exception {
		// Slot 0 receives the response text and slot 1 the result code; waitFor polls until the
		// code arrives.
		Object[] delivered = new Object[2];
		new RequestTask(activity, 800, (response, result, requestId, gameType) -> {
			delivered[0] = response;
			delivered[1] = result;
		}, "", 0, 0).execute();
		// A step of 0 runs whatever is due on the main looper without moving its clock.
		GameHost.waitFor(0, () -> delivered[1] != null);
		return delivered;
	}

	@Test
	public void requestsDeliver888WithoutAServerAndTheReplyWithOne() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Starting and then stopping the server leaves oneplustwo.server pointing at a port where
		// nothing listens, so the request cannot connect.
		GameHost.startServer();
		GameHost.stopServer();
		Object[] delivered = init(activity);
		assertNull(delivered[0]);
		// With no reply, the listener gets a null response and the code 888.
		assertEquals(888, delivered[1]);

		GameHost.startServer();
		try {
			delivered = init(activity);
			// With the server up, the code is 100 and the reply marks the device with "isNew":1.
			assertEquals(100, delivered[1]);
			assertTrue((String) delivered[0], ((String) delivered[0]).contains("\"isNew\":1"));
		} finally {
			GameHost.stopServer();
		}
	}

	@Test
	public void rankEntriesSortByRank() {
		List<RankInfo> entries = new ArrayList<RankInfo>();
		for (int rank : new int[] { 3, 1, 2 }) {
			RankInfo entry = new RankInfo();
			entry.setRank(rank);
			entries.add(entry);
		}
		// RankInfo orders by rank ascending, so 3, 1, 2 sorts to 1, 2, 3.
		Collections.sort(entries);
		assertEquals(1, entries.get(0).getRank());
		assertEquals(2, entries.get(1).getRank());
		assertTrue(entries.get(0).compareTo(entries.get(1)) < 0);
	}

	@Test
	public void modeNamesOutsideTheThreeMeanClassic() {
		// Only "time" and "endless" map to modes 2 and 3; any other name, and null, maps to 1.
		assertEquals(2, AppUtils.modeFromName("time"));
		assertEquals(3, AppUtils.modeFromName("endless"));
		assertEquals(1, AppUtils.modeFromName("arcade"));
		assertEquals(1, AppUtils.modeFromName(null));
	}
}
