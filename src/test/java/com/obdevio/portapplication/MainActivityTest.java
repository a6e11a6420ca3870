/*
 * Robolectric tests of MainActivity after a real login. The bottom navigation swaps the activities
 * and leave fragments by hiding one and showing the other. A recreated activity still holds only
 * one fragment, and the first back press only shows a toast.
 */
package com.obdevio.portapplication;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    @Test
    public void bottomNavigationSwitchesBetweenActivitiesAndLeave() throws Exception {
        MainActivity main = login("9000000002", "ravi123");
        BottomNavigationView navView = main.findViewById(R.id.nav_view);
        assertEquals("XYZ Field Reports (Ravi Kumar)", ((TextView) main.findViewById(R.id.name)).getText().toString());
        assertTrue(main.homeFragment.isVisible());
        // The leave fragment is not added until its tab is first chosen.
        assertFalse(main.leaveFragment.isAdded());

        main.findViewById(R.id.navigation_leave).performClick();
        // Idling the looper lets the fragment transaction commit before the checks.
        shadowOf(getMainLooper()).idle();
        assertTrue(main.leaveFragment.isVisible());
        assertTrue(main.homeFragment.isHidden());
        assertEquals(R.id.navigation_leave, navView.getSelectedItemId());

        main.findViewById(R.id.navigation_activities).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(main.homeFragment.isVisible());
        assertTrue(main.leaveFragment.isHidden());
        assertEquals(R.id.navigation_activities, navView.getSelectedItemId());
    }

    @Test
    public void rotatedScreenKeepsOneActivitiesList() throws Exception {
        login("9000000002", "ravi123");
        // recreate runs the activity through a configuration change such as rotation. Afterwards
        // exactly one fragment must exist, the restored home fragment.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().recreate();
        assertEquals(1, main.get().getSupportFragmentManager().getFragments().size());
        assertTrue(main.get().homeFragment.isVisible());
    }

    @Test
    public void firstBackPressAsksForAnother() throws Exception {
        MainActivity main = login("9000000002", "ravi123");
        main.onBackPressed();
        assertEquals("click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // After a single press, the activity must still be running.
        assertFalse(main.isFinishing());
    }
}
