/*
 * Shows the review of the last quiz; the list reads the static QuizDataHelper.answerList directly,
 * so it shows whatever answers are stored there when the screen opens.
 */
package com.app.fameofflag;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

/**
 * Lists the answers of the last quiz, one row each.
 */
public class QuizAnswerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz_answers);
		ListView resultListView = (ListView) findViewById(R.id.resultListView);
		resultListView.setAdapter(new AnswerListViewAdaptor(this, R.layout.quiz_answer_row, QuizDataHelper.answerList));
	}

}
