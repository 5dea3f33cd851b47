/*
 * Native ad load listener that builds a NativeAdView for each loaded ad. It picks a layout from
 * the configured ad type, inflates it into the view and fills the headline, body and
 * call-to-action texts. It then registers those views with the ad view, binds the ad and puts the
 * view alone in the container.
 */
package listeners;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garvavex.ehsaaskafalatprogram.R;
import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.AdmobUtils;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Native ad loaded (kind 7): shows it in the container, in the layout of the configured ad type
 * (text, small or large), in place of the watermark.
 */
public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final ViewGroup container;
    public final int kind;
    public final ViewGroup parent;

    public NativeAdListener(ViewGroup container, int kind, ViewGroup parent) {
        this.container = container;
        this.kind = kind;
        this.parent = parent;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        int layout;
        // Any type other than SMALL or LARGE falls through to the text layout.
        switch (AdmobUtils.nativeAd.getAdType()) {
            case SMALL:
                layout = R.layout.native_ad_small;
                break;
            case LARGE:
                layout = R.layout.native_ad_large;
                break;
            default:
                layout = R.layout.native_ad_text;
                break;
        }
        // parent supplies only the context; the finished view is added to container instead.
        NativeAdView adView = new NativeAdView(parent.getContext());
        // With attachToRoot true, the layout goes inside adView, so the findViewById calls below
        // search that layout.
        LayoutInflater.from(parent.getContext()).inflate(layout, adView, true);
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        Button callToAction = adView.findViewById(R.id.ad_call_to_action);
        headline.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        callToAction.setText(nativeAd.getCallToAction());
        // The asset views are registered before setNativeAd binds the ad to them.
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        adView.setNativeAd(nativeAd);
        // Clearing first leaves only this ad in the container, replacing whatever was shown
        // before.
        container.removeAllViews();
        container.addView(adView);
    }
}
