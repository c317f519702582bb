/*
 * Realm model for one web link, linked from QREntity.qrUrl, holding the address in uri, an
 * optional title and the raw payload.
 */
package com.ixnevik.barcode.data.db.model;

import io.realm.RealmObject;

/**
 * Web address read from a URL, MEBKM: or URLTO: code.
 */
public class QRUrl extends RealmObject {
    public String raw_data;
    public String title;
    /**
     * uri is a plain string, and nothing here checks that it parses as a URI.
     */
    public String uri;

    /**
     * Strings start as "" rather than null, so callers can call isEmpty() on fields a parser
     * left unset.
     */
    public QRUrl() {
        realmSet$raw_data("");
        realmSet$title("");
        realmSet$uri("");
    }

    public String realmGet$raw_data() {
        return this.raw_data;
    }

    public void realmSet$raw_data(String raw_data) {
        this.raw_data = raw_data;
    }

    public String realmGet$title() {
        return this.title;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public String realmGet$uri() {
        return this.uri;
    }

    public void realmSet$uri(String uri) {
        this.uri = uri;
    }
}
