package com.ixnevik.barcode.storage;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * Brings the dynamic schema up to version 1, the version set in DatabaseManager.
 */
public class SchemaMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();

        // Version 0 -> 1: create the product and created-code tables if missing.
        if (oldVersion == 0) {
            // The null check skips tables that already exist instead of failing on create.
            if (schema.get("SearchProduct") == null) {
                // Column names must match SearchProduct's fields exactly. product_id is the
                // primary key and the rest are String columns.
                schema.create("SearchProduct").addField("product_id", String.class, new FieldAttribute[]{FieldAttribute.PRIMARY_KEY}).addField("barcode", String.class, new FieldAttribute[0]).addField("name", String.class, new FieldAttribute[0]).addField("model", String.class, new FieldAttribute[0]).addField("manufacturer", String.class, new FieldAttribute[0]).addField("image", String.class, new FieldAttribute[0]).addField("avg_price", String.class, new FieldAttribute[0]).addField("spec", String.class, new FieldAttribute[0]).addField("feature", String.class, new FieldAttribute[0]).addField("description", String.class, new FieldAttribute[0]).transform(new RealmObjectSchema.Function() {
                    @Override
                    public void apply(DynamicRealmObject obj) {
                    }
                });
            }

            if (schema.get("CreatedQRCode") == null) {
                // Column names must match CreatedQRCode's fields. created and updated are
                // primitive long columns, so they cannot hold null.
                schema.create("CreatedQRCode").addField("id", String.class, new FieldAttribute[]{FieldAttribute.PRIMARY_KEY}).addField("type", String.class, new FieldAttribute[0]).addField("title", String.class, new FieldAttribute[0]).addField("raw_text", String.class, new FieldAttribute[0]).addField("created", Long.TYPE, new FieldAttribute[0]).addField("updated", Long.TYPE, new FieldAttribute[0]).transform(new RealmObjectSchema.Function() {
                    @Override
                    public void apply(DynamicRealmObject obj) {
                    }
                });
            }
            oldVersion++;
        }
    }
}
