package sessions;

/** Stand-in for a GMA-internal session factory. */
public interface SessionFactory {
    Session createSession(SessionRegistry registry);
}
