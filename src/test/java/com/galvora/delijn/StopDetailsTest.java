/*
 * Checks the stop details screen, opened from search results or directly with details fetched from
 * the API, and the stored lists it updates. open() blocks on the API call and starts the screen;
 * loaded() then waits until the departures label leaves its loading text, so tests only read the
 * label once an answer is shown. Recent stops and favourites are read back from Hawk under
 * lastViewedStops and favorites. Departure formatting is tested on LijnenAdapter alone, with a
 * fixed current time.
 */
package com.galvora.delijn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galvora.delijn.activities.HalteDetailsActivity;
import com.galvora.delijn.activities.HalteSearchResultsActivity;
import com.galvora.delijn.activities.MainActivity;
import com.galvora.delijn.adapters.LijnenAdapter;
import com.galvora.delijnapi.API;
import com.galvora.delijnapi.models.Halte;
import com.galvora.delijnapi.models.Lijn;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A stop's departures, its place in the recent stops, and the favourite star.
 */
@RunWith(RobolectricTestRunner.class)
public class StopDetailsTest {

    private MainActivity main;

    @Before
    public void launch() throws Exception {
        main = Host.launch();
    }

    private HalteDetailsActivity open(int halteNummer) throws Exception {
        // toBlocking().first() fetches the stop synchronously, so the activity starts with the
        // server's data before the wait for departures.
        HalteDetailsActivity.start(main, API.getInterface().getHalteDetails(halteNummer).toBlocking().first());
        return loaded(Host.follow(main, HalteDetailsActivity.class));
    }

    /**
     * Loading counts as done only when the label text differs from the loading string, which
     * covers departures, no departures and the on-demand case alike.
     */
    private static HalteDetailsActivity loaded(final HalteDetailsActivity details) throws Exception {
        final String loading = details.getString(R.string.stops_details_lijnen_loading);
        Host.idleUntil(() -> !loading.equals(((TextView) details.findViewById(R.id.label)).getText().toString()));
        return details;
    }

    private static String label(HalteDetailsActivity details) {
        return ((TextView) details.findViewById(R.id.label)).getText().toString();
    }

    @Test
    public void aTappedResultShowsItsDeparturesAsClockTimesWithAnAdAfterTheSixth() throws Exception {
        ((EditText) main.findViewById(R.id.searchText)).setText("Kouter");
        main.findViewById(R.id.searchButton).performClick();
        final HalteSearchResultsActivity results = Host.follow(main, HalteSearchResultsActivity.class);
        Host.idleUntil(() -> results.findViewById(R.id.loadingIndicator).getVisibility() == View.GONE);
        ((RecyclerView) results.findViewById(R.id.halteResultsRecyclerView)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.halteDetailsWrapper).performClick();
        HalteDetailsActivity details = loaded(Host.follow(results, HalteDetailsActivity.class));

        assertEquals("Departures", label(details));
        assertEquals("Gent Kouter", ((TextView) details.findViewById(R.id.title)).getText().toString());
        RecyclerView lijnen = details.findViewById(R.id.lijnenRecyclerview);
        // Position 6 is an ad, placed after the first six departures.
        assertEquals(LijnenAdapter.TYPE_AD, lijnen.getAdapter().getItemViewType(6));
        String shown = Host.texts(lijnen);
        // Each departure row shows the line number (1 or 3), its direction and a clock time.
        assertTrue(shown, shown.matches("(?s)(1|3)\\n[^\\n]+\\n\\d\\d:\\d\\d\\n.*"));
    }

    @Test
    public void aStopWithoutDeparturesSaysWhy() throws Exception {
        // In the served data, stop 111 has no departures and stop 109 is only served on demand,
        // and each gets its own label.
        assertEquals("No departures", label(open(111)));
        assertEquals("Only served by the on-demand bus", label(open(109)));
    }

    @Test
    public void departuresInMinutesCountFromTheServersTimeAndClockTimesStand() {
        LijnenAdapter adapter = new LijnenAdapter();
        // Fixing the current time at 14:02 makes relative departures checkable: 5' becomes 14:02
        // plus 5 minutes, i.e. 14:07, while 14:30 is already a clock time and stays.
        adapter.setCurrentTime(new DateTime(2026, 12, 17, 14, 2));
        for (String vertrekTijd : new String[] {"5'", "14:30"}) {
            Lijn lijn = new Lijn();
            lijn.lijnNummerPubliek = "1";
            lijn.lijnRichting = "Gent Muide";
            lijn.kleurVoorGrond = "#FFFFFF";
            lijn.kleurAchterGrond = "#E4003A";
            lijn.vertrekTijd = vertrekTijd;
            adapter.addLijn(lijn);
        }
        String[] shown = new String[2];
        for (int position = 0; position < 2; position++) {
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(main), LijnenAdapter.TYPE_ROW);
            adapter.onBindViewHolder(row, position);
            shown[position] = ((TextView) row.itemView.findViewById(R.id.lijnVertrekTijd)).getText().toString();
        }
        assertEquals("14:07", shown[0]);
        assertEquals("14:30", shown[1]);
    }

    @Test
    public void viewedStopsShowNewestFirstOnTheSearchTabWithoutRepeats() throws Exception {
        // Opening 101, 102, then 101 again leaves two entries with 101 in front, so a repeat moves
        // to the top instead of being stored twice.
        open(101);
        open(102);
        open(101);
        Halte[] recent = Hawk.get("lastViewedStops");
        assertEquals(2, recent.length);
        assertEquals(101, recent[0].getHalteNummer().intValue());

        // A new MainActivity shows the same stored list on the search tab, newest first.
        MainActivity again = Host.launch();
        assertEquals(View.VISIBLE, again.findViewById(R.id.lastViewedStopsWrapper).getVisibility());
        RecyclerView list = again.findViewById(R.id.lastViewedStops);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(Host.texts(list).startsWith("Gent Sint-Pieters Station\n"));
    }

    @Test
    public void theRecentStopsKeepTheLastFive() throws Exception {
        // Six stops opened from 101 to 106 keep only five, newest first: 106 at index 0 down to
        // 102 at index 4, so 101 is dropped.
        for (int halteNummer = 101; halteNummer <= 106; halteNummer++) open(halteNummer);
        Halte[] recent = Hawk.get("lastViewedStops");
        assertEquals(5, recent.length);
        assertEquals(106, recent[0].getHalteNummer().intValue());
        assertEquals(102, recent[4].getHalteNummer().intValue());
    }

    @Test
    public void theStarAddsAndRemovesTheFavourite() throws Exception {
        HalteDetailsActivity details = open(102);
        // The star toggles: the first tap stores stop 102, and a tap on a newly opened screen for
        // the same stop removes it.
        details.findViewById(R.id.favoritesToggle).performClick();
        ArrayList<Halte> favorites = Hawk.get("favorites");
        assertEquals(1, favorites.size());
        assertEquals(102, favorites.get(0).getHalteNummer().intValue());

        HalteDetailsActivity again = open(102);
        again.findViewById(R.id.favoritesToggle).performClick();
        assertEquals(0, Hawk.<ArrayList<Halte>>get("favorites").size());
    }
}
