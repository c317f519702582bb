/*
 * Realm model for free text, linked from QREntity.qrText, where text holds the content and
 * language holds an optional tag.
 */
package com.ixnevik.barcode.data.db.model;

import io.realm.RealmObject;

/**
 * Plain text read from a code no other parser accepts.
 */
public class QRText extends RealmObject {
    /**
     * language is free-form, and nothing here checks its value against any list.
     */
    public String language;
    public String raw_data;
    public String text;

    /**
     * Strings start as "" rather than null, so callers can call isEmpty() on fields a parser
     * left unset.
     */
    public QRText() {
        realmSet$language("");
        realmSet$raw_data("");
        realmSet$text("");
    }

    public String realmGet$language() {
        return this.language;
    }

    public void realmSet$language(String language) {
        this.language = language;
    }

    public String realmGet$raw_data() {
        return this.raw_data;
    }

    public void realmSet$raw_data(String raw_data) {
        this.raw_data = raw_data;
    }

    public String realmGet$text() {
        return this.text;
    }

    public void realmSet$text(String text) {
        this.text = text;
    }
}
