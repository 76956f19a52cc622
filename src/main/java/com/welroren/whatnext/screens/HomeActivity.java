/*
 * Entry screen: shows the stored high score and starts a game when the welcome hint is tapped.
 */
package com.welroren.whatnext.screens;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.welroren.whatnext.HighScoreStore;
import com.welroren.whatnext.R;
import com.welroren.whatnext.WhatNext;
import com.welroren.whatnext.util.AppLog;

public class HomeActivity extends AppCompatActivity {

    private TextView highScoreText;

    /**
     * This screen is not finished here, so it stays underneath and the game-over screen's
     * CLEAR_TOP returns to it.
     */
    private void startGame() {
        AppLog.debug("WHAT_NEXT?", "Starting the game...");
        Intent intent = new Intent(this, GameActivity.class);
        intent.putExtra("GAME_STATE", "START");
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        WhatNext.applyStyle(findViewById(android.R.id.content));

        highScoreText = findViewById(R.id.highScoreView);
        TextView welcomeHint = findViewById(R.id.welcomeHint);
        welcomeHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startGame();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed in onResume so a score saved during a game shows when this screen comes back.
        highScoreText.setText(getString(R.string.high_score, HighScoreStore.getHighScore(this)));
    }

}
