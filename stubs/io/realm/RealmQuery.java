/*
 * Stand-in for Realm's query (see io.realm.Realm): equality filters on fields read by name, and an
 * optional sort on one field.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealmQuery<E extends RealmObject> {
    private final Realm.Store store;
    private final Class<E> type;
    private final Map<String, Object> filters = new LinkedHashMap<>();
    private String sortField;
    private Sort sortOrder;

    RealmQuery(Realm.Store store, Class<E> type) {
        this.store = store;
        this.type = type;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        filters.put(field, value);
        return this;
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        filters.put(field, value);
        return this;
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(store, this);
    }

    public RealmResults<E> findAllSorted(String field, Sort order) {
        sortField = field;
        sortOrder = order;
        return findAll();
    }

    List<E> run() {
        List<E> found = new ArrayList<>();
        // Unsorted results keep insertion order; real Realm promises no order.
        for (RealmObject object : store.table(type).values()) {
            boolean matches = true;
            for (Map.Entry<String, Object> filter : filters.entrySet()) {
                Object value = read(object, filter.getKey());
                matches &= value == null ? filter.getValue() == null : value.equals(filter.getValue());
            }
            if (matches) {
                found.add(type.cast(object));
            }
        }
        if (sortField != null) {
            Comparator<E> comparator = new Comparator<E>() {
                @SuppressWarnings({"unchecked", "rawtypes"})
                @Override
                public int compare(E a, E b) {
                    Comparable x = (Comparable) read(a, sortField);
                    Comparable y = (Comparable) read(b, sortField);
                    if (x == null || y == null) {
                        return x == y ? 0 : (x == null ? -1 : 1);
                    }
                    return x.compareTo(y);
                }
            };
            Collections.sort(found, sortOrder == Sort.DESCENDING ? Collections.reverseOrder(comparator) : comparator);
        }
        return found;
    }

    static Object read(Object object, String field) {
        try {
            // Only public fields are found, whereas real Realm queries private fields too.
            return object.getClass().getField(field).get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + field + " in " + object.getClass().getSimpleName(), e);
        }
    }
}
