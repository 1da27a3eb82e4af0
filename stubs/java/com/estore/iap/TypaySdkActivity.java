package com.estore.iap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for Tianyi's payment screen: charges nothing and finishes at once with a result whose
 * "resultCode" is not 0 (not paid).
 */
public class TypaySdkActivity extends Activity {
	public static final int NOT_PAID = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_OK, new Intent().putExtra("resultCode", NOT_PAID));
		finish();
	}
}
