/*
 * Binds each Faces entry to a grid cell that shows its preview image and name, and saves the
 * tapped cell's position as the chosen style. A tap writes the position as an int under ThemeValue
 * in the preferences file named by wavepoint_complication_preference_file_key, then finishes the
 * hosting activity. The list position therefore doubles as the stored style number.
 */
package gph.watchface.wavepoint.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gph.watchface.wavepoint.R;

import java.util.List;

public class ThemeAdatpar extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private static final String TAG = "ThemeAdapter";

    private String mSharedPrefString;
    private List<Faces> facesList;

    SharedPreferences mSharedPref;

    public ThemeAdatpar(String sharedPrefString,List<Faces> faceList) {
        mSharedPrefString = sharedPrefString;
        facesList = faceList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views to the parent itself.
        RecyclerView.ViewHolder viewHolder = new ColorViewHolder((LayoutInflater.from(parent.
                getContext()).inflate(R.layout.theme_config_list, parent, false)));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder colorviewHolder = (ColorViewHolder) holder;
        String name = facesList.get(position).name;
        colorviewHolder.face_img.setImageResource(facesList.get(position).imgid);
        colorviewHolder.face_name.setText(name);

    }

    @Override
    public int getItemCount() {
        // Returns a fixed count of three, matching the three styles Faces.getList builds.
        // onBindViewHolder indexes facesList by position, so the list must hold at least this many
        // entries.
        return 3;
    }

    class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView face_img;
        private TextView face_name;

        public ColorViewHolder(View view) {
            super(view);
            face_img = view.findViewById(R.id.mIcon);
            face_name = view.findViewById(R.id.mNameView);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item's layout is
            // pending. No branch below matches -1, so such a tap saves nothing and leaves the
            // screen open.
            int position = getAdapterPosition();
            Log.d(TAG, "AdapterPosition: " + position);
            // The cast holds because the item views were inflated with the RecyclerView's context,
            // which is ThemeActivity.
            Activity activity = (Activity) view.getContext();
            if (position ==0) {
                SharedPreferences sharedPref = activity.getSharedPreferences
                        (activity.getString(R.string.wavepoint_complication_preference_file_key),
                                Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                // commit writes synchronously before finish runs, so the value is stored by the
                // time the screen closes. For example, tapping the first cell stores 0.
                editor.putInt("ThemeValue",position);
                editor.commit();
                activity.finish();
            }

            if (position ==1) {
                SharedPreferences sharedPref = activity.getSharedPreferences
                        (activity.getString(R.string.wavepoint_complication_preference_file_key),
                                Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("ThemeValue",position);
                editor.commit();
                activity.finish();
            }else if (position ==2){
                SharedPreferences sharedPref = activity.getSharedPreferences
                        (activity.getString(R.string.wavepoint_complication_preference_file_key),
                                Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("ThemeValue",position);
                editor.commit();
                activity.finish();
            }
        }
    }
}
