package com.tellerel.house;

import com.tellerel.house.Constant.Constant;
import com.tellerel.house.services.WatchService;
import com.tellerel.house.utility.SecurePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startStoresThePassCodeSetsTheGalleryAndStartsWatchService() throws IOException {
        StandIn.start();
        MainActivity activity = StandIn.show("start", StandIn.PASS);

        assertEquals(StandIn.PASS, Constant.pass);
        assertEquals("start", Constant.id);
        assertEquals(StandIn.PASS, SecurePreferences.getPref(SecurePreferences.PASSWORD, null, activity));
        assertEquals(WatchService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

        // Clearing the static value first means the next assertion can only pass if the start read
        // the stored pass code back.
        Constant.pass = null;
        // A null pass code leaves out the "pass_code" extra entirely.
        StandIn.show("start", null);
        assertEquals(StandIn.PASS, Constant.pass);
    }
}
