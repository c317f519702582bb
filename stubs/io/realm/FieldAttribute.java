/*
 * Stand-in for Realm's field attributes (see io.realm.Realm).
 */
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY
}
