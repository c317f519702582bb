/*
 * Stand-in for the Google Maps SDK (com.google.android.gms.maps), a map renderer that is not rebuilt
 * here: the map draws no tiles, but keeps its markers and camera and reports taps as points.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The options are ignored.
     */
    public MapView(Context context, GoogleMapOptions options) {
        super(context);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every lift counts as a tap; unlike the real map, drags never pan or zoom.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            map.onTap(event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f);
        }
        return true;
    }
}
