// Stand-in for Firebase Realtime Database's DatabaseException: the unchecked error of a misused
// database or of data that does not map to the requested class.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
