package requests;

import com.google.android.gms.internal.ads.e1_2;

/** What a consent information request asks with. */
public final class ConsentRequestParams {
  public boolean tagForUnderAgeOfConsent;
  public String adMobAppId;
  /**
   * May be null: ConsentInfoUpdateTask then asks without the debug flag.
   */
  public e1_2 debugSettings;
}
