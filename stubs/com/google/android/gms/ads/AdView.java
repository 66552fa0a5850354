// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The banner view. With no ad service to reach it never gets an ad, so it stays an empty
 * ViewGroup that takes no room in the footer.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    /** Kept for the call only: no ad is ever asked for under it. */
    public void setAdUnitId(String adUnitId) {
    }

    /** Kept for the call only: the empty banner has no size of its own. */
    public void setAdSize(AdSize adSize) {
    }

    /** Asks for an ad; none can be had here, so the banner stays empty. */
    public void loadAd(AdRequest adRequest) {
    }
}
