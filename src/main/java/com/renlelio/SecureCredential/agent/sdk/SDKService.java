/*
 * Holds nothing: its constructor takes an Activity and discards it.
 */
package com.renlelio.SecureCredential.agent.sdk;

import android.app.Activity;

public class SDKService {
	public SDKService(Activity activity) {
	}
}
