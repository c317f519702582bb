/*
 * Realm model for a code the user created, keyed by id, holding type, title, raw text and created
 * and updated times as longs. The constructor fills each string with an empty string and each long
 * with zero. RealmRepository.saveCreated treats the empty id as a request to assign a generated
 * one. The realmGet$ and realmSet$ accessors read and write the public fields directly to meet the
 * Realm proxy interface.
 */
package com.ixnevik.barcode.data2;

import io.realm.CreatedQRCodeRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CreatedQRCode extends RealmObject implements CreatedQRCodeRealmProxyInterface {
    /**
     * Epoch milliseconds, which saveCreated overwrites with the current time on every save.
     */
    public long created;
    @PrimaryKey
    public String id;
    public String raw_text;
    public String title;
    public String type;
    public long updated;

    public CreatedQRCode() {
        realmSet$id("");
        realmSet$type("");
        realmSet$title("");
        realmSet$raw_text("");
        realmSet$created(0);
        realmSet$updated(0);
    }

    public long realmGet$created() {
        return this.created;
    }

    public String realmGet$id() {
        return this.id;
    }

    public String realmGet$raw_text() {
        return this.raw_text;
    }

    public String realmGet$title() {
        return this.title;
    }

    public String realmGet$type() {
        return this.type;
    }

    public long realmGet$updated() {
        return this.updated;
    }

    public void realmSet$created(long created) {
        this.created = created;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$raw_text(String rawText) {
        this.raw_text = rawText;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public void realmSet$type(String type) {
        this.type = type;
    }

    public void realmSet$updated(long updated) {
        this.updated = updated;
    }
}
