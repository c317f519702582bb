package io.realm;

/**
 * Accessor pairs for six String email fields; the tos, ccs and bccs recipient groups are each held
 * in a single String, alongside subject, body and raw_data.
 */
public interface QREmailRealmProxyInterface {
    public String realmGet$bccs();
    public String realmGet$body();
    public String realmGet$ccs();
    public String realmGet$raw_data();
    public String realmGet$subject();
    public String realmGet$tos();
    public void realmSet$bccs(String value);
    public void realmSet$body(String value);
    public void realmSet$ccs(String value);
    public void realmSet$raw_data(String value);
    public void realmSet$subject(String value);
    public void realmSet$tos(String value);
}
