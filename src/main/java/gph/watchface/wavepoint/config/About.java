/*
 * Shows an about screen whose three image views each open another activity: imageView3 starts
 * Addgroup, imageView starts Addwechat and imageView2 starts Supportus. onCreate builds the
 * listeners first and attaches them only after setContentView, because findViewById can find the
 * views only once the layout is inflated.
 */
package gph.watchface.wavepoint.config;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import gph.watchface.wavepoint.R;
import gph.watchface.wavepoint.supports.Addgroup;
import gph.watchface.wavepoint.supports.Addwechat;
import gph.watchface.wavepoint.supports.Supportus;

public class About extends Activity {
    /**
     * Each listener field stays null until onCreate assigns it, and each is used only in the
     * matching setOnClickListener call below.
     */
    View.OnClickListener groupListener = null;
    View.OnClickListener wechatListener = null;
    View.OnClickListener supportListener = null;
    ImageView groupButton;
    ImageView wechatButton;
    ImageView supportButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_author);
        groupListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(About.this,Addgroup.class);
                    startActivity(intent);
                }
            };
        wechatListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(About.this,Addwechat.class);
                startActivity(intent);
            }
        };
        supportListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(About.this,Supportus.class);
                startActivity(intent);
            }
        };
        // findViewById returns null when the layout lacks the id, so the next setOnClickListener
        // call would throw. The ids are matched to the buttons as written here, so keep them in
        // step with about_author.
        groupButton = findViewById(R.id.imageView3);
        groupButton.setOnClickListener(groupListener);
        wechatButton = findViewById(R.id.imageView);
        wechatButton.setOnClickListener(wechatListener);
        supportButton = findViewById(R.id.imageView2);
        supportButton.setOnClickListener(supportListener);
    }
}
