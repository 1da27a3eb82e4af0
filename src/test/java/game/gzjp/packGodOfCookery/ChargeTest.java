/*
 * Drives each billing path through the static GodOfCookery.buyCharge(market, buyType) and checks
 * the grants that the game logs under the tag "game". Payment answers come from the SMS and
 * Purchase setPaid flags, which GameHost resets to unpaid before each test, or from the Tianyi
 * screen's result Intent. Most answers are posted to the main looper, so idle() must run before a
 * grant can be checked.
 */
package game.gzjp.packGodOfCookery;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.estore.iap.TypaySdkActivity;
import com.fenteZa.IAP.IAPListener;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.game189.sms.SMS;
import mm.purchasesdk.Purchase;

public class ChargeTest extends GameHost {
	/**
	 * Indexed by buyType 1 to 3; index 0 is unused.
	 */
	private static final String[] COINS = { null, "bought 280 coins", "bought 600 coins", "bought 1600 coins" };

	/**
	 * Takes the newest log line up to its first comma; throws if nothing was logged or the line
	 * has no comma.
	 */
	private static String lastGrant() {
		String last = gameLog().get(gameLog().size() - 1);
		return last.substring(0, last.indexOf(','));
	}

	@Test
	public void egameSmsGrantsEachPaidPackAndNothingUnpaid() {
		launch(1, TELECOM);
		GodOfCookery.buyCharge(1, 1);
		idle();
		assertTrue(gameLog().isEmpty());
		// An unpaid SMS fee is logged under the SMSListener tag with the SEND_FAILED code, and no
		// coins are granted.
		assertEquals("购买失败， 错误代码：" + SMS.SEND_FAILED, ShadowLog.getLogsForTag("SMSListener").get(0).msg);

		SMS.setPaid(true);
		for (int buyType = 1; buyType <= 3; buyType++) {
			GodOfCookery.buyCharge(1, buyType);
			idle();
			assertEquals(COINS[buyType], lastGrant());
		}
	}

	@Test
	public void mmInitAndOrdersCloseTheProgressDialogAndGrantOnlyPaidPacks() {
		GodOfCookery game = launch(2, MOBILE);
		MobileMMCharge mm = (MobileMMCharge) charge(game);
		assertFalse(mm.mProgressDialog.isShowing());
		// Initialisation finishes during launch, so by now the progress dialog is closed and the
		// toast shows the init result.
		assertEquals("初始化结果：" + Purchase.getReason(Purchase.INIT_OK), ShadowToast.getTextOfLatestToast());

		GodOfCookery.buyCharge(2, 3);
		// runOneTask runs only the first queued task, which shows the dialog; the order's answer
		// is still queued, so the dialog stays open until idle() runs it.
		shadowOf(game.getMainLooper()).runOneTask();
		assertTrue(mm.mProgressDialog.isShowing());
		idle();
		assertFalse(mm.mProgressDialog.isShowing());
		assertTrue(gameLog().isEmpty());

		Purchase.setPaid(true);
		for (int buyType = 1; buyType <= 3; buyType++) {
			GodOfCookery.buyCharge(2, buyType);
			idle();
			assertEquals(COINS[buyType], lastGrant());
			assertFalse(mm.mProgressDialog.isShowing());
		}
	}

	@Test
	public void iapListenerGrantsOnlyForSuccessCodesAndKnownPaycodes() {
		// The listener is read from MobileMMCharge's private mListener field; idle() lets launch
		// work finish first.
		IAPListener listener = ReflectionHelpers.getField(charge(launch(2, MOBILE)), "mListener");
		idle();
		// Each case is status code, paycode and expected grant: 104 and 102 grant, 103 does not,
		// the paycode ending in 02 gives 600 coins and 03 gives 1600, surrounding spaces are
		// trimmed, and unknown, empty or null paycodes grant nothing.
		Object[][] cases = { { 104, "30000486802502", "bought 600 coins" }, { 102, " 30000486802503 ", "bought 1600 coins" },
				{ 103, "30000486802501", null }, { 102, "30000486802599", null }, { 102, "", null }, { 102, null, null } };
		for (Object[] c : cases) {
			// Clears the log so each case is judged only on its own grant.
			ShadowLog.reset();
			HashMap<String, String> order = new HashMap<String, String>();
			order.put("Paycode", (String) c[1]);
			listener.onBillingFinish((Integer) c[0], order);
			assertEquals(c[0] + " " + c[1], c[2], gameLog().isEmpty() ? null : lastGrant());
		}
		// A null order map must grant nothing and must not throw.
		listener.onBillingFinish(102, null);
		assertTrue(gameLog().isEmpty());
	}

	@Test
	public void tianyiGrantsThePackBoughtOnlyWhenItsScreenAnswersPaid() {
		GodOfCookery game = launch(5, TELECOM);
		for (int buyType = 1; buyType <= 3; buyType++) {
			GodOfCookery.buyCharge(5, buyType);
			idle();
			// testFlag and ScreenHorizontal are read with default true, so a false proves the game
			// set them to false.
			Intent started = shadowOf(game).getNextStartedActivityForResult().intent;
			Bundle extras = started.getExtras();
			assertEquals(TypaySdkActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(asList("YOUR_TIANYI_APP_ID", "YOUR_TIANYI_APP_CODE", "YOUR_TIANYI_APP_SECRET", false, false, "1234"),
					asList(extras.getString("appid"), extras.getString("appcode"), extras.getString("apsecret"),
							extras.getBoolean("testFlag", true), extras.getBoolean("ScreenHorizontal", true),
							extras.getString("channelId")));

			// The screen answers unpaid; neither that result nor a cancel with no data may grant
			// coins.
			Activity screen = Robolectric.buildActivity(TypaySdkActivity.class, started).setup().get();
			shadowOf(game).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
			shadowOf(game).receiveResult(started, Activity.RESULT_CANCELED, null);
			assertTrue(gameLog().isEmpty());

			// Only RESULT_OK whose resultCode extra is 0 grants the pack just bought.
			shadowOf(game).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("resultCode", 0));
			assertEquals(COINS[buyType], lastGrant());
			ShadowLog.reset();
		}
	}

	@Test
	public void game360PicksTianyiOnTelecomElseMmAndPassesTheBuyOn() {
		GodOfCookery game = launch(3, TELECOM);
		Game360Charge telecom = new Game360Charge();
		// On a telecom SIM Game360Charge wraps a TianyiCharge, and buy1600 opens the Tianyi
		// payment screen with that wrapped charge's product id.
		ICharge tianyi = ReflectionHelpers.getField(telecom, "mCharge");
		assertTrue(tianyi instanceof TianyiCharge);
		telecom.buy1600();
		assertEquals(TypaySdkActivity.class.getName(),
				shadowOf(game).getNextStartedActivityForResult().intent.getComponent().getClassName());
		assertEquals("135000000000000213260", tianyi.getBuyProductId());

		launch(3, MOBILE);
		// Built after the relaunch, this one sees the China Mobile SIM and wraps MobileMMCharge,
		// whose paid order grants 600 coins.
		Game360Charge mobile = new Game360Charge();
		assertTrue(ReflectionHelpers.getField(mobile, "mCharge") instanceof MobileMMCharge);
		Purchase.setPaid(true);
		mobile.buy600();
		idle();
		assertEquals("bought 600 coins", lastGrant());
	}
}
