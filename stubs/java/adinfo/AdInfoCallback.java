// Stand-in for the Mobile Ads SDK's ad info callback.
package adinfo;

import android.os.Bundle;

import ads.AdType;

public interface AdInfoCallback {
    void onAdInfo(String packageName, AdType format, Bundle request);
}
