/*
 * Runs one play session: a GameEngine drives it and calls back into this activity, which redraws
 * the task, score and timer bar and turns touch gestures into Task captures for the engine. First
 * a three-step countdown plays. While the engine reports itself fresh, no gesture detector exists,
 * so touches are ignored. Each new or completed task restarts a ProgressAnimation sized to the
 * engine's time limit, and when that animation ends the engine is told to finish. On game over the
 * score is saved and the game-over screen replaces this one.
 */
package com.welroren.whatnext.screens;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welroren.whatnext.HighScoreStore;
import com.welroren.whatnext.R;
import com.welroren.whatnext.WhatNext;
import com.welroren.whatnext.game.GameEngine;
import com.welroren.whatnext.game.GameEngine.Task;
import com.welroren.whatnext.util.ProgressAnimation;

public class GameActivity extends AppCompatActivity implements GestureDetector.OnDoubleTapListener,
        GestureDetector.OnGestureListener, GameEngine.GameListener {

    private GameEngine game;
    private TextView countdownText;
    private TextView taskText;
    private TextView scoreText;
    private ProgressBar taskProgressBar;
    private ProgressAnimation progressAnimation;
    private Animation countdownAnimation;
    private GestureDetectorCompat gestureDetector;
    /**
     * The next countdown digit to show. Each animation start shows it and then increments it, so
     * the screen reads 1, 2, 3 and the value ends at 4.
     */
    public int countdownStep = 1;

    private void onGesture(final Task task, MotionEvent event) {
    }

    private void openGameOver(boolean isHighScore) {
        // CLEAR_TOP plus finish() removes this screen, so Back from the game-over screen cannot
        // return to a finished session.
        final Intent intent = new Intent(this, GameOverActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("INTENT_KEY_GAME_SCORE", game.getScore());
        intent.putExtra("INTENT_KEY_GAME_SCORE_IS_HIGH", isHighScore);
        startActivity(intent);
        finish();
    }

    private void setDoubleTapEnabled(boolean enabled) {
        // A new detector is built on every call, so the enabled state lives only in the double-tap
        // listener. Flings still reach this activity either way, because it is always the gesture
        // listener.
        gestureDetector = new GestureDetectorCompat(this, this);
        if (enabled)
            gestureDetector.setOnDoubleTapListener(this);
        else
            gestureDetector.setOnDoubleTapListener(null);
    }

    /**
     * The bar runs from 0 to 100 over the engine's time limit, which setDuration treats as
     * milliseconds.
     */
    private void setupProgressAnimation() {
        progressAnimation = new ProgressAnimation(taskProgressBar, 0, 100);
        progressAnimation.setDuration(game.getTimeLimit());
        progressAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The bar filling to the end finishes the run through the engine.
                game.finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void setupCountdown() {
        // Measured by hand because layout has not run yet in onCreate. Without this the measured
        // size would be 0 and the pivot would sit at the corner.
        countdownText.measure(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Scales from nothing to full size around the text's centre, taking one second per digit.
        countdownAnimation = new ScaleAnimation(0f, 1.0f, 0f, 1.0f,
                countdownText.getMeasuredWidth() / 2.0f,
                countdownText.getMeasuredHeight() / 2.0f);
        countdownAnimation.setDuration(1000);
        countdownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Post-increment: this shows 1 and leaves countdownStep at 2, and so on.
                countdownText.setText(String.valueOf(countdownStep++));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the third digit countdownStep is 4, so the countdown stops and the engine
                // is finished. Otherwise the same animation replays for the next digit.
                if (countdownStep > 3) {
                    game.finish();
                } else {
                    countdownText.startAnimation(countdownAnimation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        countdownText.startAnimation(countdownAnimation);
    }

    private void updateScore() {
        scoreText.setText(String.valueOf(game.getScore()));
    }

    private void updateTask() {
        taskText.setText(game.getCurrentTask().toString());
        // Spins the task text one full turn in 100 ms on every refresh, so a repeated identical
        // task still visibly changes.
        taskText.animate().setDuration(100).rotationBy(360.0F).start();

        // Set double tap event after 1st task is added
        if (!game.isFresh())
            setDoubleTapEnabled(true);
    }

    private void updateProgress() {
        // While the engine is fresh, the countdown replays instead of the timer. The first later
        // call swaps the countdown text for the bar, and later calls find the bar already visible
        // and skip this.
        if (game.isFresh())
            countdownText.startAnimation(countdownAnimation);
        else if (taskProgressBar.getVisibility() != View.VISIBLE) {
            taskProgressBar.setVisibility(View.VISIBLE);
            countdownText.setVisibility(View.GONE);
        }
        // The engine's time limit is compared on every call, so the duration is resynced before
        // each restart.
        if (game.getTimeLimit() != progressAnimation.getDuration())
            progressAnimation.setDuration(game.getTimeLimit());
        // startAnimation restarts the fill from 0 for the new task. Nothing starts while the bar
        // is still hidden.
        if (taskProgressBar.getVisibility() == View.VISIBLE)
            taskProgressBar.startAnimation(progressAnimation);
    }

    @Override
    public void onTaskAdded() {
        // A new task needs the same progress, text and score refresh as a completed one.
        onTaskCompleted();
    }

    @Override
    public void onGamePaused() {
        // This also stops single-tap capture while paused. During the countdown no detector is
        // built, so touches stay ignored until the first task is live.
        if (!game.isFresh())
            setDoubleTapEnabled(false);
    }

    @Override
    public void onTaskCompleted() {
        updateProgress();
        updateTask();
        updateScore();
    }

    @Override
    public void onGameOver() {
        // saveHighScore's boolean result becomes the flag that picks the game-over heading.
        setDoubleTapEnabled(false);
        openGameOver(HighScoreStore.saveHighScore(this, game.getScore()));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        WhatNext.applyStyle(findViewById(android.R.id.content));

        // setupProgressAnimation reads the engine's time limit, so the game must exist before that
        // call.
        game = new GameEngine(this);
        game.start();

        countdownText = findViewById(R.id.gameCountdown);
        setupCountdown();

        taskText = findViewById(R.id.taskView);
        scoreText = findViewById(R.id.scoreView);
        taskProgressBar = findViewById(R.id.taskProgress);
        setupProgressAnimation();
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        game.onTaskCaptured(Task.TAP_2);
        onGesture(Task.TAP_2, event);
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2,
                           float velocityX, float velocityY) {
        // In screen coordinates positive x is right and positive y is down, and the dominant axis
        // decides. For example, vx=800, vy=-200 gives only SWIPE_RIGHT; vx=-100, vy=-600 gives
        // SWIPE_UP; equal magnitudes capture nothing.
        if (velocityX > 0 && Math.abs(velocityX) > Math.abs(velocityY)) {
            game.onTaskCaptured(Task.SWIPE_RIGHT);
        } else if (Math.abs(velocityX) > Math.abs(velocityY)) {
            game.onTaskCaptured(Task.SWIPE_LEFT);
        }
        if (velocityY > 0 && Math.abs(velocityY) > Math.abs(velocityX)) {
            game.onTaskCaptured(Task.SWIPE_DOWN);
        } else if (Math.abs(velocityY) > Math.abs(velocityX)) {
            game.onTaskCaptured(Task.SWIPE_UP);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarded so the engine pauses its session, which then reaches onGamePaused.
        game.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        game.resume();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        // GestureDetector fires this only after the double-tap timeout passes without a second
        // tap, so a double tap is not also counted as TAP.
        game.onTaskCaptured(Task.TAP);
        onGesture(Task.TAP, event);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // The detector stays null until the first live task, so earlier touches get only the
        // default handling. The detector's result is ignored and super decides the return value.
        if (gestureDetector != null)
            gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

}
