/*
 * Stand-in for com.google.android.support:wearable's WatchFaceStyle, which no registry here serves.
 * It carries no settings: MyWatchFace only builds one from its service and hands it to its engine.
 */
package android.support.wearable.watchface;

import android.app.Service;

public class WatchFaceStyle {

    public static class Builder {
        public Builder(Service service) {
        }

        public WatchFaceStyle build() {
            return new WatchFaceStyle();
        }
    }
}
