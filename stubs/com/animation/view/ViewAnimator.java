/*
 * Stand-in for the com.animation.view animation library, which no registry serves:
 * animate(view).setDuration(ms).translateTo(px) slides the view sideways and starts by itself.
 */
package com.animation.view;

import android.view.View;

public class ViewAnimator {
    private final View view;
    private long duration;

    private ViewAnimator(View view) {
        this.view = view;
    }

    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }

    public ViewAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public ViewAnimator translateTo(float translation) {
        view.animate().translationX(translation).setDuration(duration).start();
        return this;
    }
}
