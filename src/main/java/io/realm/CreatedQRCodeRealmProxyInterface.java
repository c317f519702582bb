/*
 * A realmGet$/realmSet$ accessor pair for each of six fields: created and updated as long values,
 * and id, raw_text, title and type as Strings.
 */
package io.realm;

public interface CreatedQRCodeRealmProxyInterface {
    public long realmGet$created();
    public String realmGet$id();
    public String realmGet$raw_text();
    public String realmGet$title();
    public String realmGet$type();
    public long realmGet$updated();
    public void realmSet$created(long value);
    public void realmSet$id(String value);
    public void realmSet$raw_text(String value);
    public void realmSet$title(String value);
    public void realmSet$type(String value);
    public void realmSet$updated(long value);
}
