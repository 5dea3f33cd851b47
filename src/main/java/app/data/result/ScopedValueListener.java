/*
 * Turns Firebase value events into ResultBase items offered to a coroutine producer scope. A
 * cancelled read offers an ErrorResult and then cancels the scope's job. A data change offers an
 * ErrorResult when the snapshot is missing or has no children. Otherwise it offers one ValueResult
 * listing each child converted to valueType.
 */
package app.data.result;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.ProducerScope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CancellationException;

public final class ScopedValueListener implements ValueEventListener {
    public final ProducerScope producerScope;
    public final Class valueType;

    public ScopedValueListener(ProducerScope producerScope, Class valueType) {
        this.producerScope = producerScope;
        this.valueType = valueType;
    }

    @Override
    public final void onCancelled(DatabaseError error) {
        // The error is offered before the job is cancelled, so it is queued while the channel is
        // still open.
        producerScope.offer(new ErrorResult(error.getMessage()));
        Job job = producerScope.getCoroutineContext().get(Job.Key);
        if (job != null) {
            // Cancelling the job with a null cause closes the producer, so no further results
            // follow an error.
            job.cancel((CancellationException) null);
            return;
        }
        // Reached only when the scope's context carries no Job.
        throw new IllegalStateException("Scope cannot be cancelled because it does not have a job: " + producerScope);
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        if (!snapshot.exists()) {
            producerScope.offer(new ErrorResult("Snapshot Doesn't exist"));
            return;
        }
        Iterable children = snapshot.getChildren();
        ArrayList arrayList;
        // The copy is made only to test for emptiness; the children are iterated again by the loop
        // below.
        if (children instanceof Collection) {
            arrayList = new ArrayList((Collection) children);
        } else {
            arrayList = new ArrayList();
            CollectionsKt.toCollection(children, arrayList);
        }
        if (arrayList.isEmpty()) {
            producerScope.offer(new ErrorResult("Value Doesn't exist"));
            return;
        }
        ArrayList objects = new ArrayList();
        // An exception from any conversion ends the loop, and the values converted before it are
        // still sent.
        try {
            for (DataSnapshot child : snapshot.getChildren()) {
                Object value = child.getValue(valueType);
                // Children that convert to null are skipped, so the list can be shorter than the
                // child count.
                if (value != null) objects.add(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Flag 1 turns the message into "" while keeping the list as the value.
        producerScope.offer(new ValueResult(CollectionsKt.toList(objects), null, 1));
    }
}
