package cn.velrovik.www.newenergy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The README's start command (not a test: it asserts nothing, and its name keeps it out of the
 * normal test run): starts the stand-in server, opens the launcher activity under Robolectric,
 * waits until the first screen's requests are answered (what it shows stops changing), writes
 * target/screens/home.png and prints the texts shown. Run: mvn -B test -Dtest=StartHome
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartHome {

    @Test
    public void start() throws Exception {
        StubServer.startForTests();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("[start] " + launch.getComponent().getClassName());
        View root = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(android.app.Activity.class), launch).setup().get().getWindow().getDecorView();

        // Answers arrive on the pages' background threads: done once the screen is unchanged for 2 s
        // (at most 30 s). The looper's clock moves slowly, so timed rolling texts stay put meanwhile.
        List<String> texts = new ArrayList<>();
        long began = System.currentTimeMillis();
        long stableSince = began;
        for (long end = stableSince + 30_000; System.currentTimeMillis() < end
                && System.currentTimeMillis() - stableSince < 2_000; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(40);
            List<String> now = new ArrayList<>();
            collect(root, now);
            if (!now.equals(texts)) {
                texts = now;
                stableSince = System.currentTimeMillis();
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screens/home.png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen: " + png.getAbsolutePath() + " (waited " + (System.currentTimeMillis() - began) / 1000 + " s)");
        for (String text : texts) {
            System.out.println("[start] " + text);
        }
    }

    /** Texts of the TextViews on screen (not hidden, not on a page scrolled away), in layout order. */
    private static void collect(View view, List<String> out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
