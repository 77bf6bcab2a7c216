/*
 * Home screen. Play opens the quiz on top of this screen; share and rate go through Utilities and,
 * unlike on the result screen, leave this screen open. Exit finishes it directly, while back asks
 * through the exit dialog.
 */
package com.solvoria.mathsquiz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solvoria.mathsquiz.R;
import com.solvoria.mathsquiz.ui.dialogs.ExitDialogFragment;
import com.solvoria.mathsquiz.util.Utilities;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MainActivity extends AppCompatActivity {

    TextView titleTextView;
    Button playButton, shareButton, rateUsButton, exitButton, adButton;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        titleTextView = findViewById(R.id.tv_logo);

        playButton = findViewById(R.id.bt_play);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen is not finished, so it stays on the back stack and shows again when
                // the quiz or result screens finish without starting another.
                Intent intent = new Intent(MainActivity.this, BodmasQuizActivity.class);
                startActivity(intent);
            }
        });


        shareButton = findViewById(R.id.bt_share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utilities.initiateShareApp(MainActivity.this);
            }
        });

        exitButton = findViewById(R.id.bt_exit);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves with no confirmation, unlike back.
                finish();
            }
        });

        rateUsButton = findViewById(R.id.bt_rate);
        rateUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utilities.initiateRateApp(MainActivity.this);
            }
        });

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation. Cancel does nothing and keeps this screen open.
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

}
