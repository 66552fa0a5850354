// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members the app calls.
package com.google.android.gms.ads.initialization;

/** What initialising the SDK gave. */
public class InitializationStatus {

    @Override
    public String toString() {
        return "InitializationStatus: no ad service is reachable (stand-in SDK)";
    }
}
