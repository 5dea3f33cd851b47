// Stand-in for Google Mobile Ads' InitializationStatus: the outcome of the SDK's initialization. The
// stand-in has no mediation adapters, so there is nothing in it to ask.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
