package app.data.result;

import app.dialog.DialogCallbacks;

import functions.ResultCallback;

import realtime.RealtimeDatabase;

public abstract class DataObserver {
    /**
     * Reads the path once. onError gets cancellation and missing-value messages, and onSuccess
     * gets the converted value.
     */
    public static final void observe(String path, Class valueType, ResultCallback onSuccess, DialogCallbacks onError) {
        database.reference(path).readOnce(new SingleValueListener(
                onError, valueType, onSuccess
        ));
    }

    /**
     * Set at class initialisation, so it exists before observe runs.
     */
    public static final RealtimeDatabase database = RealtimeDatabase.getInstance();
}
