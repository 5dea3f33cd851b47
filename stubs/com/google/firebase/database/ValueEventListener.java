// Stand-in for Firebase Realtime Database's ValueEventListener: gets the data at a path, or the
// reason it could not be read.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
