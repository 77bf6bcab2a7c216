/*
 * Robolectric tests of the start screen. Each button click is checked through the next intent the
 * activity started or through isFinishing. The back key is checked through the ExitDialog it
 * shows, including after the activity is recreated with the dialog open.
 */
package com.solvoria.mathsquiz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.solvoria.mathsquiz.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void playOpensTheQuiz() {
        activity.findViewById(R.id.bt_play).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BodmasQuizActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void shareStartsAChooserWithTheStoreLink() {
        activity.findViewById(R.id.bt_share).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent as its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only contains is checked, since the text around the link comes from a string resource.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.solvoria.mathsquiz"));
    }

    @Test
    public void rateOpensTheStorePage() {
        activity.findViewById(R.id.bt_rate).performClick();

        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=com.solvoria.mathsquiz"), rate.getData());
    }

    @Test
    public void rateOpensTheWebPageWhereNothingHandlesTheMarketLink() {
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.solvoria.mathsquiz"));
        // Registers a browser only for the https store link, so the market link still resolves to
        // nothing.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that nothing handles. That sends initiateRateApp into its catch block and on to the web
        // link.
        shadowOf(activity.getApplication()).checkActivities(true);

        activity.findViewById(R.id.bt_rate).performClick();

        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void exitFinishes() {
        activity.findViewById(R.id.bt_exit).performClick();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void backShowsTheExitDialogWhoseCancelStaysAndExitFinishes() {
        activity.onBackPressed();
        exitDialogButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idles so that the dialog's click handling and dismissal finish before isFinishing is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel keeps the activity running, and a second back press opens the dialog again.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        exitDialogButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitDialogRecreatedWithTheActivityStillFinishesOnExit() {
        // Uses a controller of its own, because recreate() is needed and setUp keeps no
        // controller.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().onBackPressed();
        // recreate() rebuilds the activity, and the fragment manager restores the dialog through
        // ExitDialogFragment's no-argument constructor. That constructor's own listener finishes
        // requireActivity(), which is the new instance. The activity field is reassigned so that
        // the lookup and isFinishing use that instance.
        activity = controller.recreate().get();

        exitDialogButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * Looks the dialog up on the current value of activity, so that field must already point at
     * the instance showing it.
     */
    private android.widget.Button exitDialogButton(int which) {
        DialogFragment exitDialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ExitDialog");
        return ((AlertDialog) exitDialog.getDialog()).getButton(which);
    }
}
