package com.tellerel.house.fragment;

import android.app.Dialog;
import android.os.Environment;
import android.os.SystemClock;

import com.tellerel.house.Constant.Constant;
import com.tellerel.house.MainActivity;
import com.tellerel.house.R;
import com.tellerel.house.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import static com.tellerel.house.StandIn.grid;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CategoryImageTest {

    @Before
    public void startStandIn() throws IOException {
        // start only creates the server while none exists, so calling it before every test is
        // harmless.
        StandIn.start();
    }

    /** The server's files for gallery cid, each holding its own name as its bytes. */
    private static void serve(String cid, String... names) throws IOException {
        for (String name : names) {
            // A name containing a slash resolves into a subfolder, which createDirectories makes;
            // the nested test relies on this.
            Path file = StandIn.data.resolve(cid).resolve(name);
            Files.createDirectories(file.getParent());
            // Each file holds its own name, so a test can tell a downloaded copy by its bytes.
            Files.write(file, name.getBytes());
        }
    }

    /** The app's local folder for gallery cid, with the given files already in it. */
    private static File local(String cid, String... names) throws IOException {
        // The folder the app syncs gallery cid into, as the assertions below on its contents show.
        File folder = new File(Environment.getExternalStorageDirectory(), ".AlbumHub/." + cid);
        folder.mkdirs();
        for (String name : names) {
            // The bytes "old" differ from any served content, so a file left unreplaced is
            // visible.
            Files.write(new File(folder, name).toPath(), "old".getBytes());
        }
        return folder;
    }

    private static void assertNoDialogShowing() {
        // ShadowDialog keeps dismissed dialogs in its list too, so each one is checked for still
        // showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void downloadsNewImagesDeletesStaleOnesAndShowsTheFolderSortedByName() throws IOException {
        // b.png is served before a.png so that the expected order a, b can only come from sorting
        // by name.
        serve("sync", "b.png", "a.png");
        File folder = local("sync", "stale.png");

        MainActivity activity = StandIn.show("sync", StandIn.PASS);

        // Expected: the full local paths of a.png then b.png, with stale.png gone from the list.
        assertEquals(Arrays.asList(new File(folder, "a.png").getPath(), new File(folder, "b.png").getPath()), Constant.filepath);
        assertArrayEquals("a.png".getBytes(), Files.readAllBytes(new File(folder, "a.png").toPath()));
        // stale.png is not on the server, so the sync deletes it.
        assertFalse(new File(folder, "stale.png").exists());
        assertEquals(2, grid(activity, R.id.category_image).getAdapter().getItemCount());
        assertNoDialogShowing();
    }

    @Test
    public void anEmptyServerListEmptiesTheFolderAndDismissesTheDialog() throws IOException {
        // The gallery exists on the server but holds no files, so the service answers with an
        // empty list.
        Files.createDirectories(StandIn.data.resolve("empty"));
        File folder = local("empty", "old.png");

        MainActivity activity = StandIn.show("empty", StandIn.PASS);

        // old.png was local only, so an empty list leaves the folder with zero files.
        assertEquals(0, folder.list().length);
        assertEquals(0, grid(activity, R.id.category_image).getAdapter().getItemCount());
        assertNoDialogShowing();
    }

    @Test
    public void aNameThatIsNotAPlainFileNameIsNotDownloaded() throws IOException {
        // "a/x.png" is not a plain file name, while "ok.png" is, so only the second should land.
        serve("nested", "a/x.png", "ok.png");
        File folder = local("nested");

        StandIn.show("nested", StandIn.PASS);

        // No subfolder "a" is created in the local folder.
        assertFalse(new File(folder, "a").exists());
        assertEquals(Arrays.asList(new File(folder, "ok.png").getPath()), Constant.filepath);
    }

    @Test
    public void aFailedLastDownloadStillEndsTheSync() throws IOException {
        serve("failed", "a.png", "b.png");
        // A folder where b.png would go makes its download fail.
        new File(local("failed"), "b.png").mkdir();

        // b.png fails to download because a folder already sits at its path, yet show still
        // returns once the grid is bound.
        StandIn.show("failed", StandIn.PASS);

        // The sync's dialog is dismissed even though its last download failed.
        assertNoDialogShowing();
    }

    @Test
    public void aRefusedOrFailedRequestDismissesTheDialog() throws IOException {
        // A wrong pass code makes the service refuse the request.
        StandIn.launch("sync", "wrong");
        StandIn.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        // down stops the service, so this launch cannot connect; the service is started again on
        // the same port afterwards.
        StandIn.down(() -> {
            StandIn.launch("sync", StandIn.PASS);
            StandIn.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        });
    }

    @Test
    public void leavingTheScreenWhileItSyncsIsSafe() throws IOException {
        serve("left", "a.png");
        File folder = local("left");
        // The screen is paused, stopped and destroyed right after setup, while the sync may still
        // be running.
        StandIn.open("left", StandIn.PASS).pause().stop().destroy();

        // The download still completes after the screen is gone.
        StandIn.idleUntil(() -> new File(folder, "a.png").exists());
        // The main looper then runs for 6 s more of its clock, so any work posted later runs
        // against the destroyed screen; the test fails only if that throws or times out.
        long end = SystemClock.uptimeMillis() + 6_000;
        StandIn.idleUntil(() -> SystemClock.uptimeMillis() > end);
    }
}
