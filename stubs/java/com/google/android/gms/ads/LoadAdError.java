// Stand-in for the Google Mobile Ads SDK's load error: every load ends in one, as no ad is served.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError() {
        super("No ad service: the Mobile Ads stand-in serves no ads");
    }
}
