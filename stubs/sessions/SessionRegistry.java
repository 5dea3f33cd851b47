package sessions;

/** Stand-in for a GMA-internal session registry; type only. */
public interface SessionRegistry {
}
