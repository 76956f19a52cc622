/*
 * Checks that saving a high score reports whether it was kept: the first save is stored even at
 * zero, and after that only a strictly higher score replaces it.
 */
package com.welroren.whatnext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HighScoreStoreTest {

    @Test
    public void theFirstScoreIsStoredThenOnlyAHigherOne() {
        Context ctx = RuntimeEnvironment.getApplication();
        assertTrue(HighScoreStore.saveHighScore(ctx, 0));
        assertTrue(HighScoreStore.saveHighScore(ctx, 5));
        // An equal score is refused, and so is 3 next, which leaves the stored 5 in place.
        assertFalse(HighScoreStore.saveHighScore(ctx, 5));
        assertFalse(HighScoreStore.saveHighScore(ctx, 3));
        assertEquals(5, HighScoreStore.getHighScore(ctx));
    }
}
