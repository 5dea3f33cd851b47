package sessions;

/** Stand-in for a GMA-internal R8 kind-switch session: a kind over its source. */
public final class IndexedSession implements Session {
    public final int kind;
    public final SessionSource source;

    public IndexedSession(int kind, SessionSource source) {
        this.kind = kind;
        this.source = source;
    }
}
