/*
 * Stores one boolean per product id in a private preferences file named inapp_purchase. An id that
 * was never written reads as false, and writes are applied asynchronously.
 */
package com.selronor.devilamongus21.inapp;

import android.content.Context;

public class MySharedPre {
    private static final String PREF_NAME = "inapp_purchase";

    public static boolean getPurchaseItemValueFromPref(Context context, String productId) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(productId, false);
    }

    public static void setPurchaseItemValueToPref(Context context, String productId, boolean value) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(productId, value).apply();
    }
}
