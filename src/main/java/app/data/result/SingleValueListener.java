package app.data.result;

import app.dialog.DialogCallbacks;

import functions.ResultCallback;

import mapping.ClassMapper;

import nodes.IndexedTree;

import realtime.QueryError;
import realtime.Snapshot;
import realtime.ValueListener;

/**
 * Each callback passes one message or value to exactly one of the two sinks.
 */
public final class SingleValueListener implements ValueListener {
    public final ResultCallback errorSink;
    public final ResultCallback successSink;
    public final Class valueType;

    public SingleValueListener(DialogCallbacks errorSink, Class valueType, ResultCallback successSink) {
        this.errorSink = errorSink;
        this.valueType = valueType;
        this.successSink = successSink;
    }

    @Override
    public final void onCancelled(QueryError error) {
        // The query error's message is passed on unchanged.
        String message = error.message;
        errorSink.accept(message);
    }

    @Override
    public final void onDataChange(Snapshot snapshot) {
        IndexedTree tree = snapshot.tree;
        // An empty node goes straight to the error sink without conversion.
        if (tree.node.isEmpty()) {
            errorSink.accept("Snapshot Doesn't exist");
            return;
        }
        Object value = ClassMapper.convert(tree.node.getValue(), valueType);
        // A null conversion goes to the error sink, so successSink never receives null.
        if (value != null) {
            successSink.accept(value);
            return;
        }
        errorSink.accept("Value Doesn't Exist");
    }
}
