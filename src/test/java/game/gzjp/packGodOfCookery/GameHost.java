/*
 * Base for the Robolectric tests: launch sets the market as a system property and the SIM's IMSI
 * on the shadow telephony service, then creates and starts GodOfCookery. Before each test the
 * static paid flags and the WeChat API object are reset so no state carries over between tests.
 */
package game.gzjp.packGodOfCookery;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import cn.calvilix.share.ShareWeixin;
import cn.game189.sms.SMS;
import mm.purchasesdk.Purchase;

/** Plays the host's part: the SIM, the market that libgame reports, and the game's launch. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHost {
	/**
	 * IMSIs with country code 460 (China) and network codes 00, 01 and 03, which the game maps to
	 * carriers 1, 2 and 3.
	 */
	public static final String MOBILE = "460001234567890", UNICOM = "460011234567890", TELECOM = "460031234567890";

	@Before
	public void resetStatics() {
		SMS.setPaid(false);
		Purchase.setPaid(false);
		ShareWeixin.mApi = null;
	}

	public static GodOfCookery launch(int market, String imsi) {
		// Set before the activity is built, since billing is chosen while it starts.
		System.setProperty("game.market", String.valueOf(market));
		TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setSubscriberId(imsi);
		return Robolectric.buildActivity(GodOfCookery.class).setup().get();
	}

	public static ICharge charge(GodOfCookery game) {
		return ReflectionHelpers.getField(game, "mCharge");
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What libgame logged: coins granted, share rewards, exit. */
	public static List<String> gameLog() {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("game")) {
			messages.add(item.msg);
		}
		return messages;
	}
}
