package game.gzjp.packGodOfCookery;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game in its host for the market and SIM given on the command line:
 * mvn -B test -Dtest=GameStart -Dgame.market=2 -Dgame.imsi=460031234567890
 */
public class GameStart extends GameHost {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		// The market defaults to 0 and the IMSI to null when not given.
		GodOfCookery game = launch(Integer.getInteger("game.market", 0), System.getProperty("game.imsi"));
		idle();
		ICharge charge = charge(game);
		// values() is indexed by the native market type, which throws if that type is outside the
		// enum.
		System.out.println("market " + GodOfCookery.MARKET_TYPE.values()[game.nativeGetMarketType()]
				+ ", carrier " + GodOfCookery.staticGetMobileType()
				+ ", billing " + (charge == null ? "none" : charge.getClass().getSimpleName()));
	}
}
