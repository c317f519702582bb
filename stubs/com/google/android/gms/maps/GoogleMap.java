/*
 * Stand-in for the Google Maps SDK (com.google.android.gms.maps), a map renderer that is not rebuilt
 * here: the map draws no tiles, but keeps its markers and camera and reports taps as points.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    private final List<MarkerOptions> markers = new ArrayList<>();
    private LatLng cameraTarget = new LatLng(0, 0);
    private float cameraZoom = 2;
    private OnMapClickListener clickListener;

    public void setMapType(int type) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void clear() {
        markers.clear();
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        cameraZoom = update.zoom;
    }

    public void animateCamera(CameraUpdate update) {
        // Moves at once; the real map animates.
        moveCamera(update);
    }

    /** A tap dx, dy pixels from the centre, in Web Mercator's 256-pixel world at this zoom. */
    void onTap(float dx, float dy) {
        if (clickListener != null) {
            // At zoom 2 this is 360/1024, about 0.35 degrees per pixel, for latitude too, which
            // the real Mercator map stretches.
            double degreesPerPixel = 360 / (256 * Math.pow(2, cameraZoom));
            clickListener.onMapClick(new LatLng(cameraTarget.latitude - dy * degreesPerPixel,
                    cameraTarget.longitude + dx * degreesPerPixel));
        }
    }
}
