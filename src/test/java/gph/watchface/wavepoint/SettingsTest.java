/*
 * Tests the settings on a round 227dp xhdpi screen. The configuration action opens the settings,
 * whose two buttons lead to the style picker and to About. Picking a style closes the picker,
 * stores its index as ThemeValue, and changes the face's date colour and battery frame. About's
 * three images open the support screens, and each support screen must show the text of its own
 * layout.
 */
package gph.watchface.wavepoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gph.watchface.wavepoint.config.About;
import gph.watchface.wavepoint.config.ThemeActivity;
import gph.watchface.wavepoint.config.WavepointActivity;
import gph.watchface.wavepoint.supports.Addgroup;
import gph.watchface.wavepoint.supports.Addwechat;
import gph.watchface.wavepoint.supports.Supportus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w227dp-h227dp-round-xhdpi")
public class SettingsTest {
    /**
     * There are no asserts, because Settings.next casts to the expected class and fails when a tap
     * starts no activity or the wrong one.
     */
    @Test
    public void configurationActionOpensSettingsWhoseButtonsOpenPickerAndAbout() throws Exception {
        WavepointActivity settings = Settings.open();
        Settings.next(settings.findViewById(R.id.mSetFunction), ThemeActivity.class);
        Settings.next(settings.findViewById(R.id.mAboutAuthor), About.class);
    }

    @Test
    public void pickedStyleIsStoredAndTheFaceAndBatteryDrawInIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The plain battery frame 48 for each style position; 87 of 100 with status 3 is expected
        // as frame 48.
        int[] battery = {R.drawable.battery_48, R.drawable.second_battery_48, R.drawable.third_battery_48};
        Watch.battery(87, 100, 3);
        // Going from 2 down to 0 makes every pick differ from the one before it, so a picker that
        // stored nothing would fail.
        for (int position = 2; position >= 0; position--) {
            ThemeActivity picker = Settings.next(Settings.open().findViewById(R.id.mSetFunction), ThemeActivity.class);
            RecyclerView grid = picker.findViewById(R.id.theme_sellect_view);
            // Two columns holding all three styles, so every item is laid out and
            // getChildAt(position) can be read.
            assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
            assertEquals(3, grid.getChildCount());
            assertEquals(new String[] {"样式一", "样式二", "样式三"}[position],
                    ((TextView) grid.getChildAt(position).findViewById(R.id.mNameView)).getText().toString());
            grid.findViewHolderForAdapterPosition(position).itemView.performClick();
            assertTrue(picker.isFinishing());
            // Reads the preference file and key that Watch.theme writes, with -1 when nothing was
            // stored.
            assertEquals(position, context.getSharedPreferences(
                    context.getString(R.string.wavepoint_complication_preference_file_key), Context.MODE_PRIVATE)
                    .getInt("ThemeValue", -1));
            Watch watch = new Watch();
            watch.engine.onVisibilityChanged(true);
            // A new Watch must draw its date text in the picked style's colour and that style's
            // battery frame at (180, 397).
            assertTrue(FaceTest.dateTextPixels(watch.holder.bitmap, FaceTest.THEME_COLOURS[position]) > 20);
            assertTrue(Watch.drawn(watch.holder.bitmap, battery[position], 180, 397) > 0.99);
            watch.engine.onVisibilityChanged(false);
        }
    }

    @Test
    public void aboutImagesOpenGroupWechatAndSupport() {
        // About is built directly rather than through the settings, so this test does not depend
        // on the settings buttons.
        About about = Robolectric.buildActivity(About.class).setup().get();
        Settings.next(about.findViewById(R.id.imageView3), Addgroup.class);
        Settings.next(about.findViewById(R.id.imageView), Addwechat.class);
        Settings.next(about.findViewById(R.id.imageView2), Supportus.class);
    }

    @Test
    public void eachSupportScreenShowsItsOwnLayout() {
        Object[][] screens = {{Addgroup.class, R.layout.addgroup}, {Addwechat.class, R.layout.addwechat},
                {Supportus.class, R.layout.supportus}};
        for (Object[] screen : screens) {
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup().get();
            // The content frame's first child is the view the activity set; the cast expects it to
            // be a TextView.
            TextView shown = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            // Inflates the layout on its own to get the text it should show; equal text shows the
            // activity used that layout.
            TextView own = (TextView) LayoutInflater.from(activity).inflate((Integer) screen[1], null);
            assertEquals(own.getText(), shown.getText());
        }
    }
}
