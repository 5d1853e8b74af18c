package com.caldevio.circleofdeath;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Runs one game. The deck is held as two parallel lists: cardlist holds the rules and images holds
 * the resource ids. Both lists must stay the same length, and index i in one always pairs with
 * index i in the other.
 */
public class Game extends Activity{
	
	String bundleText;
	ArrayList<String>cardlist;
	TextView cardText;
	ImageView card;
	Random randomGenerator;
	Button buttonDraw; //Button to draw cards
	ArrayList<Integer>images;
	
	//preferences strings to store number of cards and card images
	int cardsLeft;
	String arrayName;
	String arrayImage;
	private SharedPreferences prefs;
	int currentCard; //current card before any change
	String currentRule; //current rule before any change
	boolean circle; //variable whether the circle is broken or not.
	private AdView mAdView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);
				
		cardlist = new ArrayList<String>();
		arrayName = "cardarray";
		arrayImage = "imagearray";
		randomGenerator = new Random();
		images = new ArrayList<Integer>();
		
		Intent receiveIntent = getIntent();
		Bundle basket = receiveIntent.getExtras();
		// This is expected to be "new" or "continue", as set by MainActivity. Any other value
		// skips the restore in onResume.
		bundleText = basket.getString("key");
		
		circle = true;
		// A fresh 52-card deck is always built here. On "continue", onResume runs after onCreate
		// and replaces this deck with the saved one.
		buildDeck();
		buildImages();
		cardsLeft = cardlist.size(); //a game saved before its first draw keeps the whole deck
		cardText = (TextView)findViewById(R.id.cardText);
		buttonDraw = (Button)findViewById(R.id.drawCard);
		buttonDraw.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				drawCard();
			}
		});
		
		// Create an ad.
		mAdView = (AdView)findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		mAdView.loadAd(adRequest);
	}

	/**
	 * Saves the deck under indexed keys, along with the round state, so a later "continue" can
	 * rebuild it. Keys left over from an earlier, larger deck stay in place but are never read,
	 * because onResume only reads cardsLeft entries.
	 */
	protected void onPause() {
		prefs =  getSharedPreferences("MyPref",
	            MODE_PRIVATE);
		 SharedPreferences.Editor editor = prefs.edit();
		 for (int i = 0; i < cardlist.size(); i++)
			 {
			  editor.putString(arrayName + "_" + i, cardlist.get(i));
			  // Image ids are stored as strings and parsed back with Integer.parseInt in onResume.
			  editor.putString(arrayImage + "_" + i, images.get(i).toString());
			 }
		 editor.putInt("cardsRemaining", cardsLeft); //number of cards left
		 editor.putInt("curcard", currentCard); //current card drawn before reset
		 editor.putString("curRule",currentRule); //current rule drawn before reset
		 editor.putBoolean("circle",circle); //if circle broken or not
		 // commit() writes synchronously, so the state is stored before the activity leaves the
		 // foreground.
		 editor.commit();
		super.onPause();
	}
	


	@Override
	protected void onResume() {
		super.onResume();
		// Only a "continue" launch restores saved state. A "new" game keeps the deck built in
		// onCreate.
		if(bundleText.equalsIgnoreCase("continue")){
		card = (ImageView)findViewById(R.id.cardImage); // refers to the card on the screen
		// With no save, the defaults are: no cards left, the blue card, an empty rule and a circle
		// already broken.
		prefs = getSharedPreferences("MyPref",
	            MODE_PRIVATE);
		//Remaining cards in the deck, current card drawn, rule for current card. Whether circle broken or not
		cardsLeft = prefs.getInt("cardsRemaining",0);
		currentCard = prefs.getInt("curcard", R.raw.bluecard);
		currentRule = prefs.getString("curRule", "");
		circle = prefs.getBoolean("circle", false);
		cardText.setText(currentRule);
		card.setImageResource(currentCard);
		cardlist= new ArrayList<String>();
		images = new ArrayList<Integer>();
		
		// Every index below cardsLeft needs both keys stored. Both lists are rebuilt in the same
		// index order, so rule i still pairs with image i.
		for(int i = 0; i < cardsLeft; i++)
		{
			cardlist.add(i,prefs.getString(arrayName + "_" + i, null));
			images.add(i, Integer.parseInt(prefs.getString(arrayImage+"_"+i, null)));
		}
		
		}
	}
	



	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

	}

	 public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

	}

	 
	/**
	 * Draws one card uniformly from the cards that remain. With an empty deck it only shows the
	 * game-over text.
	 */
	private void drawCard()
	{
		card = (ImageView)findViewById(R.id.cardImage);  //refers to the card on the screen
		if(cardlist.size() > 0){
		int random = randomGenerator.nextInt(cardlist.size()); //draws a random number for the cards in the deck
		card.setImageResource(images.get(random)); //sets the picture for the random card
		// This is set before the removal below, so it equals the deck size after this draw.
		cardsLeft = cardlist.size()-1; //card goes down by 1
		currentRule = cardlist.get(random);
		
		cardText.setText(currentRule); //sets text for the card
		// This must be read before images.remove further down.
		currentCard= images.get(random);
		cardlist.remove(random);
		
		// cards left after this draw, which set the chance of the circle breaking.
		int remaining = cardlist.size();
		// The bound remaining-4 goes from 10 at 14 cards, a 1
		// in 10 chance, down to 1 at 5 cards. nextInt(1) always returns 0, so an unbroken circle
		// breaks by the time 5 cards remain.
		if(remaining < 15 && remaining > 4 && circle == true)
		{
			//Circle broken factor. It can only happen while 5 to 14 cards are left.
			//The chance increases as the pile goes down. This is done with the random num generator
			//which picks a number from 0 up to (cards left - 4), exclusive. If it returns 0, the circle is broken for the remainder
			//of the game
			int roll = randomGenerator.nextInt(remaining-4); 
			if(roll == 0)
			{
				// circle stays false for the rest of this deck, so this alert shows at most once.
				circle = false; // circle now broken, display alert
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Circle Broken");
                builder.setMessage("The circle has been broken! You must drink the beer in the middle!");
                builder.setPositiveButton("OK", null);
                AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
			}
		}
		// This uses the same index as cardlist.remove above. Moving it before the reads, or using
		// a different index, breaks the rule/image pairing.
		images.remove(random);
		}
		//Method to display text for when cards are out and game over
		else
		{
			cardText.setText("No Cards Left! " + " Game Completed!");
		}
	}
	

	//Method to build out the deck of cards with the rules
	private void buildDeck()
	{
		//First deck of cards
		cardlist.add("Rule Master - Make a rule directed at everyone, or an individual, that must be followed for the remainder of the game.");
		// Each block of 13 follows rank order: Rule Master pairs with the ace, Double Drinks with
		// the two, and so on through Quiz Master with the king.
		cardlist.add("Double Drinks - Double your intake until the next two is drawn.");
		cardlist.add("Spelling Bee - Choose a player to spell a word of your choice you don't think they'll be able to spell.");
		cardlist.add("Whores - All ladies at the table take a drink.");
		cardlist.add("Social - Everyone at the table takes a drink.");
		cardlist.add("Dicks - All gentlemen at the table take a drink.");
		cardlist.add("Thumb Master - Last person to put their thumb on the table must drink. You can repeat this action at your discretion until the next seven is drawn.");
		cardlist.add("Date/Mate - Pick a partner to drink with you for the rest of the game.");
		cardlist.add("Rhyme - Say a word, and going around the circle clockwise, all players must rhyme with that word. First person to pause or repeat drinks.");
		cardlist.add("Categories - Pick a theme/category and go around the circle clockwise, listing items from the categories. First person to pause or repeat drinks.");
		cardlist.add("Story - Begin the story with one word, having each player at a word going clockwise. Whoever ends the story drinks.");
		cardlist.add("Question Master - Whenever you ask someone a question and they answer, they must drink. You are Question Master until the next queen is drawn.");
		cardlist.add("Quiz Master - Ask all players a trivia question about the topic of your choice. Anyone who doesn't know the answer drinks.");
		
		//second deck of cards
		cardlist.add("Rule Master - Make a rule directed at everyone, or an individual, that must be followed for the remainder of the game.");
		cardlist.add("Double Drinks - Double your intake until the next two is drawn.");
		cardlist.add("Spelling Bee - Choose a player to spell a word of your choice you don't think they'll be able to spell.");
		cardlist.add("Whores - All ladies at the table take a drink.");
		cardlist.add("Social - Everyone at the table takes a drink.");
		cardlist.add("Dicks - All gentlemen at the table take a drink.");
		cardlist.add("Thumb Master - Last person to put their thumb on the table must drink. You can repeat this action at your discretion until the next seven is drawn.");
		cardlist.add("Date/Mate - Pick a partner to drink with you for the rest of the game.");
		cardlist.add("Rhyme - Say a word, and going around the circle clockwise, all players must rhyme with that word. First person to pause or repeat drinks.");
		cardlist.add("Categories - Pick a theme/category and go around the circle clockwise, listing items from the categories. First person to pause or repeat drinks.");
		cardlist.add("Story - Begin the story with one word, having each player at a word going clockwise. Whoever ends the story drinks.");
		cardlist.add("Question Master - Whenever you ask someone a question and they answer, they must drink. You are Question Master until the next queen is drawn.");
		cardlist.add("Quiz Master - Ask all players a trivia question about the topic of your choice. Anyone who doesn't know the answer drinks.");
		
		//third deck of cards
		cardlist.add("Rule Master - Make a rule directed at everyone, or an individual, that must be followed for the remainder of the game.");
		cardlist.add("Double Drinks - Double your intake until the next two is drawn.");
		cardlist.add("Spelling Bee - Choose a player to spell a word of your choice you don't think they'll be able to spell.");
		cardlist.add("Whores - All ladies at the table take a drink.");
		cardlist.add("Social - Everyone at the table takes a drink.");
		cardlist.add("Dicks - All gentlemen at the table take a drink.");
		cardlist.add("Thumb Master - Last person to put their thumb on the table must drink. You can repeat this action at your discretion until the next seven is drawn.");
		cardlist.add("Date/Mate - Pick a partner to drink with you for the rest of the game.");
		cardlist.add("Rhyme - Say a word, and going around the circle clockwise, all players must rhyme with that word. First person to pause or repeat drinks.");
		cardlist.add("Categories - Pick a theme/category and go around the circle clockwise, listing items from the categories. First person to pause or repeat drinks.");
		cardlist.add("Story - Begin the story with one word, having each player at a word going clockwise. Whoever ends the story drinks.");
		cardlist.add("Question Master - Whenever you ask someone a question and they answer, they must drink. You are Question Master until the next queen is drawn.");
		cardlist.add("Quiz Master - Ask all players a trivia question about the topic of your choice. Anyone who doesn't know the answer drinks.");
		
		//fourth deck of cards
		cardlist.add("Rule Master - Make a rule directed at everyone, or an individual, that must be followed for the remainder of the game.");
		cardlist.add("Double Drinks - Double your intake until the next two is drawn.");
		cardlist.add("Spelling Bee - Choose a player to spell a word of your choice you don't think they'll be able to spell.");
		cardlist.add("Whores - All ladies at the table take a drink.");
		cardlist.add("Social - Everyone at the table takes a drink.");
		cardlist.add("Dicks - All gentlemen at the table take a drink.");
		cardlist.add("Thumb Master - Last person to put their thumb on the table must drink. You can repeat this action at your discretion until the next seven is drawn.");
		cardlist.add("Date/Mate - Pick a partner to drink with you for the rest of the game.");
		cardlist.add("Rhyme - Say a word, and going around the circle clockwise, all players must rhyme with that word. First person to pause or repeat drinks.");
		cardlist.add("Categories - Pick a theme/category and go around the circle clockwise, listing items from the categories. First person to pause or repeat drinks.");
		cardlist.add("Story - Begin the story with one word, having each player at a word going clockwise. Whoever ends the story drinks.");
		cardlist.add("Question Master - Whenever you ask someone a question and they answer, they must drink. You are Question Master until the next queen is drawn.");
		cardlist.add("Quiz Master - Ask all players a trivia question about the topic of your choice. Anyone who doesn't know the answer drinks.");
	}
	
	//method to add the images of the cards to an array list of integers to go with the array list of strings
	private void buildImages()
	{
		// Each suit goes 1 to 10, then jack, queen, king, matching the rule order in buildDeck.
		// Four suits of 13 give 52 entries, the same count as cardlist.
		images.add(R.raw.c1);
		images.add(R.raw.c2);
		images.add(R.raw.c3);
		images.add(R.raw.c4);
		images.add(R.raw.c5);
		images.add(R.raw.c6);
		images.add(R.raw.c7);
		images.add(R.raw.c8);
		images.add(R.raw.c9);
		images.add(R.raw.c10);
		images.add(R.raw.cj);
		images.add(R.raw.cq);
		images.add(R.raw.ck);
		images.add(R.raw.d1);
		images.add(R.raw.d2);
		images.add(R.raw.d3);
		images.add(R.raw.d4);
		images.add(R.raw.d5);
		images.add(R.raw.d6);
		images.add(R.raw.d7);
		images.add(R.raw.d8);
		images.add(R.raw.d9);
		images.add(R.raw.d10);
		images.add(R.raw.dj);
		images.add(R.raw.dq);
		images.add(R.raw.dk);
		images.add(R.raw.h1);
		images.add(R.raw.h2);
		images.add(R.raw.h3);
		images.add(R.raw.h4);
		images.add(R.raw.h5);
		images.add(R.raw.h6);
		images.add(R.raw.h7);
		images.add(R.raw.h8);
		images.add(R.raw.h9);
		images.add(R.raw.h10);
		images.add(R.raw.hj);
		images.add(R.raw.hq);
		images.add(R.raw.hk);
		images.add(R.raw.s1);
		images.add(R.raw.s2);
		images.add(R.raw.s3);
		images.add(R.raw.s4);
		images.add(R.raw.s5);
		images.add(R.raw.s6);
		images.add(R.raw.s7);
		images.add(R.raw.s8);
		images.add(R.raw.s9);
		images.add(R.raw.s10);
		images.add(R.raw.sj);
		images.add(R.raw.sq);
		images.add(R.raw.sk);
	}
}
