// Stand-in for Firebase Realtime Database's DatabaseReference: a Query at a path, as handed out by
// FirebaseDatabase.getReference(path).
package com.google.firebase.database;

/**
 * No child() or writes.
 */
public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }
}
