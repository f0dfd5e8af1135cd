// Stand-in for the Mobile Ads SDK's ad info generator. There is no ad service to ask, so the ad
// info is what it is built from: the app's package, the ad format and the request.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import adinfo.AdInfoCallback;
import ads.AdType;

public final class j80 {
    private final Context context;
    private final AdType format;
    private final Bundle request;

    public j80(Context context, AdType format, Bundle request) {
        this.context = context;
        this.format = format;
        this.request = request;
    }

    public void b(AdInfoCallback callback) {
        callback.onAdInfo(context.getPackageName(), format, request);
    }
}
