/*
 * Realm model for a product lookup result, keyed by product_id, with all ten fields stored as
 * strings, the price included. The constructor sets every field to an empty string. When
 * product_id is still empty, RealmRepository.saveProduct copies the barcode into it, so such a
 * product is stored and found under its barcode. The realmGet$ and realmSet$ accessors read and
 * write the public fields directly to meet the Realm proxy interface.
 */
package com.ixnevik.barcode.data2;

import io.realm.RealmObject;
import io.realm.SearchProductRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class SearchProduct extends RealmObject implements SearchProductRealmProxyInterface {
    /**
     * The average price is kept as text, so the price value is not parsed or formatted when it is
     * stored.
     */
    public String avg_price;
    public String barcode;
    public String description;
    public String feature;
    public String image;
    public String manufacturer;
    public String model;
    public String name;
    /**
     * Primary key, so copyToRealmOrUpdate replaces any stored product with the same id instead of
     * adding a second row.
     */
    @PrimaryKey
    public String product_id;
    public String spec;

    public SearchProduct() {
        realmSet$product_id("");
        realmSet$barcode("");
        realmSet$name("");
        realmSet$model("");
        realmSet$manufacturer("");
        realmSet$image("");
        realmSet$avg_price("");
        realmSet$spec("");
        realmSet$feature("");
        realmSet$description("");
    }

    public String realmGet$avg_price() {
        return this.avg_price;
    }

    public String realmGet$barcode() {
        return this.barcode;
    }

    public String realmGet$description() {
        return this.description;
    }

    public String realmGet$feature() {
        return this.feature;
    }

    public String realmGet$image() {
        return this.image;
    }

    public String realmGet$manufacturer() {
        return this.manufacturer;
    }

    public String realmGet$model() {
        return this.model;
    }

    public String realmGet$name() {
        return this.name;
    }

    public String realmGet$product_id() {
        return this.product_id;
    }

    public String realmGet$spec() {
        return this.spec;
    }

    public void realmSet$avg_price(String avgPrice) {
        this.avg_price = avgPrice;
    }

    public void realmSet$barcode(String barcode) {
        this.barcode = barcode;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public void realmSet$feature(String feature) {
        this.feature = feature;
    }

    public void realmSet$image(String image) {
        this.image = image;
    }

    public void realmSet$manufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void realmSet$model(String model) {
        this.model = model;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$product_id(String productId) {
        this.product_id = productId;
    }

    public void realmSet$spec(String spec) {
        this.spec = spec;
    }
}
