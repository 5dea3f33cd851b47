/*
 * WebView that exposes its MessageBridge to page scripts and queues JavaScript calls through its
 * handler.
 */
package consent.form;

import android.os.Handler;
import android.webkit.WebView;

import bridge.MessageBridge;

/** Web view that hosts the consent form. */
public final class FormWebView extends WebView {
    public static final int DEFAULT_STATE = 0;
    public final Handler handler;
    public boolean loaded = false;
    public final MessageBridge bridge;

    public FormWebView(ConsentContext context, Handler handler, MessageBridge bridge) {
        super(context);
        this.handler = handler;
        this.bridge = bridge;
        // Page scripts reach the bridge under the name consentBridge.
        addJavascriptInterface(bridge, "consentBridge");
    }

    /**
     * Builds "name(argument);" and posts it, e.g. evaluate("f", "1") runs f(1); later on the
     * handler's thread. The argument is inserted as raw JavaScript.
     */
    public final void evaluate(String functionName, String argument) {
        String js = functionName + '(' + argument + ");";
        this.handler.post(new DelayedTask(this, 1, js));
    }
}
