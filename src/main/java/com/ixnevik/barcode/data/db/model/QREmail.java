/*
 * Realm model for one email, linked from QREntity.qrEmail, holding recipient lists, subject, body
 * and raw payload. Each field has a plain get/set pair with no checks.
 */
package com.ixnevik.barcode.data.db.model;

import io.realm.QREmailRealmProxyInterface;
import io.realm.RealmObject;

/**
 * Email read from a mailto: or MATMSG: code; several recipients are joined with ";".
 */
public class QREmail extends RealmObject implements QREmailRealmProxyInterface {
    /**
     * bccs, ccs and tos each hold a whole recipient list in one string, so splitting on ";" is
     * left to readers, and "" means none.
     */
    public String bccs;
    public String body;
    public String ccs;
    public String raw_data;
    public String subject;
    public String tos;

    /**
     * Strings start as "" rather than null, so callers can call isEmpty() on fields a parser
     * left unset.
     */
    public QREmail() {
        realmSet$bccs("");
        realmSet$body("");
        realmSet$ccs("");
        realmSet$raw_data("");
        realmSet$subject("");
        realmSet$tos("");
    }

    public String realmGet$bccs() {
        return this.bccs;
    }

    /**
     * Setters store whatever they receive, null included, which would replace the "" default.
     */
    public void realmSet$bccs(String bccs) {
        this.bccs = bccs;
    }

    public String realmGet$body() {
        return this.body;
    }

    public void realmSet$body(String body) {
        this.body = body;
    }

    public String realmGet$ccs() {
        return this.ccs;
    }

    public void realmSet$ccs(String ccs) {
        this.ccs = ccs;
    }

    public String realmGet$raw_data() {
        return this.raw_data;
    }

    public void realmSet$raw_data(String raw_data) {
        this.raw_data = raw_data;
    }

    public String realmGet$subject() {
        return this.subject;
    }

    public void realmSet$subject(String subject) {
        this.subject = subject;
    }

    public String realmGet$tos() {
        return this.tos;
    }

    public void realmSet$tos(String tos) {
        this.tos = tos;
    }
}
