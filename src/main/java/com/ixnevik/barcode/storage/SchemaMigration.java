/*
 * Realm migration for DatabaseManager's version 1 configuration. Upgrading from version 0 creates
 * the SearchProduct and CreatedQRCode tables, each with the same fields and primary key as its
 * model class, but only where the table is absent. Existing tables are left as they are, and the
 * transform callbacks do nothing, so no stored rows are changed.
 */
package com.ixnevik.barcode.storage;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class SchemaMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();

        // Version 0 -> 1: create the product and created-code tables if missing.
        if (oldVersion == 0) {
            // The presence check keeps the step from failing when the table already exists in a
            // version 0 file.
            if (schema.get("SearchProduct") == null) {
                schema.create("SearchProduct").addField("product_id", String.class, FieldAttribute.PRIMARY_KEY).addField("barcode", String.class).addField("name", String.class).addField("model", String.class).addField("manufacturer", String.class).addField("image", String.class).addField("avg_price", String.class).addField("spec", String.class).addField("feature", String.class).addField("description", String.class).transform(new RealmObjectSchema.Function() {
                    @Override
                    public void apply(DynamicRealmObject obj) {
                    }
                });
            }

            if (schema.get("CreatedQRCode") == null) {
                schema.create("CreatedQRCode").addField("id", String.class, FieldAttribute.PRIMARY_KEY).addField("type", String.class).addField("title", String.class).addField("raw_text", String.class).addField("created", long.class).addField("updated", long.class).transform(new RealmObjectSchema.Function() {
                    @Override
                    public void apply(DynamicRealmObject obj) {
                    }
                });
            }
            // Advancing oldVersion lets a check for the next version run in the same call.
            oldVersion++;
        }
    }
}
