/*
 * Drives the result, rank, share and rate dialogs through their buttons, with GameHost starting
 * the score server before each test. Requests finish off the main thread, so each outcome is
 * awaited with waitFor, either on a toast or on a view's visibility. Stopping and restarting the
 * server partway through a test covers the offline branches.
 */
package com.allen.oneplustwo.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allen.gamecore.AppUtils;
import com.allen.oneplustwo.GameHost;
import com.allen.oneplustwo.R;
import com.allen.oneplustwo.TestGameApp;
import com.allen.oneplustwo.app.GameApp;
import com.allen.oneplustwo.ui.EnterGameActivity;
import com.allen.oneplustwo.ui.GameActivity;
import com.allen.oneplustwo.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The nickname, the ranking, sharing and the about/rate dialog. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest extends GameHost {


	/** The game-over dialog as the game opens it. */
	private ResultDialog gameOver(String mode) {
		// A real GameActivity for the mode hosts the dialog, and updateScores runs after show, as
		// the game does.
		Activity game = Robolectric.buildActivity(GameActivity.class, new Intent().putExtra("mode", mode)).setup().get();
		ResultDialog dialog = new ResultDialog(game, mode);
		dialog.show();
		dialog.updateScores();
		return dialog;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static void submit(ResultDialog dialog, String nick, String toast) throws Exception {
		((EditText) dialog.findViewById(R.id.nickinput)).setText(nick);
		// Clearing the toasts first stops an earlier toast with the same text from ending the
		// wait.
		ShadowToast.reset();
		dialog.findViewById(R.id.sendb).performClick();
		// Advances the looper 50 ms per round until the expected toast shows, and fails after ten
		// seconds.
		GameHost.waitFor(50, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void nicknameIsSavedUnlessEmptyTakenOrOffline() throws Exception {
		// Zed now belongs to another device in mode 1, so this player submitting Zed must be
		// refused.
		GameHost.seed("other", "Zed", 50, 1);
		data.setScore(6);
		ResultDialog dialog = gameOver("classic");
		// An empty nick, a taken nick and an offline request all leave the input row visible.
		submit(dialog, "", "请先输入昵称！");
		submit(dialog, "Zed", "昵称已经被人占用了，请修改后再试！");
		GameHost.stopServer();
		submit(dialog, "Ann", "网络异常，请稍后再试！");
		assertEquals(View.VISIBLE, dialog.nickLayout.getVisibility());
		GameHost.startServer();
		// A non-ASCII nick sent after the restart is saved; the input row hides and the
		// nick-entered flag is set.
		submit(dialog, "安妮", "昵称已保存！");
		assertEquals(View.INVISIBLE, dialog.nickLayout.getVisibility());
		assertTrue(app.getNickEntered());
	}

	@Test
	public void rankingShowsTheTopTenAndThePlayersOwnLineOrTheErrorView() throws Exception {
		// Ten players score 100 down to 91 as P0 to P9, and this device scores 5, so it ranks
		// 11th, just outside the top ten.
		for (int i = 0; i < 10; i++) {
			GameHost.seed("p" + i, "P" + i, 100 - i, 1);
		}
		GameHost.seed(TestGameApp.DEVICE_ID, "Bo", 5, 1);
		EnterGameActivity entrance = Robolectric.buildActivity(EnterGameActivity.class).setup().get();
		entrance.findViewById(R.id.rank).performClick();
		RankDialog rank = (RankDialog) ShadowDialog.getLatestDialog();
		View window = rank.getWindow().getDecorView();
		// The list turns visible only once the rank reply has been handled.
		GameHost.waitFor(100, () -> rank.listLayout.getVisibility() == View.VISIBLE);
		// Names show as "rank. nick" followed by two spaces, and scores carry the 分 suffix.
		assertEquals("1. P0  ", text(window, R.id.txt_name1));
		assertEquals("100分", text(window, R.id.txt_score1));
		assertEquals("10. P9  ", text(window, R.id.txt_name10));
		assertEquals("11. Bo  ", text(window, R.id.txt_myrankname));
		assertEquals("5分", text(window, R.id.txt_myrankscore));
		// The player's rank is also written into the shared UserInfo.
		assertEquals(11, data.getRank());

		// A new leader on 200 moves everyone down by one, so P9 drops off and P8 becomes tenth.
		GameHost.seed("top", "Top", 200, 1);
		window.findViewById(R.id.txt_refresh).performClick();
		GameHost.waitFor(100, () -> "1. Top  ".equals(text(window, R.id.txt_name1)));
		assertEquals("10. P8  ", text(window, R.id.txt_name10));

		// With the server gone, refresh swaps the list for the error view.
		GameHost.stopServer();
		window.findViewById(R.id.txt_refresh).performClick();
		GameHost.waitFor(100, () -> rank.errorLayout.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, rank.listLayout.getVisibility());
		window.findViewById(R.id.closebtn).performClick();
		assertFalse(rank.isShowing());
	}

	@Test
	public void sharingOpensTheShareSheetWithTheBestScore() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		data.setScore(8);
		ResultDialog dialog = gameOver("classic");
		dialog.findViewById(R.id.share_qq_button).performClick();
		// The chooser is started from the application context, so it is read from app rather than
		// from an activity.
		Intent sheet = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
		// The text to share sits in the Intent wrapped under the chooser's EXTRA_INTENT.
		String text = sheet.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("我的最高得分是8分"));

		// Seeding this device with 12 sets the best score that the rank dialog's share then
		// reports.
		GameHost.seed(TestGameApp.DEVICE_ID, "Bo", 12, 1);
		EnterGameActivity entrance = Robolectric.buildActivity(EnterGameActivity.class).setup().get();
		entrance.findViewById(R.id.rank).performClick();
		RankDialog rank = (RankDialog) ShadowDialog.getLatestDialog();
		GameHost.waitFor(100, () -> rank.listLayout.getVisibility() == View.VISIBLE);
		rank.findViewById(R.id.share).performClick();
		ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
		share.findViewById(R.id.share_messages).performClick();
		sheet = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
		text = sheet.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("我的最高得分是12分"));

		// A null third argument still leads to a chooser.
		AppUtils.shareText(app, "1+2", null);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
	}

	@Test
	public void rateOpensTheStorePageAndCloseDismisses() {
		EnterGameActivity entrance = Robolectric.buildActivity(EnterGameActivity.class).setup().get();
		entrance.findViewById(R.id.info).performClick();
		RateDialog rate = (RateDialog) ShadowDialog.getLatestDialog();
		// Rate closes the dialog and opens the store page from the entrance activity.
		rate.findViewById(R.id.rateb).performClick();
		assertFalse(rate.isShowing());
		Intent store = shadowOf(entrance).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.allen.oneplustwo", store.getDataString());

		entrance.findViewById(R.id.info).performClick();
		rate = (RateDialog) ShadowDialog.getLatestDialog();
		// Cancel only closes the dialog.
		rate.findViewById(R.id.cancelb).performClick();
		assertFalse(rate.isShowing());
	}
}
