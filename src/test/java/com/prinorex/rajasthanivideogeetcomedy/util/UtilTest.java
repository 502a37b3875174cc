/*
 * Checks the defaults and counting rules of the stored preferences in Util, the rate-dialog rule
 * built on the open count, and font loading from assets. Each test starts from empty app storage.
 */
package com.prinorex.rajasthanivideogeetcomedy.util;

import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void userIdIsEmptyUntilSaved() {
        assertEquals("", Util.getUserId(context));
        Util.saveUserId(context, "42");
        assertEquals("42", Util.getUserId(context));
    }

    @Test
    public void appOpenCountStartsAtOneThenCountsUp() {
        // The count reads 1 before any update, and the first update still leaves it at 1, so it
        // never reads below 1.
        assertEquals(1, Util.getAppOpenCount(context));
        Util.updateAppOpenCount(context);
        assertEquals(1, Util.getAppOpenCount(context));
        Util.updateAppOpenCount(context);
        assertEquals(2, Util.getAppOpenCount(context));
    }

    @Test
    public void youtubeKeyFallsBackToResourceUntilSaved() {
        // Until a key is saved, the getter returns the placeholder value.
        assertEquals("YOUR_YOUTUBE_API_KEY", Util.getYoutubeApiKey(context));
        Util.saveYoutubeApiKey(context, "key");
        assertEquals("key", Util.getYoutubeApiKey(context));
    }

    @Test
    public void rateDialogEveryThirdOpenUntilRated() {
        // Before any update the count reads 1, so the dialog is not shown.
        assertFalse(Util.shouldShowRateDialog(context));
        for (int i = 0; i < 3; i++) {
            Util.updateAppOpenCount(context);
        }
        // Three updates bring the count to 3 (1, 2, 3), where the dialog shows until the app is
        // marked rated.
        assertTrue(Util.shouldShowRateDialog(context));
        Util.saveAppRatedToTrue(context);
        assertFalse(Util.shouldShowRateDialog(context));
    }

    @Test
    public void fontsLoadFromAssets() {
        for (String font : new String[]{Util.MUKTAVANI_BOLD, Util.MUKTAVANI_SEMIBOLD, Util.MUKTAVANI_MEDIUM}) {
            assertNotNull(Util.getTypeface(context, font));
        }
        // An asset name that does not exist throws instead of returning null.
        assertThrows(RuntimeException.class, () -> Util.getTypeface(context, "Missing.ttf"));
    }
}
