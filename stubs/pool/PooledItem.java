package pool;

/** Stand-in for Glide's package-private Poolable: an item a key pool keeps for reuse. */
public interface PooledItem {
}
