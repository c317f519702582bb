/*
 * Realm model that keeps one contact's details as separate strings, plus the scanned payload in
 * raw_data; a QREntity reaches it through qrContact. For managed objects, Realm's proxy overrides
 * the realmGet$/realmSet$ pairs, so code that reads a stored contact should go through them rather
 * than the public fields.
 */
package com.ixnevik.barcode.data.db.model;

import io.realm.QRContactRealmProxyInterface;
import io.realm.RealmObject;

/**
 * Contact card read from a MECARD, vCard or similar code.
 */
public class QRContact extends RealmObject implements QRContactRealmProxyInterface {
    public String address;
    /**
     * birthday is stored as text, so nothing parses or checks it as a date.
     */
    public String birthday;
    public String email;
    public String first_name;
    public String job;
    public String last_name;
    public String phone;
    public String raw_data;

    /**
     * Strings start as "" rather than null, so callers can call isEmpty() on fields a parser
     * left unset.
     */
    public QRContact() {
        realmSet$address("");
        realmSet$birthday("");
        realmSet$email("");
        realmSet$first_name("");
        realmSet$job("");
        realmSet$last_name("");
        realmSet$phone("");
        realmSet$raw_data("");
    }

    /**
     * Each getter and setter touches only its own field, with no validation or null check, so
     * passing null to a setter undoes the constructor's "" and breaks later isEmpty() calls.
     */
    public String realmGet$address() {
        return this.address;
    }

    public void realmSet$address(String address) {
        this.address = address;
    }

    public String realmGet$birthday() {
        return this.birthday;
    }

    public void realmSet$birthday(String birthday) {
        this.birthday = birthday;
    }

    public String realmGet$email() {
        return this.email;
    }

    public void realmSet$email(String email) {
        this.email = email;
    }

    public String realmGet$first_name() {
        return this.first_name;
    }

    public void realmSet$first_name(String first_name) {
        this.first_name = first_name;
    }

    public String realmGet$job() {
        return this.job;
    }

    public void realmSet$job(String job) {
        this.job = job;
    }

    public String realmGet$last_name() {
        return this.last_name;
    }

    public void realmSet$last_name(String last_name) {
        this.last_name = last_name;
    }

    public String realmGet$phone() {
        return this.phone;
    }

    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    public String realmGet$raw_data() {
        return this.raw_data;
    }

    public void realmSet$raw_data(String raw_data) {
        this.raw_data = raw_data;
    }
}
