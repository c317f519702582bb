/*
 * Stand-in for the Google Maps SDK (com.google.android.gms.maps), a map renderer that is not rebuilt
 * here: the map draws no tiles, but keeps its markers and camera and reports taps as points.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
