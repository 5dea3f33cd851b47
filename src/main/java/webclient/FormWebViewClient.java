package webclient;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import consent.form.FormWebView;

/** Marks the form page loaded when it finishes, and tells the bridge once. */
public final class FormWebViewClient extends WebViewClient {
  public final FormWebView webView;

  public FormWebViewClient(FormWebView webView) {
    this.webView = webView;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    // onPageFinished can fire more than once; the flag sends load_complete only the first time.
    if (!webView.loaded) {
      webView.loaded = true;
      webView.bridge.handleMessage("load_complete", null);
    }
  }
}
