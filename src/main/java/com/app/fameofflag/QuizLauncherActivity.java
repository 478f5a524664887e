/*
 * Shows the level buttons and starts QuizActivity with the chosen level name in the "level" extra,
 * closing itself first. Levels 2 to 4 open only when the default shared preferences hold true
 * under "Level-1-passed", "Level-2-passed" or "Level-3-passed". resetButtons reads those flags and
 * gives each button its lock or unlocked background. Reset clears the preferences after a
 * confirmation and reloads the flags.
 */
package com.app.fameofflag;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class QuizLauncherActivity extends Activity {

	private Button level1;
	private Button level2;
	private Button level3;
	private Button level4;
	private Button reset;
	/**
	 * Cached unlock flags read by the click handlers; only resetButtons refreshes them.
	 */
	private boolean isLevel2;
	private boolean isLevel3;
	private boolean isLevel4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz_launcher);
		level1 = (Button) findViewById(R.id.level1);
		level2 = (Button) findViewById(R.id.level2);
		level3 = (Button) findViewById(R.id.level3);
		level4 = (Button) findViewById(R.id.level4);

		// Runs before the handlers are set so the flags and backgrounds are ready. It uses only
		// the four level buttons, all found above.
		resetButtons();

		// Level 1 has no flag and always opens.
		level1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				Intent intent = new Intent(QuizLauncherActivity.this, QuizActivity.class);
				intent.putExtra("level", "Level-1");
				startActivity(intent);
			}
		});

		level2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isLevel2) {
					finish();
					Intent intent = new Intent(QuizLauncherActivity.this, QuizActivity.class);
					intent.putExtra("level", "Level-2");
					startActivity(intent);
				} else {
					// reset is assigned later in onCreate, but clicks only arrive after onCreate
					// returns, so it is set by the time this runs.
					Toast.makeText(reset.getContext(),
							"Level 2 is LOCKED ! Score 80+ in Level 1 to unlock.", Toast.LENGTH_SHORT).show();
				}
			}
		});

		level3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isLevel3) {
					finish();
					Intent intent = new Intent(QuizLauncherActivity.this, QuizActivity.class);
					intent.putExtra("level", "Level-3");
					startActivity(intent);
				} else {
					Toast.makeText(reset.getContext(),
                            "Level 3 is LOCKED ! Score 80+ in Level 2 to unlock.", Toast.LENGTH_SHORT).show();
				}
			}
		});

		level4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isLevel4) {
					finish();
					Intent intent = new Intent(QuizLauncherActivity.this, QuizActivity.class);
					intent.putExtra("level", "Level-4");
					startActivity(intent);
				} else {
					Toast.makeText(reset.getContext(),
                            "Level 4 is LOCKED ! Score 80+ in Level 3 to unlock.", Toast.LENGTH_SHORT).show();
				}
			}
		});

		reset = (Button) findViewById(R.id.reset);
		reset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder adb = new AlertDialog.Builder(reset.getContext());
				adb.setMessage("You have to start over from Level-1. Are you sure?");
				adb.setNegativeButton("No", null);
				adb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(reset.getContext());
						SharedPreferences.Editor editor = sharedPrefs.edit();
						// clear removes every key in the default preferences, not only the level
						// flags. commit writes synchronously, so resetButtons then reads the
						// cleared values.
						editor.clear();
						editor.commit();
						resetButtons();
					}
				});
				adb.show();
			}
		});
	}

	private void resetButtons() {
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(QuizLauncherActivity.this);
		isLevel2 = sharedPrefs.getBoolean("Level-1-passed", false);
		isLevel3 = sharedPrefs.getBoolean("Level-2-passed", false);
		isLevel4 = sharedPrefs.getBoolean("Level-3-passed", false);

		if (isLevel2) {
			level2.setBackgroundResource(R.drawable.level2_unlock);
		} else {
			level2.setBackgroundResource(R.drawable.lock);
		}

		if (isLevel3) {
			level3.setBackgroundResource(R.drawable.level3_unlock);
		} else {
			level3.setBackgroundResource(R.drawable.lock);
		}

		if (isLevel4) {
			level4.setBackgroundResource(R.drawable.level4_unlock);
		} else {
			level4.setBackgroundResource(R.drawable.lock);
		}
	}

}
