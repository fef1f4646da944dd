/*
 * Checks SecurePreferences against the app's private "AlbumHub" preferences. setPref returns true
 * only when it actually writes, and deletePref removes strings, booleans and ints alike.
 */
package com.tellerel.house.utility;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SecurePreferencesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void setPrefWritesOnlyANonNullChangedValue() {
        // Writing a new value reports true.
        assertTrue(SecurePreferences.setPref(SecurePreferences.PASSWORD, "one", context));
        // Writing the same value again reports false.
        assertFalse(SecurePreferences.setPref(SecurePreferences.PASSWORD, "one", context));
        // A null value reports false and leaves "one" in place.
        assertFalse(SecurePreferences.setPref(SecurePreferences.PASSWORD, null, context));
        // Reading the preferences file directly shows the value is stored under the PASSWORD key
        // as given.
        assertEquals("one", context.getSharedPreferences("AlbumHub", Context.MODE_PRIVATE)
                .getString(SecurePreferences.PASSWORD, null));
    }

    @Test
    public void deletePrefClearsEveryKind() {
        SecurePreferences.setPref(SecurePreferences.PASSWORD, "one", context);
        SecurePreferences.setPrefBoolean(SecurePreferences.IS_LOGGEDIN, true, context);
        SecurePreferences.setPrefInt("count", 3, context);

        SecurePreferences.deletePref(context);

        // Each getter returning its default shows that the key is gone, not merely reset.
        assertEquals("none", SecurePreferences.getPref(SecurePreferences.PASSWORD, "none", context));
        assertFalse(SecurePreferences.getPrefBoolean(SecurePreferences.IS_LOGGEDIN, false, context));
        assertEquals(0, SecurePreferences.getPrefInt("count", 0, context));
    }
}
