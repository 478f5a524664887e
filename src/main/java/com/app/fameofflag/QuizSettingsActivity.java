package com.app.fameofflag;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Shows the quiz preferences, stored in the default shared preferences that the quiz reads.
 */
public class QuizSettingsActivity extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keys in settings.xml, such as prefSound, are read from the default preferences by
		// QuizActivity.
		addPreferencesFromResource(R.xml.settings);
	}

}
