package io.realm;

/**
 * Accessor pairs for eight String contact fields: address, birthday, email, first and last name,
 * job, phone and raw_data. Birthday is stored as text, not as a number.
 */
public interface QRContactRealmProxyInterface {
    public String realmGet$address();
    public String realmGet$birthday();
    public String realmGet$email();
    public String realmGet$first_name();
    public String realmGet$job();
    public String realmGet$last_name();
    public String realmGet$phone();
    public String realmGet$raw_data();
    public void realmSet$address(String value);
    public void realmSet$birthday(String value);
    public void realmSet$email(String value);
    public void realmSet$first_name(String value);
    public void realmSet$job(String value);
    public void realmSet$last_name(String value);
    public void realmSet$phone(String value);
    public void realmSet$raw_data(String value);
}
