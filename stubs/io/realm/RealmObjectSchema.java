/*
 * Stand-in for Realm's class schema (see io.realm.Realm): the fields a migration adds.
 */
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {
    private final Map<String, Class<?>> fields = new LinkedHashMap<>();

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    public RealmObjectSchema addField(String name, Class<?> type, FieldAttribute... attributes) {
        fields.put(name, type);
        return this;
    }

    /** The schema stand-in holds no rows, so there is nothing to transform. */
    public RealmObjectSchema transform(Function function) {
        return this;
    }
}
