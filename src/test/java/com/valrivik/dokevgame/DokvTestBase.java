/*
 * Shared setup for the screen tests. Before each test it writes the sample config and the two
 * images into a fresh temporary folder, serves that folder through ConfigServer on a local port,
 * runs DokvAdsManager.Connect and runs the main looper until NoInternet reads false. Only one
 * HttpServer lives in server at a time; every serve replaces it, and it is stopped after each
 * test. The static helpers open fully set-up screens, read and consume the Intents those screens
 * start, and run the main looper in real time.
 */
package com.valrivik.dokevgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import standin.ConfigServer;

/** Every test starts from the sample config of the config stand-in, bound through Connect(). */
@RunWith(RobolectricTestRunner.class)
public abstract class DokvTestBase {

    /**
     * Resolved against the working directory, so the tests must run from the project root.
     */
    static final File WWW = new File("stubs/config/www");

    /**
     * Gives each serve its own folder, which is removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    HttpServer server;

    @Before
    public void bindSampleConfig() throws Exception {
        DokvAdsManager manager = serve(new String(Files.readAllBytes(new File(WWW, "config.json").toPath()),
                StandardCharsets.UTF_8));
        // Waits up to waitFor's 20 s limit, so a test starts only once Connect has answered and
        // NoInternet reads false.
        waitFor(() -> !manager.NoInternet);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Serves the stand-in's images and this config (none when null), and starts a Connect(). */
    DokvAdsManager serve(String config) throws Exception {
        // A fresh folder per call, so a config left out by one serve cannot linger from an earlier
        // one.
        File root = folder.newFolder();
        for (String image : new String[]{"cpoint.png", "cponative.png"}) {
            Files.copy(new File(WWW, image).toPath(), new File(root, image).toPath());
        }
        if (config != null) {
            // With null, no config.json exists and the server answers the fetch with 404.
            Files.write(new File(root, "config.json").toPath(), config.getBytes(StandardCharsets.UTF_8));
        }
        // Stops the server of an earlier serve in the same test before the new one takes a new
        // port and ConfigUrl.
        if (server != null) {
            server.stop(0);
        }
        server = ConfigServer.start(root);
        DokvAdsManager manager = new DokvAdsManager(RuntimeEnvironment.getApplication(), null, null);
        manager.Connect();
        return manager;
    }

    /** Runs the main looper, where Volley's answers land, until done. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Checks done before each round and fails with "timed out" after 20 s. Each round runs
        // only the tasks already due on the looper, without moving its clock, and the 10 ms sleep
        // gives server threads time to answer.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper for a while, for answers that change nothing a test can wait for. */
    static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 1500;
        // The end time is fixed once, so the condition turns true after 1.5 s of real time however
        // often waitFor polls.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    static <T extends Activity> T open(Class<T> screen) {
        // setup takes the screen through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(screen).setup().get();
    }

    static Intent next(Activity activity) {
        // Removes and returns the oldest Intent the activity started, or null when none is left,
        // so successive calls walk its Intents in order.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpens(Class<?> screen, Activity activity) {
        assertEquals(screen.getName(), next(activity).getComponent().getClassName());
    }
}
