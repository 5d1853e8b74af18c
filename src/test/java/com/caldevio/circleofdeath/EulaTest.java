/*
 * Runs the start of MainActivity under Robolectric, where the agreement from Eula appears before
 * the menu, and drives each of its three exits. Accepting stores the flag that makes a later start
 * skip the dialog, while refusing and cancelling finish the menu and store nothing, so the next
 * start asks again. The dialog counts rely on the preferences and the list of shown dialogs
 * starting empty in each test.
 */
package com.caldevio.circleofdeath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The agreement that MainActivity shows through Eula.show before the menu. */
@RunWith(RobolectricTestRunner.class)
public class EulaTest {

	@Test
	public void firstStartShowsAgreementAndAcceptIsRemembered() {
		Activity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(eula.isShowing());
		assertEquals(menu.getString(R.string.eula_title), shadowOf(eula).getTitle().toString());
		assertTrue(shadowOf(eula).getMessage().toString().contains("legal drinking age"));

		eula.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The button's dismissal is queued on the main looper, so it has to run before isShowing
		// can read false.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(eula.isShowing());
		assertFalse(menu.isFinishing());

		// The second start finds eula.accepted already true and returns before building a dialog,
		// so the count stays at the first one.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void refuseOrBackingOutClosesMenuAndAsksAgain() {
		Activity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.isFinishing());

		menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Cancelling reaches the OnCancelListener, the same path the back key takes, and is
		// treated as a refusal.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.isFinishing());
		// One dialog from each start, because a refusal stores nothing and the second start asks
		// again.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}
}
