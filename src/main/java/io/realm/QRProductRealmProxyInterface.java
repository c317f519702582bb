/*
 * Declares a get/set accessor pair for each field of a product record, so callers read and write
 * the record only through these methods. Every field is exchanged as a String except one boolean
 * flag, so values such as price, weight and the dates pass through as text; the interface itself
 * does no conversion.
 */
package io.realm;

public interface QRProductRealmProxyInterface {
    /**
     * Each realmGet$ method has a matching realmSet$ method of the same type, so a new field needs
     * both.
     */
    public String realmGet$raw_data();
    public void realmSet$raw_data(String value);
    public String realmGet$product_id();
    public void realmSet$product_id(String value);
    public String realmGet$normalized_product_id();
    public void realmSet$normalized_product_id(String value);
    public String realmGet$packagingDate();
    public void realmSet$packagingDate(String value);
    public String realmGet$expirationDate();
    public void realmSet$expirationDate(String value);
    public String realmGet$lotNumber();
    public void realmSet$lotNumber(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public String realmGet$bestBeforeDate();
    public void realmSet$bestBeforeDate(String value);
    public String realmGet$sscc();
    public void realmSet$sscc(String value);
    public String realmGet$price();
    public void realmSet$price(String value);
    public String realmGet$priceCurrency();
    public void realmSet$priceCurrency(String value);
    public String realmGet$priceIncrement();
    public void realmSet$priceIncrement(String value);
    public String realmGet$weight();
    public void realmSet$weight(String value);
    public String realmGet$weightType();
    public void realmSet$weightType(String value);
    public String realmGet$weightIncrement();
    public void realmSet$weightIncrement(String value);
    public String realmGet$productionDate();
    public void realmSet$productionDate(String value);
    /**
     * This is the only non-String pair; as a primitive boolean it cannot hold null, unlike the
     * other fields.
     */
    public boolean realmGet$isExpandedProduct();
    public void realmSet$isExpandedProduct(boolean value);
}
