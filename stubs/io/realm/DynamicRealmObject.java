/*
 * Stand-in for Realm's dynamic object (see io.realm.Realm), handed to a schema transform.
 */
package io.realm;

public class DynamicRealmObject {
}
