package testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.wallpaper.BackgroundUrls;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.WallpaperServer;

/** Runs the wallpaper server stand-in for the tests and points the app at it. */
public final class TestServer {
    private static WallpaperServer server;

    private TestServer() {
    }

    public static synchronized void start() throws IOException {
        if (server == null) {
            server = new WallpaperServer(0, Paths.get("stubs/server/data"));
        }
        BackgroundUrls.baseUrl = "http://localhost:" + server.getPort() + "/";
    }

    /** Runs the main looper until the condition holds, while background loads finish. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }
}
