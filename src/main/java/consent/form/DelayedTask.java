/*
 * DelayedTask is a Runnable posted to a handler. Either it starts loading a ConsentForm, whose
 * success goes to a FormCachingCallback and whose failures are only logged, or it runs a
 * JavaScript string in a FormWebView, with the evaluation API chosen once and shared by all tasks.
 */
package consent.form;

import callbacks.FormCachingCallback;

/**
 * Runs either a form load (type 0) or a JavaScript evaluation on a {@link FormWebView} (any
 * other type).
 */
public final class DelayedTask implements Runnable {
    public final Object target;
    public final Object argument;
    public final int type;  // Used to differentiate between the types of tasks

    public DelayedTask(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:  // For loadForm task
                FormState formState = (FormState) target;
                ConsentForm form = (ConsentForm) argument;
                // The success callback gets formState.loadedForm; ErrorLogger only logs failures.
                form.loadForm(new FormCachingCallback(24, formState.loadedForm), ErrorLogger.INSTANCE);
                break;

            default:  // For js task
                FormWebView webView = (FormWebView) target;
                String js = (String) argument;
                boolean useEvaluateJavascript;
                // Support is probed once with an empty function, and the result is cached in a
                // shared static under the class lock, so concurrent tasks never probe twice.
                synchronized (JavascriptSupport.class) {
                    if (JavascriptSupport.evaluateSupported == null) {
                        try {
                            webView.evaluateJavascript("(function(){})()", null);
                            JavascriptSupport.evaluateSupported = Boolean.TRUE;
                        } catch (IllegalStateException e) {
                            // An IllegalStateException from the probe marks evaluateJavascript as
                            // unusable, so every later script goes through loadUrl.
                            JavascriptSupport.evaluateSupported = Boolean.FALSE;
                        }
                    }
                    useEvaluateJavascript = JavascriptSupport.evaluateSupported;
                }
                if (useEvaluateJavascript) {
                    webView.evaluateJavascript(js, null);
                } else {
                    // Fallback: runs the script as a javascript: URL, e.g.
                    // "javascript:UMP_messagePresented();".
                    webView.loadUrl("javascript:".concat(js));
                }
                break;
        }
    }
}
