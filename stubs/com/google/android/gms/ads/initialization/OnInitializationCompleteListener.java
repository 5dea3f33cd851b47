// Stand-in for Google Mobile Ads' OnInitializationCompleteListener: told when the SDK's initialization
// has finished.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
