/*
 * Checks MainActivity under Robolectric: the bottom navigation lists three sections, and the stops
 * section is shown first with the reporting tool's help fragment in R.id.help until that
 * fragment's first child is tapped. Choosing a section swaps the fragment in R.id.content, and the
 * tickets section depends on the telephony feature. The section helper idles the main looper
 * before each lookup, because a section change only reaches the fragment manager after queued work
 * runs.
 */
package com.galvora.delijn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.ViewGroup;

import com.galvora.delijn.activities.MainActivity;
import com.galvora.delijn.fragments.NavigationFragment;
import com.galvora.delijn.fragments.ReportingToolHelpDialog;
import com.galvora.delijn.fragments.SimpleTicketsFragment;
import com.galvora.delijn.fragments.StopsWrapperFragment;
import com.galvora.delijn.fragments.TicketsFragment;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher shows the three sections with the reporting tool's help over them.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Idles the main looper first so a pending fragment transaction from a section change is
     * committed before R.id.content is read; otherwise the lookup could see the fragment from
     * before the change.
     */
    private static Fragment section(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void startShowsTheStopsSectionUnderTheHelpUntilItIsTapped() throws Exception {
        Host.start();
        // setup() runs the activity through create, start and resume, so the help fragment and the
        // first section are already attached when the assertions run.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Hawk.isBuilt());
        Menu sections = ((BottomNavigationView) main.findViewById(R.id.sections)).getMenu();
        assertEquals("Stops", sections.getItem(0).getTitle());
        assertEquals("Route planner", sections.getItem(1).getTitle());
        assertEquals("Tickets", sections.getItem(2).getTitle());
        assertTrue(section(main) instanceof StopsWrapperFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.help) instanceof ReportingToolHelpDialog);

        ((ViewGroup) main.findViewById(R.id.help)).getChildAt(0).performClick();
        // The removal only shows in the fragment manager after the looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.help));
    }

    @Test
    public void theSectionsSwitchAndTicketsNeedAPhoneThatSendsSms() throws Exception {
        MainActivity main = Host.launch();
        BottomNavigationView sections = main.findViewById(R.id.sections);
        sections.setSelectedItemId(R.id.sectionNavigation);
        assertTrue(section(main) instanceof NavigationFragment);
        sections.setSelectedItemId(R.id.sectionTickets);
        assertTrue(section(main) instanceof TicketsFragment);
        sections.setSelectedItemId(R.id.sectionStops);
        assertTrue(section(main) instanceof StopsWrapperFragment);

        // With telephony turned off, selecting tickets again must give the plain tickets fragment
        // instead of TicketsFragment.
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, false);
        sections.setSelectedItemId(R.id.sectionTickets);
        assertTrue(section(main) instanceof SimpleTicketsFragment);
    }
}
