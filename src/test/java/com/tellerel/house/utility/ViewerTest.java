/*
 * Tests the two image viewers over three one-byte files written to the app's files dir and listed
 * in Constant.filepath. The simple viewer's pager must open at the position extra. The album's
 * CurlView must fill its page at 98% of the view's size, show the image at the position, and turn
 * forward on a left swipe until the last page. open builds a viewer activity with the extra and
 * returns its tagged fragment's view.
 */
package com.tellerel.house.utility;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.tellerel.house.AlbumActivity;
import com.tellerel.house.Constant.Constant;
import com.tellerel.house.SimpleImageViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    @Before
    public void writeImages() throws IOException {
        // A fresh list replaces whatever earlier tests left in the shared static.
        Constant.filepath = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "image" + i + ".png");
            // The contents only need to differ; shows() recognizes an image by the file name
            // recorded with its bitmap.
            Files.write(file.toPath(), new byte[]{(byte) i});
            Constant.filepath.add(file.getPath());
        }
    }

    /** The view of the fragment that the viewer activity shows, opened at position. */
    private static View open(Class<? extends FragmentActivity> viewer, String fragment, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), viewer).putExtra("position", position);
        // setup drives the activity through create, start and resume, so the fragment's view
        // exists when it is looked up.
        return Robolectric.buildActivity(viewer, intent).setup().get()
                .getSupportFragmentManager().findFragmentByTag(fragment).getView();
    }

    @Test
    public void simpleViewerOpensAtThePosition() {
        ViewPager pager = (ViewPager) open(SimpleImageViewActivity.class, "simple_image_view", 2);

        // Three files give three pages, and the pager starts at the index given in the extra.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
    }

    /** Whether the page was drawn from image i: Robolectric's default graphics record what drew a bitmap. */
    private static boolean shows(CurlView curl, int i) {
        // A bitmap decoded from a file records that file's path in its shadow description.
        return shadowOf(curl.page.textureFront).getDescription().contains("image" + i + ".png");
    }

    private static void swipeLeft(CurlView curl) {
        long now = SystemClock.uptimeMillis();
        float y = curl.getHeight() / 2f;
        // The touch goes down at 80% of the width and up at 20%, so dx is -0.6 × width, far past
        // the touch slop; CurlView reads this as a turn to the next page.
        curl.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, curl.getWidth() * .8f, y, 0));
        curl.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, curl.getWidth() * .2f, y, 0));
    }

    @Test
    @Config(qualifiers = "land")
    public void albumOpensAtThePositionWithinTheMarginsAndASwipeTurnsWithinTheAlbum() {
        CurlView curl = (CurlView) open(AlbumActivity.class, "album_view", 1);
        // Pending main-looper work is run so the view is laid out and its page filled before the
        // page is read.
        shadowOf(getMainLooper()).idle();

        Bitmap page = curl.page.textureFront;
        // 98% means the margins total 0.02 of each axis; for an 800-pixel-wide view the page is
        // 784 wide. The tolerance of 1 covers the int truncation in updatePage.
        assertEquals(curl.getWidth() * .98, page.getWidth(), 1);
        assertEquals(curl.getHeight() * .98, page.getHeight(), 1);
        assertTrue(shows(curl, 1));

        swipeLeft(curl);
        // From index 1 the swipe turns to 2, the last of three pages.
        assertEquals(2, curl.currentIndex);
        assertTrue(shows(curl, 2));

        swipeLeft(curl);
        // At index 2 the check currentIndex < count - 1 fails (2 < 2), so the swipe leaves the
        // page unchanged.
        assertEquals(2, curl.currentIndex);
    }
}
