/*
 * Handles a single Firebase read by converting the whole snapshot to valueType. The result goes to
 * successSink; a message string goes to errorSink on cancellation, on a missing snapshot, or when
 * conversion yields null.
 */
package app.data.result;

import app.dialog.DialogCallbacks;

import kotlin.jvm.functions.Function1;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class SingleValueListener implements ValueEventListener {
    public final Function1 errorSink;
    public final Function1 successSink;
    public final Class valueType;

    /**
     * DialogCallbacks is assignable to Function1, so the error sink is invoked with a message
     * string.
     */
    public SingleValueListener(DialogCallbacks errorSink, Class valueType, Function1 successSink) {
        this.errorSink = errorSink;
        this.valueType = valueType;
        this.successSink = successSink;
    }

    @Override
    public final void onCancelled(DatabaseError error) {
        errorSink.invoke(error.getMessage());
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        if (!snapshot.exists()) {
            errorSink.invoke("Snapshot Doesn't exist");
            return;
        }
        // Converts the snapshot as a whole, unlike ScopedValueListener, which converts each child
        // separately.
        Object value = snapshot.getValue(valueType);
        if (value != null) {
            successSink.invoke(value);
            return;
        }
        errorSink.invoke("Value Doesn't Exist");
    }
}
