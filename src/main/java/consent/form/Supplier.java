package consent.form;

/** Supplies an object on request. */
public interface Supplier {
  Object provide();
}
