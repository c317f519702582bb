/*
 * Started service in which onStartCommand subscribes to every enabled provider and replays each
 * provider's cached fix through onLocationChanged, which broadcasts it. Updates keep arriving
 * until the service is destroyed, and onDestroy unsubscribes.
 */
package com.ixnevik.barcode.ui.create.location;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import com.utility.DebugLog;

/**
 * Listens for location fixes from every enabled provider and broadcasts each one as
 * "DETECT_LOCATION" with the Location in "LOCATION_DATA_EXTRA", which LocationFragment receives.
 * The last known fix is sent at once.
 */
public class LocationService extends Service implements LocationListener {
    private LocationManager locationManager;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // getProviders(true) returns only providers enabled at this moment, so one enabled
            // later is not picked up, and the onProvider callbacks are empty.
            for (String provider : locationManager.getProviders(true)) {
                // Updates come at most every 5000 ms and only after a move of 10 metres.
                locationManager.requestLocationUpdates(provider, 5000, 10, this);
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    // Cached fixes are sent at once, so a receiver can get one broadcast per
                    // provider before any fresh fix, and those fixes may be old.
                    onLocationChanged(last);
                }
            }
        } catch (SecurityException e) {
            DebugLog.loge(e);
            stopSelf();
        }
        // With START_NOT_STICKY, the system does not restart the service if its process is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        Intent intent = new Intent("DETECT_LOCATION");
        intent.putExtra("LOCATION_DATA_EXTRA", location);
        sendBroadcast(intent);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        if (locationManager != null) {
            // removeUpdates unregisters this listener from all providers at once. The null check
            // covers destruction before onStartCommand ran.
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }
}
