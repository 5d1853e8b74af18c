/*
 * Checks how the screens reach each other through their intents, resolving each intent against the
 * manifest instead of naming the target class. resolve finds the activity that the package manager
 * picks for an intent and loads its class, and nextStarted takes the next intent a screen started,
 * failing when there is none. The paths covered are the launcher to Splash and on to the menu
 * after its wait, the menu's three buttons, and the rules screen's back button.
 */
package com.caldevio.circleofdeath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The screens reach each other by implicit intents, resolved here against the manifest. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	private static Class<? extends Activity> resolve(Intent intent) throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		// When no activity matches, resolveActivity returns null and the test fails with a
		// NullPointerException on this line.
		String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		return Class.forName(name).asSubclass(Activity.class);
	}

	private static Intent nextStarted(Activity activity) {
		// Each call takes one intent off the queue, so the three menu clicks are read in the order
		// they were made.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertNotNull("no activity started", next);
		return next;
	}

	/** The README's start command: the launcher starts Splash, which opens the menu after its wait. */
	@Test
	public void launcherStartsSplashThenMenu() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// setPackage keeps the match to this app's own launcher entry.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		Class<? extends Activity> launcher = resolve(launch);
		assertEquals(Splash.class, launcher);

		long started = System.currentTimeMillis();
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
		// Sleeps on the real clock in 100 ms steps for at most 10 s, leaving as soon as the splash
		// starts finishing.
		while (!splash.isFinishing() && System.currentTimeMillis() - started < 10000) {
			Thread.sleep(100);
		}
		Intent next = nextStarted(splash);
		// The menu may only open after at least 3000 ms have passed.
		assertTrue("the menu opened before the wait", System.currentTimeMillis() - started >= 3000);
		assertEquals(MainActivity.class, resolve(next));
		// Finishing takes the splash off the back stack.
		assertTrue("back from the menu would show the splash again", splash.isFinishing());

		Activity menu = Robolectric.buildActivity(resolve(next), next).setup().get();
		assertTrue(menu.findViewById(R.id.bnew).isShown());
	}

	@Test
	public void menuOpensGameAndRules() throws Exception {
		Activity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Accepting the agreement first keeps the menu from being finished, which a refusal would
		// cause.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		menu.findViewById(R.id.bnew).performClick();
		Intent game = nextStarted(menu);
		assertEquals(Game.class, resolve(game));
		assertEquals("new", game.getStringExtra("key"));

		menu.findViewById(R.id.bcontinue).performClick();
		game = nextStarted(menu);
		assertEquals(Game.class, resolve(game));
		assertEquals("continue", game.getStringExtra("key"));

		menu.findViewById(R.id.brules).performClick();
		assertEquals(Rules.class, resolve(nextStarted(menu)));
	}

	@Test
	public void rulesShowTextAndGoBackToMenu() throws Exception {
		Activity rules = Robolectric.buildActivity(Rules.class).setup().get();
		String text = ((TextView) rules.findViewById(R.id.textRules)).getText().toString();
		// The rules text must start with the first rule.
		assertTrue(text, text.startsWith("Place a beer in the middle of the table."));

		rules.findViewById(R.id.bback).performClick();
		assertEquals(MainActivity.class, resolve(nextStarted(rules)));
	}
}
