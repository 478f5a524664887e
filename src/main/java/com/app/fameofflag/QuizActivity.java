/*
 * Runs one timed flag quiz for a level passed in the intent. onCreate takes the countdown length
 * and quiz size from QuizConfigManager, reads or generates the level's continent string, and has
 * QuizDataHelper build the question list unless the activity is being recreated. Each question
 * shows a flag image, four option buttons and a restarted AnswerTimer. A click or a timeout adds
 * to totalElaspseTime and moves to the next question. When none remain, the totals and level go to
 * QuizResult. totalElaspseTime, correctCounter and question survive recreation through the saved
 * Bundle, while the question list lives in QuizDataHelper's static state.
 */
package com.app.fameofflag;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

public class QuizActivity extends Activity {

    Button answer1;
    Button answer2;
    Button answer3;
    Button answer4;
    Button home;
    /**
     * Milliseconds spent so far on the current question, rewritten on every tick and added to the
     * total when an answer is clicked.
     */
    long elaspseTime;
    int correctCounter;
    String question;
    MediaPlayer mPlayer;
    String level;

    TextView timerText;
    ImageView quizFlag;

    boolean isLast;
    boolean isSound = true;

    /**
     * Only a default: onCreate replaces it with the level's interval, and AnswerTimer reads this
     * field to compute elapsed and timed-out time.
     */
    long millisInFuture = 15000; //15 seconds
    long countDownInterval = 1000; //1 second

    long totalElaspseTime;

    AnswerTimer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quiz);

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

       //get data from intent for level
        if(getIntent().hasExtra("level")){
             level = getIntent().getExtras().getString("level");
        }
        Log.d("FF", "Level from intent "+level);

        // The intent must carry a "level" extra matching a key in QuizConfigManager.levelMap,
        // otherwise level is null, the map lookup returns null and this call throws
        // NullPointerException.
        millisInFuture = QuizConfigManager.getInterval(level);

        int quizSize = QuizConfigManager.getNumOfQuestions(level);
        // Stored in QuizDataHelper's static field before createQuizForLevels runs below.
        QuizDataHelper.quizSize =quizSize;
        isSound = sharedPrefs.getBoolean( "prefSound", true);

        // The continent string for each level is kept under the level name, so it is generated
        // once and then reused by later runs of that level.
        String continent = sharedPrefs.getString(level, null);

        Log.d("FF", "Level "+level +" from pref is "+continent);

        //if continent is null then regenerate and store into prefs
        if(continent == null) {
            continent = QuizConfigManager.generateLevels(level, sharedPrefs);
        }

        // On recreation only the counters are restored and the quiz list is not rebuilt, so the
        // remaining questions and recorded answers must still be held in QuizDataHelper's static
        // lists.
        if (savedInstanceState != null) {
            // Restore value of members from saved state
            Log.d("FF", "Recreated");
            totalElaspseTime = savedInstanceState.getLong("totalElaspseTime", 0);
            correctCounter = savedInstanceState.getInt("correctCounter", 0);

        } else {
            Log.d("FF", "Newly created");
            QuizDataHelper.createQuizForLevels(continent);
            Log.d("FF", "Quiz list :" + QuizDataHelper.quizList);
        }

        answer1 = (Button) findViewById(R.id.answer1);
        answer2 = (Button) findViewById(R.id.answer2);
        answer3 = (Button) findViewById(R.id.answer3);
        answer4 = (Button) findViewById(R.id.answer4);
        home = (Button) findViewById(R.id.home);
        timerText = (TextView) findViewById(R.id.timerText2);
        quizFlag = (ImageView) findViewById(R.id.quiz_flag);

        View.OnClickListener quizClick = new AnswerClickListener();

        answer1.setOnClickListener(quizClick);
        answer2.setOnClickListener(quizClick);
        answer3.setOnClickListener(quizClick);
        answer4.setOnClickListener(quizClick);


        // Built after millisInFuture holds the level's interval, and the same instance is
        // restarted for every question.
        timer = new AnswerTimer(millisInFuture , countDownInterval);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                timer.cancel();
                Intent intent = new Intent(QuizActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });


        // A recreated activity shows the saved question again instead of advancing, so no question
        // is skipped.
        if (savedInstanceState != null) {
            reloadQuestion(savedInstanceState);
        } else {
            populateNextQuestion();
        }

    }

    private List<String> prepareOptions(String address){
       // Four options are requested because the four buttons read indices 0 to 3, so the returned
       // list needs at least four entries.
       return QuizDataHelper.nextOptions(address, 4);
    }

    @Override
    protected void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);

        Log.d("FF", "onSaveInstanceState called");
        out.putString("question", question);
        out.putLong("totalElaspseTime",totalElaspseTime);
        out.putInt("correctCounter", correctCounter);

        //any more variable to be saved should be done here


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer once the quiz is left or recreated, so it cannot fire onFinish and move
        // the quiz on or open the result screen; a quiz that is only stopped keeps its timer.
        timer.cancel();
    }

    private void populateNextQuestion() {

        if (QuizDataHelper.hasMoreQuestion()) {

            Log.d("FF", "Question available, time=" + totalElaspseTime);

            question = QuizDataHelper.nextQuestion();

            Log.d("FF", "Question =" + question);

            List<String> options = prepareOptions(question);

            Log.d("FF", "Option list :" + options);

            //Update the image id
            int imageId = getResources().getIdentifier("com.app.fameofflag:drawable/" + replaceSpace(question.toLowerCase()), null, null);
            quizFlag.setImageResource(imageId);
            // The content description carries the correct answer, which AnswerClickListener reads
            // back to judge the clicked option.
            quizFlag.setContentDescription(question);

            answer1.setText(options.get(0));
            answer1.setBackgroundResource(R.drawable.gradient_questions);

            answer2.setText(options.get(1));
            answer2.setBackgroundResource(R.drawable.gradient_questions);


            answer3.setText(options.get(2));
            answer3.setBackgroundResource(R.drawable.gradient_questions);


            answer4.setText(options.get(3));
            answer4.setBackgroundResource(R.drawable.gradient_questions);


            // start() runs the countdown again from the full interval.
            timer.start();

        } else {

            Log.d("FF", "No more question available. Calling result");
            // Cancelled so a pending onFinish cannot call back into this method after the result
            // screen is opened.
            timer.cancel();
            finish();
            Intent intent = new Intent(QuizActivity.this, QuizResult.class);
            intent.putExtra("totalElaspseTime", totalElaspseTime);
            intent.putExtra("correctCounter", correctCounter);
            intent.putExtra("level", level);
            startActivity(intent);
        }
    }

    private String replaceSpace(String address) {
        return address.replace(" ", "_");
    }

    /**
     * Called instead of populateNextQuestion on recreation. It shows the saved question without
     * taking a new one, and the timer starts again from the full interval.
     */
    private void reloadQuestion(Bundle savedInstanceState) {
        question = savedInstanceState.getString("question");

        Log.d("FF", "Reloading, time=" + totalElaspseTime);
        Log.d("FF", "Question =" + question);

        List<String> options = prepareOptions(question);

        Log.d("FF", "Option list :" + options);

        //Update the image id
        int imageId = getResources().getIdentifier("com.app.fameofflag:drawable/" + replaceSpace(question.toLowerCase()), null, null);
        quizFlag.setImageResource(imageId);
        quizFlag.setContentDescription(question);

        answer1.setText(options.get(0));
        answer1.setBackgroundResource(R.drawable.gradient_questions);

        answer2.setText(options.get(1));
        answer2.setBackgroundResource(R.drawable.gradient_questions);

        answer3.setText(options.get(2));
        answer3.setBackgroundResource(R.drawable.gradient_questions);

        answer4.setText(options.get(3));
        answer4.setBackgroundResource(R.drawable.gradient_questions);

        timer.start();
    }

    class AnswerTimer extends CountDownTimer {

        public AnswerTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // For example, 7300 ms left gives 7.3, which is shown as "Time remains 7.3".
            float seconds = ((float) millisUntilFinished) / 1000;

            DecimalFormat f = new DecimalFormat("0.0");
            // With a 15000 ms interval and 9000 ms left, 6000 ms have elapsed.
            elaspseTime = millisInFuture - millisUntilFinished;
            timerText.setText("Time remains " + f.format(seconds));

        }

        @Override
        public void onFinish() {
            // A question left unanswered counts the level's full interval toward the total.
            totalElaspseTime = totalElaspseTime + millisInFuture;
            populateNextQuestion();
        }
    }

    class AnswerClickListener implements View.OnClickListener {


        @Override
        public void onClick(View view) {

            // Cancelled first so onFinish cannot also add time and advance the quiz for the same
            // question.
            timer.cancel();
            // If no tick has run yet for this question, elaspseTime still holds the value from the
            // last tick.
            totalElaspseTime = totalElaspseTime + elaspseTime;

            Button b = (Button) view;
            Log.d("FF", "Total time:" + totalElaspseTime);

            String yourQuestion = quizFlag.getContentDescription().toString();

            String yourAnwer = b.getText().toString();
            Log.d("FF", "Question=" + yourQuestion);
            Log.d("FF", "Answer  =" + yourAnwer);

            Answer ans = new Answer(yourQuestion, yourAnwer);

            QuizDataHelper.answerList.add(ans);

            // The player from the previous answer is released before a new one replaces it.
            if (mPlayer != null) {
                mPlayer.release();
            }

            // Correctness is a case-insensitive match between the option text and the question.
            if(yourQuestion.equalsIgnoreCase(yourAnwer)) {
                b.setBackgroundResource(R.drawable.gradient_answer);
                correctCounter += 1;
                mPlayer = MediaPlayer.create(b.getContext(), R.raw.correct);
            } else {
                b.setBackgroundResource(R.drawable.gradient_wrong);
                mPlayer = MediaPlayer.create(b.getContext(), R.raw.wrong);
            }

            // doInBackground does no work, so onPostExecute loads the next question on the UI
            // thread right after the dialog appears. That resets all button backgrounds and
            // restarts the timer.
            LoadNextQuestion nextQuestionTask = new LoadNextQuestion();
            nextQuestionTask.execute();

            // MediaPlayer.create returns null when it fails, and sound plays only while the
            // prefSound preference is on.
            if(isSound && mPlayer !=null) {
                mPlayer.start();
            }
        }
    }

    class LoadNextQuestion extends AsyncTask<Void, Void, Boolean> {

        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            pd = new ProgressDialog(answer1.getContext());
            pd.setMessage("Loading...");
            pd.setCancelable(false);
            pd.setIndeterminate(true);
            pd.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            populateNextQuestion();
            if (pd != null) {
                pd.dismiss();
            }
        }
    }
}
