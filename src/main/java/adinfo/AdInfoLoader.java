/*
 * Entry point for loading ad information for a format and request, with results reported through
 * an AdInfoCallback. The static load either queues an AdInfoLoadTask on a background executor or
 * builds and runs the loader inline. An instance only forwards version queries to the AdInfoSource
 * it wraps.
 */
package adinfo;

import android.content.Context;

import com.google.android.gms.internal.ads.ff0;
import com.google.android.gms.internal.ads.j80;
import com.google.android.gms.internal.ads.kt;
import com.google.android.gms.internal.ads.qr;

import adclient.AdClientConfig;
import adclient.AdInfoSource;

import com.google.android.gms.ads.AdRequest;
import ads.AdType;

public class AdInfoLoader {
  private final AdInfoSource delegate;

  public AdInfoLoader(AdInfoSource adLoader) {
    this.delegate = adLoader;
  }

  public static void load(Context context, AdType adFormat, AdRequest request, AdInfoCallback callback) {
    qr.a(context);
    // With both flags on, the load runs on a background executor instead of the caller's thread.
    if (((Boolean) kt.k.e()).booleanValue()) {
      if (((Boolean) AdClientConfig.getInstance().getValue(qr.G9)).booleanValue()) {
        ff0.b.execute(new AdInfoLoadTask(context, adFormat, request, callback));
        return;
      }
    }

    // Reached when either flag is off, so the load runs on the calling thread. A null request is
    // passed on as null rather than unwrapped.
    new j80(
      context,
      adFormat,
      request == null ? null : request.a()
    ).b(callback);
  }

  /**
   * The static load never uses this delegate; only version queries go through it.
   */
  public String getVersion() {
    return delegate.getVersion();
  }
}
