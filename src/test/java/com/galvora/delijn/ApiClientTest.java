/*
 * Calls each method of the transit API interface against the server Host.start points it at, in
 * one test that chains the answers. toBlocking().first() waits for each Observable's first item,
 * so the calls run one after another on the test thread. The Lambert coordinates from the first
 * call feed the nearby-stops call, and the ids and coordinates from the location search feed the
 * route planner.
 */
package com.galvora.delijn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galvora.delijnapi.API;
import com.galvora.delijnapi.models.CoordinateConversion;
import com.galvora.delijnapi.models.Halte;
import com.galvora.delijnapi.models.HalteDoorkomstenResponse;
import com.galvora.delijnapi.models.Location;
import com.galvora.delijnapi.models.Lijn;
import com.galvora.delijnapi.models.NavigationInfoResponse;
import com.galvora.delijnapi.models.QuickSearchResponse;
import com.galvora.delijnapi.models.ReisWeg;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Every call of the API client answers from the transit server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void everyCallAnswers() throws Exception {
        Host.start();
        API.APIInterface api = API.getInterface();

        CoordinateConversion korenmarkt = api.convertLatitudeLongitudeToLambert(51.0547, 3.7217).toBlocking().first();
        int x = korenmarkt.getXCoordinaat().intValue();
        int y = korenmarkt.getYCoordinaat().intValue();
        // The result must fall within 1000 of (104750, 194250) on each axis; the actual pair goes
        // into the assertion message on failure.
        assertTrue(x + "," + y, Math.abs(x - 104750) < 1000 && Math.abs(y - 194250) < 1000);

        List<Halte> nearby = api.getHaltesInDeBuurt(x, y).toBlocking().first();
        assertEquals("Gent Korenmarkt", nearby.get(0).getOmschrijvingLang());
        // The nearest stop is under 10 away and the next is farther, so stops come back sorted by
        // distance.
        assertTrue(nearby.get(0).getAfstand() < 10 && nearby.get(1).getAfstand() > nearby.get(0).getAfstand());

        HalteDoorkomstenResponse departures = api.getDoorkomstenditmoment(102).toBlocking().first();
        assertTrue(departures.getHuidigeTijd().matches("\\d\\d:\\d\\d"));
        // Each departure is either minutes followed by an apostrophe, such as 5', or a clock time
        // such as 10:42.
        for (Lijn lijn : departures.getLijnen()) assertTrue(lijn.getVertrekTijd(), lijn.getVertrekTijd().matches("\\d+'|\\d\\d:\\d\\d"));
        // An unknown stop number answers with an empty list rather than an error; its details
        // below answer with a null name.
        assertEquals(0, api.getDoorkomstenditmoment(999).toBlocking().first().getLijnen().size());

        assertEquals("Gent Kouter", api.getHalteDetails(102).toBlocking().first().getOmschrijvingLang());
        assertNull(api.getHalteDetails(999).toBlocking().first().getOmschrijvingLang());

        assertEquals(1, api.getSearchHaltes("kouter").toBlocking().first().getHaltes().size());
        // Searching gent from Rabot's coordinates puts Gent Rabot first, so results are ordered by
        // nearness to the given point.
        assertEquals("Gent Rabot", api.getSearchHaltes("gent", 51.0633, 3.7120).toBlocking().first().getHaltes().get(0).getOmschrijvingLang());
        QuickSearchResponse quick = api.getQuicksearch("IC", 51.0547, 3.7217).toBlocking().first();
        // Quicksearch finds lines by their public number as well as stops by name.
        assertEquals("IC", quick.getLijnen().get(0).getLijnNummerPubliek());
        assertEquals("Gent Rabot", api.getQuicksearch("gent", 51.0633, 3.7120).toBlocking().first().getHaltes().get(0).getOmschrijvingLang());

        Location rabot = api.getLocatiezoeker("Rabot").toBlocking().first().getLocations().get(0);
        Location station = api.getLocatiezoeker("Sint-Pieters").toBlocking().first().getLocations().get(0);
        assertEquals("106", rabot.getIdString());
        // The ids go in as text and the Lambert coordinates as ints, with the date and time as
        // strings.
        NavigationInfoResponse routes = api.getNavigationInformation(station.getIdString(), rabot.getIdString(),
                station.getXCoordinaat().intValue(), station.getYCoordinaat().intValue(),
                rabot.getXCoordinaat().intValue(), rabot.getYCoordinaat().intValue(), "17-12-2026", "10:00", 1).toBlocking().first();
        assertEquals("10:00", routes.getReiswegen().get(0).getStartTime());
        ReisWeg first = routes.getReiswegen().get(0);
        assertEquals("wandelen", first.getReiswegStappen().get(0).getType());
        assertEquals("1", first.getReiswegStappen().get(first.getReiswegStappen().size() - 2).getLijn().getLijnNummerPubliek());
    }
}
