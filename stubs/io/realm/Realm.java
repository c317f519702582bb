/*
 * Stand-in for Realm (io.realm), whose native library does not load on a desktop JVM. It keeps
 * objects in memory, one store per application, keyed by their @PrimaryKey field, and answers the
 * queries the app makes by matching fields by name. Live results see every later write, and their
 * change listeners are called after each transaction.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class Realm {
    private static final Map<Context, Realm.Store> STORES = new WeakHashMap<>();
    private static Realm.Store current;
    private static RealmConfiguration defaultConfiguration;

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Objects of each class by primary key, and the live results that have listeners. */
    static class Store {
        final Map<Class<?>, Map<Object, RealmObject>> tables = new LinkedHashMap<>();
        final List<RealmResults<?>> observed = new ArrayList<>();

        Map<Object, RealmObject> table(Class<?> type) {
            Map<Object, RealmObject> table = tables.get(type);
            if (table == null) {
                table = new LinkedHashMap<>();
                tables.put(type, table);
            }
            return table;
        }

        void remove(RealmObject object) {
            table(object.getClass()).values().remove(object);
            object.store = null;
        }

        void notifyListeners() {
            for (RealmResults<?> results : new ArrayList<>(observed)) {
                results.notifyListeners();
            }
        }
    }

    private final Store store;

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        current = STORES.get(app);
        if (current == null) {
            current = new Store();
            STORES.put(app, current);
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (current == null || defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init() and setDefaultConfiguration() first");
        }
        return new Realm(current);
    }

    /** The store outlives its instances, as Realm's file does. */
    public void close() {
    }

    public void executeTransaction(Transaction transaction) {
        // No rollback: if execute throws, its writes stay and no listener runs, whereas real Realm
        // cancels the transaction.
        transaction.execute(this);
        store.notifyListeners();
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        // Stores this very object without a transaction check; real Realm demands one and returns
        // a managed copy.
        store.table(object.getClass()).put(primaryKey(object), object);
        object.store = store;
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(store, type);
    }

    private static Object primaryKey(RealmObject object) {
        // Reads public fields only; real Realm throws for a class with no primary key.
        for (Field field : object.getClass().getFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return RealmQuery.read(object, field.getName());
            }
        }
        // A class without a primary key keeps every copy.
        return new Object();
    }
}
