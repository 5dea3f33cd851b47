package sessions;

/** Stand-in for a GMA-internal source that sessions are built over; type only. */
public interface SessionSource {
}
