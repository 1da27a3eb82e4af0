/*
 * Payment backend that sets app credentials on the purchase SDK singleton, initialises it with a
 * listener bound to the current activity, and places orders by paycode while an indeterminate wait
 * dialog shows. Construction casts GodOfCookery's context to Activity, so it must run while that
 * context is an activity, and init runs before any order.
 */
package game.gzjp.packGodOfCookery;

import android.app.Activity;
import android.app.ProgressDialog;

import com.fenteZa.IAP.IAPHandler;
import com.fenteZa.IAP.IAPListener;

import mm.purchasesdk.Purchase;

public class MobileMMCharge extends ICharge {
	private final String strAppID = "YOUR_MM_APP_ID";
	private final String strAppKey = "YOUR_MM_APP_KEY";
	public ProgressDialog mProgressDialog = null;
	private Purchase purchase = null;
	private IAPListener mListener = null;
	MobileMMCharge(){
		mProgressDialog = new ProgressDialog(GodOfCookery.getContext());
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMessage("请稍候...");
		IAPHandler iapHandler = new IAPHandler((Activity) GodOfCookery.getContext(), this);
		mListener = new IAPListener(GodOfCookery.getContext(), iapHandler, this);
		purchase = Purchase.getInstance();
		// setAppInfo and init failures are only printed, so construction still finishes and orders
		// go to the SDK in whatever state it was left.
		try {
			purchase.setAppInfo(strAppID, strAppKey);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			purchase.init((Activity) GodOfCookery.getContext(), mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The wait dialog is shown at construction while init completes.
		showProgressDialog();
	}
	
	/**
	 * Recreates the dialog if it was cleared and skips show when already visible, so repeated
	 * orders display one dialog.
	 */
	public void showProgressDialog(){
		if(mProgressDialog == null){
			mProgressDialog = new ProgressDialog(GodOfCookery.getContext());
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		if(!mProgressDialog.isShowing()){
			mProgressDialog.show();
		}
	}
	
	public void dismissProgressDialog(){
		if(mProgressDialog != null && mProgressDialog.isShowing()){
			mProgressDialog.dismiss();
		}
	}

	@Override
	public void buy280() {
		String strCode = "30000486802501";
		
		purchase.order(GodOfCookery.getContext(), strCode, mListener);
		showProgressDialog();
	}

	@Override
	public void buy600() {
		String strCode = "30000486802502";
		purchase.order(GodOfCookery.getContext(), strCode, mListener);
		showProgressDialog();
	}

	@Override
	public void buy1600() {
		String strCode = "30000486802503";
		purchase.order(GodOfCookery.getContext(), strCode, mListener);
		showProgressDialog();
	}

	@Override
	public String getBuyProductId() {
		// Always null, so GodOfCookery.onActivityResult credits nothing for purchases made here.
		return null;
	}

}
