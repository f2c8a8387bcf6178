/*
 * Keeps a watch face's battery indicator current and draws it. The constructor decodes eight
 * 56-frame bitmap sets, plain and charging frames for three interactive themes plus one set used
 * in ambient mode, and then subscribes itself to battery-change broadcasts. Each broadcast reaches
 * onReceive, which turns the level and scale extras into a percentage label, a frame index and
 * charging and full flags held in fields until the next doDraw call. doDraw reads the "ThemeValue"
 * preference to choose among the interactive sets, or uses the ambient set when told it is in
 * ambient mode, and draws the percentage label only in interactive mode. register and unregister
 * bracket the subscription through a flag, so repeated calls to either are harmless.
 */
package gph.watchface.wavepoint.BroadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.BatteryManager;

import gph.watchface.wavepoint.R;

/**
 * The receiver is also the drawing object. onReceive only writes batteryText, currentindex,
 * chargeFlag and moveFlag, and doDraw only reads them, so each frame shows whatever the most
 * recent broadcast delivered.
 */
public class BatteryReceiver extends BroadcastReceiver {

    /**
     * The constructor's context, kept for the object's whole life and used for resources, assets,
     * preferences and the broadcast subscription.
     */
    Context context;
    /**
     * Interactive label text. It stays "- -" until the first battery broadcast arrives, then
     * becomes the percentage with a trailing "%", for example "87%".
     */
    String batteryText ="- -";

    SharedPreferences mSharedPref;

    /**
     * Used both for the label text and for every bitmap draw. updatestatus replaces it with a new
     * Paint on each interactive draw, so settings applied to it elsewhere do not persist past the
     * next interactive frame.
     */
    Paint fontPaintWhite;
    Paint fontPaintWhite2;
    Paint fontPaintWhite3;

    /**
     * Theme 0 frames shown while not charging, decoded once in the constructor and indexed by
     * currentindex.
     */
    Bitmap[] battery;
    /**
     * Drawable ids for theme 0 in display order; the id at position i is decoded into battery[i].
     */
    int[] batteryindex;

    /**
     * Theme 0 frames shown while charging, indexed the same way as the plain set.
     */
    Bitmap[] batterycharge;
    int[] batterychargeindex;

    /**
     * Theme 1 plain frames, filled from batteryindex2 in the same order.
     */
    Bitmap[] battery2;
    int[] batteryindex2;

    /**
     * Theme 1 charging frames, filled from batterychargeindex2.
     */
    Bitmap[] batterycharge2;
    int[] batterychargeindex2;

    /**
     * Theme 2 plain frames, filled from batteryindex3.
     */
    Bitmap[] battery3;
    int[] batteryindex3;

    /**
     * Theme 2 charging frames, filled from batterychargeindex3.
     */
    Bitmap[] batterycharge3;
    int[] batterychargeindex3;

    /**
     * Ambient plain frames. doDraw uses this set in ambient mode whatever the theme is.
     */
    Bitmap[] battery4;
    int[] batteryindex4;

    /**
     * Ambient charging frames, chosen in ambient mode when chargeFlag is set.
     */
    Bitmap[] batterycharge4;
    int[] batterychargeindex4;

    /**
     * Frame index shared by all eight sets. It is 0 until the first broadcast and is valid only
     * while it stays below 56, the length of every set.
     */
    int currentindex;

    boolean inAmbientMode = false;
    /**
     * True between a register call and the next unregister call. Both methods test it, so neither
     * subscribes nor unsubscribes twice.
     */
    boolean registerFlag = false;
    /**
     * True only when the last broadcast's status was charging. It switches doDraw to the charging
     * frame sets.
     */
    boolean chargeFlag = false;
    /**
     * True only when the last percentage was exactly 100. It moves the label's x position from 130
     * to 116, 14 pixels to the left.
     */
    boolean moveFlag = false;

    /**
     * Decodes all 448 frames (8 sets of 56) synchronously on the calling thread before
     * registering. Construction is therefore costly, and every frame stays in memory for the
     * receiver's life.
     */
    public BatteryReceiver(Context _context) {
        context = _context;

        // Order matters: entry 0 is drawn at 0 percent and entry 55 at 100 percent, by the index
        // mapping in onReceive.
        batteryindex = new int[]{
                R.drawable.battery_01,
                R.drawable.battery_02,
                R.drawable.battery_03,
                R.drawable.battery_04,
                R.drawable.battery_05,
                R.drawable.battery_06,
                R.drawable.battery_07,
                R.drawable.battery_08,
                R.drawable.battery_09,
                R.drawable.battery_10,
                R.drawable.battery_11,
                R.drawable.battery_12,
                R.drawable.battery_13,
                R.drawable.battery_14,
                R.drawable.battery_15,
                R.drawable.battery_16,
                R.drawable.battery_17,
                R.drawable.battery_18,
                R.drawable.battery_19,
                R.drawable.battery_20,
                R.drawable.battery_21,
                R.drawable.battery_22,
                R.drawable.battery_23,
                R.drawable.battery_24,
                R.drawable.battery_25,
                R.drawable.battery_26,
                R.drawable.battery_27,
                R.drawable.battery_28,
                R.drawable.battery_29,
                R.drawable.battery_30,
                R.drawable.battery_31,
                R.drawable.battery_32,
                R.drawable.battery_33,
                R.drawable.battery_34,
                R.drawable.battery_35,
                R.drawable.battery_36,
                R.drawable.battery_37,
                R.drawable.battery_38,
                R.drawable.battery_39,
                R.drawable.battery_40,
                R.drawable.battery_41,
                R.drawable.battery_42,
                R.drawable.battery_43,
                R.drawable.battery_44,
                R.drawable.battery_45,
                R.drawable.battery_46,
                R.drawable.battery_47,
                R.drawable.battery_48,
                R.drawable.battery_49,
                R.drawable.battery_50,
                R.drawable.battery_51,
                R.drawable.battery_52,
                R.drawable.battery_53,
                R.drawable.battery_54,
                R.drawable.battery_55,
                R.drawable.battery_56
        };

        // Sized from the id table so the decode loop below can fill it slot by slot.
        battery = new Bitmap[batteryindex.length];

        batterychargeindex = new int[]{
                R.drawable.battery_charging_01,
                R.drawable.battery_charging_02,
                R.drawable.battery_charging_03,
                R.drawable.battery_charging_04,
                R.drawable.battery_charging_05,
                R.drawable.battery_charging_06,
                R.drawable.battery_charging_07,
                R.drawable.battery_charging_08,
                R.drawable.battery_charging_09,
                R.drawable.battery_charging_10,
                R.drawable.battery_charging_11,
                R.drawable.battery_charging_12,
                R.drawable.battery_charging_13,
                R.drawable.battery_charging_14,
                R.drawable.battery_charging_15,
                R.drawable.battery_charging_16,
                R.drawable.battery_charging_17,
                R.drawable.battery_charging_18,
                R.drawable.battery_charging_19,
                R.drawable.battery_charging_20,
                R.drawable.battery_charging_21,
                R.drawable.battery_charging_22,
                R.drawable.battery_charging_23,
                R.drawable.battery_charging_24,
                R.drawable.battery_charging_25,
                R.drawable.battery_charging_26,
                R.drawable.battery_charging_27,
                R.drawable.battery_charging_28,
                R.drawable.battery_charging_29,
                R.drawable.battery_charging_30,
                R.drawable.battery_charging_31,
                R.drawable.battery_charging_32,
                R.drawable.battery_charging_33,
                R.drawable.battery_charging_34,
                R.drawable.battery_charging_35,
                R.drawable.battery_charging_36,
                R.drawable.battery_charging_37,
                R.drawable.battery_charging_38,
                R.drawable.battery_charging_39,
                R.drawable.battery_charging_40,
                R.drawable.battery_charging_41,
                R.drawable.battery_charging_42,
                R.drawable.battery_charging_43,
                R.drawable.battery_charging_44,
                R.drawable.battery_charging_45,
                R.drawable.battery_charging_46,
                R.drawable.battery_charging_47,
                R.drawable.battery_charging_48,
                R.drawable.battery_charging_49,
                R.drawable.battery_charging_50,
                R.drawable.battery_charging_51,
                R.drawable.battery_charging_52,
                R.drawable.battery_charging_53,
                R.drawable.battery_charging_54,
                R.drawable.battery_charging_55,
                R.drawable.battery_charging_56,
        };

        batterycharge = new Bitmap[batterychargeindex.length];

        // One loop fills the plain and charging sets together, so the charging id table must be at
        // least as long as the plain one. Both hold 56 ids.
        for(int i=0; i< batteryindex.length; i++) {
            battery[i] = BitmapFactory.decodeResource(context.getResources(), batteryindex[i]);
            batterycharge[i] = BitmapFactory.decodeResource(context.getResources(), batterychargeindex[i]);
        }

        // Theme 1 id table, in the same frame order as theme 0.
        batteryindex2 = new int[]{
                R.drawable.second_battery_01,
                R.drawable.second_battery_02,
                R.drawable.second_battery_03,
                R.drawable.second_battery_04,
                R.drawable.second_battery_05,
                R.drawable.second_battery_06,
                R.drawable.second_battery_07,
                R.drawable.second_battery_08,
                R.drawable.second_battery_09,
                R.drawable.second_battery_10,
                R.drawable.second_battery_11,
                R.drawable.second_battery_12,
                R.drawable.second_battery_13,
                R.drawable.second_battery_14,
                R.drawable.second_battery_15,
                R.drawable.second_battery_16,
                R.drawable.second_battery_17,
                R.drawable.second_battery_18,
                R.drawable.second_battery_19,
                R.drawable.second_battery_20,
                R.drawable.second_battery_21,
                R.drawable.second_battery_22,
                R.drawable.second_battery_23,
                R.drawable.second_battery_24,
                R.drawable.second_battery_25,
                R.drawable.second_battery_26,
                R.drawable.second_battery_27,
                R.drawable.second_battery_28,
                R.drawable.second_battery_29,
                R.drawable.second_battery_30,
                R.drawable.second_battery_31,
                R.drawable.second_battery_32,
                R.drawable.second_battery_33,
                R.drawable.second_battery_34,
                R.drawable.second_battery_35,
                R.drawable.second_battery_36,
                R.drawable.second_battery_37,
                R.drawable.second_battery_38,
                R.drawable.second_battery_39,
                R.drawable.second_battery_40,
                R.drawable.second_battery_41,
                R.drawable.second_battery_42,
                R.drawable.second_battery_43,
                R.drawable.second_battery_44,
                R.drawable.second_battery_45,
                R.drawable.second_battery_46,
                R.drawable.second_battery_47,
                R.drawable.second_battery_48,
                R.drawable.second_battery_49,
                R.drawable.second_battery_50,
                R.drawable.second_battery_51,
                R.drawable.second_battery_52,
                R.drawable.second_battery_53,
                R.drawable.second_battery_54,
                R.drawable.second_battery_55,
                R.drawable.second_battery_56
        };

        battery2 = new Bitmap[batteryindex2.length];

        // Theme 1 charging ids, again one per frame index.
        batterychargeindex2 = new int[]{
                R.drawable.second_battery_charging_01,
                R.drawable.second_battery_charging_02,
                R.drawable.second_battery_charging_03,
                R.drawable.second_battery_charging_04,
                R.drawable.second_battery_charging_05,
                R.drawable.second_battery_charging_06,
                R.drawable.second_battery_charging_07,
                R.drawable.second_battery_charging_08,
                R.drawable.second_battery_charging_09,
                R.drawable.second_battery_charging_10,
                R.drawable.second_battery_charging_11,
                R.drawable.second_battery_charging_12,
                R.drawable.second_battery_charging_13,
                R.drawable.second_battery_charging_14,
                R.drawable.second_battery_charging_15,
                R.drawable.second_battery_charging_16,
                R.drawable.second_battery_charging_17,
                R.drawable.second_battery_charging_18,
                R.drawable.second_battery_charging_19,
                R.drawable.second_battery_charging_20,
                R.drawable.second_battery_charging_21,
                R.drawable.second_battery_charging_22,
                R.drawable.second_battery_charging_23,
                R.drawable.second_battery_charging_24,
                R.drawable.second_battery_charging_25,
                R.drawable.second_battery_charging_26,
                R.drawable.second_battery_charging_27,
                R.drawable.second_battery_charging_28,
                R.drawable.second_battery_charging_29,
                R.drawable.second_battery_charging_30,
                R.drawable.second_battery_charging_31,
                R.drawable.second_battery_charging_32,
                R.drawable.second_battery_charging_33,
                R.drawable.second_battery_charging_34,
                R.drawable.second_battery_charging_35,
                R.drawable.second_battery_charging_36,
                R.drawable.second_battery_charging_37,
                R.drawable.second_battery_charging_38,
                R.drawable.second_battery_charging_39,
                R.drawable.second_battery_charging_40,
                R.drawable.second_battery_charging_41,
                R.drawable.second_battery_charging_42,
                R.drawable.second_battery_charging_43,
                R.drawable.second_battery_charging_44,
                R.drawable.second_battery_charging_45,
                R.drawable.second_battery_charging_46,
                R.drawable.second_battery_charging_47,
                R.drawable.second_battery_charging_48,
                R.drawable.second_battery_charging_49,
                R.drawable.second_battery_charging_50,
                R.drawable.second_battery_charging_51,
                R.drawable.second_battery_charging_52,
                R.drawable.second_battery_charging_53,
                R.drawable.second_battery_charging_54,
                R.drawable.second_battery_charging_55,
                R.drawable.second_battery_charging_56,
        };

        batterycharge2 = new Bitmap[batterychargeindex2.length];

        // This loop and the two below are bounded by batteryindex.length rather than by their own
        // tables. Every set's tables must therefore keep exactly the same length as the theme 0
        // table, which is 56.
        for(int i=0; i< batteryindex.length; i++) {
            battery2[i] = BitmapFactory.decodeResource(context.getResources(), batteryindex2[i]);
            batterycharge2[i] = BitmapFactory.decodeResource(context.getResources(), batterychargeindex2[i]);
        }

        // Theme 2 id table, in the same frame order.
        batteryindex3 = new int[]{
                R.drawable.third_battery_01,
                R.drawable.third_battery_02,
                R.drawable.third_battery_03,
                R.drawable.third_battery_04,
                R.drawable.third_battery_05,
                R.drawable.third_battery_06,
                R.drawable.third_battery_07,
                R.drawable.third_battery_08,
                R.drawable.third_battery_09,
                R.drawable.third_battery_10,
                R.drawable.third_battery_11,
                R.drawable.third_battery_12,
                R.drawable.third_battery_13,
                R.drawable.third_battery_14,
                R.drawable.third_battery_15,
                R.drawable.third_battery_16,
                R.drawable.third_battery_17,
                R.drawable.third_battery_18,
                R.drawable.third_battery_19,
                R.drawable.third_battery_20,
                R.drawable.third_battery_21,
                R.drawable.third_battery_22,
                R.drawable.third_battery_23,
                R.drawable.third_battery_24,
                R.drawable.third_battery_25,
                R.drawable.third_battery_26,
                R.drawable.third_battery_27,
                R.drawable.third_battery_28,
                R.drawable.third_battery_29,
                R.drawable.third_battery_30,
                R.drawable.third_battery_31,
                R.drawable.third_battery_32,
                R.drawable.third_battery_33,
                R.drawable.third_battery_34,
                R.drawable.third_battery_35,
                R.drawable.third_battery_36,
                R.drawable.third_battery_37,
                R.drawable.third_battery_38,
                R.drawable.third_battery_39,
                R.drawable.third_battery_40,
                R.drawable.third_battery_41,
                R.drawable.third_battery_42,
                R.drawable.third_battery_43,
                R.drawable.third_battery_44,
                R.drawable.third_battery_45,
                R.drawable.third_battery_46,
                R.drawable.third_battery_47,
                R.drawable.third_battery_48,
                R.drawable.third_battery_49,
                R.drawable.third_battery_50,
                R.drawable.third_battery_51,
                R.drawable.third_battery_52,
                R.drawable.third_battery_53,
                R.drawable.third_battery_54,
                R.drawable.third_battery_55,
                R.drawable.third_battery_56
        };

        battery3 = new Bitmap[batteryindex3.length];

        // Theme 2 charging ids.
        batterychargeindex3 = new int[]{
                R.drawable.third_battery_charging_01,
                R.drawable.third_battery_charging_02,
                R.drawable.third_battery_charging_03,
                R.drawable.third_battery_charging_04,
                R.drawable.third_battery_charging_05,
                R.drawable.third_battery_charging_06,
                R.drawable.third_battery_charging_07,
                R.drawable.third_battery_charging_08,
                R.drawable.third_battery_charging_09,
                R.drawable.third_battery_charging_10,
                R.drawable.third_battery_charging_11,
                R.drawable.third_battery_charging_12,
                R.drawable.third_battery_charging_13,
                R.drawable.third_battery_charging_14,
                R.drawable.third_battery_charging_15,
                R.drawable.third_battery_charging_16,
                R.drawable.third_battery_charging_17,
                R.drawable.third_battery_charging_18,
                R.drawable.third_battery_charging_19,
                R.drawable.third_battery_charging_20,
                R.drawable.third_battery_charging_21,
                R.drawable.third_battery_charging_22,
                R.drawable.third_battery_charging_23,
                R.drawable.third_battery_charging_24,
                R.drawable.third_battery_charging_25,
                R.drawable.third_battery_charging_26,
                R.drawable.third_battery_charging_27,
                R.drawable.third_battery_charging_28,
                R.drawable.third_battery_charging_29,
                R.drawable.third_battery_charging_30,
                R.drawable.third_battery_charging_31,
                R.drawable.third_battery_charging_32,
                R.drawable.third_battery_charging_33,
                R.drawable.third_battery_charging_34,
                R.drawable.third_battery_charging_35,
                R.drawable.third_battery_charging_36,
                R.drawable.third_battery_charging_37,
                R.drawable.third_battery_charging_38,
                R.drawable.third_battery_charging_39,
                R.drawable.third_battery_charging_40,
                R.drawable.third_battery_charging_41,
                R.drawable.third_battery_charging_42,
                R.drawable.third_battery_charging_43,
                R.drawable.third_battery_charging_44,
                R.drawable.third_battery_charging_45,
                R.drawable.third_battery_charging_46,
                R.drawable.third_battery_charging_47,
                R.drawable.third_battery_charging_48,
                R.drawable.third_battery_charging_49,
                R.drawable.third_battery_charging_50,
                R.drawable.third_battery_charging_51,
                R.drawable.third_battery_charging_52,
                R.drawable.third_battery_charging_53,
                R.drawable.third_battery_charging_54,
                R.drawable.third_battery_charging_55,
                R.drawable.third_battery_charging_56,
        };

        batterycharge3 = new Bitmap[batterychargeindex3.length];

        for(int i=0; i< batteryindex.length; i++) {
            battery3[i] = BitmapFactory.decodeResource(context.getResources(), batteryindex3[i]);
            batterycharge3[i] = BitmapFactory.decodeResource(context.getResources(), batterychargeindex3[i]);
        }

        // Ambient id table, in the same frame order.
        batteryindex4 = new int[]{
                R.drawable.lock_battery_01,
                R.drawable.lock_battery_02,
                R.drawable.lock_battery_03,
                R.drawable.lock_battery_04,
                R.drawable.lock_battery_05,
                R.drawable.lock_battery_06,
                R.drawable.lock_battery_07,
                R.drawable.lock_battery_08,
                R.drawable.lock_battery_09,
                R.drawable.lock_battery_10,
                R.drawable.lock_battery_11,
                R.drawable.lock_battery_12,
                R.drawable.lock_battery_13,
                R.drawable.lock_battery_14,
                R.drawable.lock_battery_15,
                R.drawable.lock_battery_16,
                R.drawable.lock_battery_17,
                R.drawable.lock_battery_18,
                R.drawable.lock_battery_19,
                R.drawable.lock_battery_20,
                R.drawable.lock_battery_21,
                R.drawable.lock_battery_22,
                R.drawable.lock_battery_23,
                R.drawable.lock_battery_24,
                R.drawable.lock_battery_25,
                R.drawable.lock_battery_26,
                R.drawable.lock_battery_27,
                R.drawable.lock_battery_28,
                R.drawable.lock_battery_29,
                R.drawable.lock_battery_30,
                R.drawable.lock_battery_31,
                R.drawable.lock_battery_32,
                R.drawable.lock_battery_33,
                R.drawable.lock_battery_34,
                R.drawable.lock_battery_35,
                R.drawable.lock_battery_36,
                R.drawable.lock_battery_37,
                R.drawable.lock_battery_38,
                R.drawable.lock_battery_39,
                R.drawable.lock_battery_40,
                R.drawable.lock_battery_41,
                R.drawable.lock_battery_42,
                R.drawable.lock_battery_43,
                R.drawable.lock_battery_44,
                R.drawable.lock_battery_45,
                R.drawable.lock_battery_46,
                R.drawable.lock_battery_47,
                R.drawable.lock_battery_48,
                R.drawable.lock_battery_49,
                R.drawable.lock_battery_50,
                R.drawable.lock_battery_51,
                R.drawable.lock_battery_52,
                R.drawable.lock_battery_53,
                R.drawable.lock_battery_54,
                R.drawable.lock_battery_55,
                R.drawable.lock_battery_56
        };

        battery4 = new Bitmap[batteryindex4.length];

        // Ambient charging ids.
        batterychargeindex4 = new int[]{
                R.drawable.lock_battery_charging_01,
                R.drawable.lock_battery_charging_02,
                R.drawable.lock_battery_charging_03,
                R.drawable.lock_battery_charging_04,
                R.drawable.lock_battery_charging_05,
                R.drawable.lock_battery_charging_06,
                R.drawable.lock_battery_charging_07,
                R.drawable.lock_battery_charging_08,
                R.drawable.lock_battery_charging_09,
                R.drawable.lock_battery_charging_10,
                R.drawable.lock_battery_charging_11,
                R.drawable.lock_battery_charging_12,
                R.drawable.lock_battery_charging_13,
                R.drawable.lock_battery_charging_14,
                R.drawable.lock_battery_charging_15,
                R.drawable.lock_battery_charging_16,
                R.drawable.lock_battery_charging_17,
                R.drawable.lock_battery_charging_18,
                R.drawable.lock_battery_charging_19,
                R.drawable.lock_battery_charging_20,
                R.drawable.lock_battery_charging_21,
                R.drawable.lock_battery_charging_22,
                R.drawable.lock_battery_charging_23,
                R.drawable.lock_battery_charging_24,
                R.drawable.lock_battery_charging_25,
                R.drawable.lock_battery_charging_26,
                R.drawable.lock_battery_charging_27,
                R.drawable.lock_battery_charging_28,
                R.drawable.lock_battery_charging_29,
                R.drawable.lock_battery_charging_30,
                R.drawable.lock_battery_charging_31,
                R.drawable.lock_battery_charging_32,
                R.drawable.lock_battery_charging_33,
                R.drawable.lock_battery_charging_34,
                R.drawable.lock_battery_charging_35,
                R.drawable.lock_battery_charging_36,
                R.drawable.lock_battery_charging_37,
                R.drawable.lock_battery_charging_38,
                R.drawable.lock_battery_charging_39,
                R.drawable.lock_battery_charging_40,
                R.drawable.lock_battery_charging_41,
                R.drawable.lock_battery_charging_42,
                R.drawable.lock_battery_charging_43,
                R.drawable.lock_battery_charging_44,
                R.drawable.lock_battery_charging_45,
                R.drawable.lock_battery_charging_46,
                R.drawable.lock_battery_charging_47,
                R.drawable.lock_battery_charging_48,
                R.drawable.lock_battery_charging_49,
                R.drawable.lock_battery_charging_50,
                R.drawable.lock_battery_charging_51,
                R.drawable.lock_battery_charging_52,
                R.drawable.lock_battery_charging_53,
                R.drawable.lock_battery_charging_54,
                R.drawable.lock_battery_charging_55,
                R.drawable.lock_battery_charging_56,
        };

        batterycharge4 = new Bitmap[batterychargeindex4.length];

        for(int i=0; i< batteryindex.length; i++) {
            battery4[i] = BitmapFactory.decodeResource(context.getResources(), batteryindex4[i]);
            batterycharge4[i] = BitmapFactory.decodeResource(context.getResources(), batterychargeindex4[i]);
        }

        // Registration is the constructor's last step, so onReceive cannot run before every frame
        // set exists. Battery-change broadcasts are sticky, so the current battery state is
        // delivered to onReceive once registration succeeds, replacing the "- -" label.
        register();

    }

    /**
     * Draws the battery indicator from the fields set by onReceive. inAmbient is a boxed Boolean
     * and is unboxed in the test, so passing null throws NullPointerException.
     */
    public void doDraw(Canvas canvas, Boolean inAmbient) {
        if(!inAmbient){
            // The paint is rebuilt before anything is drawn, so a theme change shows its text
            // color on the very next interactive frame.
            updatestatus();//初始化绘制参数

            // The preference is read again on every interactive frame, with the same file, key and
            // default of 0 as updatestatus. A value written elsewhere therefore takes effect at
            // the next draw.
            SharedPreferences pref = context.getSharedPreferences("wavepoint_preference_file_key", Context.MODE_PRIVATE);
            int themeValue=pref.getInt("ThemeValue",0);
            // chargeFlag picks between the plain and charging sets. A theme value other than 0, 1
            // or 2 draws no icon, though the label below is still drawn.
            if(!chargeFlag) {
                if (themeValue == 0) {
                    // All three themes share the same top-left corner (180, 397), so switching
                    // themes swaps only the artwork.
                    canvas.drawBitmap(battery[currentindex], 180, 397, fontPaintWhite);
                }
                if (themeValue == 1) {
                    canvas.drawBitmap(battery2[currentindex], 180, 397, fontPaintWhite);
                }
                if (themeValue == 2) {
                    canvas.drawBitmap(battery3[currentindex], 180, 397, fontPaintWhite);
                }
            }else if(chargeFlag){
                if (themeValue == 0) {
                    canvas.drawBitmap(batterycharge[currentindex], 180, 397, fontPaintWhite);
                }
                if (themeValue == 1) {
                    canvas.drawBitmap(batterycharge2[currentindex], 180, 397, fontPaintWhite);
                }
                if (themeValue == 2) {
                    canvas.drawBitmap(batterycharge3[currentindex], 180, 397, fontPaintWhite);
                }
            }
            // The y value 424 is the text baseline. The two branches differ only in x, so the
            // label moves left only when moveFlag is set at 100 percent.
            if(!moveFlag){
                canvas.drawText(batteryText, 130, 424, fontPaintWhite);
            }else if(moveFlag){
                canvas.drawText(batteryText, 116, 424, fontPaintWhite);
            }

        }else if(inAmbient) {
                // Ambient mode ignores the theme, draws no label and places the frame at (241,
                // 234). It uses whatever paint the last interactive draw left in fontPaintWhite.
                if (!chargeFlag) {
                    canvas.drawBitmap(battery4[currentindex], 241, 234, fontPaintWhite);
                } else if (chargeFlag) {
                    canvas.drawBitmap(batterycharge4[currentindex], 241, 234, fontPaintWhite);
                }

        }
    }



    /**
     * Builds a new Paint for the current theme: text size 22, anti-aliasing and a font loaded from
     * the app's assets. The three branches differ only in color. Typeface.createFromAsset
     * therefore runs on every interactive frame. For a theme value outside 0 to 2, no branch runs
     * and the previous paint stays in place.
     */
    private void updatestatus() {
        SharedPreferences pref = context.getSharedPreferences("wavepoint_preference_file_key", Context.MODE_PRIVATE);
        int themeValue=pref.getInt("ThemeValue",0);

        if(themeValue==0){
            fontPaintWhite = new Paint();
            fontPaintWhite.setColor(Color.parseColor("#bccbed"));
            fontPaintWhite.setTextSize(22);
            fontPaintWhite.setAntiAlias(true);
            fontPaintWhite.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/mi_lanting_Pro1.3.ttf"));
        }

        if(themeValue==1){
            fontPaintWhite = new Paint();
            fontPaintWhite.setColor(Color.parseColor("#ceedff"));
            fontPaintWhite.setTextSize(22);
            fontPaintWhite.setAntiAlias(true);
            fontPaintWhite.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/mi_lanting_Pro1.3.ttf"));
        }

        if(themeValue==2){
            fontPaintWhite = new Paint();
            fontPaintWhite.setColor(Color.parseColor("#ffdbcc"));
            fontPaintWhite.setTextSize(22);
            fontPaintWhite.setAntiAlias(true);
            fontPaintWhite.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/mi_lanting_Pro1.3.ttf"));
        }

    }

    /**
     * Turns one battery broadcast into the display fields. For example, level 87 with scale 100
     * gives 87, the label "87%", frame 47, moveFlag false. Level 45 with scale 50 gives 90.
     * Nothing is drawn here; the values wait for the next doDraw.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // These keys match BatteryManager.EXTRA_LEVEL and EXTRA_SCALE. Bundle.getInt returns 0 for
        // a missing key, so a broadcast without "scale" makes the division below throw
        // ArithmeticException.
        int level = intent.getExtras().getInt("level");// 获得当前电量
        int scale = intent.getExtras().getInt("scale");// 获得电量的总格数

        // Multiplying before dividing keeps integer precision. With level 45 and scale 50, 4500/50
        // gives 90, whereas dividing first would give 45/50 = 0 and then 0.
        int batteryPercent = level*100/scale;

        //是否充满电，以 100% 作为判断依据，满电时文字左移
        if (batteryPercent == 100) {
            // Only an exact 100 sets the flag. A percentage of 99 or any other value clears it on
            // the same broadcast.
            moveFlag = true;
        } else {
            moveFlag = false;
        }
        // This key matches BatteryManager.EXTRA_STATUS. A broadcast without it reads 0, which is
        // not the charging status, so it also selects the plain sets.
        int state = intent.getExtras().getInt("status");
        // Every status other than charging, including full, counts as not charging and selects the
        // plain frame sets.
        if (state == BatteryManager.BATTERY_STATUS_CHARGING){
            //正在充电
            chargeFlag = true;
        } else {
                //未充电
                chargeFlag = false;
            }

        // The label uses the percentage as computed, with no clamping.
        batteryText = batteryPercent + "%";
        // Maps 0..100 onto frame index 0..55. batteryPercent*55/100 is integer arithmetic and
        // truncates before Math.round sees it, so the round has no effect. For example, 100 gives
        // 55 (the last frame), 87 gives 4785/100 = 47, 50 gives 27, 1 gives 0, and 0 gives 0. A
        // percentage above 100 would give an index past 55 and fail on the next draw.
        currentindex = Math.round(batteryPercent*55/100);
        }

    /**
     * Safe to call repeatedly: while registerFlag is set, a second call does nothing. The
     * subscription is made on the stored context, which unregister must also use.
     */
    public void register(){
        if(!registerFlag){
            context.registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            registerFlag =true;
        }
    }

    /**
     * Clears the flag before calling unregisterReceiver. If that call throws, the object still
     * counts as unregistered, and a later register will subscribe again. Calling this while not
     * registered does nothing.
     */
    public void unregister(){
        if(registerFlag){
            registerFlag =false;
            context.unregisterReceiver(this);
        }
    }
}
