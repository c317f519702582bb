/*
 * Realm model for one calendar event, linked from QREntity.qrEvent; EventFragment reads it back to
 * prefill its form. A start or end of 0 means unset, because EventFragment writes those times into
 * the form only when they are above 0.
 */
package com.ixnevik.barcode.data.db.model;

import io.realm.QREventRealmProxyInterface;
import io.realm.RealmObject;

/**
 * Calendar event read from a VEVENT code; start and end are epoch milliseconds.
 */
public class QREvent extends RealmObject implements QREventRealmProxyInterface {
    public String description;
    public long end;
    /**
     * The all-day flags sit beside the timestamps as independent booleans that default to false,
     * and nothing here ties them to start or end.
     */
    public boolean endAllDay;
    /**
     * latitude and longitude default to 0.0, and the constructor leaves them there.
     */
    public double latitude;
    public String location;
    public double longitude;
    /**
     * EventFragment shows description in place of organizer when organizer is empty. That
     * isEmpty() call depends on the constructor's "" rather than null.
     */
    public String organizer;
    public String raw_data;
    /**
     * start and end are separate longs, and nothing here compares them.
     */
    public long start;
    public boolean startAllDay;
    public String title;
    public String url;

    /**
     * Strings start as "" rather than null, so callers can call isEmpty() on fields a parser
     * left unset.
     */
    public QREvent() {
        realmSet$description("");
        realmSet$location("");
        realmSet$organizer("");
        realmSet$raw_data("");
        realmSet$title("");
        realmSet$url("");
    }

    public String realmGet$description() {
        return this.description;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public long realmGet$end() {
        return this.end;
    }

    public void realmSet$end(long end) {
        this.end = end;
    }

    public boolean realmGet$endAllDay() {
        return this.endAllDay;
    }

    public void realmSet$endAllDay(boolean endAllDay) {
        this.endAllDay = endAllDay;
    }

    public double realmGet$latitude() {
        return this.latitude;
    }

    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    public String realmGet$location() {
        return this.location;
    }

    public void realmSet$location(String location) {
        this.location = location;
    }

    public double realmGet$longitude() {
        return this.longitude;
    }

    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }

    public String realmGet$organizer() {
        return this.organizer;
    }

    public void realmSet$organizer(String organizer) {
        this.organizer = organizer;
    }

    public String realmGet$raw_data() {
        return this.raw_data;
    }

    public void realmSet$raw_data(String raw_data) {
        this.raw_data = raw_data;
    }

    public long realmGet$start() {
        return this.start;
    }

    public void realmSet$start(long start) {
        this.start = start;
    }

    public boolean realmGet$startAllDay() {
        return this.startAllDay;
    }

    public void realmSet$startAllDay(boolean startAllDay) {
        this.startAllDay = startAllDay;
    }

    public String realmGet$title() {
        return this.title;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public String realmGet$url() {
        return this.url;
    }

    public void realmSet$url(String url) {
        this.url = url;
    }
}
