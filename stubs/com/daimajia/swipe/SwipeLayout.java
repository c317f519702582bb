/*
 * Stand-in for AndroidSwipeLayout's SwipeLayout (com.daimajia.swipe), which no registry serves: a
 * row layout whose bottom actions show while it is open and hide once it is closed.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    private boolean open;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void open() {
        open = true;
        // The last child is the surface; sliding it aside shows the actions beneath.
        getChildAt(getChildCount() - 1).setTranslationX(-getWidth() / 2f);
    }

    public void close() {
        open = false;
        if (getChildCount() > 0) {
            getChildAt(getChildCount() - 1).setTranslationX(0);
        }
    }

    public boolean isOpen() {
        return open;
    }
}
