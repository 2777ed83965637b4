/*
 * Follows a feedback report from the reporting dialog's Feedback button to the server under
 * Robolectric. Setup gives the phone a last known network location, opens the dialog over
 * MainActivity, captures the intent the button starts and builds ReportBugActivity from it; send
 * types a message, presses send and waits on the main looper for a toast. Each message ends in
 * System.nanoTime so that storedReport can pick that one report out of those under target/reports,
 * where each report has a directory named by its uuid holding report.json and, when media went
 * along, image.png. The failure test swaps the static ApiManager.apiService by reflection and puts
 * the saved one back in finally.
 */
package am.appwise.reportingtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import am.appwise.reportingtool.repo.ApiManager;
import am.appwise.reportingtool.repo.ApiService;
import am.appwise.reportingtool.view.activity.ReportBugActivity;
import am.appwise.reportingtool.view.dialog.LoadingDialog;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.galvora.delijn.Host;
import com.galvora.delijn.activities.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * "Feedback" in the dialog opens the send screen, which gathers the device's state and posts
 * the report to the reporting server.
 */
@RunWith(RobolectricTestRunner.class)
public class SendFeedbackTest {

    /**
     * The activity under test; the last test replaces it with a fresh build.
     */
    private ReportBugActivity feedback;
    /**
     * Kept so a test can build ReportBugActivity again from the same intent.
     */
    private Intent started;

    @Before
    public void sendFeedbackFromTheStopsScreen() throws Exception {
        Host.start();
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(51.05);
        here.setLongitude(3.72);
        here.setTime(System.currentTimeMillis());
        // The app is served this fix, and the report's latitude is checked against 51.05 below.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReportingTool.INSTANCE.showDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.feedback).performClick();
        started = shadowOf(main).getNextStartedActivity();
        // getBooleanExtra defaults to true here, so the check passes only if the extra is present
        // and false.
        assertFalse(started.getBooleanExtra("report", true));
        feedback = Robolectric.buildActivity(ReportBugActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // After the idle, the latest dialog must be the activity's LoadingDialog and already
        // closed.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private void send(String message) throws InterruptedException {
        ((EditText) feedback.findViewById(R.id.messageInput)).setText(message);
        feedback.findViewById(R.id.send).performClick();
        // Success and failure both end in a toast, so waiting on any toast covers every outcome; a
        // test that sends twice resets the toasts first.
        Host.idleUntil(() -> ShadowToast.getLatestToast() != null);
    }

    private static JsonObject storedReport(String message) throws Exception {
        // Scans every report directory and returns the first report.json whose text holds the
        // message, or null when none does.
        for (File report : new File("target/reports").listFiles()) {
            File json = new File(report, "report.json");
            String text = new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8);
            // The raw text is matched before parsing, so only the matching report gets parsed.
            if (text.contains(message)) return JsonParser.parseString(text).getAsJsonObject();
        }
        return null;
    }

    @Test
    public void theReportIsSentWithTheDeviceStateAndTheScreenCloses() throws Exception {
        // The title field comes filled with the feedback string, and the next button is hidden on
        // this screen.
        assertEquals(feedback.getString(R.string.feedback), ((EditText) feedback.findViewById(R.id.titleInput)).getText().toString());
        assertEquals(View.GONE, feedback.findViewById(R.id.next).getVisibility());

        // nanoTime makes the message unique, so a report from an earlier test or run is never
        // matched.
        String message = "Departures missing " + System.nanoTime();
        send(message);
        assertEquals(feedback.getString(R.string.done), ShadowToast.getTextOfLatestToast());
        // Success shows the done toast and finishes the activity.
        assertTrue(feedback.isFinishing());

        JsonObject report = storedReport(message);
        assertNotNull(report);
        // Latitude 51.05 is the fix set in setup; WiFi, battery 80 and USB come from what
        // Host.start set on the phone.
        assertEquals(51.05, report.getAsJsonObject("location").get("latitude").getAsDouble(), 1e-9);
        assertEquals("WiFi", report.getAsJsonObject("network").get("type").getAsString());
        assertEquals(80, report.getAsJsonObject("device").getAsJsonObject("battery").get("status").getAsInt());
        assertEquals("USB", report.getAsJsonObject("device").getAsJsonObject("battery").get("charging_type").getAsString());
        assertEquals("1.0", report.get("app_version").getAsString());
        // activity_name is the canonical name of the activity the dialog was opened over, not
        // ReportBugActivity.
        assertEquals(MainActivity.class.getCanonicalName(), report.get("activity_name").getAsString());
        // With media left on, the screenshot is posted too and stored non-empty beside
        // report.json.
        assertTrue(new File("target/reports/" + report.get("uuid").getAsString(), "image.png").length() > 0);
    }

    @Test
    public void withoutMediaOnlyTheReportIsSent() throws Exception {
        // This click turns media off, so only report.json may be stored.
        feedback.findViewById(R.id.withMedia).performClick();
        String message = "No screenshot " + System.nanoTime();
        send(message);

        JsonObject report = storedReport(message);
        assertFalse(new File("target/reports/" + report.get("uuid").getAsString(), "image.png").exists());
    }

    @Test
    public void aServerErrorShowsTheErrorAndStays() throws Exception {
        // apiService is static, so get and set take null as their target.
        Field apiService = ApiManager.class.getDeclaredField("apiService");
        apiService.setAccessible(true);
        Object reachable = apiService.get(null);
        // a reporting server that refuses the connection
        apiService.set(null, new Retrofit.Builder().baseUrl("http://127.0.0.1:1/").build().create(ApiService.class));
        try {
            send("Unsent " + System.nanoTime());
        } finally {
            // Restored in finally so later tests post to the working server even if send times
            // out.
            apiService.set(null, reachable);
        }
        // A failed post shows send_error and keeps the screen open.
        assertEquals(feedback.getString(R.string.send_error), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        // a failure that comes without a message
        ShadowToast.reset();
        // The reset clears the earlier toast so that send waits for a new one; this interceptor
        // throws an IOException with a null message.
        apiService.set(null, new Retrofit.Builder().baseUrl("http://127.0.0.1:1/").client(new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    throw new IOException();
                }).build()).build().create(ApiService.class));
        try {
            send("Unsent " + System.nanoTime());
        } finally {
            apiService.set(null, reachable);
        }
        // The same send_error toast must appear though the error carries no message.
        assertEquals(feedback.getString(R.string.send_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a missing file decodes to null, as on a phone
    public void withoutAScreenshotTheFeedbackIsSentWithoutAnImage() throws Exception {
        // With the cached report file deleted, the activity is rebuilt from started so it begins
        // without that file.
        new File(feedback.getCacheDir(), "report").delete();
        feedback = Robolectric.buildActivity(ReportBugActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String message = "Nothing captured " + System.nanoTime();
        send(message);
        // Without the file the send still succeeds with the done toast, and no image.png is stored
        // for it.
        assertEquals(feedback.getString(R.string.done), ShadowToast.getTextOfLatestToast());
        JsonObject report = storedReport(message);
        assertFalse(new File("target/reports/" + report.get("uuid").getAsString(), "image.png").exists());
    }
}
