package com.tellerel.house.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tellerel.house.MainActivity;
import com.tellerel.house.R;
import com.tellerel.house.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import static android.os.Looper.getMainLooper;
import static com.tellerel.house.StandIn.grid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryVideoTest {

    @Before
    public void serveVideos() throws IOException {
        StandIn.start();
        Path gallery = Files.createDirectories(StandIn.data.resolve("videos"));
        // Two links, in the order the grid is expected to list them.
        Files.write(gallery.resolve("videos.txt"), "https://videos.example/one.mp4\nhttps://videos.example/two.mp4\n".getBytes());
    }

    @Test
    public void listsTheGalleryLinksAndATapHandsOneToTheSystem() {
        MainActivity activity = StandIn.show("videos", StandIn.PASS);
        RecyclerView grid = grid(activity, R.id.category_video);
        // One more idle pass lets the RecyclerView lay out its cells;
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out.
        shadowOf(getMainLooper()).idle();

        assertEquals(2, grid.getAdapter().getItemCount());
        // Adapter position 1 is the second link.
        TextView second = (TextView) grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("https://videos.example/two.mp4", second.getText().toString());
        second.performClick();
        // Robolectric records the started activity instead of running it, so the intent can be
        // inspected.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://videos.example/two.mp4", started.getDataString());
    }

    @Test
    public void aRefusedRequestLeavesNoGridAndHidesTheProgressBar() {
        // launch returns only once the progress bar is GONE, so reaching the assertion already
        // shows it was hidden.
        MainActivity activity = StandIn.launch("videos", "wrong");

        // A refused answer leaves the grid without any adapter.
        assertNull(grid(activity, R.id.category_video).getAdapter());
    }

    @Test
    public void anUnreachableServiceHidesTheProgressBar() throws IOException {
        // There is no explicit assertion: launch waits for the progress bar to reach GONE, and
        // idleUntil fails after 30 s if it never does.
        StandIn.down(() -> StandIn.launch("videos", StandIn.PASS));
    }
}
