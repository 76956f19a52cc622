/*
 * Shows the final score passed from the game screen, with a different heading for a new high
 * score, and returns home on any touch. The touch listener is attached only after two seconds, the
 * same time the close hint takes to fade in, so touches carried over from play cannot dismiss the
 * result at once.
 */
package com.welroren.whatnext.screens;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.welroren.whatnext.R;
import com.welroren.whatnext.WhatNext;

public class GameOverActivity extends AppCompatActivity implements View.OnTouchListener {

    private void returnHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP brings back the home screen already in the stack and drops whatever is above
        // it; finish() removes this screen too.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_over);

        WhatNext.applyStyle(findViewById(android.R.id.content));

        TextView scoreView = findViewById(R.id.scoreView);
        // A missing extra falls back to 1, not 0.
        int score = getIntent().getIntExtra("INTENT_KEY_GAME_SCORE", 1);
        boolean isHighScore = getIntent().getBooleanExtra("INTENT_KEY_GAME_SCORE_IS_HIGH", false);
        scoreView.setText(String.format(isHighScore ? "NEW HIGH SCORE!!! \n %d" :
                "YOUR SCORE \n %d", score));

        // The runnable is posted from onCreate on the main thread and runs 2000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ConstraintLayout rootView = findViewById(R.id.rootView);
                rootView.setOnTouchListener(GameOverActivity.this);
            }
        }, 2000);

        TextView closeHint = findViewById(R.id.closeHint);
        closeHint.setAlpha(0.0F);
        // alphaBy(1) from 0 makes the hint fully opaque at the moment touches start working.
        closeHint.animate().setDuration(2000).alphaBy(1.0F).start();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        returnHome();
        return false;
    }

}
