// Stand-in for the Google Mobile Ads SDK's ad request.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    private final Bundle targeting;

    private AdRequest(Builder builder) {
        this.targeting = builder.targeting;
    }

    /** The request's internal form, as the SDK's loaders take it. */
    public Bundle a() {
        return targeting;
    }

    public static class Builder {
        private final Bundle targeting = new Bundle();

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
