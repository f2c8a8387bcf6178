/*
 * Holds one selectable watch-face style and builds the fixed catalogue of styles. Each style has a
 * display name and drawable resource ids for a preview image, an hour hand, a minute hand and a
 * background. getList builds parallel arrays and combines them by index into Faces objects.
 */
package gph.watchface.wavepoint.config;

import gph.watchface.wavepoint.R;

import java.util.ArrayList;
import java.util.List;

public class Faces {
    String name;
    public int imgid;
    int hourhand;
    int minutehand;
    int bgimg;

    public Faces(String name,int imgid,int hourhand,int minutehand,int bgimg){
        this.name = name;
        this.imgid = imgid;
        this.hourhand = hourhand;
        this.minutehand = minutehand;
        this.bgimg = bgimg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImgid(int imgid) {
        this.imgid = imgid;
    }

    public String getName() {
        return name;
    }

    public int getImgid() {
        return imgid;
    }

    public int getHourhand(){
        return hourhand;
    }

    public int getMinutehand(){
        return minutehand;
    }

    public int getBgimg(){
        return bgimg;
    }

    public static List<Faces> getList(){
        List<Faces> facesList = new ArrayList<>();
        // Entries at the same index across these arrays describe one style. The loop runs to
        // name.length, so an array shorter than name would throw ArrayIndexOutOfBoundsException.
        String[] name = {"样式一","样式二","样式三"};
        int[] imgid = {R.drawable.style1,
                R.drawable.style2,
                R.drawable.style3
        };
        int[] hourhand = {R.drawable.battery_01,R.drawable.battery_01,R.drawable.battery_01};
        int[] minutehand = {R.drawable.battery_01,R.drawable.battery_01,R.drawable.battery_01};
        int[] bgimg = {R.drawable.battery_01,R.drawable.battery_01,R.drawable.battery_01};
        for (int i = 0; i < name.length; i++) {
            facesList.add(new Faces(name[i],imgid[i],hourhand[i],minutehand[i],bgimg[i]));
        }
        return facesList;
    }
}
