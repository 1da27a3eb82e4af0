/*
 * Hosts the sdk_agent screen. onCreate inflates the layout and creates an SDKService bound to this
 * activity plus a SoftMethods instance. onStart then looks up the text view, the scroll view and
 * four buttons, and attaches one shared click listener to each button.
 */
package com.renlelio.SecureCredential.agent;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renlelio.SecureCredential.CoreComponent.SoftMethods;
import com.renlelio.SecureCredential.agent.sdk.SDKService;

import game.gzjp.packGodOfCookery.R;

public class SdkAgentActivity extends Activity {
	SDKService sdkService;
	SoftMethods softMethods;
	public TextView textView; 
	public Button  button1;
	public Button  button2;
	public Button  button3;
	public Button  button4;

	public ScrollView scrollView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sdk_agent);
		sdkService = new SDKService(this);
		softMethods = new SoftMethods();
	}
	
	@Override
    public void onStart(){
    	super.onStart();
		// The views are looked up again on every onStart, so the public view fields are set only
		// once the first start has run.
		textView = findViewById(R.id.TextView01);
		
		button1 = findViewById(R.id.button1);
		scrollView = findViewById(R.id.ScrollView01);
		button3 = findViewById(R.id.button3);
		button2 = findViewById(R.id.button2);
		button4 = findViewById(R.id.button4);
		
		button1.setOnClickListener(listener);
		button3.setOnClickListener(listener);
		button2.setOnClickListener(listener);
		button4.setOnClickListener(listener);
	}
	
	
	/**
	 * One listener instance is shared by all four buttons.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {		
		@Override
		public void onClick(View v) {
		}
	};
	

}
