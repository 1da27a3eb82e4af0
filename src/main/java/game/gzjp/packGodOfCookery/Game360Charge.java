/*
 * Forwards each buy call to a delegate chosen once, at construction, from the mobile operator:
 * TianyiCharge for CHINA_TELECOM, and MobileMMCharge for CHINA_MOBILE or any other value.
 */
package game.gzjp.packGodOfCookery;

public class Game360Charge extends ICharge {

	private ICharge mCharge = null;
	
	public Game360Charge(){
		switch( ((GodOfCookery)GodOfCookery.getContext()).getMobileOperator() )
		{
		case CHINA_TELECOM:
			mCharge = new TianyiCharge();
			break;
		case CHINA_MOBILE:
		default:
			mCharge = new MobileMMCharge();
			break;
		}
	}
	/* 购买280个游戏币 */
	public void buy280(){
		mCharge.buy280();
	}
	/* 购买600个游戏币 */
	public void buy600(){
		mCharge.buy600();
	}
	/* 购买1600个游戏币 */
	public void buy1600(){
		mCharge.buy1600();
	}
	@Override
	public String getBuyProductId() {
		return null;
	}
}
