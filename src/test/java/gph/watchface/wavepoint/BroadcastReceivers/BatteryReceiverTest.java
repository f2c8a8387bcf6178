/*
 * Tests BatteryReceiver without the face around it. A battery-changed intent goes straight to
 * onReceive, then doDraw paints onto a fresh 454x454 bitmap. The test then reads back the
 * percentage text, the battery frame at (180, 397), and whether any text reaches left of x 130.
 * The theme is stored in preferences before each receiver is built.
 */
package gph.watchface.wavepoint.BroadcastReceivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import gph.watchface.wavepoint.R;
import gph.watchface.wavepoint.Watch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BatteryReceiverTest {

    /**
     * Watch.drawn gives the share of the drawable's opaque pixels found unchanged on the screen,
     * so this holds only when every one of them matches.
     */
    static boolean drawn(Bitmap screen, int drawable, int left, int top) {
        return Watch.drawn(screen, drawable, left, top) == 1;
    }

    /**
     * Searches the box x 116..127, y 404..424 for any pixel that is not fully transparent. A new
     * ARGB_8888 bitmap starts fully transparent, so anything found there was drawn.
     */
    static boolean textLeftOf130(Bitmap screen) {
        for (int x = 116; x < 128; x++) {
            for (int y = 404; y < 425; y++) {
                if (Color.alpha(screen.getPixel(x, y)) != 0) return true;
            }
        }
        return false;
    }

    @Test
    public void broadcastSetsTextFrameAndChargingForTheChosenTheme() {
        Context context = RuntimeEnvironment.getApplication();
        // level, scale, status, theme, text, frame drawn, text moved left of 130 at 100%
        Object[][] cases = {
                {45, 50, 5, 0, "90%", R.drawable.battery_50, false},
                {1, 3, 2, 1, "33%", R.drawable.second_battery_charging_19, false},
                {100, 100, 2, 2, "100%", R.drawable.third_battery_charging_56, true},
                {0, 100, 4, 1, "0%", R.drawable.second_battery_01, false},
        };
        // Worked cases: level 45 of scale 50 must read 90% and 1 of 3 must read 33%, so the text
        // is the level as a percentage of scale, not the raw level. Status 2 gives a charging
        // frame, while 5 and 4 give plain ones. The prefix of the expected frame follows the
        // theme: none for 0, second_ for 1, third_ for 2. Only the 100% case expects text reaching
        // left of 130.
        for (Object[] c : cases) {
            Watch.theme((Integer) c[3]);
            BatteryReceiver receiver = new BatteryReceiver(context);
            receiver.onReceive(context, new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra("level", (Integer) c[0]).putExtra("scale", (Integer) c[1]).putExtra("status", (Integer) c[2]));
            // Each case gets a fresh bitmap, so drawing left by one case cannot satisfy the next
            // case's checks.
            Bitmap screen = Bitmap.createBitmap(454, 454, Bitmap.Config.ARGB_8888);
            receiver.doDraw(new Canvas(screen), false);
            assertEquals(c[4], receiver.batteryText);
            assertTrue(c[4].toString(), drawn(screen, (Integer) c[5], 180, 397));
            assertEquals(c[6], textLeftOf130(screen));
            receiver.unregister();
        }
    }

    @Test
    public void ambientDrawsTheLockSetWhateverTheThemeAndNoText() {
        Context context = RuntimeEnvironment.getApplication();
        // Theme 2 is stored, yet both expected frames below come from the lock_ set, which shows
        // that ambient drawing ignores the theme.
        Watch.theme(2);
        BatteryReceiver receiver = new BatteryReceiver(context);
        // Level 2 of scale 50 is 4%. Status 3 maps to the plain lock frame and status 2 to the
        // charging one. Both are drawn at (241, 234), and neither frame nor text may appear where
        // the interactive battery goes.
        int[][] cases = {{3, R.drawable.lock_battery_03}, {2, R.drawable.lock_battery_charging_03}};
        for (int[] c : cases) {
            receiver.onReceive(context, new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra("level", 2).putExtra("scale", 50).putExtra("status", c[0]));
            Bitmap screen = Bitmap.createBitmap(454, 454, Bitmap.Config.ARGB_8888);
            receiver.doDraw(new Canvas(screen), true);
            assertTrue(drawn(screen, c[1], 241, 234));
            assertTrue(!drawn(screen, c[1], 180, 397) && !textLeftOf130(screen));
        }
    }
}
