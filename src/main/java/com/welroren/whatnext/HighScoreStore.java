/*
 * Keeps one best score in the default shared preferences, read with a default of 0 and overwritten
 * only by a strictly higher score or on the first save.
 */
package com.welroren.whatnext;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class HighScoreStore {

    public static int getHighScore(Context ctx){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        return sharedPreferences.getInt("TR_KEY_HIGHSCORE", 0);
    }

    /**
     * Returns true only when the score was written; a tie leaves the stored value alone and
     * returns false.
     */
    public static boolean saveHighScore(Context ctx, int score){
        boolean isHighScore = false;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        // With no stored key the score is written unconditionally, even 0.
        if(sharedPreferences.contains("TR_KEY_HIGHSCORE")){
            int oldScore = sharedPreferences.getInt("TR_KEY_HIGHSCORE",0);
            if(oldScore < score){
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("TR_KEY_HIGHSCORE", score);
                editor.apply();
                isHighScore = true;
            }
        }else{
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("TR_KEY_HIGHSCORE", score);
            editor.apply();
            isHighScore = true;
        }

        return isHighScore;
    }

}
