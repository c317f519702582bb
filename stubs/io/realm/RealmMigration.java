/*
 * Stand-in for Realm's migration type (see io.realm.Realm and RealmConfiguration).
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
