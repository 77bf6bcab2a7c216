/*
 * Checks against Robolectric's application that the stored best score starts at 0 and that only a
 * higher score replaces it.
 */
package com.solvoria.mathsquiz.local;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceHelperTest {

    @Test
    public void keepsOnlyTheHighestScore() {
        SharedPreferenceHelper helper = new SharedPreferenceHelper(RuntimeEnvironment.getApplication());
        assertEquals(0, helper.getHighestScore());

        helper.saveHighestScore(500);
        // 300 is below the stored 500, so it is dropped; 620 later replaces 500.
        helper.saveHighestScore(300);
        assertEquals(500, helper.getHighestScore());

        helper.saveHighestScore(620);
        assertEquals(620, helper.getHighestScore());
    }
}
