package consent.form;

/** Whether WebView.evaluateJavascript works here; null until first probed. */
public final class JavascriptSupport {
  /**
   * A Boolean rather than boolean so that null can mean not yet probed.
   */
  public static Boolean evaluateSupported;

  private JavascriptSupport() {}
}
