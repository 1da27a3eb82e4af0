/*
 * Base for market payment backends: callers pass a BUY_TYPE ordinal to buy, which dispatches to
 * the matching abstract purchase method, while the static native methods credit a finished
 * purchase.
 */
package game.gzjp.packGodOfCookery;

import android.util.Log;

public abstract class ICharge {
	public ICharge(){

	}
	
	enum BUY_TYPE{ BUY_NONE, BUY_280, BUY_600, BUY_1600 };

	public abstract void buy280();
	
	public abstract void buy600();

	public abstract void buy1600();
	
	public static native void nativeBuy280();
	public static native void nativeBuy600();
	public static native void nativeBuy1600();
	
	public void linkMoreGame(){
		
	}
	
	public abstract String getBuyProductId();
		
	public void release(){
		
	}
	
	public void buy(int buyType){
		// Ordinal example: 2 runs buy600, while 0 does nothing.
		Log.i( "buy type", "==========buytype is " + BUY_TYPE.values()[buyType]);
		switch (BUY_TYPE.values()[buyType]) {
		case BUY_280:	
			buy280();
			break;
		case BUY_600:
			buy600();
			break;
		case BUY_1600:
			buy1600();
			break;
		default:
			break;
		}
	}
}
