/*
 * Walks a view tree depth-first and sets one shared bold monospace typeface on each text view it
 * finds; views that are neither text views nor groups are left unchanged.
 */
package com.welroren.whatnext;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class WhatNext {

    /**
     * Created once and reused for every view styled.
     */
    private static final Typeface typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD);

    /**
     * Gives every text view under view the game's typeface.
     */
    public static void applyStyle(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyStyle(group.getChildAt(i));
            }
        }
    }

}
