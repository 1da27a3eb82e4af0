/*
 * Checks the game activity's choices: billing by market and carrier, the exit dialog, the
 * more-games link, carrier detection from the IMSI, and the SDK agent screen.
 */
package game.gzjp.packGodOfCookery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.renlelio.SecureCredential.agent.SdkAgentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class GodOfCookeryTest extends GameHost {
	@Test
	public void startPicksTheBillingOfMarketAndCarrier() {
		// Each case is market, IMSI and the expected billing class, or null for none; market 5
		// picks TianyiCharge only on Telecom and MobileMMCharge otherwise, even with no SIM.
		Object[][] cases = { { 0, MOBILE, null }, { 1, UNICOM, EGameCharge.class },
				{ 2, TELECOM, MobileMMCharge.class }, { 3, TELECOM, EGameCharge.class },
				{ 3, UNICOM, MobileMMCharge.class }, { 4, MOBILE, null }, { 5, MOBILE, MobileMMCharge.class },
				{ 5, TELECOM, TianyiCharge.class }, { 5, null, MobileMMCharge.class } };
		for (Object[] c : cases) {
			ICharge charge = charge(launch((Integer) c[0], (String) c[1]));
			assertEquals("market " + c[0] + " sim " + c[1], c[2], charge == null ? null : charge.getClass());
		}
	}

	@Test
	public void exitDialogExitsOnConfirmOnly() {
		GodOfCookery game = launch(1, MOBILE);
		GodOfCookery.exitGame();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定退出游戏？", shadowOf(dialog).getMessage());
		// Cancelling must leave the game running and log nothing.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(game.isFinishing());
		assertTrue(gameLog().isEmpty());

		GodOfCookery.exitGame();
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Only the confirm button finishes the activity and logs "exit game".
		assertTrue(game.isFinishing());
		assertEquals("exit game", gameLog().get(0));
	}

	@Test
	public void moreGamesOnEgameOpensTheWapgamePage() {
		GodOfCookery game = launch(1, TELECOM);
		// onMoreGame is called through reflection because the test cannot call it directly.
		ReflectionHelpers.callStaticMethod(GodOfCookery.class, "onMoreGame");
		idle();
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://wapgame.189.cn/hd/yx?CAF=20110041", intent.getDataString());
	}

	@Test
	public void carrierComesFromTheSim() {
		// Network code 02 also maps to China Mobile (1), a non-Chinese IMSI gives 0, and no SIM
		// gives 1.
		Object[][] cases = { { MOBILE, 1 }, { "460021234567890", 1 }, { UNICOM, 2 }, { TELECOM, 3 },
				{ "310260000000000", 0 }, { null, 1 } };
		for (Object[] c : cases) {
			launch(0, (String) c[0]);
			assertEquals("sim " + c[0], c[1], GodOfCookery.staticGetMobileType());
		}
	}

	@Test
	public void sdkAgentScreenFindsItsViews() {
		SdkAgentActivity agent = Robolectric.buildActivity(SdkAgentActivity.class).setup().get();
		assertNotNull(agent.textView);
		assertNotNull(agent.scrollView);
		for (android.widget.Button button : new android.widget.Button[] { agent.button1, agent.button2,
				agent.button3, agent.button4 }) {
			// performClick returns true only when a click listener is set, so each button must
			// have one; none may start an activity.
			assertTrue(button.performClick());
		}
		assertNull(shadowOf(agent).getNextStartedActivity());
	}
}
