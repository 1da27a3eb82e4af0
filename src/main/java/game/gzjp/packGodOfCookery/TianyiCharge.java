/*
 * Payment backend that starts the pay activity for a result with app id, code, secret and flags in
 * a bundle, and records which product was asked for. The result arrives in
 * GodOfCookery.onActivityResult, which compares getBuyProductId with its known ids to credit the
 * item, so buyProductId is set before the activity starts.
 */
package game.gzjp.packGodOfCookery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.estore.iap.TypaySdkActivity;

public class TianyiCharge extends ICharge {
	private String appId = "YOUR_TIANYI_APP_ID";
	private String code = null;
	private String apsecret = "YOUR_TIANYI_APP_SECRET";
	/**
	 * Null until a buy call and overwritten by each one, so only the latest request can be
	 * credited.
	 */
	private String buyProductId = null;
	@Override
	public String getBuyProductId() {
		return buyProductId;
	}
	@Override
	public void buy280() {
		// The three buy methods differ only in buyProductId, so a change to the bundle must be
		// made in all of them.
		Intent intent = new Intent();
        intent.setClass(GodOfCookery.getContext(), TypaySdkActivity.class);  
        Bundle bundle = new Bundle();
        // Code and product are assigned before the bundle is built, so the bundle and
        // getBuyProductId describe the same request.
        code = new String("YOUR_TIANYI_APP_CODE");
        buyProductId = new String("135000000000000213252");
        bundle.putString("appid", appId);
        bundle.putString("appcode", code);
        bundle.putString("apsecret", apsecret);
        bundle.putBoolean("testFlag", false);
        bundle.putBoolean("ScreenHorizontal", false);
        bundle.putString("channelId", "1234");
        intent.putExtras(bundle);
        ((Activity) GodOfCookery.getContext()).startActivityForResult(intent, 0);
	}
	@Override
	public void buy600() {
		Intent intent = new Intent();
        intent.setClass(GodOfCookery.getContext(), TypaySdkActivity.class);  
        Bundle bundle = new Bundle();
        code = new String("YOUR_TIANYI_APP_CODE");
        // Product id for BUY_600, matched by onActivityResult to nativeBuy600.
        buyProductId = new String("135000000000000213254");
        bundle.putString("appid", appId);
        bundle.putString("appcode", code);
        bundle.putString("apsecret", apsecret);
        bundle.putBoolean("testFlag", false);
        bundle.putBoolean("ScreenHorizontal", false);
        bundle.putString("channelId", "1234");
        intent.putExtras(bundle);
        ((Activity) GodOfCookery.getContext()).startActivityForResult(intent, 0);
	}
	@Override
	public void buy1600() {
		Intent intent = new Intent();
        intent.setClass(GodOfCookery.getContext(), TypaySdkActivity.class);  
        Bundle bundle = new Bundle();
        code = new String("YOUR_TIANYI_APP_CODE");
        // Product id for BUY_1600, matched by onActivityResult to nativeBuy1600.
        buyProductId = new String("135000000000000213260");
        bundle.putString("appid", appId);
        bundle.putString("appcode", code);
        bundle.putString("apsecret", apsecret);
        bundle.putBoolean("testFlag", false);
        bundle.putBoolean("ScreenHorizontal", false);
        bundle.putString("channelId", "1234");
        intent.putExtras(bundle);
        ((Activity) GodOfCookery.getContext()).startActivityForResult(intent, 0);
	}

}
