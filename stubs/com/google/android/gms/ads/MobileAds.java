// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Starts the ads SDK. */
public final class MobileAds {

    private MobileAds() {
    }

    /** Hands the listener the status at once: there is no ad service to start. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Runs synchronously; the SDK answers later.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
