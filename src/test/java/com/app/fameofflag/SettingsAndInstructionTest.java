/*
 * Robolectric tests for the settings screen and the instructions: turning the sound switch off is
 * saved to the default preferences and read by a new quiz, and the instruction texts come from
 * resources and describe the level rules.
 */
package com.app.fameofflag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndInstructionTest {

	@SuppressWarnings("deprecation")
	@Test
	public void soundSwitchTurnsQuizSoundOff() {
		QuizSettingsActivity settings = Robolectric.buildActivity(QuizSettingsActivity.class).setup().get();
		SwitchPreference sound = (SwitchPreference) settings.findPreference("prefSound");
		// The switch starts checked; clicking list row 0, which must be the sound switch, turns it
		// off and writes false under prefSound.
		assertTrue(sound.isChecked());
		ListView list = settings.getListView();
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertFalse(sound.isChecked());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getBoolean("prefSound", true));

		// A quiz started afterwards must read that preference, so its sound flag is off.
		QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class,
				new Intent().putExtra("level", "Level-1")).setup().get();
		assertFalse(quiz.isSound);
	}

	@Test
	public void instructionsShowHowTheGameIsPlayed() {
		InstructionActivity screen = Robolectric.buildActivity(InstructionActivity.class).setup().get();
		String what = ((TextView) screen.findViewById(R.id.instruction_what)).getText().toString();
		String how = ((TextView) screen.findViewById(R.id.instruction_how)).getText().toString();
		assertEquals(screen.getString(R.string.instruction_what), what);
		// The how-to text must mention Level 4's 20 questions at 5 seconds each and the score of
		// 80 or more needed to pass.
		assertTrue(how.contains("Level 4: 20 questions, 5 seconds each") && how.contains("80 or more"));
	}
}
