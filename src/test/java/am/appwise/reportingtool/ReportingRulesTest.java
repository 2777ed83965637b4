/*
 * Checks rules of the reporting library under Robolectric, each test on its own. The tests that
 * need the app or its servers call Host.start first, which readies the local servers, a charging
 * battery and Wi-Fi; the JSON test only runs Gson on objects it builds itself. Answers that come
 * through callbacks are caught in a one-element array or a list, which an anonymous class or
 * method reference can write to, and Host.idleUntil pumps the main looper until a network answer
 * lands.
 */
package am.appwise.reportingtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import am.appwise.reportingtool.listeners.OnColorSelectedLisener;
import am.appwise.reportingtool.repo.ApiManager;
import am.appwise.reportingtool.utils.Battery;
import am.appwise.reportingtool.utils.Device;
import am.appwise.reportingtool.utils.Language;
import am.appwise.reportingtool.utils.Location;
import am.appwise.reportingtool.utils.Network;
import am.appwise.reportingtool.utils.ReportingObject;
import am.appwise.reportingtool.utils.ReportingUtilsKt;
import am.appwise.reportingtool.view.dialog.ColorPickerDialog;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.widget.SeekBar;

import com.galvora.delijn.Host;
import com.galvora.delijn.activities.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import okhttp3.MultipartBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The rules the reporting jobs rest on: RGB bars to colour, the report's JSON names, a report the
 * server refuses, and the mobile signal's rating.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportingRulesTest {

    @Test
    public void theRgbBarsMakeTheColourTheySayIncludingOneDigitComponents() throws Exception {
        Host.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The listener stores the colour in this array because an anonymous class can only capture
        // effectively final locals.
        final int[] chosen = new int[1];
        ColorPickerDialog dialog = new ColorPickerDialog(activity, Color.RED);
        dialog.setOnColorSelectedListener(new OnColorSelectedLisener() {
            @Override public void onColorSelected(int color) {
                chosen[0] = color;
            }
        });
        dialog.show();
        // a swatch sets the bars to its components
        dialog.findViewById(R.id.orange).performClick();
        // For the orange swatch the green component is 0x90, which is 144 on the bar.
        assertEquals(0x90, ((SeekBar) dialog.findViewById(R.id.greenSeekBar)).getProgress());

        ((SeekBar) dialog.findViewById(R.id.redSeekBar)).setProgress(10);
        ((SeekBar) dialog.findViewById(R.id.greenSeekBar)).setProgress(200);
        ((SeekBar) dialog.findViewById(R.id.blueSeekBar)).setProgress(15);
        // 10 and 15 are one hex digit each, 0x0A and 0x0F, so the expected colour is 0xFF0AC80F;
        // each component has to land in its own byte of the preview's colour, with the alpha byte
        // full.
        assertEquals(Color.rgb(10, 200, 15), ((ColorDrawable) dialog.findViewById(R.id.preview).getBackground()).getColor());
        // Pressing setColor must hand the listener the colour the bars now show, not the RED the
        // dialog opened with.
        dialog.findViewById(R.id.setColor).performClick();
        assertEquals(Color.rgb(10, 200, 15), chosen[0]);
    }

    @Test
    public void theReportCarriesTheJsonNamesTheServerReads() {
        Device device = new Device("vendor", "model", "name", "REL", "Android", "15", 35, "cpu", "Normal", "320x470",
                "No IMEI", "2048MB", new Battery(80, true, "USB"));
        ReportingObject report = new ReportingObject(new Location(51.05, 3.72, ""), device, "2026-12-17T10:00:00+0000",
                "uuid-1", new Language("English", "en", "en_US"), new Network("WiFi", "Wifi Link speed:54"), "Main",
                "", "1.0", "1.1.64", "", "token", "message", "com.galvora.delijn");

        // Gson names each key from the field's serialized name or else its field name, so the keys
        // reflect the class's fields, not the values passed in.
        JsonObject json = new Gson().toJsonTree(report).getAsJsonObject();
        // Set.equals compares contents across the TreeSet and Gson's key set, so any extra,
        // missing or renamed top-level field fails here.
        assertEquals(new TreeSet<>(Arrays.asList("location", "device", "date_time", "uuid", "language", "network",
                "activity_name", "app_logs", "app_version", "lib_version", "user_data", "access_token", "user_message", "app_id")),
                json.keySet());
        // Only one key per nested object is checked; the other keys of location, device, battery
        // and language are not.
        assertTrue(json.getAsJsonObject("location").has("location_name"));
        assertTrue(json.getAsJsonObject("device").has("screen_resolution"));
        assertTrue(json.getAsJsonObject("device").getAsJsonObject("battery").has("charging_type"));
        assertTrue(json.getAsJsonObject("language").has("language_code"));
    }

    @Test
    public void aReportTheServerRefusesReachesTheErrorCallback() throws Exception {
        Host.start();
        // The answer stays null until either callback runs, which is what idleUntil waits on
        // below.
        final String[] answer = new String[1];
        // The json_body part holds plain text instead of a report's JSON, with null as the second
        // argument, so the server gets a request it answers with 400.
        ApiManager.INSTANCE.report(MultipartBody.Part.createFormData("json_body", "not a report"), null, new ApiManager.ReportingCallback() {
            @Override public void onSuccessReport(String message) {
                answer[0] = "success";
            }

            @Override public void onErrorResponse(String message, Throwable error) {
                answer[0] = message;
            }
        });
        Host.idleUntil(() -> answer[0] != null);
        // Passing answer[0] as the assertion message shows the text actually received, including
        // "success" if the wrong callback ran.
        assertTrue(answer[0], answer[0].startsWith("Unsuccessfull") && answer[0].contains("code=400"));
    }

    @Test
    public void aStrongMobileSignalIsRatedVeryGood() throws Exception {
        Host.start();
        Application application = RuntimeEnvironment.getApplication();
        // Host.start made Wi-Fi the active network; this makes a mobile connection the active one,
        // the case this rating is for.
        shadowOf((ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        List<String> answers = new ArrayList<>();
        // The list must end with exactly one entry, so this call may give no answer of its own
        // before the signal below is set.
        ReportingUtilsKt.getNetworkStrength(application, answers::add);
        // -73 dBm is 20 in ASU
        shadowOf((TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE)).setSignalStrength(new SignalStrength(
                new CellSignalStrengthCdma(), new CellSignalStrengthGsm(-73, 0, 0), new CellSignalStrengthWcdma(),
                new CellSignalStrengthTdscdma(), new CellSignalStrengthLte(), new CellSignalStrengthNr()));
        // For GSM, ASU is (dBm + 113) / 2, so (-73 + 113) / 2 gives the 20 noted above.
        assertEquals(Arrays.asList("Very good signal"), answers);
    }
}
