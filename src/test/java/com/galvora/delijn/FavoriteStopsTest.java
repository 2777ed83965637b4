/*
 * Checks the favourites tab of MainActivity and the move of favourites kept under favorite_stops
 * in the default preferences into Hawk's favorites list. Each test starts with Host.start; halte
 * fetches a stop's details from the transit server and waits for them, and favouritesTab launches
 * the app, selects tab 1 and runs the main looper. The move runs in the background and looks stops
 * up on the server, so tests wait on Hawk with Host.idleUntil, or sleep and idle when nothing
 * should change.
 */
package com.galvora.delijn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvora.delijn.activities.MainActivity;
import com.galvora.delijnapi.API;
import com.galvora.delijnapi.models.Halte;
import com.orhanobut.hawk.Hawk;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The favourites tab, its empty view, and the move of old favourites into Hawk.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteStopsTest {

    /**
     * A JSON object whose values are themselves JSON texts, each giving one stop's description
     * under stopdescrption; two stops here.
     */
    private static final String OLD_FAVORITES = "{\"a\": \"{\\\"stopdescrption\\\": \\\"Gent Kouter\\\"}\","
            + " \"b\": \"{\\\"stopdescrption\\\": \\\"Gent Korenmarkt\\\"}\"}";

    @Before
    public void servers() throws Exception {
        Host.start();
    }

    private static Halte halte(int halteNummer) {
        return API.getInterface().getHalteDetails(halteNummer).toBlocking().first();
    }

    private static MainActivity favouritesTab() throws Exception {
        MainActivity main = Host.launch();
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static void oldFavorites() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("favorite_stops", OLD_FAVORITES).commit();
    }

    @Test
    public void theFavouritesAreListed() throws Exception {
        Hawk.put("favorites", new ArrayList<>(Arrays.asList(halte(102), halte(103))));
        MainActivity main = favouritesTab();
        RecyclerView list = main.findViewById(R.id.favoriteStops);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void withoutFavouritesSearchLeadsToTheSearchTab() throws Exception {
        MainActivity main = favouritesTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.emptyView).getVisibility());
        main.findViewById(R.id.search).performClick();
        assertEquals(0, ((TabLayout) main.findViewById(R.id.tablayout)).getSelectedTabPosition());
    }

    @Test
    public void oldFavouritesAreFoundAgainAndStoredInHawk() throws Exception {
        oldFavorites();
        favouritesTab();
        // The two stops may come back in either order, so the names are compared as sets below.
        Host.idleUntil(() -> Hawk.<ArrayList<Halte>>get("favorites", new ArrayList<Halte>()).size() == 2);
        ArrayList<Halte> favorites = Hawk.get("favorites");
        assertEquals(new java.util.HashSet<>(Arrays.asList("Gent Kouter", "Gent Korenmarkt")),
                new java.util.HashSet<>(Arrays.asList(favorites.get(0).getOmschrijvingLang(), favorites.get(1).getOmschrijvingLang())));
    }

    @Test
    public void oldFavouritesAreLeftAloneOnceHawkHasFavourites() throws Exception {
        Hawk.put("favorites", new ArrayList<>(Arrays.asList(halte(101))));
        oldFavorites();
        favouritesTab();
        // The real-time sleep gives background requests time to answer before the looper runs
        // their results; had the move run, the list would grow past 1.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, Hawk.<ArrayList<Halte>>get("favorites").size());
    }

    @Test
    public void aFailedSearchSavesNoneOfTheOldFavouritesAndTheMoveRunsAgain() throws Exception {
        oldFavorites();
        // Host.launch calls start, which clears failing, so this activity is built directly to
        // keep requests whose path holds Korenmarkt failing with 503.
        Host.failing("Korenmarkt");
        Robolectric.buildActivity(MainActivity.class).setup();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One failed lookup out of two leaves Hawk empty: Kouter is not saved on its own.
        assertEquals(0, Hawk.<ArrayList<Halte>>get("favorites", new ArrayList<Halte>()).size());

        // favouritesTab goes through Host.launch and so lifts the failure; the move then runs
        // again and saves both stops.
        favouritesTab();
        Host.idleUntil(() -> Hawk.<ArrayList<Halte>>get("favorites", new ArrayList<Halte>()).size() == 2);
    }

    @Test
    public void stopsAreTheSameByTheirNumberAMissingOneIncluded() {
        // Two fetches of stop 102 are equal and hash alike, so the set holds one.
        assertEquals(1, new java.util.HashSet<>(Arrays.asList(halte(102), halte(102))).size());
        // A Halte with no number is equal to a fetched stop in neither direction.
        assertFalse(new Halte().equals(halte(102)));
        assertFalse(halte(102).equals(new Halte()));
    }
}
