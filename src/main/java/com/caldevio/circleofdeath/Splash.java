/*
 * Shows the splash layout for three seconds on a background thread, then opens the main menu and
 * closes itself.
 */
package com.caldevio.circleofdeath;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Splash extends Activity {
	
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.splash);
	    Thread timer = new Thread() {
		     public void run() {
		         try {
		             sleep(3000);
		         } catch (InterruptedException e) {
		             e.printStackTrace();
		         } finally {
		             Intent openMainActivity = new Intent("com.caldevio.circleofdeath.MAINACTIVITY");
		             startActivity(openMainActivity);
		             finish(); //back from the menu leaves the app instead of returning here
		         }
		     }
		 };
		 timer.start();
	    
	  }
}
