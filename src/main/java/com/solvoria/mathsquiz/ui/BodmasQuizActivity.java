/*
 * Runs one quiz round on screen. It creates a BodmasQuizGame with itself as the event listener,
 * shows each question's statement and four option texts, and forwards button taps to the game as
 * option indexes. A ten-second countdown per question reports expiry to the game. The game calls
 * back correctQuestionAnswered, levelChanged and gameEnded. On game end the score is saved on a
 * background task and the result screen opens. The timer field is shared state: cancelTimer sets
 * it to null, and onResume starts a countdown only while it is null.
 */
package com.solvoria.mathsquiz.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solvoria.mathsquiz.R;
import com.solvoria.mathsquiz.game.BodmasQuizGame;
import com.solvoria.mathsquiz.game.model.BodmasQuestion;
import com.solvoria.mathsquiz.game.model.Option;
import com.solvoria.mathsquiz.local.SharedPreferenceHelper;
import com.solvoria.mathsquiz.ui.dialogs.ExitDialogFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hanks.htextview.evaporate.EvaporateTextView;

import java.util.List;

public class BodmasQuizActivity extends AppCompatActivity implements BodmasQuizGame.BodmasQuizGameEvents {
    public static final String TAG = BodmasQuizActivity.class.getSimpleName();
    TextView mLevelTextView;
    EvaporateTextView mQuestionStatementTextView, mScoreTextView;
    Button option1Button, option2Button, option3Button, option4Button;
    BodmasQuizGame mBodmasQuizGame;
    BodmasQuestion currentQuestion;
    ProgressBar timerProgressBar;
    SharedPreferenceHelper sharedPreferenceHelper;
    AdView mAdView;
    int timerIntervalInSeconds;
    private FirebaseAnalytics mFirebaseAnalytics;
    CountDownTimer timer = null;

    /**
     * Maps each button id to option position 0–3, the same order in which
     * updateQuestionWithNextQuestion fills the buttons from the option list. Any other id is
     * ignored.
     */
    private View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.bt_option1: {
                    quizOptionSelected(0);
                    break;
                }
                case R.id.bt_option2: {
                    quizOptionSelected(1);
                    break;
                }
                case R.id.bt_option3: {
                    quizOptionSelected(2);
                    break;
                }
                case R.id.bt_option4: {
                    quizOptionSelected(3);
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        // Must follow setContentView, because loadUI looks up views in that layout.
        loadUI();

        initializeAdmob();

        sharedPreferenceHelper = new SharedPreferenceHelper(this);
        mBodmasQuizGame = new BodmasQuizGame(this);
        timerIntervalInSeconds = mBodmasQuizGame.getTimerIntervalInSeconds();
        // Must come after the game is created, since it pulls the first question from the game. It
        // also starts the first countdown, which leaves timer non-null so the first onResume adds
        // no second one.
        updateQuestionWithNextQuestion();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    private void startTimerCountDown() {

        // Total time is 10000 ms with 10 ms ticks. The bar max is also 10000, so progress equals
        // the milliseconds left; for example, 2500 ms remaining shows a quarter-full bar.
        timer = new CountDownTimer(10000, 10) {

            public void onTick(long millisUntilFinished) {
                timerProgressBar.setProgress((int) millisUntilFinished);
            }

            public void onFinish() {
                // Expiry is handed to the game rather than decided here.
                mBodmasQuizGame.timerExpiredForQuestion();
            }
        };
        timer.start();
    }

    private void quizOptionSelected(int optionIndex) {
        // Passes currentQuestion so the tapped index is matched against the question currently on
        // screen.
        mBodmasQuizGame.questionAnswered(currentQuestion, optionIndex);
    }

    private void loadUI() {
        mQuestionStatementTextView = findViewById(R.id.tv_question);
        mScoreTextView = findViewById(R.id.tv_score);
        mLevelTextView = findViewById(R.id.tv_level);
        option1Button = findViewById(R.id.bt_option1);
        option2Button = findViewById(R.id.bt_option2);
        option3Button = findViewById(R.id.bt_option3);
        option4Button = findViewById(R.id.bt_option4);
        option1Button.setOnClickListener(optionClickListener);
        option2Button.setOnClickListener(optionClickListener);
        option3Button.setOnClickListener(optionClickListener);
        option4Button.setOnClickListener(optionClickListener);

        timerProgressBar = findViewById(R.id.pb_timer);
        // Matches the 10000 ms countdown, so progress values are plain milliseconds.
        timerProgressBar.setMax(10000);
    }

    private void resetQuestionAfterGameEnded() {
        mQuestionStatementTextView.animateText("");
        option1Button.setText("");
        option2Button.setText("");
        option3Button.setText("");
        option4Button.setText("");
    }

    private void updateQuestionWithNextQuestion() {
        BodmasQuestion question = mBodmasQuizGame.getNextQuestion();
        // currentQuestion is replaced before the views change, so later taps refer to the new
        // question.
        currentQuestion = question;
        mQuestionStatementTextView.animateText(question.getQuestionStatement());

        List<Option> options = question.getOptionList();
        // Expects at least four options; a shorter list throws IndexOutOfBoundsException here.
        option1Button.setText(options.get(0).getText());
        option2Button.setText(options.get(1).getText());
        option3Button.setText(options.get(2).getText());
        option4Button.setText(options.get(3).getText());
        // The old countdown is cancelled before a new one starts. This gives each question a full
        // ten seconds and stops an earlier timer from reporting expiry for the new question.
        cancelTimer();
        startTimerCountDown();
    }

    @Override
    public void gameEnded() {
        // Score saving and reading run in a background task, keeping preference access off the UI
        // thread.
        new GameEndedAsynTask().execute();
    }

    /**
     * doInBackground fills the three fields off the main thread, and onPostExecute then reads them
     * on the main thread. Each field stays 0 if not set.
     */
    class GameEndedAsynTask extends AsyncTask<Void, Void, Void> {

        private int highestScore = 0;
        private int currentLevel = 0;
        private int currentScore = 0;

        @Override
        protected Void doInBackground(Void... voids) {
            currentScore = mBodmasQuizGame.getCurrentScore();
            // Saving comes before reading so the read returns the new best when this score beats
            // it. For example, with 12 stored and a score of 15, the save writes 15 and the read
            // returns 15, because apply updates the in-memory preferences at once.
            sharedPreferenceHelper.saveHighestScore(currentScore);
            highestScore = sharedPreferenceHelper.getHighestScore();
            currentLevel = mBodmasQuizGame.getCurrentLevel();

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            Intent intent = new Intent(BodmasQuizActivity.this, GameEndedActivity.class);
            intent.putExtra(GameEndedActivity.EXTRA_HIGHEST_SCORE, highestScore);
            intent.putExtra(GameEndedActivity.EXTRA_LEVEL_REACHED, currentLevel);
            intent.putExtra(GameEndedActivity.EXTRA_SCORE, currentScore);

            startActivity(intent);
            // Cancelling the timer stops expiry from firing after the round is over. finish
            // removes this screen, so back from the result screen does not return to the ended
            // game.
            cancelTimer();
            finish();
        }
    }

    @Override
    public void correctQuestionAnswered() {
        // Reads the score after the game has updated it. The next question then resets the
        // countdown.
        int currentScore = mBodmasQuizGame.getCurrentScore();
        mScoreTextView.animateText("" + currentScore);
        updateQuestionWithNextQuestion();
    }

    @Override
    public void levelChanged() {
        int level = mBodmasQuizGame.getCurrentLevel();
        // A toast with a custom view shows the level notice near the top of the screen. `level` is
        // captured for the delayed runnable.
        Toast toast = new Toast(this);
        View view = LayoutInflater.from(this).inflate(R.layout.fragment_level_dialog, null);
        toast.setView(view);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 240);
        toast.show();
        // The level label is updated 1200 ms later instead of at once.
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        mLevelTextView.setText("Level " + level);

                    }
                }, 1200);
    }

    @Override
    public void onBackPressed() {
        if (mBodmasQuizGame != null && mBodmasQuizGame.isHasGameEnded()) {
            finish();
        }
        // Back does not leave straight away. A dialog asks first, and cancel leaves the quiz as it
        // is.
        new ExitDialogFragment(
                new ExitDialogFragment.ExitListener() {
                    @Override
                    public void onExitSelected() {
                        finish();
                    }

                    @Override
                    public void onCancelSelected() {

                    }
                }).showNow(getSupportFragmentManager(), "ExitDialog");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After onPause has cancelled the countdown, timer is null and a fresh ten-second
        // countdown starts for the same question. No countdown starts once the game has ended.
        if (timer == null && !mBodmasQuizGame.isHasGameEnded()) {
            startTimerCountDown();
        }
    }

    @Override
    protected void onPause() {
        // Cancelling before super keeps the countdown from expiring while the screen is in the
        // background.
        cancelTimer();
        super.onPause();
    }

    /**
     * timer may already be null, so cancel can throw NullPointerException, which the catch
     * absorbs. In every case timer is null afterwards.
     */
    private void cancelTimer() {
        try {
            timer.cancel();
        } catch (Exception e) {

        }
        timer = null;
    }

    private void initializeAdmob() {
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //Load Banner ADS
        mAdView = findViewById(R.id.adView);
        // The banner is requested right away, without waiting for the initialization callback,
        // which is empty.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
