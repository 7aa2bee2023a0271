/*
 * Holds a Resources and a Context in static fields and uses them to load scaled bitmaps and build
 * bold, anti-aliased text paints. setResources and setContext must be called before the other
 * methods, since getBitMap, getContext and the paints read those fields. sleep turns an interrupt
 * into ViewIntereptedException so run-thread code need not declare it.
 */
package com.example.game235.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Static helpers shared by the views; LoadingActivity hands in the resources and context first.
 */
public class GameUtils {
    private static Resources resources;
    private static Context context;

    public static void setResources(Resources res) {
        resources = res;
    }

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * An interrupt ends the calling thread through ViewIntereptedException.
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new ViewIntereptedException(e);
        }
    }

    /**
     * Loads the resource of the given name and type, scaled to width x height.
     */
    public static Bitmap getBitMap(String name, String type, int width, int height) {
        // The id is looked up by name at run time, so a misspelt name or type is not caught when
        // compiling.
        int id = resources.getIdentifier(name, type, context.getPackageName());
        Bitmap bitmap = BitmapFactory.decodeResource(resources, id);
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Paint getInstructionDisplayPaint() {
        return getPaint(Color.YELLOW, 18);
    }

    public static Paint getTextDisplayPaint() {
        return getPaint(Color.WHITE, 14);
    }

    private static Paint getPaint(int color, int textSizeDp) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setFakeBoldText(true);
        // The size is given in dp and turned into pixels by density: 18 dp at density 2.0 becomes
        // 36 px.
        paint.setTextSize(textSizeDp * resources.getDisplayMetrics().density);
        return paint;
    }

    public static int getTextWidth(Paint paint, String text) {
        // measureText returns a float and the cast drops the fraction, so 47.8 becomes 47.
        return (int) paint.measureText(text);
    }
}
