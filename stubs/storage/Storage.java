package storage;

/** Stand-in for a GMA-internal storage service held by app.core.ComponentWrapper; type only. */
public interface Storage {
}
