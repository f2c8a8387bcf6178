/*
 * Drives the whole face through Watch and checks what lands on its 454x454 bitmap. Covered are the
 * intro frames per theme, the resting theme colour, the ambient time and lock battery, and the
 * charging frame from a battery broadcast. Further tests cover receivers and timer following
 * visibility and ambient mode, time-zone updates, and dimmed hands under a mute filter. Checks
 * either compare pixels exactly with a theme colour or match a drawable with Watch.drawn, the
 * share of its opaque pixels found unchanged.
 */
package gph.watchface.wavepoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.support.wearable.watchface.CanvasWatchFaceService;

import gph.watchface.wavepoint.BroadcastReceivers.BatteryReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceTest {
    /**
     * ARGB colours indexed by theme 0..2. They are compared with exact getPixel values, so a drawn
     * colour must match to the bit.
     */
    static final int[] THEME_COLOURS = {0xffbccbed, 0xffceedff, 0xffffdbcc};
    /**
     * Per theme, intro frames 9, 10 and 60 by resource name. The first two show where the intro
     * starts; the last shows that it has come to rest.
     */
    static final int[][] INTRO = {
            {R.drawable.aod_clock_panel_animation_first_9, R.drawable.aod_clock_panel_animation_first_10,
                    R.drawable.aod_clock_panel_animation_first_60},
            {R.drawable.aod_clock_panel_animation_second_9, R.drawable.aod_clock_panel_animation_second_10,
                    R.drawable.aod_clock_panel_animation_second_60},
            {R.drawable.aod_clock_panel_animation_third_9, R.drawable.aod_clock_panel_animation_third_10,
                    R.drawable.aod_clock_panel_animation_third_60}};

    /** Pixels of the colour in the date text's line, above the battery. */
    static int dateTextPixels(Bitmap screen, int colour) {
        int count = 0;
        // The box x 81..329, y 365..396 ends just above y 397, where the battery frame starts, so
        // battery pixels are not counted.
        for (int x = 81; x < 330; x++) {
            for (int y = 365; y < 397; y++) {
                if (screen.getPixel(x, y) == colour) count++;
            }
        }
        return count;
    }

    @Test
    public void interactiveFacePlaysTheIntroThenRestsInItsTheme() {
        for (int theme = 0; theme < 3; theme++) {
            Watch.theme(theme);
            Watch watch = new Watch();
            Bitmap screen = watch.holder.bitmap;
            watch.engine.onVisibilityChanged(true);
            // Right after becoming visible, frame 9 mostly matches and frame 10 does not, so the
            // first frame shown is 9.
            assertTrue(Watch.drawn(screen, INTRO[theme][0], 0, 0) > 0.6);
            assertTrue(Watch.drawn(screen, INTRO[theme][1], 0, 0) < 0.45);
            // 53 more ticks carry the intro far enough that its last frame stays on screen.
            Watch.ticks(53);
            assertTrue(Watch.drawn(screen, INTRO[theme][2], 0, 0) > 0.9);
            assertEquals(THEME_COLOURS[theme], screen.getPixel(227, 177));
            assertTrue(dateTextPixels(screen, THEME_COLOURS[theme]) > 20);
            // (theme + 1) % 3 picks another theme's colour, e.g. theme 2 checks theme 0's, and
            // none of it may appear in the date text.
            assertEquals(0, dateTextPixels(screen, THEME_COLOURS[(theme + 1) % 3]));
            watch.engine.onVisibilityChanged(false);
        }
    }

    @Test
    public void ambientFaceShowsTimeAndLockBatteryThenReplaysTheIntro() {
        Bundle lowBit = new Bundle();
        lowBit.putBoolean(CanvasWatchFaceService.PROPERTY_LOW_BIT_AMBIENT, true);
        // Runs once with default properties and once with low-bit ambient on; both must give the
        // same ambient result.
        for (Bundle properties : new Bundle[] {new Bundle(), lowBit}) {
            // 50 of 100 with status 3 is expected as lock frame 28, not 29.
            Watch.battery(50, 100, 3);
            Watch watch = new Watch(properties);
            Bitmap screen = watch.holder.bitmap;
            watch.engine.onVisibilityChanged(true);
            Watch.ticks(60);
            watch.engine.onAmbientModeChanged(true);
            watch.engine.onTimeTick();
            int white = 0;
            // Counts pure white pixels in x 100..359, y 150..231; more than 500 of them means the
            // ambient time was drawn.
            for (int x = 100; x < 360; x++) {
                for (int y = 150; y < 232; y++) {
                    if (screen.getPixel(x, y) == Color.WHITE) white++;
                }
            }
            assertTrue(white > 500);
            assertTrue(Watch.drawn(screen, R.drawable.lock_battery_28, 241, 234) > 0.99);
            assertTrue(Watch.drawn(screen, R.drawable.lock_battery_29, 241, 234) < 0.99);
            // The intro's last frame must be gone, showing that the ambient drawing replaced the
            // interactive one.
            assertTrue(Watch.drawn(screen, INTRO[0][2], 0, 0) < 0.1);
            // Leaving ambient mode and running one tick restarts the intro from frame 9.
            watch.engine.onAmbientModeChanged(false);
            Watch.ticks(1);
            assertTrue(Watch.drawn(screen, INTRO[0][0], 0, 0) > 0.6);
            watch.engine.onVisibilityChanged(false);
        }
    }

    @Test
    public void batteryBroadcastGivesTheFaceItsChargingFrameAndPercentage() {
        Watch watch = new Watch();
        // The sticky broadcast is sent after the Watch is built but before it becomes visible. Its
        // frame still shows at once, because a sticky broadcast is delivered when the face
        // registers its receiver.
        Watch.battery(87, 100, 2);
        watch.engine.onVisibilityChanged(true);
        Bitmap screen = watch.holder.bitmap;
        // 87 of 100 while charging must give charging frame 48. Frame 49 and plain frame 48 must
        // not match.
        assertTrue(Watch.drawn(screen, R.drawable.battery_charging_48, 180, 397) > 0.99);
        assertTrue(Watch.drawn(screen, R.drawable.battery_charging_49, 180, 397) < 0.99);
        assertTrue(Watch.drawn(screen, R.drawable.battery_48, 180, 397) < 0.5);
        watch.engine.onVisibilityChanged(false);
    }

    /**
     * Lists the receivers currently registered with the application, as Robolectric's shadow
     * records them.
     */
    static List<BroadcastReceiver> receivers() {
        List<BroadcastReceiver> found = new ArrayList<>();
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            found.add(wrapper.getBroadcastReceiver());
        }
        return found;
    }

    /**
     * getNextScheduledTaskTime is zero when the main looper has nothing queued, so a nonzero value
     * means a tick is pending.
     */
    static boolean timerRunning() {
        return !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().equals(Duration.ZERO);
    }

    @Test
    public void visibilityAndAmbientStartAndStopReceiversAndTimer() {
        Watch watch = new Watch();
        watch.engine.onVisibilityChanged(true);
        // Being visible registers two receivers, one of them the BatteryReceiver.
        assertEquals(2, receivers().size());
        assertTrue(receivers().stream().anyMatch(r -> r instanceof BatteryReceiver));
        int posted = watch.holder.posted;
        Watch.ticks(5);
        // Each tick posts exactly one frame.
        assertEquals(posted + 5, watch.holder.posted);
        watch.engine.onAmbientModeChanged(true);
        assertFalse(timerRunning());
        watch.engine.onAmbientModeChanged(false);
        assertTrue(timerRunning());
        watch.engine.onVisibilityChanged(false);
        // A second hide in a row must not throw, and afterwards no receiver remains.
        watch.engine.onVisibilityChanged(false);
        assertFalse(timerRunning());
        assertTrue(receivers().isEmpty());
    }

    @Test
    public void timeZoneChangeMovesTheCalendarWhileVisible() throws Exception {
        // The default zone is process-wide, so it is restored in finally for later tests.
        TimeZone before = TimeZone.getDefault();
        try {
            Watch watch = new Watch();
            watch.engine.onVisibilityChanged(true);
            // The zone is changed before the broadcast, so the face can read the new default when
            // it reacts.
            TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"));
            int posted = watch.holder.posted;
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
            // Idling delivers the broadcast on the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            // mCalendar is a private engine field read by reflection, so renaming that field
            // breaks this test.
            Field calendar = watch.engine.getClass().getDeclaredField("mCalendar");
            calendar.setAccessible(true);
            assertEquals("Pacific/Kiritimati", ((Calendar) calendar.get(watch.engine)).getTimeZone().getID());
            assertTrue(watch.holder.posted > posted);
            watch.engine.onVisibilityChanged(false);
        } finally {
            TimeZone.setDefault(before);
        }
    }

    @Test
    public void muteDimsTheHandsAndATapRedraws() {
        Watch.theme(0);
        Watch watch = new Watch();
        Bitmap screen = watch.holder.bitmap;
        watch.engine.onVisibilityChanged(true);
        Watch.ticks(60);
        // The face is hidden after the intro so that no tick draws between the checks below; only
        // invalidate and the engine callbacks draw from here on.
        watch.engine.onVisibilityChanged(false);
        Calendar now = Calendar.getInstance();
        // The hour hand moves 30 degrees per hour plus half a degree per minute; e.g. 3:20 gives
        // 90 + 10 = 100 degrees.
        double angle = Math.toRadians(now.get(Calendar.HOUR) * 30 + now.get(Calendar.MINUTE) / 2f);
        // Takes a point 50 px along the hour hand from (227, 185). Screen y grows downward and 0
        // degrees points up, so x adds the sine and y subtracts the cosine.
        int x = (int) Math.round(227 + 50 * Math.sin(angle));
        int y = (int) Math.round(185 - 50 * Math.cos(angle));
        watch.engine.invalidate();
        int bright = screen.getPixel(x, y);
        assertEquals(THEME_COLOURS[0], bright);
        // INTERRUPTION_FILTER_NONE is mute. The same pixel must then lose more than 150 from its
        // summed RGB.
        watch.engine.onInterruptionFilterChanged(CanvasWatchFaceService.INTERRUPTION_FILTER_NONE);
        int dim = screen.getPixel(x, y);
        assertTrue(Color.red(dim) + Color.green(dim) + Color.blue(dim)
                < Color.red(bright) + Color.green(bright) + Color.blue(bright) - 150);
        int posted = watch.holder.posted;
        // A tap must post exactly one new frame.
        watch.engine.onTapCommand(0, x, y, 0);
        assertEquals(posted + 1, watch.holder.posted);
    }
}
