package consent.form;

import android.os.Handler;

import com.google.android.gms.internal.ads.pr0;

import bridge.MessageBridge;

/** {@link FormWebView} provider implementation. */
public final class WebViewProvider implements Provider {
    public final Supplier contextProvider;
    public final Supplier sessionProvider;

    public WebViewProvider(Supplier contextProvider, Supplier sessionProvider) {
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final FormWebView provide() {
        ConsentContext consentContext = (ConsentContext) contextProvider.provide();
        Handler handler = Threads.mainHandler;
        // The main handler must exist before the web view is built.
        pr0.E0(handler);
        MessageBridge bridge = ((SessionProvider) sessionProvider).provide();
        return new FormWebView(consentContext, handler, bridge);
    }
}
