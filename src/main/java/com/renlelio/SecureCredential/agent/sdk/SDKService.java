package com.renlelio.SecureCredential.agent.sdk;

import android.app.Activity;

public class SDKService {
	private Activity activity;

	public SDKService(Activity activity) {
		this.activity = activity;
	}
}
