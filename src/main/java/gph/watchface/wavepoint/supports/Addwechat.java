/*
 * Displays the static addwechat layout, opened by tapping the About screen's wechat image.
 */
package gph.watchface.wavepoint.supports;

import android.app.Activity;
import android.os.Bundle;

import gph.watchface.wavepoint.R;

public class Addwechat extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addwechat);
    }
}
