package io.realm;

/**
 * Accessor pairs for twelve event fields: start and end as long values, each with its own all-day
 * boolean, latitude and longitude as doubles, and description, location, organizer, raw_data,
 * title and url as Strings.
 */
public interface QREventRealmProxyInterface {
    public String realmGet$description();
    /**
     * End and start are long values with no unit stated here; endAllDay and startAllDay are stored
     * separately and set independently.
     */
    public long realmGet$end();
    public boolean realmGet$endAllDay();
    public double realmGet$latitude();
    public String realmGet$location();
    public double realmGet$longitude();
    public String realmGet$organizer();
    public String realmGet$raw_data();
    public long realmGet$start();
    public boolean realmGet$startAllDay();
    public String realmGet$title();
    public String realmGet$url();
    public void realmSet$description(String value);
    public void realmSet$end(long value);
    public void realmSet$endAllDay(boolean value);
    public void realmSet$latitude(double value);
    public void realmSet$location(String value);
    public void realmSet$longitude(double value);
    public void realmSet$organizer(String value);
    public void realmSet$raw_data(String value);
    public void realmSet$start(long value);
    public void realmSet$startAllDay(boolean value);
    public void realmSet$title(String value);
    public void realmSet$url(String value);
}
