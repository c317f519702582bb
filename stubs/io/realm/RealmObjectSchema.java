/*
 * Stand-in for Realm's class schema (see io.realm.Realm): the in-memory store needs no column
 * list, so added fields are accepted and there are no rows to transform.
 */
package io.realm;

public class RealmObjectSchema {

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    public RealmObjectSchema addField(String name, Class<?> type, FieldAttribute... attributes) {
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        return this;
    }
}
