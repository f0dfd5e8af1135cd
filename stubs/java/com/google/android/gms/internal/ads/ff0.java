// Stand-in for the Mobile Ads SDK's background executor.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ff0 {
    public static final Executor b = Executors.newCachedThreadPool();

    private ff0() {
    }
}
