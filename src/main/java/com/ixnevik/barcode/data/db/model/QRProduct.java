/*
 * Realm model for one product barcode, linked from QREntity.qrProduct. Every value, including
 * prices, weights and dates, is stored as text exactly as set, so no unit, currency or date
 * conversion happens here. Callers that compare or sort these values must parse them first.
 * isExpandedProduct is a separate flag that the class never derives from which fields hold data.
 */
package com.ixnevik.barcode.data.db.model;

import io.realm.QRProductRealmProxyInterface;
import io.realm.RealmObject;

/**
 * Product code (EAN/UPC) or GS1 expanded product read from a barcode.
 */
public class QRProduct extends RealmObject implements QRProductRealmProxyInterface {
    public String raw_data;
    /**
     * product_id and normalized_product_id are independent strings, so setting one never updates
     * the other.
     */
    public String product_id;
    public String normalized_product_id;
    /**
     * The date fields are strings, unlike QREvent's epoch-millisecond longs, so their format is
     * whatever the setter received.
     */
    public String packagingDate;
    public String expirationDate;
    public String lotNumber;
    public String content;
    public String bestBeforeDate;
    public String sscc;
    /**
     * price, priceCurrency and priceIncrement are stored separately, so a reader must combine
     * them, and "" in any of them means that part was absent.
     */
    public String price;
    public String priceCurrency;
    public String priceIncrement;
    /**
     * weight, weightType and weightIncrement follow the same split as price: three independent
     * strings that default to "".
     */
    public String weight;
    public String weightType;
    public String weightIncrement;
    public String productionDate;
    /**
     * isExpandedProduct is the only non-string field, and it stays false unless a setter changes
     * it.
     */
    public boolean isExpandedProduct;

    /**
     * Strings start as "" rather than null, so callers can call isEmpty() on fields a parser
     * left unset.
     */
    public QRProduct() {
        realmSet$raw_data("");
        realmSet$product_id("");
        realmSet$normalized_product_id("");
        realmSet$packagingDate("");
        realmSet$expirationDate("");
        realmSet$lotNumber("");
        realmSet$content("");
        realmSet$bestBeforeDate("");
        realmSet$sscc("");
        realmSet$price("");
        realmSet$priceCurrency("");
        realmSet$priceIncrement("");
        realmSet$weight("");
        realmSet$weightType("");
        realmSet$weightIncrement("");
        realmSet$productionDate("");
    }

    /**
     * Accessors do no validation, so a setter given null replaces the "" default.
     */
    public String realmGet$raw_data() {
        return this.raw_data;
    }

    public void realmSet$raw_data(String raw_data) {
        this.raw_data = raw_data;
    }

    public String realmGet$product_id() {
        return this.product_id;
    }

    public void realmSet$product_id(String product_id) {
        this.product_id = product_id;
    }

    public String realmGet$normalized_product_id() {
        return this.normalized_product_id;
    }

    public void realmSet$normalized_product_id(String normalized_product_id) {
        this.normalized_product_id = normalized_product_id;
    }

    public String realmGet$packagingDate() {
        return this.packagingDate;
    }

    public void realmSet$packagingDate(String packagingDate) {
        this.packagingDate = packagingDate;
    }

    public String realmGet$expirationDate() {
        return this.expirationDate;
    }

    public void realmSet$expirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String realmGet$lotNumber() {
        return this.lotNumber;
    }

    public void realmSet$lotNumber(String lotNumber) {
        this.lotNumber = lotNumber;
    }

    public String realmGet$content() {
        return this.content;
    }

    public void realmSet$content(String content) {
        this.content = content;
    }

    public String realmGet$bestBeforeDate() {
        return this.bestBeforeDate;
    }

    public void realmSet$bestBeforeDate(String bestBeforeDate) {
        this.bestBeforeDate = bestBeforeDate;
    }

    public String realmGet$sscc() {
        return this.sscc;
    }

    public void realmSet$sscc(String sscc) {
        this.sscc = sscc;
    }

    public String realmGet$price() {
        return this.price;
    }

    public void realmSet$price(String price) {
        this.price = price;
    }

    public String realmGet$priceCurrency() {
        return this.priceCurrency;
    }

    public void realmSet$priceCurrency(String priceCurrency) {
        this.priceCurrency = priceCurrency;
    }

    public String realmGet$priceIncrement() {
        return this.priceIncrement;
    }

    public void realmSet$priceIncrement(String priceIncrement) {
        this.priceIncrement = priceIncrement;
    }

    public String realmGet$weight() {
        return this.weight;
    }

    public void realmSet$weight(String weight) {
        this.weight = weight;
    }

    public String realmGet$weightType() {
        return this.weightType;
    }

    public void realmSet$weightType(String weightType) {
        this.weightType = weightType;
    }

    public String realmGet$weightIncrement() {
        return this.weightIncrement;
    }

    public void realmSet$weightIncrement(String weightIncrement) {
        this.weightIncrement = weightIncrement;
    }

    public String realmGet$productionDate() {
        return this.productionDate;
    }

    public void realmSet$productionDate(String productionDate) {
        this.productionDate = productionDate;
    }

    public boolean realmGet$isExpandedProduct() {
        return this.isExpandedProduct;
    }

    public void realmSet$isExpandedProduct(boolean isExpandedProduct) {
        this.isExpandedProduct = isExpandedProduct;
    }
}
