package delivery;

import transport.ScheduleCallback;
import transport.TransportEvent;

/**
 * Stand-in for Google's event transport (DataTransport's Transport), which is not served: each
 * scheduled event is delivered to a local sink, and the callback is told of the sink's error, if any.
 */
public class EventTransport {
    /** Where events go instead of Google's servers. */
    public interface Sink {
        void deliver(TransportEvent event) throws Exception;

        /** Sends what the sink still holds; called by a forced send. */
        default void flush() {}
    }

    public final Sink sink;

    public EventTransport(Sink sink) {
        this.sink = sink;
    }

    public void schedule(TransportEvent event, ScheduleCallback callback) {
        Exception error = null;
        try {
            // Runs synchronously here, while DataTransport's schedule returns first and completes
            // later.
            sink.deliver(event);
        } catch (Exception e) {
            error = e;
        }
        callback.onComplete(error);
    }

    /** A forced send (DataTransport's ForcedSender.sendBlocking): returns when the sink has sent. */
    public void sendBlocking() {
        sink.flush();
    }
}
