/*
 * Declares the accessors for a product record's ten String fields: each is read through a
 * realmGet$ method and written through a realmSet$ method. The repository test sets barcode and
 * name on SearchProduct through these, then reads the name back after saving.
 */
package io.realm;

/**
 * One realmGet$/realmSet$ pair per stored SearchProduct field, all Strings.
 */
public interface SearchProductRealmProxyInterface {
    public String realmGet$avg_price();
    public String realmGet$barcode();
    public String realmGet$description();
    public String realmGet$feature();
    public String realmGet$image();
    public String realmGet$manufacturer();
    public String realmGet$model();
    public String realmGet$name();
    public String realmGet$product_id();
    public String realmGet$spec();
    /**
     * The setters mirror the getters one for one, in the same alphabetical field order.
     */
    public void realmSet$avg_price(String value);
    public void realmSet$barcode(String value);
    public void realmSet$description(String value);
    public void realmSet$feature(String value);
    public void realmSet$image(String value);
    public void realmSet$manufacturer(String value);
    public void realmSet$model(String value);
    public void realmSet$name(String value);
    public void realmSet$product_id(String value);
    public void realmSet$spec(String value);
}
