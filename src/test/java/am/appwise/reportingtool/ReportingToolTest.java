/*
 * Drives the shared ReportingTool singleton through a MainActivity lifecycle under Robolectric.
 * Before each test Host.start readies the phone, the static shake-show counter is zeroed by
 * reflection, an accelerometer is added to the sensor shadow and the activity is brought up to
 * visible. shake sends one accelerometer event straight to the registered listeners and runs the
 * main looper, later moves the looper clock 600 ms, and shownDialog reads back whichever dialog is
 * on screen. Because ReportingTool.INSTANCE outlives each test, a test that sets listeners on it
 * clears them in finally.
 */
package am.appwise.reportingtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import am.appwise.reportingtool.listeners.OnDismissListener;
import am.appwise.reportingtool.listeners.OnDialogShowListener;
import am.appwise.reportingtool.view.dialog.ReportingDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.galvora.delijn.Host;
import com.galvora.delijn.activities.MainActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/**
 * The tool as a transit screen sets it up, opened by a shake or by showDialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportingToolTest {

    /**
     * Kept so tests can pause and resume the activity after setup.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * The sensor service whose shadow shake feeds events into.
     */
    private SensorManager sensorManager;

    @Before
    public void startApp() throws Exception {
        Host.start();
        // each test starts like a fresh process: no shake-opened shows counted yet
        Field showCount = ReportingTool.class.getDeclaredField("showCount");
        showCount.setAccessible(true);
        // The target is null because showCount is static; the test that counts five shows depends
        // on starting from zero here.
        showCount.setInt(null, 0);
        controller = Robolectric.buildActivity(MainActivity.class).create();
        activity = controller.get();
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Added before start, resume and visible run, so getDefaultSensor in shake finds this
        // sensor.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        controller.start().resume().visible();
    }

    private void shake(float acceleration) {
        // Only x varies; z carries standard gravity, about 9.81, as for a phone lying still. Every
        // event has timestamp 1, so tests that need shakes apart move the looper clock with later
        // instead.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {acceleration, 0f, SensorManager.GRAVITY_EARTH})
                .setTimestamp(1)
                .build());
        // Runs whatever the listener posted, so a dialog opened by the shake is showing before the
        // test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void later() {
        // 600 ms of main-looper time ends the gap in which a second shake counts as the first, as
        // shakesCloserThanTheGapCountAsOne checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null once the latest dialog is dismissed as well, so assertNull covers both no
        // dialog and a closed one.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void dismiss(Dialog dialog) {
        dialog.dismiss();
        // Idling lets the dismiss callbacks queued on the main looper run before the test's next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theAppSetsUpTheToolWithItsTokenTitleAndLibraryColours() {
        // The token and title come from the app's com.galvora.delijn.R, while the colours below
        // use the library's own R, so the app leaves the library's colours in place.
        assertEquals(activity.getString(com.galvora.delijn.R.string.reporting_access_token), ReportingTool.INSTANCE.getAccessToken());
        assertSame(activity, ReportingTool.INSTANCE.getActivity());
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), ReportingTool.INSTANCE.getColorPrimary());
        assertEquals(ContextCompat.getColor(activity, R.color.colorDarkGray), ReportingTool.INSTANCE.getColorContentBackground());

        ReportingTool.INSTANCE.showDialog();
        assertEquals(activity.getString(com.galvora.delijn.R.string.reporting_dialog_title),
                ((TextView) shownDialog().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void withoutAnAccessTokenInitToolThrows() {
        ReportingTool.INSTANCE.setAccessToken("");
        // initTool with an empty token must raise IllegalAccessException rather than go on.
        assertThrows(IllegalAccessException.class, () -> ReportingTool.INSTANCE.initTool(activity, true));
    }

    @Test
    public void aShakeOpensTheDialogAndAGentleMoveDoesNot() {
        // An x of 5 is a gentle move that must open nothing.
        shake(5f);
        assertNull(shownDialog());

        shake(40f);
        assertTrue(shownDialog() instanceof ReportingDialog);
        // The disable-shaking row stays hidden on the first shake-opened show.
        assertEquals(View.GONE, shownDialog().findViewById(R.id.shake).getVisibility());
    }

    @Test
    public void shakesCloserThanTheGapCountAsOne() {
        shake(40f);
        dismiss(shownDialog());
        // A second shake right after closing falls inside the gap and is ignored.
        shake(40f);
        assertNull(shownDialog());

        // Once 600 ms have passed, the next shake counts again.
        later();
        shake(40f);
        assertNotNull(shownDialog());
    }

    @Test
    public void afterFiveShakeShowsTheDisableRowShowsAndTurnsShakingOff() {
        // Shows 1 to 4, each spaced by later so that every shake counts, keep the disable row
        // hidden.
        for (int show = 1; show < 5; show++) {
            shake(40f);
            assertEquals(View.GONE, shownDialog().findViewById(R.id.shake).getVisibility());
            dismiss(shownDialog());
            later();
        }
        shake(40f);
        Dialog dialog = shownDialog();
        // The fifth shake-opened show, counted from the zero set in startApp, is the first one
        // with the row.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.shake).getVisibility());

        // Clicking the row closes the dialog and, as the later shake shows, stops shakes from
        // opening it.
        dialog.findViewById(R.id.shake).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shownDialog());
        later();
        shake(40f);
        assertNull(shownDialog());
    }

    @Test
    public void showDialogOpensItAndTellsTheListeners() {
        // told[0] counts shows and told[1] counts dismisses; each must be 1 after one open and
        // close.
        final int[] told = new int[2];
        ReportingTool.INSTANCE.setOnDialogShowListener(new OnDialogShowListener() {
            @Override public void onShow() {
                told[0]++;
            }
        });
        ReportingTool.INSTANCE.setOnDialogDismissListener(new OnDismissListener() {
            @Override public void onDismiss() {
                told[1]++;
            }
        });
        try {
            ReportingTool.INSTANCE.showDialog();
            assertTrue(shownDialog() instanceof ReportingDialog);
            dismiss(shownDialog());
            assertEquals(1, told[0]);
            assertEquals(1, told[1]);
        } finally {
            // Clearing in finally keeps these listeners on the singleton from counting in later
            // tests, even after a failed assertion.
            ReportingTool.INSTANCE.setOnDialogShowListener(null);
            ReportingTool.INSTANCE.setOnDialogDismissListener(null);
        }
    }

    @Test
    public void pauseClosesTheDialogAndResumeBuildsItAgain() {
        ReportingTool.INSTANCE.showDialog();
        Dialog first = shownDialog();
        // Pausing must dismiss the open dialog, and a shake while paused opens none.
        controller.pause();
        assertNull(shownDialog());
        shake(40f);
        assertNull(shownDialog());

        // After resume, showDialog must build a new dialog rather than reopen the one dismissed on
        // pause.
        controller.resume();
        ReportingTool.INSTANCE.showDialog();
        assertNotSame(first, shownDialog());
    }

    @Test
    public void theLogoMailsTheToolsMaker() {
        ReportingTool.INSTANCE.showDialog();
        shownDialog().findViewById(R.id.logo).performClick();

        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail intent's data is a bare mailto: with no address in it.
        assertEquals("mailto:", mail.getDataString());
    }
}
