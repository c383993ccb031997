// Stand-in for the Realm database library (not served here): the marker of a storable model class.
package io.realm;

public interface RealmModel {
}
