/*
 * Exercises stop search by name and by location. Name searches use the search field on the main
 * screen, follow the started HalteSearchResultsActivity and wait for its loading indicator to
 * hide. Nearby searches first need the location permission and a last known network location, both
 * set on Robolectric shadows by allowLocation and locate. Result lists hold stop rows with one ad
 * row inserted, and messages are checked by idling a second and reading every text in the window.
 * Host.failing, called with a request path before a search, makes the tests see the load error.
 */
package com.galvora.delijn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvora.delijn.activities.HalteSearchResultsActivity;
import com.galvora.delijn.activities.HalteSearchResultsNearbyActivity;
import com.galvora.delijn.activities.MainActivity;
import com.galvora.delijn.adapters.HalteAdapter;
import com.google.android.flexbox.FlexboxLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Stops by name and nearby, answered by the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class StopSearchTest {

    private MainActivity main;

    @Before
    public void launch() throws Exception {
        main = Host.launch();
    }

    /**
     * Stores the given point as the network provider's last known location on the shadow
     * LocationManager.
     */
    static void locate(double latitude, double longitude) {
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
    }

    /**
     * Grants both the coarse and the fine location permission to the application.
     */
    static void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private HalteSearchResultsActivity search(String query) throws Exception {
        ((EditText) main.findViewById(R.id.searchText)).setText(query);
        main.findViewById(R.id.searchButton).performClick();
        final HalteSearchResultsActivity results = Host.follow(main, HalteSearchResultsActivity.class);
        Host.idleUntil(() -> results.findViewById(R.id.loadingIndicator).getVisibility() == View.GONE);
        return results;
    }

    static RecyclerView.Adapter<?> list(android.app.Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.halteResultsRecyclerView)).getAdapter();
    }

    /**
     * Runs the main looper for one second before gathering every text in the window, so a message
     * posted by a tap has appeared.
     */
    private static String snackbar(android.app.Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Host.texts(activity.getWindow().getDecorView());
    }

    /**
     * The tap is idled first so its handlers run; snackbar() then gathers the resulting message.
     */
    private static String tapNearby(android.app.Activity screen) {
        screen.findViewById(R.id.nearbyButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return snackbar(screen);
    }

    /** Taps nearby without the permission, then without a location, then at Korenmarkt. */
    private static void nearbyOnceLocated(android.app.Activity screen) {
        assertTrue(tapNearby(screen).contains("Location permission is needed to find stops nearby"));
        allowLocation();
        assertTrue(tapNearby(screen).contains("Your location is unknown"));
        // At Korenmarkt the third tap gets past both checks, and callers then follow the nearby
        // screen it starts.
        locate(51.0547, 3.7217);
        tapNearby(screen);
    }

    @Test
    public void stopsByNameShowTheirLinesAndDirectionsWithAnAdAfterTheThird() throws Exception {
        HalteSearchResultsActivity results = search("gent");
        RecyclerView.Adapter<?> list = list(results);
        // Seven stops plus one ad row: the ad sits at index 3, right after the third stop, and
        // stop rows resume at index 4.
        assertEquals(7 + 1, list.getItemCount());
        assertEquals(HalteAdapter.TYPE_AD, list.getItemViewType(3));
        assertEquals(HalteAdapter.TYPE_ROW, list.getItemViewType(4));

        String shown = Host.texts(results.findViewById(R.id.halteResultsRecyclerView));
        // The first row lists the name, its directions, then line badges 1 and IC.
        assertTrue(shown, shown.startsWith("Gent Sint-Pieters Station\nDirection Gent Muide, Brugge Station\n1\nIC\n"));
        // line 3 has a white background, so its badge takes the border colour
        RecyclerView recycler = results.findViewById(R.id.halteResultsRecyclerView);
        FlexboxLayout kouterLines = recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.stopLijnen);
        TextView line3 = (TextView) kouterLines.getChildAt(1);
        assertEquals("3", line3.getText().toString());
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#00A651"), PorterDuff.Mode.SRC_ATOP), line3.getBackground().getColorFilter());
        assertEquals(Color.BLACK, line3.getCurrentTextColor());
    }

    @Test
    public void withAKnownLocationTheNearestComeFirstWithTheirDistance() throws Exception {
        // Placed near Rabot at 51.0633, 3.7120, the results sort by distance, so Rabot comes first
        // and rows carry a distance in metres.
        locate(51.0633, 3.7120);
        String shown = Host.texts(search("gent").findViewById(R.id.halteResultsRecyclerView));
        assertTrue(shown, shown.startsWith("Gent Rabot\nDirection Gent Muide, Gent Sint-Pieters Station\n"));
        assertTrue(shown, shown.contains("\nGent Korenmarkt\n") && shown.matches("(?s).*\\n\\d+m\\n.*"));
    }

    @Test
    public void aSingleHitGetsItsAdBelowIt() throws Exception {
        RecyclerView.Adapter<?> list = list(search("Rabot"));
        // With a single hit, the ad goes below it at index 1 rather than after a third row.
        assertEquals(2, list.getItemCount());
        assertEquals(HalteAdapter.TYPE_AD, list.getItemViewType(1));
    }

    @Test
    public void anEmptySearchAsksForANameAndNoHitsShowTheQuery() throws Exception {
        // Searching with an empty field shows a message on the main screen.
        main.findViewById(R.id.searchButton).performClick();
        assertTrue(snackbar(main).contains("Type a stop name first"));

        HalteSearchResultsActivity results = search("Antwerpen");
        // A search without hits shows the empty view, with the query quoted in its title.
        assertEquals(View.VISIBLE, results.findViewById(R.id.emptyView).getVisibility());
        assertEquals("No stops found for \"Antwerpen\"", ((TextView) results.findViewById(R.id.emptyViewTitle)).getText().toString());
    }

    @Test
    public void aFailedSearchStopsLoadingAndSaysSo() throws Exception {
        // Set before the search, so the search/haltes request fails and loading ends in an error
        // message.
        Host.failing("search/haltes");
        HalteSearchResultsActivity results = search("Kouter");
        assertTrue(snackbar(results).contains("The stops could not be loaded"));
    }

    @Test
    public void nearbyFromTheEmptyResultsLeadsToTheStopsAroundYou() throws Exception {
        HalteSearchResultsActivity results = search("Antwerpen");
        nearbyOnceLocated(results);
        Host.follow(results, HalteSearchResultsNearbyActivity.class);
        // Reaching the nearby screen from the empty results finishes the results screen.
        assertTrue(results.isFinishing());
    }

    @Test
    public void nearbyListsTheStopsInRangeNearestFirstAndRetrySearchesAgain() throws Exception {
        nearbyOnceLocated(main);
        final HalteSearchResultsNearbyActivity nearby = Host.follow(main, HalteSearchResultsNearbyActivity.class);
        Host.idleUntil(() -> nearby.findViewById(R.id.loadingIndicator).getVisibility() == View.GONE);
        String shown = Host.texts(nearby.findViewById(R.id.halteResultsRecyclerView));
        assertTrue(shown, shown.startsWith("Gent Korenmarkt\nDirection Gent Muide, Gent Sint-Pieters Station\n"));
        // Korenmarkt, Kouter and Zuid lie within 999 m
        assertEquals(3 + 1, list(nearby).getItemCount());
        assertEquals(HalteAdapter.TYPE_AD, list(nearby).getItemViewType(3));

        nearby.findViewById(R.id.retry).performClick();
        // After a retry, the wait ends only when loading is gone and the list holds three items.
        Host.idleUntil(() -> nearby.findViewById(R.id.loadingIndicator).getVisibility() == View.GONE && list(nearby).getItemCount() == 3);
    }

    @Test
    public void aFailedNearbySearchOrRetryOrAnUnknownLocationStopsLoadingAndSaysSo() throws Exception {
        nearbyOnceLocated(main);
        // From here on the coordinate conversion fails, so both the first load and the retry end
        // in the load error.
        Host.failing("coordinaten/convert");
        final HalteSearchResultsNearbyActivity nearby = Host.follow(main, HalteSearchResultsNearbyActivity.class);
        Host.idleUntil(() -> nearby.findViewById(R.id.loadingIndicator).getVisibility() == View.GONE);
        assertTrue(snackbar(nearby).contains("The stops could not be loaded"));

        nearby.findViewById(R.id.retry).performClick();
        Host.idleUntil(() -> nearby.findViewById(R.id.loadingIndicator).getVisibility() == View.GONE);
        assertTrue(snackbar(nearby).contains("The stops could not be loaded"));

        // With the last known location cleared, the next retry stops at once: the indicator is
        // already GONE without idling, and the unknown-location message is shown.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        nearby.findViewById(R.id.retry).performClick();
        assertEquals(View.GONE, nearby.findViewById(R.id.loadingIndicator).getVisibility());
        assertTrue(snackbar(nearby).contains("Your location is unknown"));
    }
}
