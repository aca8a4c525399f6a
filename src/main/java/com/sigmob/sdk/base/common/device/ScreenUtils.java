/*
 * Converts dp to pixels with the display density and reads the screen size.
 */
package com.sigmob.sdk.base.common.device;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

    public static int dpToPx(float dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPxMargin(int dp, Context context) {
        return dpToPx(dp, context);
    }

    /* Like Resources.getDimensionPixelSize: a non-zero size gives at least one pixel. */
    public static int dpToPixelSize(int dp, Context context) {
        int px = dpToPx(dp, context);
        return (px == 0 && dp > 0) ? 1 : px;
    }

    public static int getWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
