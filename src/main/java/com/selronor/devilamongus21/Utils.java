/*
 * Converts dp to pixels by screen density; 10 dp at density 2.75 rounds to 28.
 */
package com.selronor.devilamongus21;

import android.content.Context;

public class Utils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
