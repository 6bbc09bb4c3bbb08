/*
 * Drives Home_Activity under Robolectric to check its bottom menu and its back-button exit rule.
 * Each test builds a fresh activity through start. It then clicks views or calls onBackPressed,
 * and idles the main looper so that posted or delayed work runs before the assertions.
 */
package app.sehat.SK_Finway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.sehat.SK_Finway.Activity.Home_Activity;
import app.sehat.SK_Finway.Fragment.CategoriesFragment;
import app.sehat.SK_Finway.Fragment.HomeFragment;
import app.sehat.SK_Finway.Fragment.ProfileFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HomeActivityTest extends BackendTestBase {

    /**
     * setup runs the create, start and resume lifecycle, so the views and the first fragment exist
     * before a test touches them.
     */
    private Home_Activity start() {
        return Robolectric.buildActivity(Home_Activity.class).setup().get();
    }

    private String header(Home_Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_header)).getText().toString();
    }

    @Test
    public void startsOnHomeAndSwitchesTabs() {
        Home_Activity activity = start();
        // The container is expected to hold the Home fragment straight after setup, with no click.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        assertEquals("Home", header(activity));
        View fab = activity.findViewById(R.id.fab_applyNow);
        assertEquals(View.VISIBLE, fab.getVisibility());

        activity.findViewById(R.id.menu_button2).performClick();
        // Drains work posted to the main thread, such as a committed fragment transaction, so the
        // container holds the new fragment when it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CategoriesFragment);
        assertEquals("Categories", header(activity));
        assertEquals(View.VISIBLE, fab.getVisibility());

        activity.findViewById(R.id.menu_button3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProfileFragment);
        assertEquals("Profile", header(activity));
        // The apply-now button is expected to be hidden only on the Profile tab and visible on the
        // other two.
        assertEquals(View.GONE, fab.getVisibility());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        Home_Activity activity = start();
        activity.onBackPressed();
        assertEquals("Press BACK again to Exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // 2100 ms is past the two-second window, so this press counts as a first press again and
        // only toasts. Resetting first proves the toast is a new one.
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals("Press BACK again to Exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Only 1000 ms after the previous press, inside the window, so this press finishes the
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
