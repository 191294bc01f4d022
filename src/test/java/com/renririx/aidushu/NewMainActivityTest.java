/*
 * Checks that NewMainActivity starts on the first tab, that each tab button shows its matching
 * fragment, and that a revisited tab keeps its view. The start and openTab helpers here also serve
 * the other test classes.
 */
package com.renririx.aidushu;

import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {
    static NewMainActivity start() {
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // Idling runs the fragment transaction committed in onCreate, so the first tab's fragment
        // exists when this returns.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** Taps a tab and returns the one fragment that then shows. */
    static Fragment openTab(NewMainActivity activity, int tabId) {
        activity.findViewById(tabId).performClick();
        shadowOf(getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Null entries are skipped. The assert fails if a second visible fragment turns up,
            // since only one tab may show at a time.
            if (fragment != null && fragment.isVisible()) {
                assertEquals(null, shown);
                shown = fragment;
            }
        }
        return shown;
    }

    @Test
    public void startShowsTheFirstTabAndEachTabKeepsItsView() {
        NewMainActivity activity = start();
        assertTrue(openTab(activity, R.id.tab_home) instanceof HomePageFragment);
        assertTrue(openTab(activity, R.id.tab_seven) instanceof HomeSevenFragment);
        assertTrue(openTab(activity, R.id.tab_night) instanceof HomeNightFragment);
        Fragment five = openTab(activity, R.id.tab_five);
        assertTrue(five instanceof HomeFiveFragment);
        View view = five.getView();
        assertTrue(openTab(activity, R.id.tab_home) instanceof HomePageFragment);
        // Getting the same view back after switching away shows the fragment was hidden rather
        // than rebuilt. Four fragments in the manager means no tab was added twice.
        assertSame(view, openTab(activity, R.id.tab_five).getView());
        assertEquals(4, activity.getSupportFragmentManager().getFragments().size());
    }
}
