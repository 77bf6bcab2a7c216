package com.solvoria.mathsquiz.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.solvoria.mathsquiz.R;

public class Utilities {
    /**
     * Only a store app handles a market: link; where none does, startActivity throws
     * ActivityNotFoundException and the https link is used instead.
     */
    private static final String MARKET_LINK = "market://details?id=";
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";

    /**
     * Opens a share sheet with an invitation to play and the app's store link.
     */
    public static void initiateShareApp(Activity activity) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                activity.getString(R.string.share_text, STORE_LINK + activity.getPackageName()));
        // The chooser makes the user pick the receiving app.
        activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share)));
    }

    /**
     * Opens the app's store page, or its web page where nothing handles the market link.
     */
    public static void initiateRateApp(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(MARKET_LINK + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(STORE_LINK + activity.getPackageName())));
        }
    }
}
