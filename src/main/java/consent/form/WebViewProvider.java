/*
 * Creates a new FormWebView on each provide() from the shared context, the main handler and a
 * freshly built bridge.
 */
package consent.form;

import android.os.Handler;

import com.google.android.gms.internal.ads.pr0;

import bridge.MessageBridge;

/** {@link FormWebView} provider implementation. */
public final class WebViewProvider implements Provider {
    public final Supplier contextProvider;
    public final Supplier bridgeProvider;

    public WebViewProvider(Supplier contextProvider, Supplier bridgeProvider) {
        this.contextProvider = contextProvider;
        this.bridgeProvider = bridgeProvider;
    }

    @Override
    public final FormWebView provide() {
        ConsentContext consentContext = (ConsentContext) contextProvider.provide();
        Handler handler = Threads.mainHandler;
        pr0.E0(handler);
        // The cast requires bridgeProvider to be a MessageBridgeProvider; each call makes a new
        // bridge for the new view.
        MessageBridge bridge = ((MessageBridgeProvider) bridgeProvider).provide();
        return new FormWebView(consentContext, handler, bridge);
    }
}
