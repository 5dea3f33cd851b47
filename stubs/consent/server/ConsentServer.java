package consent.server;

import java.io.IOException;

/**
 * Stand-in for the UMP consent server (no network). It answers whether this device must give
 * consent from the system property {@code consent.required}: "true" or "false" (the default);
 * "unreachable" makes the request fail as a network error would. A request that asks for the EEA
 * debug geography on a test device always needs consent. It serves the consent form as a plain
 * HTML page whose two buttons answer through the form's JavaScript bridge ({@code consentBridge}).
 */
public final class ConsentServer {
    public static final String PROPERTY = "consent.required";
    public static final String BASE_URL = "https://consent.local/form";

    private ConsentServer() {
    }

    public static boolean isConsentRequired(boolean debugEea) throws IOException {
        String answer = System.getProperty(PROPERTY, "false");
        if ("unreachable".equals(answer)) {
            throw new IOException("Consent server unreachable");
        }
        return debugEea || Boolean.parseBoolean(answer);
    }

    /** The form page; the page answers with a "dismiss" message holding the consent status and type. */
    public static String formPage() {
        return "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<style>body{margin:0;background:rgba(0,0,0,.5);font-family:sans-serif}"
                + "div{background:#fff;color:#222;margin:30% 8%;padding:24px;border-radius:8px}"
                + "button{display:block;width:100%;margin-top:12px;padding:12px;font-size:16px}"
                + "#yes{background:#1a73e8;color:#fff;border:0}#no{background:#eee;color:#222;border:0}"
                + "</style><script>"
                + "function UMP_messagePresented(){}"
                + "function answer(type){consentBridge.postMessage(JSON.stringify({type:'dismiss',"
                + "args:{status:3,consent_type:type,write:{IABTCF_gdprApplies:1}}}));}"
                + "</script></head><body><div><h3>Your privacy</h3>"
                + "<p>This app shows ads. May we use your data to personalise them?</p>"
                + "<button id=\"yes\" onclick=\"answer(1)\">Consent</button>"
                + "<button id=\"no\" onclick=\"answer(2)\">Do not consent</button>"
                + "</div></body></html>";
    }
}
