package requests;

import java.util.concurrent.Executor;

import consent.form.PreferenceStore;

/** Runs consent information requests on its executor and stores their answers in the store. */
public final class RequestRunner {
  public final Object executor;
  /**
   * ConsentInfoUpdateTask reads consent_status from this store's preferences and writes it back.
   */
  public final PreferenceStore store;

  public RequestRunner(Executor executor, PreferenceStore store) {
    this.executor = executor;
    this.store = store;
  }
}
