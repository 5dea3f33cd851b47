package consentapi;

/** Told when the consent information was updated. */
public interface UpdateSuccessListener {
  /**
   * Takes no arguments; only the success itself is signalled.
   */
  void onConsentInfoUpdateSuccess();
}
