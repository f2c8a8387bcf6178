/*
 * Stands in for the watch's display. Each lockCanvas clears one fixed 454x454 bitmap to black and
 * wraps it in a new Canvas. unlockCanvasAndPost only counts the frame in posted, so tests compare
 * posted before and after a call to see how many frames it drew.
 */
package gph.watchface.wavepoint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

/** The watch's screen for tests and the example: a SurfaceHolder whose canvas draws into a bitmap. */
class BitmapHolder implements SurfaceHolder {
    final Bitmap bitmap = Bitmap.createBitmap(454, 454, Bitmap.Config.ARGB_8888);
    int posted;

    /**
     * Erasing first means the bitmap holds only the latest frame, so pixel checks never see
     * leftovers from an earlier draw.
     */
    @Override public Canvas lockCanvas() { bitmap.eraseColor(Color.BLACK); return new Canvas(bitmap); }
    @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
    @Override public void unlockCanvasAndPost(Canvas canvas) { posted++; }
    @Override public Rect getSurfaceFrame() { return new Rect(0, 0, 454, 454); }
    @Override public Surface getSurface() { return null; }
    @Override public void addCallback(Callback callback) { }
    @Override public void removeCallback(Callback callback) { }
    @Override public boolean isCreating() { return false; }
    @Override public void setType(int type) { }
    @Override public void setFixedSize(int width, int height) { }
    @Override public void setSizeFromLayout() { }
    @Override public void setFormat(int format) { }
    @Override public void setKeepScreenOn(boolean screenOn) { }
}
