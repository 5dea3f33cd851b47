package consent.form;

import android.app.Application;
import android.content.Context;

import requests.RequestRunner;

/**
 * The consent module's application component: one per process, holding the providers the form
 * graph and the {@link ConsentManager} are built from. As a provider it hands out a new form
 * component builder ({@link ConsentComponent}) for each form.
 */
public final class AppComponent implements Provider {
  private static AppComponent instance;

  public final InstanceProvider applicationProvider;
  public final Supplier executorHolderProvider;
  public final SettingsProvider settingsProvider;
  public final Supplier preferencesProvider;
  public final Supplier formStateProvider;
  public final Supplier consentManagerProvider;

  private AppComponent(Application application) {
    applicationProvider = new InstanceProvider(application);
    executorHolderProvider = new InstanceProvider(new ExecutorHolder(Threads.backgroundExecutor));
    settingsProvider = new SettingsProvider(applicationProvider);
    // One store is shared by the preferences provider, the request runner and the consent manager.
    PreferenceStore preferences = new PreferenceStore(application);
    preferencesProvider = new InstanceProvider(preferences);
    formStateProvider = ScopedProvider.of(new ConsentComponent(this, null));
    consentManagerProvider =
        new InstanceProvider(
            new ConsentManager(
                preferences,
                new RequestRunner(Threads.backgroundExecutor, preferences),
                (FormState) formStateProvider.provide()));
  }

  /**
   * Synchronized so concurrent first calls share one instance.
   */
  public static synchronized AppComponent get(Context context) {
    // Rebuilt when the cached graph was made for a different application context, compared by
    // identity.
    if (instance == null || instance.applicationProvider.instance != context.getApplicationContext()) {
      instance = new AppComponent((Application) context.getApplicationContext());
    }
    return instance;
  }

  @Override
  public final Object provide() {
    // Each call returns a new ConsentComponent over this shared graph.
    return new ConsentComponent(this);
  }
}
