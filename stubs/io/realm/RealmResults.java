/*
 * Stand-in for Realm's live results (see io.realm.Realm): every read runs the query again, so later
 * writes show, and change listeners are called after each transaction.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm.Store store;
    private final RealmQuery<E> query;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();

    RealmResults(Realm.Store store, RealmQuery<E> query) {
        this.store = store;
        this.query = query;
    }

    @Override
    public E get(int index) {
        return query.run().get(index);
    }

    @Override
    public int size() {
        return query.run().size();
    }

    public boolean deleteAllFromRealm() {
        // No transaction check here, unlike real Realm, which throws outside one.
        List<E> found = query.run();
        for (E object : found) {
            store.remove(object);
        }
        return !found.isEmpty();
    }

    /**
     * A null listener is accepted here; real Realm rejects it.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (!store.observed.contains(this)) {
            store.observed.add(this);
        }
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            store.observed.remove(this);
        }
    }

    void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
