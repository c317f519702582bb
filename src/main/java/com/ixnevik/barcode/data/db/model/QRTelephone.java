/*
 * Realm model for one phone number, linked from QREntity.qrTelephone. It keeps the bare number,
 * the full tel URI, a title and the raw payload as separate strings.
 */
package com.ixnevik.barcode.data.db.model;

import io.realm.RealmObject;

/**
 * Telephone number read from a tel: code.
 */
public class QRTelephone extends RealmObject {
    public String number;
    public String raw_data;
    /**
     * telURI and number are stored independently and neither setter derives the other, so the two
     * can disagree if only one is updated.
     */
    public String telURI;
    public String title;

    /**
     * Strings start as "" rather than null, so callers can call isEmpty() on fields a parser
     * left unset.
     */
    public QRTelephone() {
        realmSet$number("");
        realmSet$raw_data("");
        realmSet$telURI("");
        realmSet$title("");
    }

    public String realmGet$number() {
        return this.number;
    }

    public void realmSet$number(String number) {
        this.number = number;
    }

    public String realmGet$raw_data() {
        return this.raw_data;
    }

    public void realmSet$raw_data(String raw_data) {
        this.raw_data = raw_data;
    }

    public String realmGet$telURI() {
        return this.telURI;
    }

    public void realmSet$telURI(String telURI) {
        this.telURI = telURI;
    }

    public String realmGet$title() {
        return this.title;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }
}
