/*
 * Runnable that performs the same ad-info load as the direct path in AdInfoLoader.load, so that
 * load can be handed to an executor. The four fields are captured at construction and read once in
 * run.
 */
package adinfo;

import android.content.Context;

import com.google.android.gms.internal.ads.j80;

import com.google.android.gms.ads.AdRequest;
import ads.AdType;

public final class AdInfoLoadTask implements Runnable {
  public final Context context;
  public final AdType adFormat;
  public final AdRequest request;
  public final AdInfoCallback callback;

  public AdInfoLoadTask(Context context, AdType adFormat, AdRequest request, AdInfoCallback callback) {
    this.context = context;
    this.adFormat = adFormat;
    this.request = request;
    this.callback = callback;
  }

  @Override
  public final void run() {
    new j80(
      this.context,
      this.adFormat,
      (this.request == null ? null : this.request.a())
    ).b(this.callback);
  }
}
