/*
 * Robolectric tests of the end screen. An intent carrying a score, a level and a best score starts
 * it, and each button is expected to start one next activity and finish this one. The extras 1325
 * and level 2 are what eleven right answers reach in BodmasQuizGameTest.
 */
package com.solvoria.mathsquiz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.solvoria.mathsquiz.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameEndedActivityTest {
    private Intent intent;
    private GameEndedActivity activity;

    @Before
    public void setUp() {
        intent = new Intent(RuntimeEnvironment.getApplication(), GameEndedActivity.class)
                .putExtra(GameEndedActivity.EXTRA_SCORE, 1325)
                .putExtra(GameEndedActivity.EXTRA_LEVEL_REACHED, 2)
                .putExtra(GameEndedActivity.EXTRA_HIGHEST_SCORE, 2400);
        activity = Robolectric.buildActivity(GameEndedActivity.class, intent).setup().get();
    }

    private Intent clickAndGetStarted(int buttonId) {
        activity.findViewById(buttonId).performClick();
        assertTrue(activity.isFinishing());
        // Finishing is asserted before the started intent is read, so every button test also
        // checks that the screen closes.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheScoreLevelAndBestScore() {
        // The numbers appear as bare text, with no label.
        assertEquals("1325", ((TextView) activity.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_level)).getText().toString());
        assertEquals("2400", ((TextView) activity.findViewById(R.id.tv_best)).getText().toString());
    }

    @Test
    public void retryStartsANewQuizAfterTheInterstitialCloses() {
        Intent started = clickAndGetStarted(R.id.bt_retry);

        assertEquals(BodmasQuizActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void retryStartsANewQuizBeforeTheInterstitialHasLoaded() {
        // Built with create() only, not the full setup(), yet retry must still start the quiz.
        activity = Robolectric.buildActivity(GameEndedActivity.class, intent).create().get();
        Intent started = clickAndGetStarted(R.id.bt_retry);

        assertEquals(BodmasQuizActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void shareStartsTheChooserThenFinishes() {
        Intent started = clickAndGetStarted(R.id.bt_share);

        // A chooser, the same kind of intent that Utilities.initiateShareApp starts.
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
    }

    @Test
    public void rateOpensTheStorePageThenFinishes() {
        Intent started = clickAndGetStarted(R.id.bt_rate);

        // The same market link that Utilities.initiateRateApp tries first, with the test app's
        // package id.
        assertEquals(Uri.parse("market://details?id=com.solvoria.mathsquiz"), started.getData());
    }
}
