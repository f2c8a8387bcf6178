/*
 * Renders the face and the settings and writes each screen as a PNG. For each theme it saves the
 * face after 24 intro ticks, after 40 more, and in ambient mode. It then walks the settings: the
 * main screen, the style picker before each pick, the face after each pick, About, and About's
 * three support screens. The battery is fixed at 87 of 100 while charging, so that area looks the
 * same in every image. Nothing is asserted; the test prints file paths and whether the picker
 * closed.
 */
package gph.watchface.wavepoint;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import gph.watchface.wavepoint.config.About;
import gph.watchface.wavepoint.config.ThemeActivity;
import gph.watchface.wavepoint.config.WavepointActivity;
import gph.watchface.wavepoint.supports.Addgroup;
import gph.watchface.wavepoint.supports.Addwechat;
import gph.watchface.wavepoint.supports.Supportus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the face and its settings as the watch does and saves what they draw under target/; not in
 * the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Example {

    @Test
    public void face() throws IOException {
        Watch.battery(87, 100, 2);
        for (int theme = 0; theme < 3; theme++) {
            Watch.theme(theme);
            Watch watch = new Watch();
            // Becoming visible starts the face's timer, whose queued tasks Watch.ticks then runs
            // one frame at a time.
            watch.engine.onVisibilityChanged(true);
            Watch.ticks(24);
            save(watch.holder.bitmap, "face-theme" + theme + "-intro");
            Watch.ticks(40);
            save(watch.holder.bitmap, "face-theme" + theme + "-rest");
            watch.engine.onAmbientModeChanged(true);
            // FaceTest relies on the same ambient switch plus a time tick to get the ambient frame
            // drawn before reading the bitmap.
            watch.engine.onTimeTick();
            save(watch.holder.bitmap, "face-theme" + theme + "-ambient");
            // Hiding the face stops its timer and receivers before the next theme builds a new
            // Watch.
            watch.engine.onVisibilityChanged(false);
        }
    }

    @Test
    @Config(qualifiers = "w227dp-h227dp-round-xhdpi")
    public void settings() throws Exception {
        Watch.battery(87, 100, 2);
        WavepointActivity settings = Settings.open();
        save(settings, "settings");
        for (int position = 0; position < 3; position++) {
            // Picking a style closes the picker, so each pass opens a new one from the same
            // settings activity.
            ThemeActivity picker = Settings.next(settings.findViewById(R.id.mSetFunction), ThemeActivity.class);
            RecyclerView grid = picker.findViewById(R.id.theme_sellect_view);
            save(picker, "settings-styles");
            // Clicking the item stores that position as the theme. The Watch built next picks up
            // the stored theme.
            grid.findViewHolderForAdapterPosition(position).itemView.performClick();
            System.out.println("picked style " + position + ", picker closed: " + picker.isFinishing());
            Watch watch = new Watch();
            watch.engine.onVisibilityChanged(true);
            save(watch.holder.bitmap, "settings-face-style" + position);
            watch.engine.onVisibilityChanged(false);
        }
        About about = Settings.next(settings.findViewById(R.id.mAboutAuthor), About.class);
        save(about, "settings-about");
        save(Settings.next(about.findViewById(R.id.imageView3), Addgroup.class), "settings-addgroup");
        save(Settings.next(about.findViewById(R.id.imageView), Addwechat.class), "settings-addwechat");
        save(Settings.next(about.findViewById(R.id.imageView2), Supportus.class), "settings-supportus");
    }

    static void save(Activity activity, String name) throws IOException {
        // Draws the activity's whole decor view, so the window's size sets the image size.
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        save(bitmap, name);
    }

    static void save(Bitmap bitmap, String name) throws IOException {
        // The target directory must already exist; otherwise FileOutputStream throws
        // FileNotFoundException.
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 is ignored for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(file.getAbsolutePath());
    }
}
