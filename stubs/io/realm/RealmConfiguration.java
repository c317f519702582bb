/*
 * Stand-in for Realm's configuration (see io.realm.Realm). The in-memory store starts empty, so
 * there is never an older schema to migrate, and the version and migration are not kept.
 */
package io.realm;

public class RealmConfiguration {

    public static class Builder {
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
