package com.galvora.delijn;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galvora.delijn.activities.HalteSearchResultsActivity;
import com.galvora.delijn.activities.MainActivity;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app the way this machine can host it (README: mvn test -Dtest=StartApp): the
 * stand-in server, then the launcher in Robolectric as a phone. It writes the screens to target/
 * and prints their texts: the main screen with the help overlay, then the results of a stop search
 * typed into the app (-Dsearch=..., default Gent). Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the help overlay fades in after half a second
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        show(main, "start-main.png");

        View help = main.findViewById(R.id.help);
        ((android.view.ViewGroup) help).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        EditText searchText = main.findViewById(R.id.searchText);
        searchText.setText(System.getProperty("search", "Gent"));
        main.findViewById(R.id.searchButton).performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        final HalteSearchResultsActivity results = Robolectric.buildActivity(HalteSearchResultsActivity.class, started).setup().get();
        Host.idleUntil(() -> results.findViewById(R.id.loadingIndicator).getVisibility() == View.GONE);
        show(results, "start-search.png");
    }

    private static void show(android.app.Activity activity, String name) throws Exception {
        File png = new File("target", name);
        Host.screenshot(activity, png);
        System.out.println("---- " + activity.getClass().getSimpleName() + " (" + png + ")\n" + Host.texts(activity.getWindow().getDecorView()));
    }
}
