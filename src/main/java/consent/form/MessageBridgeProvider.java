/*
 * MessageBridgeProvider builds a new MessageBridge on each provide() from the application, the
 * shared context, the main handler, the background executor, the executor holder, the settings,
 * the consent form and the preference store. The form comes through formProvider, which
 * ConsentComponent.build() sets up as a DelegatingProvider, so provide() must not run before
 * build() has set its delegate.
 */
package consent.form;

import android.app.Application;
import android.os.Handler;

import com.google.android.gms.internal.ads.pr0;

import bridge.MessageBridge;
import util.Settings;

/** {@link MessageBridge} provider. */
public final class MessageBridgeProvider implements Provider {
    public final Supplier settingsProvider;
    public final Supplier application;
    public final Supplier context;
    public final Supplier executorHolder;
    public final Supplier formProvider;
    public final Supplier preferencesProvider;

    public MessageBridgeProvider(InstanceProvider application,
                    Supplier context,
                    Supplier executorHolder,
                    SettingsProvider settingsProvider,
                    Supplier formProvider,
                    Supplier preferencesProvider) {
        this.application = application;
        this.context = context;
        this.executorHolder = executorHolder;
        this.settingsProvider = settingsProvider;
        this.formProvider = formProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public final MessageBridge provide() {
        Application applicationInstance = (Application) application.provide();
        ConsentContext contextInstance = (ConsentContext) context.provide();
        // The handler and executor are read from the static fields on Threads, not from suppliers.
        Handler handlerInstance = Threads.mainHandler;
        pr0.E0(handlerInstance);
        BackgroundExecutor executorInstance = Threads.backgroundExecutor;
        pr0.E0(executorInstance);
        ExecutorHolder executorHolderInstance = (ExecutorHolder) executorHolder.provide();
        Settings settingsInstance = ((SettingsProvider) settingsProvider).provide();
        // In ConsentComponent's wiring this goes through the scoped form provider, so every bridge
        // gets the same ConsentForm once the factory has run.
        ConsentForm formInstance = (ConsentForm) formProvider.provide();
        PreferenceStore preferencesInstance = (PreferenceStore) preferencesProvider.provide();
        return new MessageBridge(
                applicationInstance, contextInstance, handlerInstance, executorInstance, executorHolderInstance,
                settingsInstance, formInstance, preferencesInstance);
    }
}
