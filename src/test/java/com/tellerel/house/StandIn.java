package com.tellerel.house;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import gallery.GalleryServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The gallery-service stand-in, started once on a free loopback port for all tests, with the app
 * pointed at it, and the waits that the app's asynchronous jobs need.
 */
public class StandIn {
    public static final String PASS = "2468";
    public static GalleryServer server;
    public static Path data;

    public static synchronized GalleryServer start() throws IOException {
        if (server == null) {
            data = Files.createTempDirectory("gallery");
            server = new GalleryServer(0, data, PASS);
            System.setProperty("gallery.url", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }

    /** Runs the app with the service stopped, then starts the service again on its port. */
    public static void down(Runnable run) throws IOException {
        int port = server.port();
        server.stop();
        try {
            run.run();
        } finally {
            server = new GalleryServer(port, data, PASS);
        }
    }

    /** Starts MainActivity as the launcher would. */
    public static ActivityController<MainActivity> open(String cid, String passCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("CID", cid);
        if (passCode != null) {
            intent.putExtra("pass_code", passCode);
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** open, then waits until the video grid has its answer. */
    public static MainActivity launch(String cid, String passCode) {
        final MainActivity activity = open(cid, passCode).get();
        idleUntil(() -> activity.findViewById(R.id.category_video).findViewById(R.id.progressbar).getVisibility() == View.GONE);
        return activity;
    }

    /** launch, then waits until the image grid is bound too. */
    public static MainActivity show(String cid, String passCode) {
        final MainActivity activity = launch(cid, passCode);
        idleUntil(() -> grid(activity, R.id.category_image).getAdapter() != null);
        return activity;
    }

    public static RecyclerView grid(MainActivity activity, int fragment) {
        return activity.findViewById(fragment).findViewById(R.id.recyclerview);
    }

    /** Runs the main looper, its clock included, until done holds; fails after 30 s. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
