// Stand-in for the Mobile Ads SDK's flag set-up.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class qr {
    /** AdClientConfig key of the flag that, with kt.k, moves ad info loads to ff0.b. */
    public static final String G9 = "G9";

    private qr() {
    }

    /** The stand-in's flags live in memory, so there is nothing to read in. */
    public static void a(Context context) {
    }
}
