package gph.watchface.wavepoint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceStyle;
import android.util.Log;
import android.view.SurfaceHolder;

import androidx.palette.graphics.Palette;

import gph.watchface.wavepoint.BroadcastReceivers.BatteryReceiver;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class MyWatchFace extends CanvasWatchFaceService {

    /*
     * Update rate in milliseconds for interactive mode.
     */
    private static final long INTERACTIVE_UPDATE_RATE_MS = TimeUnit.MILLISECONDS.toMillis(20);

    /**
     * Handler message id for updating the time periodically in interactive mode.
     */
    private static final int MSG_UPDATE_TIME = 0;

    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }

    /**
     * Draws a three-theme face: an animated intro with sweeping hands in interactive mode, and a
     * static time and date layout in ambient mode.
     */
    private class Engine extends CanvasWatchFaceService.Engine {
        /* Handler to update the time periodically in interactive mode. */
        private final Handler mUpdateTimeHandler = new EngineHandler(this);

        SharedPreferences mSharedPref;
        private Context context;

        private Calendar mCalendar;
        private final BroadcastReceiver mTimeZoneReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Keeps hand angles and labels in the device's current zone after a zone change.
                mCalendar.setTimeZone(TimeZone.getDefault());
                invalidate();
            }
        };
        private boolean mRegisteredTimeZoneReceiver = false;

        private boolean mMuteMode;

        private float mCenterX;
        private float mCenterY;

        private float mSecondHandLength;
        private float sMinuteHandLength;
        private float sHourHandLength;

        /* Colors for all hands (hour, minute, seconds, ticks) based on photo loaded. */
        private int mWatchHandColor;
        private int mWatchHandHighlightColor;
        private int mWatchHandShadowColor;

        private int [] animations;
        private Bitmap [] animImags;
        private int [] animations2;
        private Bitmap [] animImags2;
        private int [] animations3;
        private Bitmap [] animImags3;
        private int currentIndex;

        private Paint mHourPaint;
        private Paint mMinutePaint;
        private Paint mTickAndCirclePaint;

        private Paint mHourPaint2;
        private Paint mMinutePaint2;
        private Paint mTickAndCirclePaint2;
        private Paint mHourPaint3;
        private Paint mMinutePaint3;
        private Paint mTickAndCirclePaint3;

        private Paint fontPaintWhiteLg;
        private Paint fontPaintWhite;
        private Paint fontPaintWhite2;
        private Paint fontPaintWhite3;
        private Paint fontPaintWhite4;
        private Paint mBackgroundPaint;
        private Bitmap mBackgroundBitmap;
        private Bitmap mGrayBackgroundBitmap;

        private boolean mAmbient;
        private boolean mLowBitAmbient;
        private boolean mBurnInProtection;

        private String batteryText;
        BatteryReceiver batteryReceiver;

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);

            // This receiver is registered and unregistered in onVisibilityChanged, so it is active
            // only while the face is visible.
            batteryReceiver=new BatteryReceiver(getApplicationContext());


            setWatchFaceStyle(new WatchFaceStyle.Builder(MyWatchFace.this).build());

            Context context = getApplicationContext();
            // The theme ("ThemeValue") is read from this preference file on every interactive
            // draw, so a change made elsewhere shows on the next frame.
            mSharedPref = context.getSharedPreferences(
                    getString(R.string.wavepoint_complication_preference_file_key), Context.MODE_PRIVATE);

            mCalendar = Calendar.getInstance();
            //第一组帧图片--------------------------和bgcolorvaue匹配
            int[] animations = {
                    R.drawable.aod_clock_panel_animation_first_8,
                    R.drawable.aod_clock_panel_animation_first_9,
                    R.drawable.aod_clock_panel_animation_first_10,
                    R.drawable.aod_clock_panel_animation_first_11,
                    R.drawable.aod_clock_panel_animation_first_12,
                    R.drawable.aod_clock_panel_animation_first_13,
                    R.drawable.aod_clock_panel_animation_first_14,
                    R.drawable.aod_clock_panel_animation_first_15,
                    R.drawable.aod_clock_panel_animation_first_16,
                    R.drawable.aod_clock_panel_animation_first_17,
                    R.drawable.aod_clock_panel_animation_first_18,
                    R.drawable.aod_clock_panel_animation_first_19,
                    R.drawable.aod_clock_panel_animation_first_20,
                    R.drawable.aod_clock_panel_animation_first_21,
                    R.drawable.aod_clock_panel_animation_first_22,
                    R.drawable.aod_clock_panel_animation_first_23,
                    R.drawable.aod_clock_panel_animation_first_24,
                    R.drawable.aod_clock_panel_animation_first_25,
                    R.drawable.aod_clock_panel_animation_first_26,
                    R.drawable.aod_clock_panel_animation_first_27,
                    R.drawable.aod_clock_panel_animation_first_28,
                    R.drawable.aod_clock_panel_animation_first_29,
                    R.drawable.aod_clock_panel_animation_first_30,
                    R.drawable.aod_clock_panel_animation_first_31,
                    R.drawable.aod_clock_panel_animation_first_32,
                    R.drawable.aod_clock_panel_animation_first_33,
                    R.drawable.aod_clock_panel_animation_first_34,
                    R.drawable.aod_clock_panel_animation_first_35,
                    R.drawable.aod_clock_panel_animation_first_36,
                    R.drawable.aod_clock_panel_animation_first_37,
                    R.drawable.aod_clock_panel_animation_first_38,
                    R.drawable.aod_clock_panel_animation_first_39,
                    R.drawable.aod_clock_panel_animation_first_40,
                    R.drawable.aod_clock_panel_animation_first_41,
                    R.drawable.aod_clock_panel_animation_first_42,
                    R.drawable.aod_clock_panel_animation_first_43,
                    R.drawable.aod_clock_panel_animation_first_44,
                    R.drawable.aod_clock_panel_animation_first_45,
                    R.drawable.aod_clock_panel_animation_first_46,
                    R.drawable.aod_clock_panel_animation_first_47,
                    R.drawable.aod_clock_panel_animation_first_48,
                    R.drawable.aod_clock_panel_animation_first_49,
                    R.drawable.aod_clock_panel_animation_first_50,
                    R.drawable.aod_clock_panel_animation_first_51,
                    R.drawable.aod_clock_panel_animation_first_52,
                    R.drawable.aod_clock_panel_animation_first_53,
                    R.drawable.aod_clock_panel_animation_first_54,
                    R.drawable.aod_clock_panel_animation_first_55,
                    R.drawable.aod_clock_panel_animation_first_56,
                    R.drawable.aod_clock_panel_animation_first_57,
                    R.drawable.aod_clock_panel_animation_first_58,
                    R.drawable.aod_clock_panel_animation_first_59,
                    R.drawable.aod_clock_panel_animation_first_60,

            };
            //第二组帧图片
            int[] animations2 = {
                    R.drawable.aod_clock_panel_animation_second_8,
                    R.drawable.aod_clock_panel_animation_second_9,
                    R.drawable.aod_clock_panel_animation_second_10,
                    R.drawable.aod_clock_panel_animation_second_11,
                    R.drawable.aod_clock_panel_animation_second_12,
                    R.drawable.aod_clock_panel_animation_second_13,
                    R.drawable.aod_clock_panel_animation_second_14,
                    R.drawable.aod_clock_panel_animation_second_15,
                    R.drawable.aod_clock_panel_animation_second_16,
                    R.drawable.aod_clock_panel_animation_second_17,
                    R.drawable.aod_clock_panel_animation_second_18,
                    R.drawable.aod_clock_panel_animation_second_19,
                    R.drawable.aod_clock_panel_animation_second_20,
                    R.drawable.aod_clock_panel_animation_second_21,
                    R.drawable.aod_clock_panel_animation_second_22,
                    R.drawable.aod_clock_panel_animation_second_23,
                    R.drawable.aod_clock_panel_animation_second_24,
                    R.drawable.aod_clock_panel_animation_second_25,
                    R.drawable.aod_clock_panel_animation_second_26,
                    R.drawable.aod_clock_panel_animation_second_27,
                    R.drawable.aod_clock_panel_animation_second_28,
                    R.drawable.aod_clock_panel_animation_second_29,
                    R.drawable.aod_clock_panel_animation_second_30,
                    R.drawable.aod_clock_panel_animation_second_31,
                    R.drawable.aod_clock_panel_animation_second_32,
                    R.drawable.aod_clock_panel_animation_second_33,
                    R.drawable.aod_clock_panel_animation_second_34,
                    R.drawable.aod_clock_panel_animation_second_35,
                    R.drawable.aod_clock_panel_animation_second_36,
                    R.drawable.aod_clock_panel_animation_second_37,
                    R.drawable.aod_clock_panel_animation_second_38,
                    R.drawable.aod_clock_panel_animation_second_39,
                    R.drawable.aod_clock_panel_animation_second_40,
                    R.drawable.aod_clock_panel_animation_second_41,
                    R.drawable.aod_clock_panel_animation_second_42,
                    R.drawable.aod_clock_panel_animation_second_43,
                    R.drawable.aod_clock_panel_animation_second_44,
                    R.drawable.aod_clock_panel_animation_second_45,
                    R.drawable.aod_clock_panel_animation_second_46,
                    R.drawable.aod_clock_panel_animation_second_47,
                    R.drawable.aod_clock_panel_animation_second_48,
                    R.drawable.aod_clock_panel_animation_second_49,
                    R.drawable.aod_clock_panel_animation_second_50,
                    R.drawable.aod_clock_panel_animation_second_51,
                    R.drawable.aod_clock_panel_animation_second_52,
                    R.drawable.aod_clock_panel_animation_second_53,
                    R.drawable.aod_clock_panel_animation_second_54,
                    R.drawable.aod_clock_panel_animation_second_55,
                    R.drawable.aod_clock_panel_animation_second_56,
                    R.drawable.aod_clock_panel_animation_second_57,
                    R.drawable.aod_clock_panel_animation_second_58,
                    R.drawable.aod_clock_panel_animation_second_59,
                    R.drawable.aod_clock_panel_animation_second_60,

            };
            //第三组帧图片
            int[] animations3 = {
                    R.drawable.aod_clock_panel_animation_third_8,
                    R.drawable.aod_clock_panel_animation_third_9,
                    R.drawable.aod_clock_panel_animation_third_10,
                    R.drawable.aod_clock_panel_animation_third_11,
                    R.drawable.aod_clock_panel_animation_third_12,
                    R.drawable.aod_clock_panel_animation_third_13,
                    R.drawable.aod_clock_panel_animation_third_14,
                    R.drawable.aod_clock_panel_animation_third_15,
                    R.drawable.aod_clock_panel_animation_third_16,
                    R.drawable.aod_clock_panel_animation_third_17,
                    R.drawable.aod_clock_panel_animation_third_18,
                    R.drawable.aod_clock_panel_animation_third_19,
                    R.drawable.aod_clock_panel_animation_third_20,
                    R.drawable.aod_clock_panel_animation_third_21,
                    R.drawable.aod_clock_panel_animation_third_22,
                    R.drawable.aod_clock_panel_animation_third_23,
                    R.drawable.aod_clock_panel_animation_third_24,
                    R.drawable.aod_clock_panel_animation_third_25,
                    R.drawable.aod_clock_panel_animation_third_26,
                    R.drawable.aod_clock_panel_animation_third_27,
                    R.drawable.aod_clock_panel_animation_third_28,
                    R.drawable.aod_clock_panel_animation_third_29,
                    R.drawable.aod_clock_panel_animation_third_30,
                    R.drawable.aod_clock_panel_animation_third_31,
                    R.drawable.aod_clock_panel_animation_third_32,
                    R.drawable.aod_clock_panel_animation_third_33,
                    R.drawable.aod_clock_panel_animation_third_34,
                    R.drawable.aod_clock_panel_animation_third_35,
                    R.drawable.aod_clock_panel_animation_third_36,
                    R.drawable.aod_clock_panel_animation_third_37,
                    R.drawable.aod_clock_panel_animation_third_38,
                    R.drawable.aod_clock_panel_animation_third_39,
                    R.drawable.aod_clock_panel_animation_third_40,
                    R.drawable.aod_clock_panel_animation_third_41,
                    R.drawable.aod_clock_panel_animation_third_42,
                    R.drawable.aod_clock_panel_animation_third_43,
                    R.drawable.aod_clock_panel_animation_third_44,
                    R.drawable.aod_clock_panel_animation_third_45,
                    R.drawable.aod_clock_panel_animation_third_46,
                    R.drawable.aod_clock_panel_animation_third_47,
                    R.drawable.aod_clock_panel_animation_third_48,
                    R.drawable.aod_clock_panel_animation_third_49,
                    R.drawable.aod_clock_panel_animation_third_50,
                    R.drawable.aod_clock_panel_animation_third_51,
                    R.drawable.aod_clock_panel_animation_third_52,
                    R.drawable.aod_clock_panel_animation_third_53,
                    R.drawable.aod_clock_panel_animation_third_54,
                    R.drawable.aod_clock_panel_animation_third_55,
                    R.drawable.aod_clock_panel_animation_third_56,
                    R.drawable.aod_clock_panel_animation_third_57,
                    R.drawable.aod_clock_panel_animation_third_58,
                    R.drawable.aod_clock_panel_animation_third_59,
                    R.drawable.aod_clock_panel_animation_third_60,

            };

            this.animations=animations;
            this.animations2=animations2;
            this.animations3=animations3;


            // Must run after the frame arrays are assigned, because it sizes and decodes the
            // bitmaps from them.
            initializeBackground();

            // Sets the default hand colors and creates every paint. The palette callback and
            // updateWatchHandStyle adjust these paints later.
            initializeWatchFace();
        }

        private void initializeBackground(){
            mBackgroundPaint = new Paint();
            mBackgroundPaint.setColor(Color.BLACK);

            // All three arrays are sized and filled using animations.length, so the three frame
            // lists must keep the same length (53 here). A shorter second or third list would
            // throw ArrayIndexOutOfBoundsException in this loop.
            this.animImags=new Bitmap[animations.length];
            animImags2 = new Bitmap[animations2.length];
            animImags3 = new Bitmap[animations3.length];

            // Decodes all 159 frames up front and keeps them in fields, so onDraw never decodes a
            // bitmap.
            for(int i=0;i<animations.length;i++){
                animImags[i]= BitmapFactory.decodeResource(getResources(),animations[i]);
                animImags2[i]= BitmapFactory.decodeResource(getResources(),animations2[i]);
                animImags3[i]= BitmapFactory.decodeResource(getResources(),animations3[i]);
            }

            mBackgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bl_bg);
            /* Extracts colors from background image to improve watchface style. */
            Palette.from(mBackgroundBitmap).generate(new Palette.PaletteAsyncListener() {
                @Override
                public void onGenerated(Palette palette) {
                    if (palette != null) {
                        mWatchHandHighlightColor = palette.getVibrantColor(Color.RED);
                        mWatchHandColor = palette.getLightVibrantColor(Color.WHITE);
                        mWatchHandShadowColor = palette.getDarkMutedColor(Color.BLACK);
                        updateWatchHandStyle();
                    }
                }
            });
        }

        private void initializeWatchFace() {
            mWatchHandColor = Color.WHITE;
            mWatchHandHighlightColor = Color.RED;
            mWatchHandShadowColor = Color.BLACK;

            mHourPaint = new Paint();
            mHourPaint.setColor(mWatchHandColor);
            mHourPaint.setStrokeWidth(HOUR_STROKE_WIDTH);
            mHourPaint.setAntiAlias(true);
            mHourPaint.setStrokeCap(Paint.Cap.ROUND);
            mHourPaint.setShadowLayer(SHADOW_RADIUS /* radius */, 0 /* dx */, 0 /* dy */, mWatchHandShadowColor);

            mMinutePaint = new Paint();
            mMinutePaint.setColor(mWatchHandColor);
            mMinutePaint.setStrokeWidth(MINUTE_STROKE_WIDTH);
            mMinutePaint.setAntiAlias(true);
            mMinutePaint.setStrokeCap(Paint.Cap.ROUND);
            mMinutePaint.setShadowLayer(SHADOW_RADIUS /* radius */, 0 /* dx */, 0 /* dy */, mWatchHandShadowColor);

            mTickAndCirclePaint = new Paint();
            mTickAndCirclePaint.setColor(mWatchHandColor);
            mTickAndCirclePaint.setStrokeWidth(SECOND_TICK_STROKE_WIDTH);
            mTickAndCirclePaint.setAntiAlias(true);
            mTickAndCirclePaint.setStyle(Paint.Style.STROKE);
            mTickAndCirclePaint.setShadowLayer(SHADOW_RADIUS /* radius */, 0 /* dx */, 0 /* dy */, mWatchHandShadowColor);

            mHourPaint2 = new Paint();
            mHourPaint2.setColor(mWatchHandColor);
            mHourPaint2.setStrokeWidth(HOUR_STROKE_WIDTH);
            mHourPaint2.setAntiAlias(true);
            mHourPaint2.setStrokeCap(Paint.Cap.ROUND);
            mHourPaint2.setShadowLayer(SHADOW_RADIUS /* radius */, 0 /* dx */, 0 /* dy */, mWatchHandShadowColor);

            mMinutePaint2 = new Paint();
            mMinutePaint2.setColor(mWatchHandColor);
            mMinutePaint2.setStrokeWidth(MINUTE_STROKE_WIDTH);
            mMinutePaint2.setAntiAlias(true);
            mMinutePaint2.setStrokeCap(Paint.Cap.ROUND);
            mMinutePaint2.setShadowLayer(SHADOW_RADIUS /* radius */, 0 /* dx */, 0 /* dy */, mWatchHandShadowColor);

            mTickAndCirclePaint2 = new Paint();
            mTickAndCirclePaint2.setColor(mWatchHandColor);
            mTickAndCirclePaint2.setStrokeWidth(SECOND_TICK_STROKE_WIDTH);
            mTickAndCirclePaint2.setAntiAlias(true);
            mTickAndCirclePaint2.setStyle(Paint.Style.STROKE);
            mTickAndCirclePaint2.setShadowLayer(SHADOW_RADIUS /* radius */, 0 /* dx */, 0 /* dy */, mWatchHandShadowColor);

            mHourPaint3 = new Paint();
            mHourPaint3.setColor(mWatchHandColor);
            mHourPaint3.setStrokeWidth(HOUR_STROKE_WIDTH);
            mHourPaint3.setAntiAlias(true);
            mHourPaint3.setStrokeCap(Paint.Cap.ROUND);
            mHourPaint3.setShadowLayer(SHADOW_RADIUS /* radius */, 0 /* dx */, 0 /* dy */, mWatchHandShadowColor);

            mMinutePaint3 = new Paint();
            mMinutePaint3.setColor(mWatchHandColor);
            mMinutePaint3.setStrokeWidth(MINUTE_STROKE_WIDTH);
            mMinutePaint3.setAntiAlias(true);
            mMinutePaint3.setStrokeCap(Paint.Cap.ROUND);
            mMinutePaint3.setShadowLayer(SHADOW_RADIUS /* radius */, 0 /* dx */, 0 /* dy */, mWatchHandShadowColor);

            mTickAndCirclePaint3 = new Paint();
            mTickAndCirclePaint3.setColor(mWatchHandColor);
            mTickAndCirclePaint3.setStrokeWidth(SECOND_TICK_STROKE_WIDTH);
            mTickAndCirclePaint3.setAntiAlias(true);
            mTickAndCirclePaint3.setStyle(Paint.Style.STROKE);
            mTickAndCirclePaint3.setShadowLayer(SHADOW_RADIUS /* radius */, 0 /* dx */, 0 /* dy */, mWatchHandShadowColor);

            fontPaintWhiteLg = new Paint();
            // Text color
            fontPaintWhiteLg.setColor(Color.WHITE);
            // Text size
            fontPaintWhiteLg.setTextSize(80);
            fontPaintWhiteLg.setAntiAlias(true);
            fontPaintWhiteLg.setTypeface(
                    Typeface.createFromAsset(getAssets(), "fonts/Mitype2018-80.otf"));

            fontPaintWhite = new Paint();
            // Text color
            fontPaintWhite.setColor(Color.parseColor("#bccbed"));
            // Text size
            fontPaintWhite.setTextSize(24);
            fontPaintWhite.setAntiAlias(true);
            fontPaintWhite.setTypeface(
                    Typeface.createFromAsset(getAssets(), "fonts/mi_lanting_Pro1.3.ttf"));

            fontPaintWhite4 = new Paint();
            fontPaintWhite4.setColor(Color.parseColor("#aaaaaa"));
            // Text size
            fontPaintWhite4.setTextSize(22);
            fontPaintWhite4.setAntiAlias(true);
            fontPaintWhite4.setTypeface(
                    Typeface.createFromAsset(getAssets(), "fonts/mi_lanting_Pro1.3.ttf"));

            fontPaintWhite2 = new Paint();
            // Text color
            fontPaintWhite2.setColor(Color.parseColor("#ceedff"));
            // Text size
            fontPaintWhite2.setTextSize(24);
            fontPaintWhite2.setAntiAlias(true);
            fontPaintWhite2.setTypeface(
                    Typeface.createFromAsset(getAssets(), "fonts/mi_lanting_Pro1.3.ttf"));

            fontPaintWhite3 = new Paint();
            // Text color
            fontPaintWhite3.setColor(Color.parseColor("#ffdbcc"));
            // Text size
            fontPaintWhite3.setTextSize(24);
            fontPaintWhite3.setAntiAlias(true);
            fontPaintWhite3.setTypeface(
                    Typeface.createFromAsset(getAssets(), "fonts/mi_lanting_Pro1.3.ttf"));
        }

        @Override
        public void onDestroy() {

            // Removing pending ticks here means no queued update reaches the engine after it is
            // destroyed.
            mUpdateTimeHandler.removeMessages(MSG_UPDATE_TIME);
            super.onDestroy();
        }

        @Override
        public void onPropertiesChanged(Bundle properties) {
            super.onPropertiesChanged(properties);
            mLowBitAmbient = properties.getBoolean(PROPERTY_LOW_BIT_AMBIENT, false);
            mBurnInProtection = properties.getBoolean(PROPERTY_BURN_IN_PROTECTION, false);
        }

        @Override
        public void onTimeTick() {
            super.onTimeTick();
            // In ambient mode redraws come from this per-minute tick, because the 20 ms timer is
            // stopped there.
            invalidate();
        }

        @Override
        public void onAmbientModeChanged(boolean inAmbientMode) {
            super.onAmbientModeChanged(inAmbientMode);
            mAmbient = inAmbientMode;

            // The paints are restyled before updateTimer, because updateTimer posts an immediate
            // redraw when switching to interactive.
            updateWatchHandStyle();

            // Whether the timer should be running depends on whether we're in ambient mode (as well
            // as whether we're visible), so we may need to start or stop the timer.
            updateTimer();
        }

        private void updateWatchHandStyle() {
            // Ambient mode restyles only the first paint set; sets 2 and 3 keep their interactive
            // styling. No hands or centre circle are drawn in ambient, so those paints go unused
            // there.
            if (mAmbient) {
                mHourPaint.setColor(Color.WHITE);
                mMinutePaint.setColor(Color.WHITE);
                mTickAndCirclePaint.setColor(Color.WHITE);

                mHourPaint.setAntiAlias(false);
                mMinutePaint.setAntiAlias(false);
                mTickAndCirclePaint.setAntiAlias(false);

                mHourPaint.clearShadowLayer();
                mMinutePaint.clearShadowLayer();
                mTickAndCirclePaint.clearShadowLayer();
            } else {
                // Each theme has its own paint set with one fixed color. The same three colors are
                // used by the matching date-text paints.
                mHourPaint.setColor(Color.parseColor("#bccbed"));
                mMinutePaint.setColor(Color.parseColor("#bccbed"));
                mTickAndCirclePaint.setColor(Color.parseColor("#bccbed"));

                mHourPaint.setAntiAlias(true);
                mMinutePaint.setAntiAlias(true);
                mTickAndCirclePaint.setAntiAlias(true);

                mHourPaint.setShadowLayer(SHADOW_RADIUS /* radius */, 0 /* dx */, 0 /* dy */, mWatchHandShadowColor);
                mMinutePaint.setShadowLayer(SHADOW_RADIUS /* radius */, 0 /* dx */, 0 /* dy */, mWatchHandShadowColor);
                mTickAndCirclePaint.setShadowLayer(SHADOW_RADIUS /* radius */, 0 /* dx */, 0 /* dy */, mWatchHandShadowColor);

                mHourPaint2.setColor(Color.parseColor("#ceedff"));
                mMinutePaint2.setColor(Color.parseColor("#ceedff"));
                mTickAndCirclePaint2.setColor(Color.parseColor("#ceedff"));

                mHourPaint2.setAntiAlias(true);
                mMinutePaint2.setAntiAlias(true);
                mTickAndCirclePaint2.setAntiAlias(true);

                mHourPaint2.setShadowLayer(SHADOW_RADIUS /* radius */, 0 /* dx */, 0 /* dy */, mWatchHandShadowColor);
                mMinutePaint2.setShadowLayer(SHADOW_RADIUS /* radius */, 0 /* dx */, 0 /* dy */, mWatchHandShadowColor);
                mTickAndCirclePaint2.setShadowLayer(SHADOW_RADIUS /* radius */, 0 /* dx */, 0 /* dy */, mWatchHandShadowColor);

                mHourPaint3.setColor(Color.parseColor("#ffdbcc"));
                mMinutePaint3.setColor(Color.parseColor("#ffdbcc"));
                mTickAndCirclePaint3.setColor(Color.parseColor("#ffdbcc"));

                mHourPaint3.setAntiAlias(true);
                mMinutePaint3.setAntiAlias(true);
                mTickAndCirclePaint3.setAntiAlias(true);

                mHourPaint3.setShadowLayer(SHADOW_RADIUS /* radius */, 0 /* dx */, 0 /* dy */, mWatchHandShadowColor);
                mMinutePaint3.setShadowLayer(SHADOW_RADIUS /* radius */, 0 /* dx */, 0 /* dy */, mWatchHandShadowColor);
                mTickAndCirclePaint3.setShadowLayer(SHADOW_RADIUS /* radius */, 0 /* dx */, 0 /* dy */, mWatchHandShadowColor);
            }
            // setColor replaced the alpha, so mute's dimming is applied again.
            mHourPaint.setAlpha(mMuteMode ? 100 : 255);
            mMinutePaint.setAlpha(mMuteMode ? 100 : 255);
        }

        @Override
        public void onInterruptionFilterChanged(int interruptionFilter) {
            super.onInterruptionFilterChanged(interruptionFilter);
            // Only the "none" filter counts as mute; every other filter is treated as not muted.
            boolean inMuteMode = (interruptionFilter == INTERRUPTION_FILTER_NONE);

            /* Dim display in mute mode. */
            if (mMuteMode != inMuteMode) {
                mMuteMode = inMuteMode;
                // Only the first paint set is dimmed, to alpha 100 of 255. updateWatchHandStyle
                // applies the same alpha after it sets the colours.
                mHourPaint.setAlpha(inMuteMode ? 100 : 255);
                mMinutePaint.setAlpha(inMuteMode ? 100 : 255);
                invalidate();
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);

            /*
             * Find the coordinates of the center point on the screen, and ignore the window
             * insets, so that, on round watches with a "chin", the watch face is centered on the
             * entire screen, not just the usable portion.
             */
            mCenterX = width / 2f;
            mCenterY = height / 2f;

            /*
             * Calculate lengths of different hands based on watch screen size.
             */
            mSecondHandLength = (float) (mCenterX * 0.875);
            // Hand lengths scale with half the width. On a 454 px wide screen mCenterX is 227, so
            // the minute hand is about 158.9 px and the hour hand about 102.2 px.
            sMinuteHandLength = (float) (mCenterX * 0.7);
            sHourHandLength = (float) (mCenterX * 0.45);

            /*
             * Create a gray version of the image only if it will look nice on the device in
             * ambient mode. That means we don't want devices that support burn-in
             * protection (slight movements in pixels, not great for images going all the way to
             * edges) and low ambient mode (degrades image quality).
             */
            if (!mBurnInProtection && !mLowBitAmbient) {
                // Depends on onPropertiesChanged having set both flags before the surface is
                // sized. Both flags default to false, so without properties the gray copy is
                // built.
                initGrayBackgroundBitmap();
            }
        }

        /**
         * Builds a desaturated copy at the background's own size; saturation 0 turns every pixel
         * into a gray of its luminance.
         */
        private void initGrayBackgroundBitmap() {
            mGrayBackgroundBitmap = Bitmap.createBitmap(
                    mBackgroundBitmap.getWidth(),
                    mBackgroundBitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mGrayBackgroundBitmap);
            Paint grayPaint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
            grayPaint.setColorFilter(filter);
            canvas.drawBitmap(mBackgroundBitmap, 0, 0, grayPaint);
        }

        /**
         * Redraws the watch face on any tap event.
         */
        @Override
        public void onTapCommand(int tapType, int x, int y, long eventTime) {
            // Every tap type triggers a redraw; the tap position is ignored.
            invalidate();
        }

        @Override
        public void onDraw(Canvas canvas, Rect bounds) {
            long now = System.currentTimeMillis();
            // mCalendar drives the weekday, the hour label and the hand angles. The HH:mm and date
            // strings come from new Date() formatted in the default time zone.
            mCalendar.setTimeInMillis(now);

            /* Draw the background image. */
            canvas.drawBitmap(mBackgroundBitmap, 0, 0, mBackgroundPaint);
            drawBackground(canvas);
            drawWatchFace(canvas);
        }

        private void drawBackground(Canvas canvas) {

            // Both ambient branches draw the same static layout, on the gray background where the
            // screen allows it. Either way currentIndex is reset to 0, so the intro animation
            // replays on the next interactive frame.
            if (mAmbient && (mLowBitAmbient || mBurnInProtection)) {
                currentIndex=0;
                canvas.drawBitmap(mBackgroundBitmap, 0, 0, mBackgroundPaint);
                String timestring = new SimpleDateFormat("HH:mm").format(new Date());
                String monthday= new SimpleDateFormat("MM/dd").format(new Date());
                String weekstring[] = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
                // Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7. Subtracting 1 gives
                // 0–6, matching weekstring, which starts on Sunday.
                int week2 = mCalendar.get(Calendar.DAY_OF_WEEK) - 1;
                int hour2 = mCalendar.get(Calendar.HOUR_OF_DAY);
                StringBuilder xipingstring=new StringBuilder();
                xipingstring.append(monthday);
                xipingstring.append(" ");
                xipingstring.append(weekstring[week2]);
                // The period label uses these hour buckets: 0–4, 5–11, 12, 13–17, 18–19 and 20–23.
                // HOUR_OF_DAY stays within 0–23, so exactly one label is appended.
                if(hour2>=0&&hour2<5){
                    xipingstring.append("凌晨" );
                }
                if(hour2>=5&&hour2<=11){
                    xipingstring.append("上午" );
                }
                if(hour2>11&&hour2<13){
                    xipingstring.append("中午" );
                }
                if(hour2>=13&&hour2<=17){
                    xipingstring.append("下午" );
                }
                if(hour2>17&&hour2<=19){
                    xipingstring.append("傍晚" );
                }else if(hour2>19&&hour2<=24){
                    xipingstring.append("晚上" );
                }

                // Text positions are fixed pixel baselines with fixed sizes; they are not scaled
                // with the screen the way the hand lengths are.
                canvas.drawText(timestring, 100, 230, fontPaintWhiteLg);
                canvas.drawText(xipingstring.toString(), 86, 260, fontPaintWhite4);
                batteryReceiver.doDraw(canvas,true);
            } else if(mAmbient){
                currentIndex=0;
                canvas.drawBitmap(mGrayBackgroundBitmap, 0, 0, mBackgroundPaint);
                String timestring = new SimpleDateFormat("HH:mm").format(new Date());
                String monthday= new SimpleDateFormat("MM/dd").format(new Date());
                String weekstring[] = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
                int week2 = mCalendar.get(Calendar.DAY_OF_WEEK) - 1;
                int hour2 = mCalendar.get(Calendar.HOUR_OF_DAY);
                StringBuilder xipingstring=new StringBuilder();
                xipingstring.append(monthday);
                xipingstring.append(" ");
                xipingstring.append(weekstring[week2]);
                if(hour2>=0&&hour2<5){
                    xipingstring.append("凌晨" );
                }
                if(hour2>=5&&hour2<=11){
                    xipingstring.append("上午" );
                }
                if(hour2>11&&hour2<13){
                    xipingstring.append("中午" );
                }
                if(hour2>=13&&hour2<=17){
                    xipingstring.append("下午" );
                }
                if(hour2>17&&hour2<=19){
                    xipingstring.append("傍晚" );
                }else if(hour2>19&&hour2<=24){
                    xipingstring.append("晚上" );
                }

                canvas.drawText(timestring, 100, 230, fontPaintWhiteLg);
                canvas.drawText(xipingstring.toString(), 86, 260, fontPaintWhite4);
                batteryReceiver.doDraw(canvas,true);
            }else {
                String datestring = new SimpleDateFormat("MM月dd日").format(new Date());
                String weekstring[] = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
                int week2 = mCalendar.get(Calendar.DAY_OF_WEEK) - 1;
                int hour2 = mCalendar.get(Calendar.HOUR_OF_DAY);
                StringBuilder xipingstring=new StringBuilder();
                xipingstring.append(datestring);
                xipingstring.append(" ");
                xipingstring.append(weekstring[week2]);
                if(hour2>=0&&hour2<5){
                    xipingstring.append("凌晨" );
                }
                if(hour2>=5&&hour2<=11){
                    xipingstring.append("上午" );
                }
                if(hour2>11&&hour2<13){
                    xipingstring.append("中午" );
                }
                if(hour2>=13&&hour2<=17){
                    xipingstring.append("下午" );
                }
                if(hour2>17&&hour2<=19){
                    xipingstring.append("傍晚" );
                }else if(hour2>19&&hour2<=24){
                    xipingstring.append("晚上" );
                }

                // ThemeValue (0, 1 or 2) picks the matching frame set, hand paints and text color.
                // Any other stored value draws no date text, no frame, no hands and no centre
                // circle; only the background and battery output appear.
                int themeValue = mSharedPref.getInt("ThemeValue", 0);

                if(themeValue == 0){
                    canvas.drawText(xipingstring.toString(), 81, 393, fontPaintWhite);
                }
                if(themeValue == 1){
                    canvas.drawText(xipingstring.toString(), 81, 393, fontPaintWhite2);
                }
                if(themeValue == 2){
                    canvas.drawText(xipingstring.toString(), 81, 393, fontPaintWhite3);
                }
                batteryReceiver.doDraw(canvas,false);

                // Frames are drawn after the date text and battery output, so any opaque pixels in
                // a frame cover them.
                if (themeValue==0){

                    // Each frame set holds 53 bitmaps (indices 0–52), and index 52 is the resting
                    // frame. While currentIndex is below 52 it is advanced before drawing, so
                    // after a reset the first frame shown is index 1 and the last animated one is
                    // 52. The modulo never wraps, because the increment starts from at most 51.
                    // Once the index reaches 52, the else branch holds that frame until an ambient
                    // pass resets it to 0.
                    if (currentIndex < 52) {
                        currentIndex = (currentIndex + 1) % animImags.length;
                        canvas.drawBitmap(animImags[currentIndex], 0, 0, mBackgroundPaint);
                        Log.d("当前id", "current" + currentIndex);
                        // Compute rotations and lengths for the clock hands.

                        final float hourHandOffset = mCalendar.get(Calendar.MINUTE) / 2f;
                        // The hour angle is the 12-hour value × 30° plus half a degree per minute.
                        // At 3:30 that is 90 + 15 = 105°, and the minute angle is 30 × 6 = 180°.
                        final float minutesRotation = mCalendar.get(Calendar.MINUTE) * 6f;
                        final float hoursRotation = (mCalendar.get((Calendar.HOUR))) * 30
                                + hourHandOffset;


                        // During the intro the hour hand starts 60° behind its true angle and
                        // gains 2° per frame. It lands exactly on the true angle at currentIndex
                        // 30 (−60 + 30×2 = 0); after that the plain angle is used.
                        if (currentIndex<=30){
                            canvas.rotate(hoursRotation-60+currentIndex*2,mCenterX,mCenterY-42);
                            // Both hands pivot 42 px above the screen centre. Each line starts
                            // CENTER_GAP_AND_CIRCLE_RADIUS + 2 = 10 px from the pivot, so it
                            // begins just outside the 8 px centre circle.
                            canvas.drawLine(
                                    mCenterX,
                                    mCenterY - 42 - CENTER_GAP_AND_CIRCLE_RADIUS-2,
                                    mCenterX,
                                    mCenterY - 42 - sHourHandLength,
                                    mHourPaint);
                        }else{
                            canvas.rotate(hoursRotation,mCenterX,mCenterY-42);
                            canvas.drawLine(
                                    mCenterX,
                                    mCenterY - 42 - CENTER_GAP_AND_CIRCLE_RADIUS-2,
                                    mCenterX,
                                    mCenterY - 42 - sHourHandLength,
                                    mHourPaint);
                        }



                        // This rotate is applied on top of the hour rotate above, so the minute
                        // hand's absolute angle is the sum of both. For currentIndex ≤ 20 it
                        // equals minutesRotation − 100 + 4·currentIndex (frame 10: −60°, frame 20:
                        // −20°). For 21–30 it follows the hour offset, minutesRotation − 60 +
                        // 2·currentIndex, and reaches the true angle at frame 30.
                        if (currentIndex<=20){
                            canvas.rotate(minutesRotation-hoursRotation-40+currentIndex*2,mCenterX,mCenterY-42);
                            canvas.drawLine(
                                    mCenterX,
                                    mCenterY - 42- CENTER_GAP_AND_CIRCLE_RADIUS-2,
                                    mCenterX,
                                    mCenterY - 42 - sMinuteHandLength,
                                    mMinutePaint);
                        }else{
                            canvas.rotate(minutesRotation-hoursRotation,mCenterX,mCenterY-42);
                            canvas.drawLine(
                                    mCenterX,
                                    mCenterY - 42- CENTER_GAP_AND_CIRCLE_RADIUS-2,
                                    mCenterX,
                                    mCenterY - 42 - sMinuteHandLength,
                                    mMinutePaint);
                        }

                    } else {
                        canvas.drawBitmap(animImags[52], 0, 0, mBackgroundPaint);

                        final float hourHandOffset = mCalendar.get(Calendar.MINUTE) / 2f;
                        final float minutesRotation = mCalendar.get(Calendar.MINUTE) * 6f;
                        final float hoursRotation = (mCalendar.get((Calendar.HOUR))) * 30
                                + hourHandOffset;
                        canvas.rotate(hoursRotation,mCenterX,mCenterY-42);

                        canvas.drawLine(
                                mCenterX,
                                mCenterY - 42 - CENTER_GAP_AND_CIRCLE_RADIUS-2,
                                mCenterX,
                                mCenterY - 42 - sHourHandLength,
                                mHourPaint);

                        // This is a relative rotate: subtracting hoursRotation cancels the hour
                        // rotation already on the canvas, which leaves the minute hand at
                        // minutesRotation.
                        canvas.rotate(minutesRotation-hoursRotation,mCenterX,mCenterY-42);
                        canvas.drawLine(
                                mCenterX,
                                mCenterY - 42- CENTER_GAP_AND_CIRCLE_RADIUS-2,
                                mCenterX,
                                mCenterY - 42 - sMinuteHandLength,
                                mMinutePaint);

                    }

                }
                if (themeValue ==2){
                    if (currentIndex < 52) {
                        currentIndex = (currentIndex + 1) % animImags.length;
                        canvas.drawBitmap(animImags3[currentIndex], 0, 0, mBackgroundPaint);
                        Log.d("当前id", "current" + currentIndex);
                        // Compute rotations and lengths for the clock hands.

                        final float hourHandOffset = mCalendar.get(Calendar.MINUTE) / 2f;
                        final float minutesRotation = mCalendar.get(Calendar.MINUTE) * 6f;
                        final float hoursRotation = (mCalendar.get((Calendar.HOUR))) * 30
                                + hourHandOffset;


                        if (currentIndex<=30){
                            canvas.rotate(hoursRotation-60+currentIndex*2,mCenterX,mCenterY-42);
                            canvas.drawLine(
                                    mCenterX,
                                    mCenterY - 42 - CENTER_GAP_AND_CIRCLE_RADIUS-2,
                                    mCenterX,
                                    mCenterY - 42 - sHourHandLength,
                                    mHourPaint3);
                        }else{
                            canvas.rotate(hoursRotation,mCenterX,mCenterY-42);
                            canvas.drawLine(
                                    mCenterX,
                                    mCenterY - 42 - CENTER_GAP_AND_CIRCLE_RADIUS-2,
                                    mCenterX,
                                    mCenterY - 42 - sHourHandLength,
                                    mHourPaint3);
                        }



                        if (currentIndex<=20){
                            canvas.rotate(minutesRotation-hoursRotation-40+currentIndex*2,mCenterX,mCenterY-42);
                            canvas.drawLine(
                                    mCenterX,
                                    mCenterY - 42- CENTER_GAP_AND_CIRCLE_RADIUS-2,
                                    mCenterX,
                                    mCenterY - 42 - sMinuteHandLength,
                                    mMinutePaint3);
                        }else{
                            canvas.rotate(minutesRotation-hoursRotation,mCenterX,mCenterY-42);
                            canvas.drawLine(
                                    mCenterX,
                                    mCenterY - 42- CENTER_GAP_AND_CIRCLE_RADIUS-2,
                                    mCenterX,
                                    mCenterY - 42 - sMinuteHandLength,
                                    mMinutePaint3);
                        }

                    } else {
                        canvas.drawBitmap(animImags3[52], 0, 0, mBackgroundPaint);

                        final float hourHandOffset = mCalendar.get(Calendar.MINUTE) / 2f;
                        final float minutesRotation = mCalendar.get(Calendar.MINUTE) * 6f;
                        final float hoursRotation = (mCalendar.get((Calendar.HOUR))) * 30
                                + hourHandOffset;
                        canvas.rotate(hoursRotation,mCenterX,mCenterY-42);

                        canvas.drawLine(
                                mCenterX,
                                mCenterY - 42 - CENTER_GAP_AND_CIRCLE_RADIUS-2,
                                mCenterX,
                                mCenterY - 42 - sHourHandLength,
                                mHourPaint3);

                        canvas.rotate(minutesRotation-hoursRotation,mCenterX,mCenterY-42);
                        canvas.drawLine(
                                mCenterX,
                                mCenterY - 42- CENTER_GAP_AND_CIRCLE_RADIUS-2,
                                mCenterX,
                                mCenterY - 42 - sMinuteHandLength,
                                mMinutePaint3);

                    }

                }

                if (themeValue==1){
                    if (currentIndex < 52) {
                        // The bound comes from the first set's length, which is correct only while
                        // all three sets have the same length.
                        currentIndex = (currentIndex + 1) % animImags.length;
                        canvas.drawBitmap(animImags2[currentIndex], 0, 0, mBackgroundPaint);
                        Log.d("当前id", "current" + currentIndex);
                        // Compute rotations and lengths for the clock hands.

                        final float hourHandOffset = mCalendar.get(Calendar.MINUTE) / 2f;
                        final float minutesRotation = 6f * mCalendar.get(Calendar.MINUTE);
                        final float hoursRotation = (mCalendar.get((Calendar.HOUR))) * 30
                                + hourHandOffset;


                        if (currentIndex<=30){
                            canvas.rotate(hoursRotation-60+currentIndex*2,mCenterX,mCenterY-42);
                            canvas.drawLine(
                                    mCenterX,
                                    mCenterY - 42 - CENTER_GAP_AND_CIRCLE_RADIUS-2,
                                    mCenterX,
                                    mCenterY - 42 - sHourHandLength,
                                    mHourPaint2);
                        }else{
                            canvas.rotate(hoursRotation,mCenterX,mCenterY-42);
                            canvas.drawLine(
                                    mCenterX,
                                    mCenterY - 42 - CENTER_GAP_AND_CIRCLE_RADIUS-2,
                                    mCenterX,
                                    mCenterY - 42 - sHourHandLength,
                                    mHourPaint2);
                        }



                        if (currentIndex<=20){
                            canvas.rotate(minutesRotation-hoursRotation-40+currentIndex*2,mCenterX,mCenterY-42);
                            canvas.drawLine(
                                    mCenterX,
                                    mCenterY - 42- CENTER_GAP_AND_CIRCLE_RADIUS-2,
                                    mCenterX,
                                    mCenterY - 42 - sMinuteHandLength,
                                    mMinutePaint2);
                        }else{
                            canvas.rotate(minutesRotation-hoursRotation,mCenterX,mCenterY-42);
                            canvas.drawLine(
                                    mCenterX,
                                    mCenterY - 42- CENTER_GAP_AND_CIRCLE_RADIUS-2,
                                    mCenterX,
                                    mCenterY - 42 - sMinuteHandLength,
                                    mMinutePaint2);
                        }

                    } else {
                        canvas.drawBitmap(animImags2[52], 0, 0, mBackgroundPaint);

                        final float hourHandOffset = mCalendar.get(Calendar.MINUTE) / 2f;
                        final float minutesRotation = mCalendar.get(Calendar.MINUTE) * 6f;
                        final float hoursRotation = (mCalendar.get((Calendar.HOUR))) * 30
                                + hourHandOffset;
                        canvas.rotate(hoursRotation,mCenterX,mCenterY-42);

                        canvas.drawLine(
                                mCenterX,
                                mCenterY - 42 - CENTER_GAP_AND_CIRCLE_RADIUS-2,
                                mCenterX,
                                mCenterY - 42 - sHourHandLength,
                                mHourPaint2);

                        canvas.rotate(minutesRotation-hoursRotation,mCenterX,mCenterY-42);
                        canvas.drawLine(
                                mCenterX,
                                mCenterY - 42- CENTER_GAP_AND_CIRCLE_RADIUS-2,
                                mCenterX,
                                mCenterY - 42 - sMinuteHandLength,
                                mMinutePaint2);

                    }

                }



            }

        }

        /**
         * Serves as both the centre circle radius and the start gap of each hand.
         */
        private static final float CENTER_GAP_AND_CIRCLE_RADIUS = 8f;

        private static final float HOUR_STROKE_WIDTH = 8f;
        private static final float MINUTE_STROKE_WIDTH = 6f;
        private static final float SECOND_TICK_STROKE_WIDTH = 3f;

        private static final int SHADOW_RADIUS = 6;

        /**
         * Starts the {@link #mUpdateTimeHandler} timer if it should be running and isn't currently
         * or stops it if it shouldn't be running but currently is.
         */
        private void updateTimer() {
            // Clearing first leaves at most one pending update message, so repeated calls never
            // start parallel tick chains.
            mUpdateTimeHandler.removeMessages(MSG_UPDATE_TIME);
            if (shouldTimerBeRunning()) {
                mUpdateTimeHandler.sendEmptyMessage(MSG_UPDATE_TIME);
            }
        }

        /**
         * The hand rotations from drawBackground are not restored there, so the canvas may still
         * be rotated here. The circle is centred on that same pivot, so the leftover rotation does
         * not move it.
         */
        private void drawWatchFace(Canvas canvas) {

            /*
             * Save the canvas state before we can begin to rotate it.
             */
            canvas.save();


            /* Draw the center circle in the current theme color if not in ambient mode */
            if (!mAmbient) {
                // The circle is centred on the hand pivot, 42 px above the screen centre.
                int themeValue = mSharedPref.getInt("ThemeValue", 0);

                if(themeValue == 0){
                    canvas.drawCircle(mCenterX, mCenterY-42, CENTER_GAP_AND_CIRCLE_RADIUS, mTickAndCirclePaint);
                }
                if(themeValue == 1){
                    canvas.drawCircle(mCenterX, mCenterY-42, CENTER_GAP_AND_CIRCLE_RADIUS, mTickAndCirclePaint2);
                }
                if(themeValue == 2){
                    canvas.drawCircle(mCenterX, mCenterY-42, CENTER_GAP_AND_CIRCLE_RADIUS, mTickAndCirclePaint3);
                }

            }

            /* Restore the canvas' original orientation. */
            canvas.restore();
        }

        private void handleUpdateTimeMessage() {
            // Invalidates first, so the current tick draws even when the chain stops here.
            invalidate();
            if (shouldTimerBeRunning()) {
                long timeMs = System.currentTimeMillis();
                // Aligns ticks to 20 ms wall-clock boundaries. If the time ends in 1234 ms, 1234 %
                // 20 = 14, so the next message is sent 6 ms later. At one frame per tick, the
                // 52-step intro lasts about one second.
                long delayMs = INTERACTIVE_UPDATE_RATE_MS - (timeMs % INTERACTIVE_UPDATE_RATE_MS);
                mUpdateTimeHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, delayMs);
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);

            // The battery and time-zone receivers are active only while the face is visible.
            if (visible) {
                batteryReceiver.register();
                registerReceiver();
                /* Update time zone in case it changed while we weren't visible. */
                mCalendar.setTimeZone(TimeZone.getDefault());
                invalidate();
            } else {
                batteryReceiver.unregister();
                unregisterReceiver();
            }

            /* Check and trigger whether or not timer should be running (only in active mode). */
            updateTimer();
        }

        private void registerReceiver() {
            // The flag makes register and unregister idempotent. Context.unregisterReceiver throws
            // IllegalArgumentException for a receiver that is not registered.
            if (mRegisteredTimeZoneReceiver) {
                return;
            }
            mRegisteredTimeZoneReceiver = true;
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED);
            MyWatchFace.this.registerReceiver(mTimeZoneReceiver, filter);
        }

        private void unregisterReceiver() {
            if (!mRegisteredTimeZoneReceiver) {
                return;
            }
            mRegisteredTimeZoneReceiver = false;
            MyWatchFace.this.unregisterReceiver(mTimeZoneReceiver);
        }

        /**
         * Returns whether the {@link #mUpdateTimeHandler} timer should be running. The timer
         * should only run in active mode.
         */
        private boolean shouldTimerBeRunning() {
            // Ticks run only while the face is visible and interactive; ambient redraws come from
            // onTimeTick.
            return isVisible() && !mAmbient;
        }
    }

    /**
     * Holds the engine weakly so queued messages do not keep it alive. Messages that arrive after
     * the engine is collected are dropped.
     */
    private static class EngineHandler extends Handler {
        private final WeakReference<MyWatchFace.Engine> mWeakReference;

        public EngineHandler(MyWatchFace.Engine reference) {
            mWeakReference = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            // Null once the engine has been collected; the message is then ignored.
            MyWatchFace.Engine engine = mWeakReference.get();
            if (engine != null) {
                switch (msg.what) {
                    case MSG_UPDATE_TIME:
                        engine.handleUpdateTimeMessage();
                        break;
                }
            }
        }
    }
}
