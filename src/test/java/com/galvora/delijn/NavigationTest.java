/*
 * Drives the route planner end to end, and tests its two adapters directly. The end-to-end tests
 * type two places into the navigation section, follow the started results activity and wait for
 * its loading indicator to go. They then open the first route's step list and match the shown
 * texts with regular expressions. The adapter tests skip the activities: they build ReisWeg and
 * ReiswegStappen objects by hand and bind single rows through row(), so distance units, margins
 * and hidden views can be checked per position.
 */
package com.galvora.delijn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galvora.delijn.activities.MainActivity;
import com.galvora.delijn.activities.NavigationResultsActivity;
import com.galvora.delijn.activities.ReisWegDetailsActivity;
import com.galvora.delijn.adapters.NavigationResultsAdapter;
import com.galvora.delijn.adapters.ReiswegDetailsAdapter;
import com.galvora.delijnapi.models.Lijn;
import com.galvora.delijnapi.models.ReisWeg;
import com.galvora.delijnapi.models.ReiswegStappen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A route planned from two typed places, and its steps.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * A fresh activity is launched before each test and shared by the helpers.
     */
    private MainActivity main;

    @Before
    public void launch() throws Exception {
        main = Host.launch();
    }

    /**
     * The navigation fields belong to the fragment that the section switch attaches, so they are
     * only found after the looper has been idled.
     */
    private NavigationResultsActivity plan(String from, String to) throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.sections)).setSelectedItemId(R.id.sectionNavigation);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) main.findViewById(R.id.navigateFromText)).setText(from);
        ((EditText) main.findViewById(R.id.navigateToText)).setText(to);
        main.findViewById(R.id.searchButton).performClick();
        // Waits until the results screen's loading indicator is GONE before any row is read.
        final NavigationResultsActivity results = Host.follow(main, NavigationResultsActivity.class);
        Host.idleUntil(() -> results.findViewById(R.id.loadingIndicator).getVisibility() == View.GONE);
        return results;
    }

    /**
     * findViewHolderForAdapterPosition only returns rows that are laid out, so the first route
     * must already be on screen; the details screen started by the tap is returned.
     */
    private static ReisWegDetailsActivity open(NavigationResultsActivity results) throws Exception {
        ((RecyclerView) results.findViewById(R.id.navigationResultsRecyclerView)).findViewHolderForAdapterPosition(0)
                .itemView.performClick();
        return Host.follow(results, ReisWegDetailsActivity.class);
    }

    /**
     * Creates and binds one row outside any RecyclerView, asking the adapter for that position's
     * view type so the matching layout is inflated.
     */
    private static RecyclerView.ViewHolder row(RecyclerView.Adapter adapter, ViewGroup parent, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void aRouteByBusIsListedThenShownStepByStep() throws Exception {
        NavigationResultsActivity results = plan("Sint-Pieters", "Rabot");
        RecyclerView routes = results.findViewById(R.id.navigationResultsRecyclerView);
        assertEquals(3, routes.getAdapter().getItemCount());
        String shown = Host.texts(routes);
        // Each route row reads start – end time, the duration in minutes, then transfers and
        // walking distance; this trip needs no transfer.
        assertTrue(shown, shown.matches("(?s)\\d\\d:\\d\\d – \\d\\d:\\d\\d\\n\\d+ min\\n0 transfers, \\d+ m on foot\\n.*"));

        ReisWegDetailsActivity details = open(results);
        RecyclerView steps = details.findViewById(R.id.reiswegDetailsRecyclerView);
        String stepTexts = Host.texts(steps);
        // The step list opens with the departure station, a distance in metres and the station
        // again.
        assertTrue(stepTexts, stepTexts.matches("(?s)Gent Sint-Pieters Station\\n\\d+ m\\nGent Sint-Pieters Station\\n.*"));
        assertTrue(stepTexts, stepTexts.contains("\n1\nGent Sint-Pieters Station - Gent Muide\n"));
        View bus = steps.findViewById(R.id.lijnId);
        assertEquals(View.VISIBLE, bus.getVisibility());
    }

    @Test
    public void aPlaceThatIsNotFoundStopsLoadingAndSaysSo() throws Exception {
        NavigationResultsActivity results = plan("Sint-Pieters", "Nowhere");
        // The looper runs for a second so the message has time to appear before all texts in the
        // window are gathered.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(Host.texts(results.getWindow().getDecorView()).contains("No route could be found"));
    }

    @Test
    public void aRouteByTrainShowsTheTrainInsteadOfALineNumber() throws Exception {
        ReisWegDetailsActivity details = open(plan("Sint-Pieters", "Brugge"));
        RecyclerView steps = details.findViewById(R.id.reiswegDetailsRecyclerView);
        // A train step hides the line number badge and shows an icon in its place.
        assertEquals(View.GONE, steps.findViewById(R.id.lijnId).getVisibility());
        assertEquals(View.VISIBLE, steps.findViewById(R.id.icon).getVisibility());
        assertTrue(Host.texts(steps).contains("Gent Sint-Pieters Station - Brugge Station\n"));
    }

    @Test
    public void walkingOverAKilometreIsShownInKilometres() {
        NavigationResultsAdapter adapter = new NavigationResultsAdapter();
        // 1530 m is over a kilometre and shows as 1.5 km, while exactly 1000 m stays in metres, so
        // the switch happens only above 1000.
        ReisWeg far = reisWeg(1530);
        ReisWeg near = reisWeg(1000);
        adapter.setItems(Arrays.asList(far, near));
        FrameLayout parent = new FrameLayout(main);
        assertEquals("1 transfers, 1.5 km on foot", text(row(adapter, parent, 0), R.id.distanceByFoot));
        assertEquals("1 transfers, 1000 m on foot", text(row(adapter, parent, 1), R.id.distanceByFoot));
    }

    /**
     * Builds a route with one transfer and the given walking distance in metres; the times are
     * fixed because the walking text does not use them.
     */
    private static ReisWeg reisWeg(int teVoet) {
        ReisWeg reisWeg = new ReisWeg();
        reisWeg.setStartTime("10:00");
        reisWeg.setEndTime("10:40");
        reisWeg.setDuration("40 min");
        reisWeg.setOverstappen(1);
        reisWeg.setTeVoet(teVoet);
        return reisWeg;
    }

    private static ReiswegStappen stap(String type, int afstand, String duration, String vervoerType) {
        ReiswegStappen stap = new ReiswegStappen();
        stap.setType(type);
        stap.setAfstand(afstand);
        stap.setDuration(duration);
        stap.setVervoerType(vervoerType);
        stap.setStartLocatie("Start " + type);
        stap.setAankomstLocatie("End " + type);
        stap.setInstructie("Change here");
        Lijn lijn = new Lijn();
        lijn.lijnNummerPubliek = "3";
        lijn.omschrijving = "Merelbeke Kerk - Gent Dampoort Station";
        lijn.kleurVoorGrond = "#000000";
        lijn.kleurAchterGrond = "#FFFFFF";
        stap.setLijn(lijn);
        return stap;
    }

    @Test
    public void eachStepTypeHasItsRowMarginsAndUnits() {
        List<ReiswegStappen> stappen = new ArrayList<>(Arrays.asList(
                stap("wandelen", 1500, "19", null), stap("wachten", 0, "5", null), stap("wachten", 0, "1u 05", null),
                stap("voertuig", 0, "12", "bus"), stap("wandelen", 200, "3", null), stap("overstap", 0, "2", null),
                stap("voertuig", 0, "25", "trein")));
        // Positions 0 to 6 cover a walk over a kilometre, a short and a long wait, a bus, a short
        // walk, a transfer and a train.
        ReisWeg reisWeg = reisWeg(1700);
        reisWeg.setReiswegStappen(stappen);
        ReiswegDetailsAdapter adapter = new ReiswegDetailsAdapter(reisWeg);
        FrameLayout parent = new FrameLayout(main);

        RecyclerView.ViewHolder firstWalk = row(adapter, parent, 0);
        assertEquals("1.5 km", text(firstWalk, R.id.distance));
        // As the first row, this walk gets a top margin of 56, where a later walk gets 16.
        assertEquals(56, ((ConstraintLayout.LayoutParams) firstWalk.itemView.findViewById(R.id.messageStart).getLayoutParams()).topMargin);
        // A bare minute count gets min appended, while 1u 05 already has its unit and is shown
        // unchanged.
        assertEquals("5min", text(row(adapter, parent, 1), R.id.waitTime));
        assertEquals("1u 05", text(row(adapter, parent, 2), R.id.waitTime));
        RecyclerView.ViewHolder bus = row(adapter, parent, 3);
        assertEquals("3", text(bus, R.id.lijnId));
        assertEquals("Merelbeke Kerk - Gent Dampoort Station", text(bus, R.id.lijnRichting));
        // A bus row hides the end location text; the train row below shows it.
        assertEquals(View.GONE, bus.itemView.findViewById(R.id.messageEnd).getVisibility());
        RecyclerView.ViewHolder secondWalk = row(adapter, parent, 4);
        assertEquals("200 m", text(secondWalk, R.id.distance));
        // A walk in the middle of the trip gets 16 above and below.
        assertEquals(16, ((ConstraintLayout.LayoutParams) secondWalk.itemView.findViewById(R.id.messageStart).getLayoutParams()).topMargin);
        assertEquals(16, ((ConstraintLayout.LayoutParams) secondWalk.itemView.findViewById(R.id.messageEnd).getLayoutParams()).bottomMargin);
        assertEquals("overstap", text(row(adapter, parent, 5), R.id.stepType));
        RecyclerView.ViewHolder train = row(adapter, parent, 6);
        assertEquals(View.VISIBLE, train.itemView.findViewById(R.id.messageEnd).getVisibility());
        assertEquals("End voertuig", text(train, R.id.messageEnd));

        // the last step, when it is a walk, ends with the wide margin
        stappen.subList(5, 7).clear();
        // With the transfer and the train removed, the list holds five steps, so the walk at
        // position 4 is now last and its bottom margin becomes 56.
        assertEquals(56, ((ConstraintLayout.LayoutParams) row(adapter, parent, 4).itemView.findViewById(R.id.messageEnd)
                .getLayoutParams()).bottomMargin);
    }
}
