/*
 * Starts Game the way the menu does and plays it by clicking the draw button. The helpers read
 * what is on screen: the resource id the card image was loaded from and the rule text below it.
 * The tests check that a draw removes one card from both cardlist and images, that a full deck
 * breaks the circle exactly once, that "continue" after pause and stop restores the same deck,
 * text and circle, that turning the screen keeps the game, and that the game screen loads an ad.
 */
package com.caldevio.circleofdeath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Game as the menu starts it: the action GAME with the extra "key". */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/** Each suit runs ace to king; the rule's title for each rank, in that order. */
	private static final List<String> RANKS = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "j", "q", "k");
	/**
	 * Same order as RANKS, so a rank's index picks its title; for example "q" sits at index 11 and
	 * gives "Question Master".
	 */
	private static final List<String> TITLES = Arrays.asList("Rule Master", "Double Drinks", "Spelling Bee", "Whores",
			"Social", "Dicks", "Thumb Master", "Date/Mate", "Rhyme", "Categories", "Story", "Question Master", "Quiz Master");

	private static ActivityController<Game> start(String key) {
		Intent intent = new Intent("com.caldevio.circleofdeath.GAME").putExtra("key", key);
		return Robolectric.buildActivity(Game.class, intent).setup();
	}

	private static int shownImage(Game game) {
		// getCreatedFromResId gives back the id the drawable was loaded from, which is the kind of
		// value held in game.images.
		return shadowOf(((ImageView) game.findViewById(R.id.cardImage)).getDrawable()).getCreatedFromResId();
	}

	private static String shownText(Game game) {
		return ((TextView) game.findViewById(R.id.cardText)).getText().toString();
	}

	/**
	 * Casts every shown dialog to AlertDialog, so a dialog of another type would throw instead of
	 * being skipped.
	 */
	private static int circleAlerts() {
		int count = 0;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if ("Circle Broken".equals(shadowOf((AlertDialog) dialog).getTitle().toString())) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void drawShowsACardWithItsRuleAndTakesItOut() {
		Game game = start("new").get();
		game.findViewById(R.id.drawCard).performClick();

		int image = shownImage(game);
		String name = game.getResources().getResourceEntryName(image);
		// Drops the first character of the entry name and looks up the rest as a rank; a name
		// whose rest is not in RANKS gives index -1 and fails here.
		String title = TITLES.get(RANKS.indexOf(name.substring(1)));
		assertTrue(name + ": " + shownText(game), shownText(game).startsWith(title + " - "));
		// 52 cards minus the one drawn; both lists shrink together and the drawn image leaves
		// images.
		assertEquals(51, game.cardlist.size());
		assertEquals(51, game.images.size());
		assertFalse(game.images.contains(image));
	}

	@Test
	public void wholeDeckBreaksTheCircleOnceThenEnds() {
		Game game = start("new").get();
		int brokenAt = -1;
		for (int draw = 0; draw < 52; draw++) {
			game.findViewById(R.id.drawCard).performClick();
			// The brokenAt < 0 check keeps the count of cards left on the draw that first produced
			// the alert, even though the loop goes on to the end of the deck.
			if (brokenAt < 0 && circleAlerts() == 1) {
				brokenAt = game.cardlist.size();
			}
		}
		assertEquals(1, circleAlerts());
		assertTrue("broken with " + brokenAt + " cards left", brokenAt >= 5 && brokenAt <= 14);

		// The 53rd draw hits an empty deck.
		game.findViewById(R.id.drawCard).performClick();
		assertEquals("No Cards Left!  Game Completed!", shownText(game));
	}

	@Test
	public void continueRestoresTheSavedGame() {
		ActivityController<Game> first = start("new");
		Game game = first.get();
		for (int draw = 0; draw < 3; draw++) {
			game.findViewById(R.id.drawCard).performClick();
		}
		// Pausing and stopping the first game is what the later "continue" start relies on to find
		// a saved game.
		first.pause().stop();

		Game resumed = start("continue").get();
		assertEquals(game.cardlist, resumed.cardlist);
		assertEquals(game.images, resumed.images);
		assertEquals(shownImage(game), shownImage(resumed));
		assertEquals(shownText(game), shownText(resumed));
		assertEquals(game.circle, resumed.circle);

		resumed.findViewById(R.id.drawCard).performClick();
		// 52 - 3 = 49 restored, and one more draw leaves 48, so the restored deck keeps playing.
		assertEquals(48, resumed.cardlist.size());
		assertEquals(48, resumed.images.size());
	}

	@Test
	public void continueBeforeTheFirstDrawKeepsTheWholeDeck() {
		ActivityController<Game> first = start("new");
		first.pause().stop();

		Game resumed = start("continue").get();
		assertEquals(52, resumed.cardlist.size());
		// With no draw made, the restored images equal the first game's.
		assertEquals(first.get().images, resumed.images);
	}

	@Test
	public void turningTheScreenKeepsTheGame() {
		ActivityController<Game> controller = start("new");
		controller.get().findViewById(R.id.drawCard).performClick();
		Configuration turned = new Configuration(controller.get().getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// controller.get() reads the activity in place after the change, and 51 shows that the
		// card drawn before the turn stays out of the deck.
		controller.configurationChange(turned);
		assertEquals(51, controller.get().cardlist.size());
	}

	@Test
	public void gameScreenAsksForAnAd() {
		AdView ad = (AdView) start("new").get().findViewById(R.id.adView);
		// loadAd only keeps the request, so a non-null request means the game handed the layout's
		// AdView a request.
		assertNotNull(ad.getRequest());
	}
}
