/*
 * Main menu screen with three buttons. New and Continue both open the game screen through the same
 * intent, and they differ only in the "key" string they pass: "new" or "continue". Game restores
 * the saved deck only when that string equals "continue". Rules opens the rules screen with no
 * extras.
 */
package com.caldevio.circleofdeath;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class MainActivity extends Activity implements View.OnClickListener {
	

		Button buttonNew;
		Button buttonContinue; //buttons for main menu
		Button buttonRules;
		String buttonText;
		Intent gamePage; //Intent to take to the next game page
		Intent rules;
		Bundle basket;
	
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			Eula.show(this);
			setContentView(R.layout.activity_main);
			initialize();
			
		}
	
		private void initialize()
		{
			// Both intents are found by action string, so each action needs a matching intent
			// filter for its activity.
			gamePage = new Intent("com.caldevio.circleofdeath.GAME");
			rules = new Intent("com.caldevio.circleofdeath.RULES");
			buttonNew = (Button)findViewById(R.id.bnew);
			buttonContinue = (Button)findViewById(R.id.bcontinue);
			buttonRules = (Button)findViewById(R.id.brules);
			buttonNew.setOnClickListener(this);
			buttonContinue.setOnClickListener(this);
			buttonRules.setOnClickListener(this);
		}
		

		/**
		 * One listener handles all three buttons and picks the branch by view id.
		 */
		public void onClick(View v) {
			switch(v.getId())
			{
			case R.id.bnew:
			{
				buttonText = "new";
				basket = new Bundle();
				basket.putString("key", buttonText);
				// gamePage is reused across clicks. putExtras replaces the earlier "key" value, so
				// only the latest choice reaches Game.
				gamePage.putExtras(basket);
				startActivity(gamePage); //start new game
			}
			break;
			
			case R.id.bcontinue:
			{
				buttonText = "continue"; //continue a game
				basket = new Bundle();
				basket.putString("key", buttonText);
				gamePage.putExtras(basket);
				startActivity(gamePage);
			}
			break;
			
			case R.id.brules:
			{
				startActivity(rules); //show rules
			}
			break;
			}
			
		}


}
