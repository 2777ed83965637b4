/*
 * Drives the bug report flow under Robolectric with native graphics, so drawings can be checked
 * pixel by pixel. Setup opens the reporting dialog from MainActivity, taps bug and checks that a
 * non-empty report file was written to the cache and that the started intent carries report=true.
 * It then builds ReportBugActivity from that intent and keeps its drawing view. The helpers draw
 * horizontal strokes, read pixels, tap buttons and then idle the main looper, and search the
 * window's texts for messages. The tests cover undo and redo, colour and size, clear, text,
 * rounded views, shapes and the send screen.
 */
package am.appwise.reportingtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import am.appwise.reportingtool.utils.DrawingText;
import am.appwise.reportingtool.view.activity.ReportBugActivity;
import am.appwise.reportingtool.view.customView.DraggableText;
import am.appwise.reportingtool.view.customView.DrawingView;
import am.appwise.reportingtool.view.customView.RoundedFrameLayout;
import am.appwise.reportingtool.view.customView.RoundedImageView;
import am.appwise.reportingtool.view.customView.RoundedLinearLayout;
import am.appwise.reportingtool.view.fragment.ReportBugFragment;
import am.appwise.reportingtool.view.fragment.SendFeedbackFragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galvora.delijn.Host;
import com.galvora.delijn.activities.MainActivity;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * "Bug" in the dialog opens the screenshot for drawing, then "next" leads to sending it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportBugTest {

    private ReportBugActivity reportBug;
    private DrawingView canvas;

    @Before
    public void reportABugFromTheStopsScreen() throws Exception {
        Host.start();
        // setup() takes the activity through create, start and resume, so the tool has had its
        // onResume before showDialog runs.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This opens the dialog without a shake, so the latest dialog is the reporting one.
        ReportingTool.INSTANCE.showDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.bug).performClick();

        assertTrue(new File(main.getCacheDir(), "report").length() > 0);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertTrue(started.getBooleanExtra("report", false));
        // The activity is built from the exact intent MainActivity started, so it receives the
        // same extras.
        reportBug = Robolectric.buildActivity(ReportBugActivity.class, started).setup().get();
        idle();
        canvas = reportBug.findViewById(R.id.screenshotImage);
    }

    private static void idle() {
        // This advances the main looper by one second and runs every task due in that time.
        // Without it, work posted by a tap would still be pending when the test checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * One touch sequence on row y, all at one timestamp: down at fromX, a move every 10 px while x
     * is below toX, then up at toX. For 40 to 200 that is down at 40, fifteen moves at 50 to 190,
     * and up at 200.
     */
    private void stroke(float fromX, float toX, float y) {
        long now = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (float x = fromX + 10; x < toX; x += 10) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, y, 0));
    }

    private int pixel(int x, int y) {
        return canvas.getDrawing().getPixel(x, y);
    }

    private void tap(int id) {
        reportBug.findViewById(id).performClick();
        idle();
    }

    private boolean says(String text) {
        return Host.texts(reportBug.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void aStrokeIsDrawnOnTheScreenshotAndUndoRedoMoveIt() {
        stroke(40, 200, 100);
        // x = 120 lies inside the 40 to 200 stroke on row 100, and no colour was chosen, so red is
        // expected.
        assertEquals(Color.RED, pixel(120, 100));

        tap(R.id.undo);
        // The undo has to clear the pixel in the bitmap, not just the stroke history.
        assertTrue(pixel(120, 100) != Color.RED);
        tap(R.id.redo);
        assertEquals(Color.RED, pixel(120, 100));
        // One redo brings back the single undone stroke silently, and the second finds nothing
        // left.
        assertFalse(says("Nothing to redo"));
        tap(R.id.redo);
        assertTrue(says("Nothing to redo"));

        // With one stroke, the first undo removes it and the second finds the history empty.
        tap(R.id.undo);
        tap(R.id.undo);
        assertTrue(says("Nothing to undo"));
    }

    @Test
    public void aNewStrokeDropsWhatCouldBeRedone() {
        stroke(40, 200, 100);
        tap(R.id.undo);
        stroke(40, 200, 150);
        // A stroke made after an undo must drop the redo history, so the row-100 stroke never
        // comes back.
        tap(R.id.redo);
        assertTrue(says("Nothing to redo"));
        assertTrue(pixel(120, 100) != Color.RED);
    }

    @Test
    public void theChosenColourAndThicknessDrawTheNextStroke() {
        tap(R.id.normalDrawing);
        tap(R.id.color);
        Dialog colors = ShadowDialog.getLatestDialog();
        colors.findViewById(R.id.blue).performClick();
        colors.findViewById(R.id.setColor).performClick();
        tap(R.id.thickness);
        Dialog thickness = ShadowDialog.getLatestDialog();
        ((SeekBar) thickness.findViewById(R.id.brushSizeSeekBar)).setProgress(40);
        assertEquals("40", ((TextView) thickness.findViewById(R.id.brushSizeText)).getText().toString());
        thickness.findViewById(R.id.setSize).performClick();

        stroke(40, 200, 100);
        assertEquals(Color.parseColor("#222ed6"), pixel(120, 100));
        // Row 115 lies 15 px off the stroke's line, so it checks the chosen size as well as the
        // colour.
        assertEquals(Color.parseColor("#222ed6"), pixel(120, 115));
    }

    @Test
    public void clearRemovesEveryDrawing() {
        stroke(40, 200, 100);
        tap(R.id.clear);
        assertTrue(pixel(120, 100) != Color.RED);
        // Clear also empties the undo history, so nothing can be brought back.
        tap(R.id.undo);
        assertTrue(says("Nothing to undo"));
    }

    /**
     * Opens the text dialog, types "Wrong stop", optionally taps bold and confirms. It returns
     * child 1 of the screenshot container, where the new text is expected.
     */
    private DraggableText addText(boolean bold) {
        tap(R.id.text);
        Dialog addText = ShadowDialog.getLatestDialog();
        ((EditText) addText.findViewById(R.id.text)).setText("Wrong stop");
        if (bold) addText.findViewById(R.id.bold).performClick();
        addText.findViewById(R.id.positiveButton).performClick();
        idle();
        return (DraggableText) ((ViewGroup) reportBug.findViewById(R.id.screenshotContainer)).getChildAt(1);
    }

    @Test
    public void styledTextIsMovedThenAddedOrRemoved() {
        ViewGroup container = reportBug.findViewById(R.id.screenshotContainer);
        DraggableText draggable = addText(true);
        CharSequence shown = ((TextView) draggable.getChildAt(0)).getText();
        assertEquals("Wrong stop", shown.toString());
        // Bold has to arrive as a StyleSpan on the shown text, not as a typeface on the view.
        assertEquals(Typeface.BOLD, ((Spanned) shown).getSpans(0, shown.length(), StyleSpan.class)[0].getStyle());
        // Child 2 discards the text: it leaves the container and nothing is recorded to undo.
        draggable.getChildAt(2).performClick();
        assertEquals(1, container.getChildCount());
        tap(R.id.undo);
        assertTrue(says("Nothing to undo"));

        DraggableText plain = addText(false);
        float startX = plain.getX();
        long now = SystemClock.uptimeMillis();
        plain.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        plain.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 60, 40, 0));
        // Moving from (10,10) to (60,40) shifts the view 50 px in x, and the 0.5 tolerance absorbs
        // float rounding.
        assertEquals(startX + 50, plain.getX(), 0.5f);
        // Child 1 commits the text to the drawing: the view leaves the container but one undo is
        // recorded, so only the second undo finds the history empty.
        plain.getChildAt(1).performClick();
        assertEquals(1, container.getChildCount());
        tap(R.id.undo);
        tap(R.id.undo);
        assertTrue(says("Nothing to undo"));
    }

    private int[] rows(int top, int bottom) {
        Bitmap drawing = canvas.getDrawing();
        // This copies the full width of rows top up to but not including bottom. For 130 to 250
        // that is 120 rows times the bitmap width.
        int[] pixels = new int[drawing.getWidth() * (bottom - top)];
        drawing.getPixels(pixels, 0, drawing.getWidth(), 0, top, drawing.getWidth(), bottom - top);
        return pixels;
    }

    @Test
    public void aPlainTextAfterABoldItalicUnderlinedOneIsDrawnPlain() {
        DrawingText plain = new DrawingText("Wrong stop", Color.RED, 80f, false, false, false, 40f, 220f);
        canvas.drawText(plain);
        int[] alone = rows(130, 250);
        tap(R.id.clear);
        canvas.drawText(new DrawingText("Wrong stop", Color.RED, 80f, true, true, true, 40f, 80f));
        canvas.drawText(plain);
        // Identical rows show that the styled text drawn before left no bold, italic or underline
        // behind for the plain one.
        assertTrue(Arrays.equals(alone, rows(130, 250)));
    }

    /**
     * Measures and lays out the view at exactly size by size, then draws it into a fresh ARGB
     * bitmap whose pixels start transparent.
     */
    private static Bitmap render(View view, int size) {
        view.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void theRoundedViewsRoundTheirCornersAgainAfterAResize() {
        RoundedImageView image = new RoundedImageView(reportBug);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageDrawable(new ColorDrawable(Color.BLUE));
        ViewGroup[] layouts = {new RoundedFrameLayout(reportBug), new RoundedLinearLayout(reportBug)};
        View[] views = {image, layouts[0], layouts[1]};
        for (ViewGroup layout : layouts) {
            View fill = new View(reportBug);
            fill.setBackgroundColor(Color.BLUE);
            // Each layout gets a blue child that fills it, so a corner reads transparent only if
            // the layout clips it.
            layout.addView(fill, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        for (View view : views) {
            assertEquals(Color.TRANSPARENT, render(view, 200).getPixel(199, 199));
            // Rendering again at 100 px checks that the corners are rounded for the new size, not
            // kept from the 200 px pass, where (99,99) would still lie inside.
            Bitmap smaller = render(view, 100);
            assertEquals(Color.BLUE, smaller.getPixel(50, 50));
            assertEquals(Color.TRANSPARENT, smaller.getPixel(99, 99));
        }
    }

    private void addShape(int shape) {
        tap(R.id.shapes);
        Dialog shapes = ShadowDialog.getLatestDialog();
        shapes.findViewById(shape).performClick();
        shapes.findViewById(R.id.positiveButton).performClick();
        idle();
    }

    @Test
    public void squareAndCircleAreDrawnAndTheOtherShapesAreNot() {
        addShape(R.id.square);
        // The square is expected to paint red at (50, 2), near the top edge.
        assertEquals(Color.RED, pixel(50, 2));
        addShape(R.id.circle);
        // The circle is checked 100 px right of the view's centre.
        assertEquals(Color.RED, pixel(canvas.getWidth() / 2 + 100, canvas.getHeight() / 2));

        tap(R.id.clear);
        addShape(R.id.arrow);
        addShape(R.id.free);
        // Arrow and free add nothing, and clear emptied the history, so this single undo finds
        // nothing.
        tap(R.id.undo);
        assertTrue(says("Nothing to undo"));
    }

    @Test
    public void nextShowsTheEditedImageForSendingAndHomeComesBack() {
        stroke(40, 200, 100);
        tap(R.id.next);
        assertTrue(reportBug.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SendFeedbackFragment);
        ImageView preview = reportBug.findViewById(R.id.previewImage);
        assertEquals(Color.RED, ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(120, 100));
        // The title is prefilled with the bug string.
        assertEquals(reportBug.getString(R.string.bug), ((EditText) reportBug.findViewById(R.id.titleInput)).getText().toString());

        // The first home goes back from sending to drawing without finishing, and only the second
        // finishes the activity.
        tap(R.id.home);
        assertTrue(reportBug.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ReportBugFragment);
        assertFalse(reportBug.isFinishing());
        tap(R.id.home);
        assertTrue(reportBug.isFinishing());
    }
}
