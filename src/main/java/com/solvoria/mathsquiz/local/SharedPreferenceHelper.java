/*
 * Keeps one best score in a private preferences file and replaces it only when a larger score
 * arrives. Both methods open the same file through the stored context, so no value is cached here.
 */
package com.solvoria.mathsquiz.local;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceHelper {
    private static final String SHARED_PREF = "MathsQuizPref";
    private static final String HIGHEST_SCORE = "HighestScore";

    Context context;

    public SharedPreferenceHelper(Context context) {
        this.context = context;
    }

    public void saveHighestScore(int score) {
        // The comparison is strict. An equal score writes nothing, and with nothing stored the
        // baseline is 0, so a first score of 0 is never written.
        if (score > getHighestScore()) {
            SharedPreferences mSharedPreferences = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putInt(HIGHEST_SCORE, score);
            editor.apply();
        }
    }


    public int getHighestScore() {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        return mSharedPreferences.getInt(HIGHEST_SCORE, 0);
    }

}
