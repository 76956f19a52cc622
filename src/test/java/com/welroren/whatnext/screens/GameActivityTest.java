/*
 * Plays the game screen end to end by posting timed steps on the main looper and then running the
 * looper, so the steps fire in order alongside the game's own timers. Each step reads the shown
 * task or score from the views and answers with synthetic touch events, under the rule that the
 * right move is the task shown before the current one. Results are captured into fields and
 * asserted only after the looper has run.
 */
package com.welroren.whatnext.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.welroren.whatnext.HighScoreStore;
import com.welroren.whatnext.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * Created, started and resumed but not yet visible; each test calls visible() only after
     * scheduling its steps.
     */
    private final ActivityController<GameActivity> controller =
            Robolectric.buildActivity(GameActivity.class).create().start().resume();
    private final GameActivity game = controller.get();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String answer;
    private int scoreBeforeEnd;
    private Intent gameOver;

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private void touch(int action, long downTime, long time, float x, float y) {
        game.dispatchTouchEvent(MotionEvent.obtain(downTime, time, action, x, y, 0));
    }

    private void tap(long t) {
        touch(MotionEvent.ACTION_DOWN, t, t, 100, 100);
        touch(MotionEvent.ACTION_UP, t, t + 50, 100, 100);
    }

    /** Performs a task as a player would, by touch events into the game screen. */
    private void perform(String task) {
        long t = SystemClock.uptimeMillis();
        if (task.startsWith("TAP")) {
            tap(t);
            if (task.equals("TAP TWICE"))
                tap(t + 100);
            return;
        }
        // A suffix picks the direction: RIGHT and DOWN are positive, LEFT and UP negative, and a
        // task with none of these makes no movement.
        float dx = task.endsWith("RIGHT") ? 60 : task.endsWith("LEFT") ? -60 : 0;
        float dy = task.endsWith("DOWN") ? 60 : task.endsWith("UP") ? -60 : 0;
        touch(MotionEvent.ACTION_DOWN, t, t, 300, 300);
        // Three moves and an up, 10 ms apart, each 60 px further than the last, so a swipe covers
        // 240 px in 40 ms.
        for (int i = 1; i <= 4; i++)
            touch(i < 4 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, t, t + 10 * i,
                    300 + dx * i, 300 + dy * i);
    }

    /** Plays the task shown before the current one, the game's rule. */
    private void playAnswer() {
        String shown = text(R.id.taskView);
        perform(answer);
        answer = shown;
    }

    private void at(long millis, Runnable step) {
        handler.postDelayed(step, millis);
    }

    @Test
    public void rightAnswersScoreAndAWrongOneEndsTheGame() {
        HighScoreStore.saveHighScore(game, 100);
        // The task read here is the first answer; each later step answers the task shown before
        // the current one.
        at(1500, () -> answer = text(R.id.taskView));
        at(3500, this::playAnswer);
        at(4500, this::playAnswer);
        at(5500, () -> {
            scoreBeforeEnd = Integer.parseInt(text(R.id.scoreView));
            // Any move other than the answer is wrong, so the test swipes down when the answer is
            // SWIPE UP and swipes up otherwise.
            perform(answer.equals("SWIPE UP") ? "SWIPE DOWN" : "SWIPE UP");
            gameOver = shadowOf(game).getNextStartedActivity();
        });
        controller.visible();
        shadowOf(Looper.getMainLooper()).idle();

        // One point from the countdown's end plus two right answers.
        assertEquals(3, scoreBeforeEnd);
        assertEquals(GameOverActivity.class.getName(), gameOver.getComponent().getClassName());
        GameOverActivity over = Robolectric.buildActivity(GameOverActivity.class, gameOver).setup().get();
        // The stored high score of 100 is not beaten, so the plain score text is expected rather
        // than the new-high-score text.
        assertEquals("YOUR SCORE \n 3", ((TextView) over.findViewById(R.id.scoreView)).getText().toString());
    }

    @Test
    public void aTapIsTakenAfterPauseAndResume() {
        at(1500, () -> answer = text(R.id.taskView));
        at(3500, () -> {
            controller.pause().resume();
            tap(SystemClock.uptimeMillis());
        });
        at(3900, () -> {
            scoreBeforeEnd = Integer.parseInt(text(R.id.scoreView));
            gameOver = shadowOf(game).getNextStartedActivity();
        });
        controller.visible();
        shadowOf(Looper.getMainLooper()).idle();

        // Which branch holds depends on the first task drawn: the tap is right only when that task
        // was TAP.
        if (answer.equals("TAP")) {
            assertEquals(2, scoreBeforeEnd);
            assertNull(gameOver);
        } else {
            assertEquals(GameOverActivity.class.getName(), gameOver.getComponent().getClassName());
        }
    }

    @Test
    public void aSwipeDuringTheCountdownIsIgnoredAfterPauseAndResume() {
        at(1500, () -> {
            controller.pause().resume();
            perform("SWIPE UP");
        });
        at(1600, () -> scoreBeforeEnd = Integer.parseInt(text(R.id.scoreView)));
        controller.visible();
        shadowOf(Looper.getMainLooper()).idle();

        // A score still at 0 shows that the swipe added no point.
        assertEquals(0, scoreBeforeEnd);
    }
}
