package clicks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.AdmobCustomAd;

/**
 * Click on a custom ad's container (kind 1): opens the ad's url in an outside app.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final AdmobCustomAd customAd;
    public final int kind;
    public final View view;

    public ViewClickListener(AdmobCustomAd customAd, int kind, View view) {
        this.customAd = customAd;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // The url is read at click time, not when the listener is built.
        String url = customAd.getUrl();
        // A custom ad without a url has nowhere to go.
        if (url == null) return;
        // No app for the url throws ActivityNotFoundException, which is not caught here.
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
