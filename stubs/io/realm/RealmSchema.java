/*
 * Stand-in for Realm's schema (see io.realm.Realm): the classes a migration has created.
 */
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public RealmObjectSchema create(String className) {
        RealmObjectSchema schema = new RealmObjectSchema();
        // A name that already exists gets its schema replaced in this stub, while Realm throws.
        classes.put(className, schema);
        return schema;
    }
}
