/*
 * Opens the watch face's settings menu with two text buttons. One starts ThemeActivity to choose a
 * style, and the other starts the About screen. ThemeActivity is started with no extras, so it
 * receives no shared-preference string.
 */
package gph.watchface.wavepoint.config;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import gph.watchface.wavepoint.R;

public class WavepointActivity extends Activity {
    View.OnClickListener settingsListener = null;
    View.OnClickListener aboutListener = null;
    TextView settingsButton;
    TextView aboutButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settingsListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WavepointActivity.this,ThemeActivity.class);
                startActivity(intent);
            }
        };

        aboutListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WavepointActivity.this,About.class);
                startActivity(intent);
            }
        };

        // The content view is set after the listeners are built but before findViewById, which
        // returns null until the layout is inflated.
        setContentView(R.layout.setting);
        settingsButton = findViewById(R.id.mSetFunction);
        settingsButton.setOnClickListener(settingsListener);

        aboutButton = findViewById(R.id.mAboutAuthor);
        aboutButton.setOnClickListener(aboutListener);
    }
}
