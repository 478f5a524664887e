/*
 * Robolectric tests for the quiz flow: a level played through from the launcher to the result and
 * answer review, a low result, level locking and reset, and how the question, score, elapsed time
 * and countdown timer behave across recreation, stopping and back.
 */
package com.app.fameofflag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizFlowTest {

	/**
	 * The four option buttons, in the order option() searches them.
	 */
	private final int[] answerIds = { R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4 };

	/**
	 * Background tasks run on the calling thread, so their results are ready when a click or
	 * settle returns.
	 */
	@Before
	public void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * Puts the default executor back so later tests are not affected.
	 */
	@After
	public void restoreTasks() {
		ShadowPausedAsyncTask.reset();
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Takes the next started intent, which removes it from the queue, checks its target class and
	 * returns it so the caller can build that screen.
	 */
	private static Intent next(Activity from, Class<?> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static int resId(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	/** Opens a level from the menu and returns the quiz it starts. */
	private ActivityController<QuizActivity> openLevel(int levelButton) {
		QuizLauncherActivity menu = start(QuizLauncherActivity.class, null);
		menu.findViewById(levelButton).performClick();
		assertTrue(menu.isFinishing());
		return Robolectric.buildActivity(QuizActivity.class, next(menu, QuizActivity.class)).setup();
	}

	/**
	 * The flag's content description holds the country shown; this returns the first button whose
	 * text matches it when right is true, or the first that differs when false, and throws if none
	 * qualifies.
	 */
	private Button option(QuizActivity quiz, boolean right) {
		String shown = quiz.findViewById(R.id.quiz_flag).getContentDescription().toString();
		for (int id : answerIds) {
			Button b = quiz.findViewById(id);
			if (b.getText().toString().equals(shown) == right) {
				return b;
			}
		}
		throw new AssertionError("no such option");
	}

	/**
	 * Runs main-looper tasks already due without advancing the clock, so delayed work such as the
	 * timer does not fire.
	 */
	private static void settle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void levelOnePlayedThroughPassesAndUnlocksLevelTwo() {
		ActivityController<QuizActivity> controller = openLevel(R.id.level1);
		QuizActivity quiz = controller.get();
		assertEquals(10, QuizDataHelper.quizSize);
		// Level-1 is expected to be stored as a single continent digit, whose country map is the
		// pool every flag and option must come from.
		String continents = prefs().getString("Level-1", null);
		assertEquals(1, continents.length());
		List<String> pool = new ArrayList<>(QuizDataHelper.getContinentMap(Integer.parseInt(continents)).values());
		List<String> clicked = new ArrayList<>();
		for (int q = 0; q < 10; q++) {
			ImageView flag = quiz.findViewById(R.id.quiz_flag);
			String shown = flag.getContentDescription().toString();
			assertTrue(pool.contains(shown));
			assertEquals(Utils.getFlagResId(shown, quiz), shadowOf(flag.getDrawable()).getCreatedFromResId());
			List<String> options = new ArrayList<>();
			for (int id : answerIds) {
				String text = ((Button) quiz.findViewById(id)).getText().toString();
				// The four options must be distinct, all from the pool, and include the shown
				// country.
				assertFalse(options.contains(text));
				assertTrue(pool.contains(text));
				options.add(text);
			}
			assertTrue(options.contains(shown));
			// Question 4 is left unanswered: after 5 seconds of the 15000 ms Level-1 interval,
			// 10.0 seconds remain, and 10 more seconds must time it out and move to a new flag.
			if (q == 4) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
				assertEquals("Time remains 10.0", ((TextView) quiz.findViewById(R.id.timerText2)).getText().toString());
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
				assertNotEquals(shown, flag.getContentDescription().toString());
				continue;
			}
			// Question 2 gets a wrong answer and every other answered question a right one.
			Button b = option(quiz, q != 2);
			b.performClick();
			assertEquals(q != 2 ? R.drawable.gradient_answer : R.drawable.gradient_wrong, resId(b.getBackground()));
			clicked.add(shown + "=" + b.getText());
			settle();
		}
		Intent result = next(quiz, QuizResult.class);
		assertTrue(quiz.isFinishing());
		// Ten questions with one wrong and one timed out leave 8 correct; the timeout alone spent
		// 15 seconds, so total elapsed time is at least 15000 ms.
		assertEquals(8, result.getIntExtra("correctCounter", -1));
		assertEquals("Level-1", result.getStringExtra("level"));
		assertTrue(result.getLongExtra("totalElaspseTime", 0) >= 15000);

		QuizResult screen = start(QuizResult.class, result);
		// 8 of 10 correct gives 80, which meets the target of 80, so the screen congratulates and
		// marks Level-1 as passed.
		assertEquals("80", ((TextView) screen.findViewById(R.id.textScore)).getText().toString());
		assertEquals(R.drawable.congrats, resId(((ImageView) screen.findViewById(R.id.imageCongrats)).getDrawable()));
		assertTrue(prefs().getBoolean("Level-1-passed", false));

		// The answers review lists the nine clicked answers, one row each.
		screen.findViewById(R.id.showAnswers).performClick();
		QuizAnswerActivity answers = start(QuizAnswerActivity.class, next(screen, QuizAnswerActivity.class));
		ListView list = answers.findViewById(R.id.resultListView);
		// Nine rows are expected because the timed-out question adds no answer; row 2 holds the
		// wrong answer, so its text must be red and the others green.
		assertEquals(9, list.getAdapter().getCount());
		for (int i = 0; i < 9; i++) {
			View row = list.getAdapter().getView(i, null, list);
			String[] qa = clicked.get(i).split("=");
			TextView your = row.findViewById(R.id.textAnswer);
			assertEquals("Correct Answer = " + qa[0], ((TextView) row.findViewById(R.id.textQuestion)).getText().toString());
			assertEquals("Your Answer = " + qa[1], your.getText().toString());
			int colour = answers.getResources().getColor(i == 2 ? R.color.red : R.color.green);
			assertEquals(colour, your.getCurrentTextColor());
			assertEquals(Utils.getFlagResId(qa[0], answers), resId(((ImageView) row.findViewById(R.id.imageFlag)).getDrawable()));
		}

		// Level 2 is open now, with its own time, size and one more continent.
		QuizActivity level2 = openLevel(R.id.level2).get();
		// Level 2 runs with a 10000 ms interval, and its stored continents are Level-1's digit
		// plus one more.
		assertEquals(10000, level2.millisInFuture);
		String two = prefs().getString("Level-2", null);
		assertTrue(two.startsWith(continents) && two.length() == 2);
		option(level2, true).performClick();
		assertEquals(1, level2.correctCounter);
	}

	@Test
	public void resultBelowTargetShowsTryAgainAndButtonsNavigate() {
		// quizSize is static and set by earlier tests, so it is fixed here to make 7 correct mean
		// 70.
		QuizDataHelper.quizSize = 10;
		Intent intent = new Intent().putExtra("correctCounter", 7).putExtra("level", "Level-2");
		QuizResult screen = start(QuizResult.class, intent);
		assertEquals("70", ((TextView) screen.findViewById(R.id.textScore)).getText().toString());
		assertEquals(R.drawable.tryagain, resId(((ImageView) screen.findViewById(R.id.imageCongrats)).getDrawable()));
		assertFalse(prefs().contains("Level-2-passed"));

		// Try again restarts the same level from the intent's level extra, and home goes to
		// MainActivity.
		screen.findViewById(R.id.quiz).performClick();
		assertEquals("Level-2", next(screen, QuizActivity.class).getStringExtra("level"));
		screen.findViewById(R.id.home).performClick();
		next(screen, MainActivity.class);
	}

	@Test
	public void lockedLevelsToastUntilPassedAndResetLocksAgain() {
		QuizLauncherActivity menu = start(QuizLauncherActivity.class, null);
		// Level 3 is locked while Level 2 is not passed, so the click only shows a toast and
		// starts nothing.
		menu.findViewById(R.id.level3).performClick();
		assertEquals("Level 3 is LOCKED ! Score 80+ in Level 2 to unlock.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertEquals(R.drawable.lock, resId(menu.findViewById(R.id.level2).getBackground()));

		prefs().edit().putBoolean("Level-1-passed", true).putBoolean("Level-2-passed", true).commit();
		// The menu is rebuilt to read the passed flags: a level unlocks once the one before it is
		// passed, so Level 4 stays locked.
		menu = start(QuizLauncherActivity.class, null);
		assertEquals(R.drawable.level2_unlock, resId(menu.findViewById(R.id.level2).getBackground()));
		assertEquals(R.drawable.level3_unlock, resId(menu.findViewById(R.id.level3).getBackground()));
		assertEquals(R.drawable.lock, resId(menu.findViewById(R.id.level4).getBackground()));

		menu.findViewById(R.id.reset).performClick();
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Confirming reset clears the passed flags, and after settling the same menu instance must
		// show Level 2 locked again.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertFalse(prefs().contains("Level-1-passed"));
		assertEquals(R.drawable.lock, resId(menu.findViewById(R.id.level2).getBackground()));
		menu.findViewById(R.id.level2).performClick();
		assertEquals("Level 2 is LOCKED ! Score 80+ in Level 1 to unlock.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void recreatedQuizKeepsQuestionScoreAndTime() {
		ActivityController<QuizActivity> controller = openLevel(R.id.level1);
		// Three seconds pass before answering, so some elapsed time is recorded before recreation.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		option(controller.get(), true).performClick();
		settle();
		String shown = controller.get().question;
		long time = controller.get().totalElaspseTime;
		// After recreate the new instance must show the same flag, keep the count and time, and
		// the static answer list must still hold one answer.
		controller.recreate();
		QuizActivity again = controller.get();
		assertEquals(shown, again.findViewById(R.id.quiz_flag).getContentDescription().toString());
		assertEquals(1, again.correctCounter);
		assertEquals(time, again.totalElaspseTime);
		assertEquals(1, QuizDataHelper.answerList.size());

		again.findViewById(R.id.home).performClick();
		assertTrue(again.isFinishing());
		next(again, MainActivity.class);
	}

	@Test
	public void quizLeftForAWhileStillTimesOutAndQuizLeftByBackStops() {
		ActivityController<QuizActivity> controller = openLevel(R.id.level1);
		String shown = controller.get().question;
		// The quiz is stopped and resumed with saved state; 15 seconds later, one full Level-1
		// interval, the question must have moved on, so the timer keeps running across the
		// restart.
		controller.pause().stop().saveInstanceState(new Bundle()).restart().start().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		assertNotEquals(shown, controller.get().question);

		shown = controller.get().question;
		// After back and destroy, 150 seconds of idle time must neither change the question nor
		// start another screen, so the timer has to stop with the quiz.
		controller.get().onBackPressed();
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(150));
		assertEquals(shown, controller.get().question);
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}
}
