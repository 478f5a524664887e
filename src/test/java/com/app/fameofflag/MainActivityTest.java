/*
 * Robolectric tests for the home screen: each home button starts its screen and that screen can
 * start, and the share button signs in when no usable token is stored, reuses a stored token,
 * signs in again when it has expired, and reports cancel and post failures by toast.
 */
package com.app.fameofflag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Starts MainActivity with the manifest's launcher intent, failing first if the manifest
	 * declares no launcher.
	 */
	private static MainActivity launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertNotNull("manifest has a launcher activity", launcher);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher);
		return controller.setup().get();
	}

	/**
	 * The preferences file where the share flow keeps access_token and expires_in; Robolectric
	 * gives each test a fresh application, so it starts empty.
	 */
	private static SharedPreferences credentials() {
		return RuntimeEnvironment.getApplication()
				.getSharedPreferences("facebook-credentials", Context.MODE_PRIVATE);
	}

	/**
	 * After each click the started screen is built from the exact intent, so the target must also
	 * get through its own setup.
	 */
	@Test
	public void eachHomeButtonOpensItsScreen() {
		MainActivity home = launch();
		int[] buttons = { R.id.startQuizButton, R.id.settings, R.id.learning, R.id.instruction };
		Class<?>[] screens = { QuizLauncherActivity.class, QuizSettingsActivity.class,
				LearningActivity.class, InstructionActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			Intent next = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup().get();
			assertNotNull(screen.getWindow().getDecorView());
		}
	}

	/**
	 * With no stored token the click must sign in, post, and save a token whose expiry lies in the
	 * future in epoch milliseconds.
	 */
	@Test
	public void firstShareSignsInSavesTokenAndPosts() {
		MainActivity home = launch();
		home.findViewById(R.id.share).performClick();
		assertEquals("Message posted to your facebook wall!", ShadowToast.getTextOfLatestToast());
		assertNotNull(credentials().getString("access_token", null));
		assertTrue(credentials().getLong("expires_in", 0) > System.currentTimeMillis());
	}

	@Test
	public void restoredTokenPostsWithoutSigningInAgain() {
		// An expiry of 0 is stored here, and the test expects that token to be reused as is.
		credentials().edit().putString("access_token", "saved-token").putLong("expires_in", 0).commit();
		MainActivity home = launch();
		home.findViewById(R.id.share).performClick();
		assertEquals("Message posted to your facebook wall!", ShadowToast.getTextOfLatestToast());
		// A login would have replaced the saved token.
		assertEquals("saved-token", credentials().getString("access_token", null));
	}

	@Test
	public void expiredTokenSignsInAgain() {
		// An expiry one second in the past must force a new sign-in, which replaces the old token.
		credentials().edit().putString("access_token", "old-token")
				.putLong("expires_in", System.currentTimeMillis() - 1000).commit();
		launch().shareOnFacebook();
		assertEquals("Message posted to your facebook wall!", ShadowToast.getTextOfLatestToast());
		assertTrue(!"old-token".equals(credentials().getString("access_token", null)));
	}

	@Test
	public void cancelledLoginShowsToastAndClosesHome() {
		MainActivity home = launch();
		// Calls the cancel callback directly; the home screen must show a toast, finish itself,
		// and store no token.
		home.new LoginDialogListener().onCancel();
		assertEquals("Authentication with Facebook cancelled!", ShadowToast.getTextOfLatestToast());
		assertTrue(home.isFinishing());
		assertNull(credentials().getString("access_token", null));
	}

	@Test
	public void postWithoutSessionFails() {
		// Posting straight away, with no sign-in first, must report failure by toast.
		launch().postToWall();
		assertEquals("Failed to post to wall!", ShadowToast.getTextOfLatestToast());
	}
}
