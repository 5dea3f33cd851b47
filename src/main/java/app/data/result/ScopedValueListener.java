package app.data.result;

import channels.ResultChannel;
import channels.ResultProducer;

import collections.CollectionUtils;

import coroutines.JobHandle;
import coroutines.JobKey;
import coroutines.TaskScope;

import iteration.ChildIterable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import mapping.ClassMapper;

import nodes.IndexedTree;

import realtime.QueryError;
import realtime.Snapshot;
import realtime.ValueListener;

/**
 * Offers one result per callback to the channel. A cancelled query also ends the scope's job.
 */
public final class ScopedValueListener implements ValueListener {
    public final ResultProducer continuation;
    public final Class valueType;

    public ScopedValueListener(ResultProducer continuation, Class valueType) {
        this.continuation = continuation;
        this.valueType = valueType;
    }

    @Override
    public final void onCancelled(QueryError error) {
        String message = error.message;
        ((ResultChannel) continuation).offer(new ErrorResult(message));
        // After the error is offered, the scope's job is cancelled. A scope without a job throws
        // IllegalStateException instead.
        TaskScope scope = continuation;
        JobHandle job = (JobHandle) scope.context().get(JobKey.KEY);
        if (job != null) {
            job.cancel(null);
            return;
        }
        throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: " + continuation).toString());
    }

    @Override
    public final void onDataChange(Snapshot snapshots) {
        IndexedTree tree = snapshots.tree;
        ResultProducer producer = continuation;
        if (tree.node.isEmpty()) {
            ((ResultChannel) producer).offer(new ErrorResult("Snapshot Doesn't exist"));
            return;
        }
        // This copy only tests for children. Conversion below walks a fresh iterator.
        ChildIterable children = new ChildIterable(snapshots, tree.iterator());
        ArrayList arrayList;
        if (children instanceof Collection) {
            arrayList = new ArrayList((Collection) children);
        } else {
            arrayList = new ArrayList();
            CollectionUtils.addAllTo(children, arrayList);
        }
        boolean empty = arrayList.isEmpty();
        ResultChannel channel = (ResultChannel) producer;
        if (empty) {
            // A node that exists but has no children yields this error rather than an empty list.
            channel.offer(new ErrorResult("Value Doesn't exist"));
            return;
        }
        ArrayList objects = new ArrayList();
        // A failed conversion stops the loop and prints its trace. Values converted before it are
        // still offered.
        try {
            Iterator childIterator = tree.iterator();
            ChildIterable childSnapshots = new ChildIterable(snapshots, childIterator);
            for (Object next : childSnapshots) {
                Snapshot child = (Snapshot) next;
                Object value = ClassMapper.convert(child.tree.node.getValue(), valueType);
                // Children that convert to null are left out.
                if (value != null) objects.add(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Flag 1 sets the message to "", so this result carries an empty message.
        channel.offer(new ValueResult((List) CollectionUtils.copyToList(objects), null, 1));
    }
}
