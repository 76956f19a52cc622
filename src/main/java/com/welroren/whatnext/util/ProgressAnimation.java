/*
 * An Animation that moves a ProgressBar's value instead of transforming a view, taking it from
 * startValue to endValue as the animation runs.
 */
package com.welroren.whatnext.util;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class ProgressAnimation extends Animation {

    private ProgressBar progressBar;
    private float startValue;
    private float endValue;

    public ProgressAnimation(ProgressBar progressBar, float startValue, float endValue) {
        this.progressBar = progressBar;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);
        // Linear in the interpolated time: with 0 to 100 and interpolatedTime 0.37, this gives
        // 37.0, which is cast down to 37.
        float currentValue = startValue + (endValue - startValue) * interpolatedTime;
        progressBar.setProgress((int) currentValue);
    }

}
