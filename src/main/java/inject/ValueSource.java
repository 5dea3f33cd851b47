package inject;

/** A source of one value. */
public interface ValueSource {
  /**
   * Returns the value as Object; the caller casts it to the type it expects.
   */
  Object get();
}
