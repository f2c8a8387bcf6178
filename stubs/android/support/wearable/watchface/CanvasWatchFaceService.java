/*
 * Stand-in for com.google.android.support:wearable's CanvasWatchFaceService, which no registry here
 * serves. It holds only what MyWatchFace uses. The watch calls the engine's callbacks; invalidate()
 * draws one frame at once on the canvas of the SurfaceHolder handed to onCreate.
 */
package android.support.wearable.watchface;

import android.app.NotificationManager;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public abstract class CanvasWatchFaceService extends WallpaperService {

    public static final String PROPERTY_LOW_BIT_AMBIENT = "low_bit_ambient";
    public static final String PROPERTY_BURN_IN_PROTECTION = "burn_in_protection";
    public static final int INTERRUPTION_FILTER_NONE = NotificationManager.INTERRUPTION_FILTER_NONE;

    @Override
    public abstract Engine onCreateEngine();

    public class Engine extends WallpaperService.Engine {
        private SurfaceHolder mHolder;
        private boolean mVisible;

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            mHolder = holder;
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            mVisible = visible;
        }

        @Override
        public boolean isVisible() {
            return mVisible;
        }

        /**
         * This stub drops the style. The library's engine passes it to the system, which uses it
         * to shape how system indicators show over the face.
         */
        public void setWatchFaceStyle(WatchFaceStyle style) {
        }

        public void onPropertiesChanged(Bundle properties) {
        }

        public void onTimeTick() {
        }

        public void onAmbientModeChanged(boolean inAmbientMode) {
        }

        public void onInterruptionFilterChanged(int interruptionFilter) {
        }

        public void onTapCommand(int tapType, int x, int y, long eventTime) {
        }

        public void onDraw(Canvas canvas, Rect bounds) {
        }

        public void invalidate() {
            Canvas canvas = mHolder.lockCanvas();
            try {
                onDraw(canvas, mHolder.getSurfaceFrame());
            } finally {
                mHolder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
