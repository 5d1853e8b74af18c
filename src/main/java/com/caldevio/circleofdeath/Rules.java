/*
 * Shows the game instructions as fixed text and offers a back button that opens the main menu. The
 * screen keeps no state, so each visit rebuilds the same text.
 */
package com.caldevio.circleofdeath;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Rules extends Activity {

	TextView rulesText;
	Button buttonBack;
	
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.rules);

	    rulesText = (TextView)findViewById(R.id.textRules);
	    rulesText.setText(
	    		"Place a beer in the middle of the table. Draw cards by clicking on the Draw Card button on the screen. Rotate around the table clockwise, picking a new card each time until the deck is out.  Each card is assigned a rule that must be followed.  If you have house rules for certain cards, simply ignore our card descriptions for those cards and use your own rule. At a random point towards the end of the game, the circle of cards will be broken and that person will have to chug the beer in the middle."
	    		);
	    buttonBack = (Button)findViewById(R.id.bback);
	    buttonBack.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
				// The menu is opened by its action string, and finish() is not called, so this
				// screen is not closed here.
				Intent openMainActivity = new Intent("com.caldevio.circleofdeath.MAINACTIVITY");
				startActivity(openMainActivity);
			}
		});
	    
	  }
}
