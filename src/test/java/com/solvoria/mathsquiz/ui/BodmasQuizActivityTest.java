/*
 * Robolectric tests of the quiz screen. Each test starts the activity, then answers through its
 * option buttons or advances the main looper's clock to drive the countdown and delayed updates.
 * It then reads the views, the latest toast or the next started intent. Ended games are checked
 * through the intent for GameEndedActivity and through the activity finishing.
 */
package com.solvoria.mathsquiz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.solvoria.mathsquiz.R;
import com.solvoria.mathsquiz.game.model.BodmasQuestion;
import com.solvoria.mathsquiz.local.SharedPreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BodmasQuizActivityTest {
    private static final int[] OPTION_BUTTONS = {R.id.bt_option1, R.id.bt_option2, R.id.bt_option3, R.id.bt_option4};

    private ActivityController<BodmasQuizActivity> controller;
    private BodmasQuizActivity activity;

    @Before
    public void setUp() {
        // Runs any AsyncTask work inline on the calling thread, so its result is in place when the
        // test reads it.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        controller = Robolectric.buildActivity(BodmasQuizActivity.class).setup();
        activity = controller.get();
        // Runs the main-looper tasks already due, without moving the clock.
        idle(Duration.ZERO);
    }

    private void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void answer(boolean right) {
        // Reads the package-visible currentQuestion, so the test knows the right button without
        // parsing the screen.
        int correct = activity.currentQuestion.getCorrectOptionIndex();
        // A wrong answer takes the next button round; for example, correct index 3 clicks the
        // first.
        activity.findViewById(OPTION_BUTTONS[right ? correct : (correct + 1) % 4]).performClick();
    }

    @Test
    public void showsTheQuestionItsOptionsLevelOneAndTheTimerCountingDown() {
        BodmasQuestion question = activity.currentQuestion;
        assertEquals(question.getQuestionStatement(), text(R.id.tv_question));
        for (int i = 0; i < 4; i++) {
            assertEquals(question.getOptionList().get(i).getText(), text(OPTION_BUTTONS[i]));
        }
        assertEquals("Level 1", text(R.id.tv_level));

        ProgressBar timer = activity.findViewById(R.id.pb_timer);
        int startProgress = timer.getProgress();
        assertTrue(startProgress > 9000 && startProgress <= timer.getMax());
        idle(Duration.ofSeconds(4));
        // Four seconds of clock take exactly 4000 off the progress, so the progress counts
        // milliseconds left.
        assertEquals(startProgress - 4000, timer.getProgress());
    }

    @Test
    public void rightOptionRaisesTheScoreAndShowsTheNextQuestion() {
        BodmasQuestion first = activity.currentQuestion;
        answer(true);

        assertEquals("120", text(R.id.tv_score));
        assertNotSame(first, activity.currentQuestion);
        assertEquals(activity.currentQuestion.getQuestionStatement(), text(R.id.tv_question));
    }

    @Test
    public void tenRightAnswersShowTheLevelUpToastThenLevelTwo() {
        for (int i = 0; i < 10; i++) {
            answer(true);
        }

        TextView toastView = (TextView) ShadowToast.getLatestToast().getView();
        assertEquals(activity.getString(R.string.level_up), toastView.getText().toString());
        // The level label does not change with the toast; it shows Level 2 only once up to 1200 ms
        // have passed.
        assertEquals("Level 1", text(R.id.tv_level));
        idle(Duration.ofMillis(1200));
        assertEquals("Level 2", text(R.id.tv_level));
    }

    @Test
    public void wrongOptionEndsTheGameKeepingAHigherBestScore() {
        new SharedPreferenceHelper(activity).saveHighestScore(1000);
        answer(true);
        answer(false);
        // Lets any posted step of ending the game run before the started intent is read.
        idle(Duration.ZERO);

        // One right answer scored 120, below the saved 1000, so the best score passed on stays
        // 1000.
        assertGameEnded(120, 1000);
    }

    @Test
    public void expiredTimerEndsTheGameSavingTheNewBestScore() {
        answer(true);
        // Ten seconds let the second question's timer run out. The fresh preferences hold no best
        // score, so 120 becomes the best.
        idle(Duration.ofSeconds(10));

        assertGameEnded(120, 120);
        assertEquals(120, new SharedPreferenceHelper(activity).getHighestScore());
    }

    @Test
    public void timerRunsAgainAfterLeavingAndComingBack() {
        controller.pause().resume();
        idle(Duration.ofSeconds(10));

        // An ended game with score 0 shows that the countdown still runs out after pause and
        // resume.
        assertGameEnded(0, 0);
    }

    private void assertGameEnded(int score, int best) {
        Intent ended = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameEndedActivity.class.getName(), ended.getComponent().getClassName());
        assertEquals(score, ended.getIntExtra(GameEndedActivity.EXTRA_SCORE, -1));
        // Every caller ends at level 1, and -1 as the default tells a missing extra apart from a
        // real value.
        assertEquals(1, ended.getIntExtra(GameEndedActivity.EXTRA_LEVEL_REACHED, -1));
        assertEquals(best, ended.getIntExtra(GameEndedActivity.EXTRA_HIGHEST_SCORE, -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backShowsTheExitDialogWhoseExitFinishes() {
        // Back opens the dialog under the tag "ExitDialog", and its positive button calls the
        // listener's onExitSelected.
        activity.onBackPressed();
        DialogFragment exitDialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ExitDialog");
        Button exit = ((AlertDialog) exitDialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        exit.performClick();
        idle(Duration.ZERO);

        assertTrue(activity.isFinishing());
    }
}
