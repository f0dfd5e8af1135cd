// Stand-in for one of the Mobile Ads SDK's flags: off unless a caller switches it on.
package com.google.android.gms.internal.ads;

public final class kt {
    public static final kt k = new kt();

    private volatile Object value = Boolean.FALSE;

    public Object e() {
        return value;
    }

    public void set(Object value) {
        this.value = value;
    }
}
