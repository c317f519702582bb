/*
 * Realm model for one wireless network, linked from QREntity.qrWifi, holding name, encryption
 * kind, password, hidden flag and raw payload.
 */
package com.ixnevik.barcode.data.db.model;

import io.realm.RealmObject;

/**
 * Wi-Fi network read from a WIFI: code.
 */
public class QRWifi extends RealmObject {
    /**
     * isHidden defaults to false, and the constructor does not set it.
     */
    public boolean isHidden;
    /**
     * networkEncryption is free text, and nothing here maps it onto a fixed set of kinds.
     */
    public String networkEncryption;
    /**
     * password is stored as given in a plain field like the others, and "" means none was read.
     */
    public String password;
    public String raw_data;
    public String ssid;

    /**
     * Strings start as "" rather than null, so callers can call isEmpty() on fields a parser
     * left unset.
     */
    public QRWifi() {
        realmSet$networkEncryption("");
        realmSet$password("");
        realmSet$raw_data("");
        realmSet$ssid("");
    }

    public boolean realmGet$isHidden() {
        return this.isHidden;
    }

    public void realmSet$isHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    public String realmGet$networkEncryption() {
        return this.networkEncryption;
    }

    public void realmSet$networkEncryption(String networkEncryption) {
        this.networkEncryption = networkEncryption;
    }

    public String realmGet$password() {
        return this.password;
    }

    public void realmSet$password(String password) {
        this.password = password;
    }

    public String realmGet$raw_data() {
        return this.raw_data;
    }

    public void realmSet$raw_data(String raw_data) {
        this.raw_data = raw_data;
    }

    public String realmGet$ssid() {
        return this.ssid;
    }

    public void realmSet$ssid(String ssid) {
        this.ssid = ssid;
    }
}
