/*
 * Stand-in for Realm's base model class (see io.realm.Realm): an object is managed once the store
 * holds it, and deleteFromRealm takes it out again.
 */
package io.realm;

public abstract class RealmObject {
    transient Realm.Store store;

    public void deleteFromRealm() {
        // No transaction is needed here, unlike real Realm.
        if (store == null) {
            throw new IllegalStateException("Object is not managed by Realm");
        }
        store.remove(this);
    }

    public void removeAllChangeListeners() {
        // Objects here carry no listeners of their own; live results do.
    }
}
