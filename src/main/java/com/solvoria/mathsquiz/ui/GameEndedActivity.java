/*
 * Shows the result of a finished round from three int extras and offers retry, share and rate.
 * Retry goes through an interstitial ad: if the ad is loaded, its close listener starts a new
 * quiz; otherwise the quiz starts at once. This screen finishes on each of these paths.
 */
package com.solvoria.mathsquiz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solvoria.mathsquiz.R;
import com.solvoria.mathsquiz.util.Utilities;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;

public class GameEndedActivity extends AppCompatActivity {
    public static final String TAG = GameEndedActivity.class.getSimpleName();
    /**
     * These keys must match the ones BodmasQuizActivity uses when it puts the extras.
     */
    public static final String EXTRA_SCORE = "Score";
    public static final String EXTRA_LEVEL_REACHED = "Level";
    public static final String EXTRA_HIGHEST_SCORE = "HighestScore";

    private InterstitialAd mInterstitialAd;

    int score, levelReached, highScore;

    /**
     * Any missing extra reads as 0.
     */
    private void readExtras() {
        score = getIntent().getIntExtra(EXTRA_SCORE, 0);
        levelReached = getIntent().getIntExtra(EXTRA_LEVEL_REACHED, 0);
        highScore = getIntent().getIntExtra(EXTRA_HIGHEST_SCORE, 0);
    }

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_ended);

        initializeAdmob();

        TextView scoreTextView = findViewById(R.id.tv_score);
        TextView levelTextView = findViewById(R.id.tv_level);
        TextView bestTextView = findViewById(R.id.tv_best);

        // Must run before the text views are filled, since they show these fields.
        readExtras();

        // The empty-string prefix makes setText take text. Passing a bare int would be treated as
        // a string resource id.
        scoreTextView.setText("" + score);
        levelTextView.setText("" + levelReached);
        bestTextView.setText("" + highScore);


        Button retryButton = findViewById(R.id.bt_retry);
        Button shareButton = findViewById(R.id.bt_share);
        Button rateButton = findViewById(R.id.bt_rate);

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry does not restart directly. The next quiz starts from the ad's close
                // listener or from the fallback in showInterstitialAd.
                showInterstitialAd();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    Utilities.initiateShareApp(GameEndedActivity.this);
                    // This screen closes as soon as the share flow has been started.
                    finish();
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utilities.initiateRateApp(GameEndedActivity.this);
                finish();
            }
        });

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    private void initializeAdmob() {
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The ad is created and starts loading in onCreate, so it has time to load before retry is
        // tapped.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.live_interstitial_ad_unit));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Closing the ad is the path that starts a new quiz and ends this screen.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(GameEndedActivity.this, BodmasQuizActivity.class));
                finish();
            }
        });
    }

    private void showInterstitialAd() {
        // When the ad has not finished loading, the new quiz starts at once with no ad.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d(TAG, "The interstitial wasn't loaded yet.");
            startActivity(new Intent(GameEndedActivity.this, BodmasQuizActivity.class));
            finish();
        }
    }

}
