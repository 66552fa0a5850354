// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members the app calls.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/** A full-screen ad. None is ever loaded here. */
public abstract class InterstitialAd {

    /** Reports a failed load: no ad service is reachable. */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
            InterstitialAdLoadCallback callback) {
        // Fails at once; SDK answers later.
        callback.onAdFailedToLoad(new LoadAdError("No ad service is reachable (stand-in SDK)"));
    }

    public abstract void show(Activity activity);
}
