/*
 * Checks that AdInfoLoader.load hands the callback the app's package name, the ad type and the
 * bundle from request.a(), or null when the request is null. The callback runs on the caller's
 * thread unless both kt.k and the qr.G9 config value are on; in that case it runs on another
 * thread and the test waits on latches. The flags are shared across tests, so they are switched
 * off after each test. A last test checks that getVersion returns the string from the supplier
 * given to the constructor.
 */
package adinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import adclient.AdClientConfig;

import ads.AdType;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.kt;
import com.google.android.gms.internal.ads.qr;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdInfoLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Records the one ad info it is handed, and on which thread. */
    private static final class Recorder implements AdInfoCallback {
        /**
         * A count of one lets the background test block until onAdInfo has run.
         */
        final CountDownLatch done = new CountDownLatch(1);
        String packageName;
        AdType format;
        Bundle request;
        Thread thread;

        @Override
        public void onAdInfo(String packageName, AdType format, Bundle request) {
            this.packageName = packageName;
            this.format = format;
            this.request = request;
            this.thread = Thread.currentThread();
            done.countDown();
        }
    }

    /**
     * kt.k and the AdClientConfig singleton outlive a test, so both are reset here; otherwise a
     * test that turned them on would change the thread the next test sees.
     */
    @After
    public void switchFlagsOff() {
        kt.k.set(false);
        AdClientConfig.getInstance().setValue(qr.G9, false);
    }

    @Test
    public void loadsOnTheCallersThreadWhileEitherFlagIsOff() {
        AdRequest request = new AdRequest.Builder().build();
        Recorder recorder = new Recorder();
        AdInfoLoader.load(context, AdType.BANNER, request, recorder);
        assertEquals(context.getPackageName(), recorder.packageName);
        assertEquals(AdType.BANNER, recorder.format);
        assertSame(request.a(), recorder.request);
        // Because the call is synchronous, the recorder's fields are already set when load
        // returns, with no need to wait on the latch.
        assertSame(Thread.currentThread(), recorder.thread);

        // With only kt.k on, loading still runs in line, and a null request gives a null bundle.
        kt.k.set(true);
        Recorder nullRequest = new Recorder();
        AdInfoLoader.load(context, AdType.REWARDED, null, nullRequest);
        assertEquals(AdType.REWARDED, nullRequest.format);
        assertNull(nullRequest.request);
        assertSame(Thread.currentThread(), nullRequest.thread);
    }

    @Test
    public void loadsInTheBackgroundWithBothFlagsOn() throws Exception {
        kt.k.set(true);
        AdClientConfig.getInstance().setValue(qr.G9, true);
        AdRequest request = new AdRequest.Builder().build();
        Recorder recorder = new Recorder();
        Recorder nullRequest = new Recorder();

        AdInfoLoader.load(context, AdType.INTERSTITIAL, request, recorder);
        AdInfoLoader.load(context, AdType.INTERSTITIAL, null, nullRequest);
        // Each await fails the test if its callback has not arrived within five seconds.
        assertTrue(recorder.done.await(5, TimeUnit.SECONDS));
        assertTrue(nullRequest.done.await(5, TimeUnit.SECONDS));
        // The thread is checked only after the latch, so the recorder's fields were written before
        // countDown and are seen after await returns.
        assertNotEquals(Thread.currentThread(), recorder.thread);
        assertEquals(context.getPackageName(), recorder.packageName);
        assertEquals(AdType.INTERSTITIAL, recorder.format);
        assertSame(request.a(), recorder.request);
        assertNull(nullRequest.request);
    }

    @Test
    public void versionComesFromTheHandedInSource() {
        // The lambda is the version source, and getVersion returns its value unchanged.
        assertEquals("21.5.0", new AdInfoLoader(() -> "21.5.0").getVersion());
    }
}
