/*
 * Returns the default display's width or height in pixels from the window manager, or 0 for a null
 * context.
 */
package com.ixnevik.barcode.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {
    /**
     * The value is the pixels DisplayMetrics reports for the default display, so it follows the
     * current orientation.
     */
    public static int getScreenWidth(Context context){
        int width = 0;

        if(context == null)
            return width;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;

        return width;
    }

    /**
     * Same lookup as getScreenWidth, but returns heightPixels.
     */
    public static int getScreenHeight(Context context){
        int height = 0;

        if(context == null)
            return height;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
        return height;
    }
}
