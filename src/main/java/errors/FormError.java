package errors;

/** A consent error: its code (1 internal, 2 internet, 3 invalid operation, 4 time out) and message. */
public final class FormError {
  public final String message;
  /**
   * Not checked here: any int is kept as given.
   */
  public final int errorCode;

  public FormError(String message, int errorCode) {
    this.message = message;
    this.errorCode = errorCode;
  }
}
