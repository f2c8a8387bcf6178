/*
 * Shows the style catalogue from Faces.getList in a two-column wearable grid so the user can pick
 * a watch-face style. ThemeAdatpar's item click stores the choice and closes this activity.
 */
package gph.watchface.wavepoint.config;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.wear.widget.WearableRecyclerView;

import gph.watchface.wavepoint.R;

import java.util.ArrayList;
import java.util.List;

public class ThemeActivity extends Activity {

    static final String EXTRA_SHARED_PREF = "saved_background_img";
    private ThemeAdatpar mAdapter;
    private WearableRecyclerView mRecycler;
    private List<Faces> facesList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);

        facesList.addAll(Faces.getList());
        // getStringExtra yields null when the launching intent lacks this extra. WavepointActivity
        // starts this screen with no extras, and the value is passed to the adapter as is.
        String SharedPrefString = getIntent().getStringExtra(EXTRA_SHARED_PREF);
        mAdapter = new ThemeAdatpar(SharedPrefString,facesList);
        mRecycler = findViewById(R.id.theme_sellect_view);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this,2);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(mAdapter);
    }


}
