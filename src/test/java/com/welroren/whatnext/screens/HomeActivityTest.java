/*
 * Follows one full round through three screens: home shows the high score and starts the game, the
 * game runs out on its own timer, and the game-over screen shows the new best before returning
 * home. Each hop takes the next started intent from the screen that is leaving and builds the next
 * activity from it.
 */
package com.welroren.whatnext.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.welroren.whatnext.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sends a lone down event at (10, 10), with no up.
     */
    private static void touch(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    /** Home, a game left to its timer, game over, and home again with the new high score. */
    @Test
    public void aGameFromHomeEndsBackHomeWithTheNewHighScore() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Starts with no stored score, so the display reads 0.
        assertEquals("HIGH SCORE: 0", text(home, R.id.highScoreView));
        assertEquals(Typeface.BOLD, ((TextView) home.findViewById(R.id.welcomeHint)).getTypeface().getStyle());

        home.findViewById(R.id.welcomeHint).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());

        // The countdown ends with the first point; then the timer bar runs out.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        // setup() alone runs the game to its end, so a score of 1 and a finishing activity are
        // expected without any touch.
        assertEquals("1", text(game, R.id.scoreView));
        intent = shadowOf(game).getNextStartedActivity();
        assertTrue(game.isFinishing());

        ActivityController<GameOverActivity> controller =
                Robolectric.buildActivity(GameOverActivity.class, intent).create();
        GameOverActivity over = controller.get();
        assertEquals("NEW HIGH SCORE!!! \n 1", text(over, R.id.scoreView));
        // After create() alone the close hint is still hidden, and a touch at that point must not
        // close the screen.
        assertEquals(0f, over.findViewById(R.id.closeHint).getAlpha(), 0f);
        touch(over.findViewById(R.id.rootView));
        assertFalse(over.isFinishing());

        controller.start().resume().visible();
        // Two seconds on the main looper's clock bring the hint to full alpha, and only after that
        // does a touch finish the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1f, over.findViewById(R.id.closeHint).getAlpha(), 0f);
        touch(over.findViewById(R.id.rootView));
        assertTrue(over.isFinishing());
        intent = shadowOf(over).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());

        home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // The new home screen reads the score stored by the finished game.
        assertEquals("HIGH SCORE: 1", text(home, R.id.highScoreView));
    }
}
