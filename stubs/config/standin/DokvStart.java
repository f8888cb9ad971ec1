/*
 * The start, not a test: serves stubs/config/www with ConfigServer, opens the launcher DokvSplash
 * under Robolectric as a phone would, lets the splash's 4 s pass and prints each screen it reaches,
 * saving a screenshot of each as target/screens/<screen>.png. README: mvn -q test -Dtest=DokvStart
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.valrivik.dokevgame.DokvSplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DokvStart {

    @Test
    public void start() throws Exception {
        HttpServer server = ConfigServer.start(new File("stubs/config/www"));
        Activity splash = Robolectric.buildActivity(DokvSplash.class).setup().get();
        report(splash);
        // The config arrives in real time, through the main looper; then the splash's 4 s pass.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        report(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get());
        server.stop(0);
    }

    private static void report(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + name + " (" + file + ")");
    }
}
