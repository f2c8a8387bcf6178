package gph.watchface.wavepoint;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Looper;
import android.support.wearable.watchface.CanvasWatchFaceService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Does the watch's part: creates the face, hands its engine a 454x454 screen and drives it. */
public class Watch {
    final BitmapHolder holder = new BitmapHolder();
    final MyWatchFace face = Robolectric.setupService(MyWatchFace.class);
    final CanvasWatchFaceService.Engine engine = face.onCreateEngine();

    Watch(Bundle properties) {
        // The face takes its hand colours from a palette worked out in the background.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        engine.onCreate(holder);
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        engine.onPropertiesChanged(properties);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 454, 454);
    }

    Watch() {
        this(new Bundle());
    }

    /**
     * Runs the face's next ticks one by one: the face times them by the wall clock, which stands
     * still here while the looper's clock jumps.
     */
    static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).runToNextTask();
        }
    }

    /** The sticky battery broadcast, as the phone's battery service sends it. */
    static void battery(int level, int scale, int status) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", level).putExtra("scale", scale).putExtra("status", status);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Share of the drawable's opaque pixels that stand unchanged on the screen at left, top. */
    public static double drawn(Bitmap screen, int drawable, int left, int top) {
        Bitmap frame = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable);
        int opaque = 0, same = 0;
        for (int x = 0; x < frame.getWidth(); x++) {
            for (int y = 0; y < frame.getHeight(); y++) {
                if (Color.alpha(frame.getPixel(x, y)) == 255) {
                    opaque++;
                    if (screen.getPixel(left + x, top + y) == frame.getPixel(x, y)) same++;
                }
            }
        }
        return (double) same / opaque;
    }

    /** Stores the theme the way the style picker does. */
    public static void theme(int value) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getString(R.string.wavepoint_complication_preference_file_key),
                Context.MODE_PRIVATE).edit().putInt("ThemeValue", value).commit();
    }
}
