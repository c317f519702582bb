package io.realm;

/**
 * Accessor pairs for a location with altitude, latitude and longitude as doubles, plus query and
 * raw_data as Strings.
 */
public interface QRLocationRealmProxyInterface {
    public double realmGet$altitude();
    public double realmGet$latitude();
    public double realmGet$longitude();
    public String realmGet$query();
    public String realmGet$raw_data();
    public void realmSet$altitude(double value);
    public void realmSet$latitude(double value);
    public void realmSet$longitude(double value);
    public void realmSet$query(String value);
    public void realmSet$raw_data(String value);
}
