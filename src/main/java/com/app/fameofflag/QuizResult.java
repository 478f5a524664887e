/*
 * Shows the result screen after a quiz. It reads the level and the correct-answer count from the
 * launching Intent, turns the count into a percentage, and compares it with the level's target
 * score. A pass is recorded in the default shared preferences. Its three buttons go to the home
 * screen, replay the same level, or open the answer review while keeping this screen on the back
 * stack.
 */
package com.app.fameofflag;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class QuizResult  extends Activity {

	ImageView congrats;
	String level;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		level = "";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz_result);
		
		TextView textScore = (TextView) findViewById(R.id.textScore);
		Button home = (Button) findViewById(R.id.home);
		Button quiz = (Button) findViewById(R.id.quiz);
		Button showAns = (Button) findViewById(R.id.showAnswers);
		congrats = (ImageView) findViewById(R.id.imageCongrats);
		congrats.setImageBitmap(null);
		
		int correctCounter = 0;
		int wrongCounter = 0;
		
		if (getIntent().hasExtra("level"))
		{
			level = getIntent().getExtras().getString("level");
		}
		
		TextView textLevel = (TextView) findViewById(R.id.textLevel);
		textLevel.setText(level);
		
		// Both counters stay 0 when this extra is absent, so the score shown is then 0.
		if (getIntent().hasExtra("correctCounter"))
		{
			correctCounter = getIntent().getExtras().getInt("correctCounter");
			wrongCounter = QuizDataHelper.quizSize - correctCounter;
		}
		
		List<Answer> answers = QuizDataHelper.answerList;
		
		for (Answer answer : answers) {
			Log.d("FF", answer.toString());
		}
	
		QuizSQLiteHelper sqliteDataHelper = new QuizSQLiteHelper(this);
		
		int highScore = sqliteDataHelper.getMaxScore();
		
		// This is an integer percentage that truncates, so 7 of 10 gives 70 and 2 of 3 gives 66.
		int score = correctCounter * 100 / QuizDataHelper.quizSize ;
		textScore.setText(String.valueOf(score));
				
		int targetScore = QuizConfigManager.getTargetScore(level);
		
		Log.d("FF", "Target =" + targetScore);
		
		if (score >= targetScore)
		{
			Log.d("FF", "Level " + level + " passed !");
			
			// The pass is stored as true under the level name followed by "-passed". commit writes
			// it synchronously, and a later failure never clears it.
			SharedPreferences sharedPref =PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor= sharedPref.edit();
			editor.putBoolean(level+"-passed",true);
			editor.commit();
			
			congrats.setImageResource(R.drawable.congrats);
		}
		else
		{
			congrats.setImageResource(R.drawable.tryagain);
		}
		
		home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The result screen is finished before MainActivity starts, so Back from home does
				// not return here.
				finish();
				
				
				
				Intent intent = new Intent(QuizResult.this, MainActivity.class);
				
				QuizResult.this.startActivity(intent);
				
			}
		});
		
		quiz.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
								
				Intent intent = new Intent(QuizResult.this, QuizActivity.class);
				
				// The same level is handed back, so the quiz restarts on it.
				intent.putExtra("level", level);
				
				QuizResult.this.startActivity(intent);
				
			}
		});
		
		showAns.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
								
				// Unlike the other two buttons, this one does not call finish(), so Back from the
				// answers returns to this screen.
				Intent intent = new Intent(QuizResult.this, QuizAnswerActivity.class);
				QuizResult.this.startActivity(intent);
				
			}
		});
	}

}
