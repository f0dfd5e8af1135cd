package testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.background.wolfwallpapers.R;

import app.wallpaper.BackgroundUrls;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

import server.WallpaperServer;

/** Runs the wallpaper server stand-in for the tests, and waits and taps as a person would. */
public final class TestSupport {
    private static WallpaperServer server;

    private TestSupport() {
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

    /** Taps each card of a grid once it is laid out, and returns what each tap started. */
    public static List<Intent> tapEach(Activity activity, RecyclerView grid) {
        waitFor(() -> grid.getAdapter().getItemCount() > 0 && grid.findViewHolderForAdapterPosition(0) != null);
        List<Intent> started = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.thumbnail).performClick();
            started.add(shadowOf(activity).getNextStartedActivity());
        }
        return started;
    }

    /** The text of the latest of the viewers' own toasts. */
    public static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString();
    }
}
