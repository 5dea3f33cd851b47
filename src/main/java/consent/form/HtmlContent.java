package consent.form;

/** Wrapper class for Form content as HTML string. */
public final class HtmlContent {
    public final String baseUrl;
    public final String html;

    public HtmlContent(String baseUrl, String html) {
        this.baseUrl = baseUrl;
        this.html = html;
    }
}
