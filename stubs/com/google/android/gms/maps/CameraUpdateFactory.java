/*
 * Stand-in for the Google Maps SDK (com.google.android.gms.maps), a map renderer that is not rebuilt
 * here: the map draws no tiles, but keeps its markers and camera and reports taps as points.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
