/*
 * Realm row for one scanned record, where id is the primary key and type says which of the ten
 * linked content objects is meant. Nothing here makes only the link that matches type be set.
 * Readers such as EventFragment.onScanRecord therefore check both type and the link for null
 * before using it.
 */
package com.ixnevik.barcode.data.db.model;

import io.realm.QRCodeEntityRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A scanned record: its "QR_*" type, title, read time, favourite flag and the one linked
 * content object its type names.
 */
public class QREntity extends RealmObject implements QRCodeEntityRealmProxyInterface {
    /**
     * created is a plain long that stays 0 until a caller sets it.
     */
    public long created;
    public boolean favorite;
    @PrimaryKey
    public String id;
    /**
     * The constructor never creates content objects, so every link starts null and stays null
     * until a setter attaches one.
     */
    public QRContact qrContact;
    public QREmail qrEmail;
    public QREvent qrEvent;
    public QRLocation qrLocation;
    public QRMessage qrMessage;
    public QRProduct qrProduct;
    public QRTelephone qrTelephone;
    public QRText qrText;
    public QRUrl qrUrl;
    public QRWifi qrWifi;
    public String title;
    /**
     * type holds strings such as "QR_EVENT" that callers compare with equals, so exact spelling
     * and case matter. The "" default keeps that comparison from throwing.
     */
    public String type;

    /**
     * Strings start as "" rather than null, so callers can call isEmpty() on fields a parser
     * left unset.
     */
    public QREntity() {
        realmSet$id("");
        realmSet$title("");
        realmSet$type("");
    }

    public long realmGet$created() {
        return this.created;
    }

    public void realmSet$created(long created) {
        this.created = created;
    }

    public boolean realmGet$favorite() {
        return this.favorite;
    }

    public void realmSet$favorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String realmGet$id() {
        return this.id;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    /**
     * Link getters return null when no object of that kind is attached, even if type names that
     * kind.
     */
    public QRContact realmGet$qrContact() {
        return this.qrContact;
    }

    public void realmSet$qrContact(QRContact qrContact) {
        this.qrContact = qrContact;
    }

    public QREmail realmGet$qrEmail() {
        return this.qrEmail;
    }

    public void realmSet$qrEmail(QREmail qrEmail) {
        this.qrEmail = qrEmail;
    }

    public QREvent realmGet$qrEvent() {
        return this.qrEvent;
    }

    public void realmSet$qrEvent(QREvent qrEvent) {
        this.qrEvent = qrEvent;
    }

    public QRLocation realmGet$qrLocation() {
        return this.qrLocation;
    }

    public void realmSet$qrLocation(QRLocation qrLocation) {
        this.qrLocation = qrLocation;
    }

    public QRMessage realmGet$qrMessage() {
        return this.qrMessage;
    }

    public void realmSet$qrMessage(QRMessage qrMessage) {
        this.qrMessage = qrMessage;
    }

    public QRProduct realmGet$qrProduct() {
        return this.qrProduct;
    }

    public void realmSet$qrProduct(QRProduct qrProduct) {
        this.qrProduct = qrProduct;
    }

    public QRTelephone realmGet$qrTelephone() {
        return this.qrTelephone;
    }

    public void realmSet$qrTelephone(QRTelephone qrTelephone) {
        this.qrTelephone = qrTelephone;
    }

    public QRText realmGet$qrText() {
        return this.qrText;
    }

    public void realmSet$qrText(QRText qrText) {
        this.qrText = qrText;
    }

    public QRUrl realmGet$qrUrl() {
        return this.qrUrl;
    }

    public void realmSet$qrUrl(QRUrl qrUrl) {
        this.qrUrl = qrUrl;
    }

    public QRWifi realmGet$qrWifi() {
        return this.qrWifi;
    }

    public void realmSet$qrWifi(QRWifi qrWifi) {
        this.qrWifi = qrWifi;
    }

    public String realmGet$title() {
        return this.title;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public String realmGet$type() {
        return this.type;
    }

    public void realmSet$type(String type) {
        this.type = type;
    }
}
