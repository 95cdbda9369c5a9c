/* Stand-in for the Unity Ads SDK, not served here: no ad network, so each ad loads and completes at once. */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class UnityAds {
    public enum UnityAdsInitializationError {}

    public enum UnityAdsLoadError {}

    public enum UnityAdsShowError {}

    public enum UnityAdsShowCompletionState {COMPLETED}

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        Log.i("UnityAds", "initialize " + gameId);
        listener.onInitializationComplete();
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        listener.onUnityAdsAdLoaded(placementId);
    }

    /**
     * This stub shows no ad and reports start and completion at once, while Unity Ads reports them
     * as the ad plays.
     */
    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        Log.i("UnityAds", "show " + placementId);
        listener.onUnityAdsShowStart(placementId);
        listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
    }
}
