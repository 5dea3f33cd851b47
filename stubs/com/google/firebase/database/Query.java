// Stand-in for Firebase Realtime Database's Query: a path in the tree. Adding a listener reads the
// JSON file named by the system property "firebase.database.file" (no property: an empty tree) and
// delivers the snapshot at the path, or onCancelled when the file can't be read or parsed, on the
// main looper. A continuing listener gets this first delivery only; a removed listener gets nothing.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Strictness;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class Query {
    static final String FILE_PROPERTY = "firebase.database.file";

    final FirebaseDatabase database;
    /** Path segments without empty ones: "a//b/" is a/b. */
    final List<String> segments = new ArrayList<>();
    final String path;

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        for (String segment : (path == null ? "" : path).split("/")) {
            if (!segment.isEmpty()) segments.add(segment);
        }
        this.path = String.join("/", segments);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        addListener(listener, false);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        addListener(listener, true);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unregister(path, listener);
    }

    private void addListener(ValueEventListener listener, boolean continuing) {
        database.register(path, listener);
        DataSnapshot snapshot = null;
        DatabaseError error = null;
        String file = System.getProperty(FILE_PROPERTY);
        try {
            snapshot = new DataSnapshot(null, file == null || file.isEmpty() ? null : readTree(file));
            for (String segment : segments) snapshot = snapshot.child(segment);
        } catch (IOException | RuntimeException e) {
            Throwable reason = e.getCause() != null ? e.getCause() : e;
            error = new DatabaseError("Cannot read the database file " + file + ": " + reason);
        }
        DataSnapshot data = snapshot;
        DatabaseError failure = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            // A single-event listener is done after this delivery; a removed one gets nothing.
            boolean registered = continuing ? database.isRegistered(path, listener) : database.unregister(path, listener);
            if (!registered) return;
            // A continuing listener stays registered after onCancelled here, while the SDK removes
            // a cancelled listener.
            if (failure != null) listener.onCancelled(failure);
            else listener.onDataChange(data);
        });
    }

    private static JsonElement readTree(String file) throws IOException {
        JsonReader reader = new JsonReader(new StringReader(Files.readString(Paths.get(file))));
        reader.setStrictness(Strictness.STRICT);
        JsonElement tree = JsonParser.parseReader(reader);
        if (reader.peek() != JsonToken.END_DOCUMENT) {
            throw new JsonSyntaxException("Did not consume the entire document.");
        }
        return tree;
    }
}
