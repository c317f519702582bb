/*
 * Realm model for one SMS, linked from QREntity.qrMessage, holding recipient numbers, subject,
 * body and raw payload, each with a plain get/set pair.
 */
package com.ixnevik.barcode.data.db.model;

import io.realm.RealmObject;

/**
 * SMS read from an sms:/smsto: code; several numbers are joined with ";".
 */
public class QRMessage extends RealmObject {
    public String body;
    /**
     * numbers holds every recipient in one string that callers split themselves, and "" means none
     * were read.
     */
    public String numbers;
    public String raw_data;
    public String subject;

    /**
     * Strings start as "" rather than null, so callers can call isEmpty() on fields a parser
     * left unset.
     */
    public QRMessage() {
        realmSet$body("");
        realmSet$numbers("");
        realmSet$raw_data("");
        realmSet$subject("");
    }

    public String realmGet$body() {
        return this.body;
    }

    public void realmSet$body(String body) {
        this.body = body;
    }

    public String realmGet$numbers() {
        return this.numbers;
    }

    /**
     * The setter stores the value as given, null included, with no check on its format.
     */
    public void realmSet$numbers(String numbers) {
        this.numbers = numbers;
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
}
