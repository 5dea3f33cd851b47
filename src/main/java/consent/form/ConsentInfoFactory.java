/*
 * ConsentInfoFactory builds a new ConsentInfo on each provide() from the application, the Config
 * given by a ConfigProvider and the preference store. It passes the fixed value 1 as the last
 * argument.
 */
package consent.form;

import android.app.Application;

import config.Config;

public final class ConsentInfoFactory implements Provider {
    public final Supplier configProvider;
    public final Supplier application;
    public final Supplier preferencesProvider;

    public ConsentInfoFactory(InstanceProvider application, ConfigProvider configProvider, Supplier preferencesProvider) {
        this.configProvider = configProvider;
        this.application = application;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public final ConsentInfo provide() {
        Application applicationContext = (Application) application.provide();
        // The cast holds because the constructor only accepts a ConfigProvider for this field.
        Config config = ((ConfigProvider) configProvider).provide();
        PreferenceStore preferencesStore = (PreferenceStore) preferencesProvider.provide();
        return new ConsentInfo(applicationContext, config, preferencesStore, 1);
    }
}
