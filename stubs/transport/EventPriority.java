package transport;

/** Stand-in for DataTransport's Priority. */
public enum EventPriority {
    /**
     * Only HIGHEST here.
     */
    HIGHEST
}
