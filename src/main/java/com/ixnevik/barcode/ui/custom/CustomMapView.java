/*
 * A MapView that, during a gesture, asks an ancestor to stop intercepting touches, so drags pan
 * the map instead of scrolling a surrounding container. setViewParent chooses which ancestor gets
 * these requests; if none is set, the direct parent is used. The block starts on ACTION_DOWN and
 * is lifted on ACTION_UP, and every event is still passed on to MapView's own interception logic.
 */
package com.ixnevik.barcode.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;

public class CustomMapView extends MapView {
    /**
     * Ancestor that receives the disallow-intercept requests; while null, getParent() is used
     * instead.
     */
    private ViewParent viewParent;

    public CustomMapView(Context context) {
        super(context);
    }

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomMapView(Context context, GoogleMapOptions options) {
        super(context, options);
    }

    public void setViewParent(ViewParent viewParent){
        this.viewParent = viewParent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if(viewParent == null){
                    // A ViewGroup passes requestDisallowInterceptTouchEvent up to its own parent
                    // as well, so every enclosing container stops stealing the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    viewParent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                if(viewParent == null){
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    viewParent.requestDisallowInterceptTouchEvent(false);
                }
        }
        return super.onInterceptTouchEvent(event);
    }
}
