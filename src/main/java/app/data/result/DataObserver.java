/*
 * Reads a Firebase path once through a SingleValueListener, which converts the value to valueType
 * and hands it to onSuccess or a message to onError.
 */
package app.data.result;

import app.dialog.DialogCallbacks;

import kotlin.jvm.functions.Function1;

import com.google.firebase.database.FirebaseDatabase;

public abstract class DataObserver {
    public static final void observe(String path, Class valueType, Function1 onSuccess, DialogCallbacks onError) {
        database.getReference(path).addListenerForSingleValueEvent(new SingleValueListener(
                onError, valueType, onSuccess
        ));
    }

    /**
     * Obtained once when the class is initialised and shared by every observe call.
     */
    public static final FirebaseDatabase database = FirebaseDatabase.getInstance();
}
