/*
 * Shows one interstitial ad per call and reports back through the listener's onAdClosed, both when
 * the ad completes and when initialization, loading or showing fails. showInterstitialAd stores
 * the activity and listener on the shared singleton and starts initialization. Each later step is
 * then started from the previous step's callback: initialization complete leads to load, and a
 * loaded ad leads to show. The singleton keeps only the latest activity and listener, so a second
 * call made before the first ends replaces them for both.
 */
package com.selronor.devilamongus21.ads;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityHelp implements IUnityAdsInitializationListener, IUnityAdsLoadListener, IUnityAdsShowListener {
    private static final String GAME_ID = "4012345";
    private static final String INTERSTITIAL_ID = "Interstitial_Android";
    private static UnityHelp instance;

    private Activity activity;
    private AdInterstitialListener listener;

    public static UnityHelp getInstance() {
        if (instance == null)
            instance = new UnityHelp();
        return instance;
    }

    public void showInterstitialAd(Activity activity, AdInterstitialListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Initialization is requested on every show. The load and show steps need no separate call
        // because they are started only from the callbacks below.
        UnityAds.initialize(activity.getApplicationContext(), GAME_ID, false, this);
    }

    @Override
    public void onInitializationComplete() {
        UnityAds.load(INTERSTITIAL_ID, this);
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        listener.onAdClosed();
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        // This uses the activity stored by showInterstitialAd, so it must be set before loading
        // finishes.
        UnityAds.show(activity, placementId, this);
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        listener.onAdClosed();
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        listener.onAdClosed();
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {
    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        // The completion state is not checked, so every completed show counts as closed.
        listener.onAdClosed();
    }

    public interface AdInterstitialListener {
        void onAdClosed();
    }
}
