/*
 * Opens the settings the way the watch does. It reads the configuration action from MyWatchFace's
 * service metadata, resolves the activity handling that action in the wearable configuration
 * category within this package, and starts it. next follows one tap to the activity that tap asked
 * for, and start sets up any intent's named activity through Robolectric.
 */
package gph.watchface.wavepoint;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import gph.watchface.wavepoint.config.WavepointActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Does the watch's part for the settings: opens them by the face's configuration action. */
class Settings {
    /**
     * Metadata key on the face's service; its value names the action that opens the settings.
     */
    static final String CONFIGURATION_ACTION = "com.google.android.wearable.watchface.wearableConfigurationAction";
    static final String WEARABLE_CONFIGURATION = "com.google.android.wearable.watchface.category.WEARABLE_CONFIGURATION";

    static WavepointActivity open() throws PackageManager.NameNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        String action = pm.getServiceInfo(new ComponentName(context, MyWatchFace.class),
                PackageManager.GET_META_DATA).metaData.getString(CONFIGURATION_ACTION);
        Intent intent = new Intent(action).addCategory(WEARABLE_CONFIGURATION).setPackage(context.getPackageName());
        // resolveActivity gives null when nothing matches, which then fails on the next line.
        ResolveInfo found = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        intent.setClassName(found.activityInfo.packageName, found.activityInfo.name);
        return (WavepointActivity) start(intent);
    }

    /** Taps the view, then starts the activity that the tap asked for. */
    static <T extends Activity> T next(View view, Class<T> expected) {
        view.performClick();
        // Robolectric records started activities instead of launching them. This takes the one the
        // click asked for, or null if there is none, which then fails in start.
        Intent intent = shadowOf((Activity) view.getContext()).getNextStartedActivity();
        // cast throws if the tap opened a different activity than expected.
        return expected.cast(start(intent));
    }

    static Activity start(Intent intent) {
        try {
            // The intent must name a component; asSubclass throws if the named class is not an
            // Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Turns a missing class into a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }
}
