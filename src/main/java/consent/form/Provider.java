package consent.form;

/** Root level {@code Provider} type. */
public interface Provider extends Supplier {}
