/*
 * Drives the watch app through Robolectric as a user would: launch starts it from the package's
 * launch intent and records the clock time. touch and drag send raw MotionEvents at points built
 * by at, and readout draws the view onto a throwaway bitmap to catch the last text painted. Each
 * UI test calls launch first, because mHour and mMinute must be read before hands are grabbed at
 * hourHandle or at(mMinute * 6, 143). The last two tests check TimeData formatting and WatchView's
 * angle maths directly.
 */
package calrolix.neodreamer.ReadWatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ReadWatchTest {
    private static final String UNKNOWN = "??시 ??분";
    // Centre 240 on the 480 px wide screen; the readout lies below the 480 px dial.
    private static final float CENTRE = 240;
    private static final float READOUT_Y = 600;

    private Activity mActivity;
    /**
     * Taken from Calendar.HOUR, so 0 to 11; the expected strings print 0 as 12.
     */
    private int mHour;
    private int mMinute;

    /** Starts the app from its launch intent, as the launcher does, and shows its screen once. */
    private WatchView launch() throws Exception {
        Calendar cal = Calendar.getInstance();
        // Read just before launch, so the touch points aimed at the hands use the time the view
        // starts from.
        mHour = cal.get(Calendar.HOUR);
        mMinute = cal.get(Calendar.MINUTE);
        mActivity = Start.launch();
        View content = ((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(content instanceof WatchView);
        // Draws once before any touch, so every test begins after a full draw of the view.
        readout(content);
        return (WatchView) content;
    }

    /** Draws the view as the screen would and returns the readout, the last text drawn, marked if cut. */
    private static String readout(View view) {
        final String[] last = new String[1];
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // x is treated as the text's centre, so its right edge is x plus half the measured
                // width; text past the canvas edge gets a "cut: " prefix and fails any equality
                // check.
                last[0] = x + paint.measureText(text) / 2 <= getWidth() ? text : "cut: " + text;
                super.drawText(text, x, y, paint);
            }
        };
        view.draw(canvas);
        return last[0];
    }

    private static void touch(View view, int action, float[] point) {
        // Both times and the meta state are 0, so every event carries just an action and a
        // position.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, point[0], point[1], 0));
    }

    /** The point at a distance from the centre in a direction, in degrees clockwise from 12. */
    private static float[] at(double angle, double distance) {
        double rad = Math.toRadians(angle);
        // Sine gives x and minus cosine gives y, so at(90, 100) is (340, 240) and at(0, 100) is
        // (240, 140).
        return new float[] { (float) (CENTRE + distance * Math.sin(rad)), (float) (CENTRE - distance * Math.cos(rad)) };
    }

    /** Presses at from, drags to the direction given, releases inside the readout and reads it. */
    private static String drag(WatchView view, float[] from, double toAngle) {
        touch(view, MotionEvent.ACTION_DOWN, from);
        // The move ends 100 px from the centre along toAngle.
        touch(view, MotionEvent.ACTION_MOVE, at(toAngle, 100));
        touch(view, MotionEvent.ACTION_UP, new float[] { CENTRE, READOUT_Y });
        return readout(view);
    }

    private float[] hourHandle(int minute) {
        // 30 degrees per hour plus half a degree per minute, so hour 3 at minute 45 aims at 112.5
        // degrees.
        return at(mHour * 30 + minute / 2.0, 87);
    }

    @Test
    public void startShowsTheWatchWithTheTimeHidden() throws Exception {
        WatchView view = launch();
        assertEquals(ReadWatchActivity.class.getName(), mActivity.getIntent().getComponent().getClassName());
        assertEquals(UNKNOWN, readout(view));
    }

    @Test
    public void draggingTheMinuteHandSetsTheMinutesOnly() throws Exception {
        WatchView view = launch();
        // 93 degrees / 6 is 15.5, taken down to 15 minutes, while the hour stays at the launch
        // hour.
        assertEquals(String.format("%02d시 15분", mHour != 0 ? mHour : 12), drag(view, at(mMinute * 6, 143), 93));
    }

    @Test
    public void draggingTheHourHandSetsTheHourOnly() throws Exception {
        WatchView view = launch();
        // 270 / 6 sets the minutes to 45, which moves the hour hand on by 22.5 degrees;
        // hourHandle(45) aims there.
        drag(view, at(mMinute * 6, 143), 270);
        // 175 / 30 is about 5.8, giving hour 5.
        assertEquals("05시 45분", drag(view, hourHandle(45), 175));
    }

    @Test
    public void onlyAReleaseInTheReadoutShowsTheTime() throws Exception {
        WatchView view = launch();
        // Used as a spot on the dial away from both handles.
        float[] dial = at(45, 200);
        touch(view, MotionEvent.ACTION_DOWN, dial);
        touch(view, MotionEvent.ACTION_UP, dial);
        assertEquals(UNKNOWN, readout(view));

        // A release with no press before it is enough to reveal the time.
        touch(view, MotionEvent.ACTION_UP, new float[] { CENTRE, READOUT_Y });
        String shown = readout(view);
        assertTrue(shown, shown.matches("\\d\\d시 \\d\\d분"));

        // Grabbing a hand hides the answer; a press that misses both handles moves nothing.
        touch(view, MotionEvent.ACTION_DOWN, hourHandle(mMinute));
        touch(view, MotionEvent.ACTION_UP, dial);
        assertEquals(UNKNOWN, readout(view));
        assertEquals(shown, drag(view, dial, 200));

        // On its side the readout stands to the right of the dial.
        RuntimeEnvironment.setQualifiers("+land");
        // Relaunched so the activity is rebuilt under the landscape qualifier; the release 10 px
        // from the right edge at centre height lands on the readout.
        view = launch();
        touch(view, MotionEvent.ACTION_UP, new float[] { view.getWidth() - 10, CENTRE });
        shown = readout(view);
        assertTrue(shown, shown.matches("\\d\\d시 \\d\\d분"));
    }

    @Test
    public void timeDataPrintsEachLanguageWithHourZeroAsTwelve() {
        TimeData time = new TimeData();
        time.setHour(0);
        time.setMinute(5);
        assertEquals("12:05", time.getTimeString(TimeData.LANG_TYPE.LANG_SYMBOL));
        assertEquals("12:05", time.getTimeString(TimeData.LANG_TYPE.LANG_ENGLISH));
        assertEquals("12시 05분", time.getTimeString(TimeData.LANG_TYPE.LANG_KOREAN));
        assertEquals("??:??", time.getUnknowTimeString(TimeData.LANG_TYPE.LANG_SYMBOL));
        assertEquals("??:??", time.getUnknowTimeString(TimeData.LANG_TYPE.LANG_ENGLISH));
        assertEquals(UNKNOWN, time.getUnknowTimeString(TimeData.LANG_TYPE.LANG_KOREAN));
    }

    @Test
    public void touchPointsTurnIntoDegreesHoursAndMinutes() throws Exception {
        WatchView view = launch();
        // (340, 240) is 100 px right of the centre, hence 90 degrees; y grows downward, so (240,
        // 140) is 0.
        assertEquals(90, view.calcWatchAngle(340, 240), 0.001);
        assertEquals(180, view.calcWatchAngle(240, 340), 0.001);
        assertEquals(270, view.calcWatchAngle(140, 240), 0.001);
        assertEquals(0, view.calcWatchAngle(240, 140), 0.001);
        assertEquals(45, view.calcWatchAngle(340, 140), 0.001);
        assertEquals(315, view.calcWatchAngle(140, 140), 0.001);
        // 59.9 / 30 is 1.99 but gives 1, and 95.9 / 6 gives 15, so both conversions take the whole
        // part rather than rounding.
        assertEquals(1, view.angleToHour(59.9));
        assertEquals(15, view.angleToMinute(95.9));
    }
}
