package transport;

/** Stand-in for DataTransport's Event: a payload with its priority and optional event code. */
public final class TransportEvent {
    public final Object payload;
    public final EventPriority priority;
    public final Integer code;

    public TransportEvent(Object payload, EventPriority priority, Integer code) {
        this.payload = payload;
        this.priority = priority;
        this.code = code;
    }
}
