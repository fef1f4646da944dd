package com.tellerel.house.services;

import com.tellerel.house.Constant.Constant;
import com.tellerel.house.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;

import gallery.GalleryServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private GalleryServer server;

    @Before
    public void startStandIn() throws IOException {
        server = StandIn.start();
    }

    @Test
    public void removingTheTaskSendsOfflineAndStops() {
        // Set directly because no MainActivity runs here; the assertion below expects exactly this
        // value to reach the server.
        Constant.pass = StandIn.PASS;
        ServiceController<WatchService> controller = Robolectric.buildService(WatchService.class).create().startCommand(0, 1);
        // The count is taken first, so offline entries recorded by earlier tests don't satisfy the
        // wait.
        int before = server.offline.size();

        // The service is handed a null Intent for the removed task.
        controller.get().onTaskRemoved(null);

        // The offline post completes asynchronously, so the main looper is run until the server
        // has recorded it.
        StandIn.idleUntil(() -> server.offline.size() > before);
        assertEquals(StandIn.PASS, server.offline.get(before));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void loginAndGalleriesArePostedWithThePassCode() throws IOException {
        // execute runs each call synchronously on the test thread, so the responses can be
        // asserted directly.
        ApiInterface api = ApiClient.getClientPost().create(ApiInterface.class);

        assertTrue(api.getlogin(StandIn.PASS).execute().isSuccessful());
        assertTrue(api.getcategory(StandIn.PASS).execute().isSuccessful());
        // A wrong pass code must produce a response that is not successful, for login and gallery
        // calls alike.
        assertFalse(api.getlogin("wrong").execute().isSuccessful());
        assertFalse(api.getcategory("wrong").execute().isSuccessful());
    }
}
