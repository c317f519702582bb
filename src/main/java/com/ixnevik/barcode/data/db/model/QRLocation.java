/*
 * Realm model for one geo point, linked from QREntity.qrLocation, holding numeric coordinates, a
 * free-text query and the raw payload.
 */
package com.ixnevik.barcode.data.db.model;

import io.realm.QRLocationRealmProxyInterface;
import io.realm.RealmObject;

/**
 * Geo location read from a geo: code.
 */
public class QRLocation extends RealmObject implements QRLocationRealmProxyInterface {
    /**
     * All three coordinates default to 0.0 and the constructor does not set them, so an altitude
     * that was never read comes back as 0.
     */
    public double altitude;
    public double latitude;
    public double longitude;
    /**
     * query is stored apart from the coordinates, and neither is derived from the other here.
     */
    public String query;
    public String raw_data;

    /**
     * Strings start as "" rather than null, so callers can call isEmpty() on fields a parser
     * left unset.
     */
    public QRLocation() {
        realmSet$query("");
        realmSet$raw_data("");
    }

    public double realmGet$altitude() {
        return this.altitude;
    }

    public void realmSet$altitude(double altitude) {
        this.altitude = altitude;
    }

    public double realmGet$latitude() {
        return this.latitude;
    }

    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    public double realmGet$longitude() {
        return this.longitude;
    }

    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }

    public String realmGet$query() {
        return this.query;
    }

    public void realmSet$query(String query) {
        this.query = query;
    }

    public String realmGet$raw_data() {
        return this.raw_data;
    }

    public void realmSet$raw_data(String raw_data) {
        this.raw_data = raw_data;
    }
}
