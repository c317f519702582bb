/*
 * Stand-in for the Google Maps SDK (com.google.android.gms.maps), a map renderer that is not rebuilt
 * here: the map draws no tiles, but keeps its markers and camera and reports taps as points.
 */
package com.google.android.gms.maps;

public class GoogleMapOptions {
}
