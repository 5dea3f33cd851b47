package sessions;

/** Stand-in for a GMA-internal session type; type only. */
public interface Session {
}
