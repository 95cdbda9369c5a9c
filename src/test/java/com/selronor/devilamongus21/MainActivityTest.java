/*
 * Robolectric tests that drive MainActivity through its views and dialogs with the tap, find and
 * top helpers from Start. Purchases and ads are checked by reading the messages that the billing
 * and Unity Ads stubs log under their tags. Those stubs answer synchronously, so each callback
 * chain has finished by the time the triggering call returns. Each test reads the activity's
 * fields directly (title_mod, btn_Add, purchase, downloadLink).
 */
package com.selronor.devilamongus21;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.android.billingclient.api.BillingClient.BillingResponse;
import com.android.billingclient.api.Purchase;
import com.selronor.devilamongus21.ads.UnityHelp;
import com.selronor.devilamongus21.inapp.MySharedPre;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own freshly created and
     * resumed activity.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    @Test
    public void startShowsTitleWithRedFirstPartAndDownloadButton() {
        Spanned title = (Spanned) activity.title_mod.getText();
        // The first span covering the first character is taken to be the red part of the title.
        ForegroundColorSpan red = title.getSpans(0, 1, ForegroundColorSpan.class)[0];
        assertEquals(Color.RED, red.getForegroundColor());
        assertEquals("Among Us Devil Mod ", title.subSequence(0, title.getSpanEnd(red)).toString());
        assertTrue(activity.btn_Add.isShown());
    }

    @Test
    public void nothingBoughtOpensKeysDialogWhoseKeysOpenPurchasePopupAndCloseDismissesIt() {
        // Passing the button itself as root works because find checks the root's own id before its
        // children.
        View keys = tap(activity.btn_Add, "btn_Add");
        for (String key : new String[]{"btn_1", "btn_2"}) {
            View popup = tap(keys, key);
            for (String shown : new String[]{"Unlock Full MOD MENU", "TRY FOR FREE", "1 MONTH $14.99", "ImageView"})
                assertNotNull(Start.find(popup, shown));
            // Dismissing the purchase popup returns to the keys dialog before the next key is
            // tried.
            ShadowDialog.getLatestDialog().dismiss();
        }
        // Start.tap is called directly because closing opens no new window for the local helper to
        // return.
        Start.tap(keys, "btn_close");
        assertFalse(keys.isShown());
    }

    @Test
    public void offersStartPurchaseFlowForTheirProducts() {
        View popup = tap(tap(activity.btn_Add, "btn_Add"), "btn_1");
        Start.tap(popup, "TRY FOR FREE");
        // Text matches by prefix, so "1 MONTH" finds the "1 MONTH $14.99" label.
        Start.tap(popup, "1 MONTH");
        // startConnection is logged once, by construction, then one launch line per offer, in tap
        // order.
        assertEquals(List.of("startConnection", "launchBillingFlow iap.devil.1", "launchBillingFlow iap.devil.2"), log("BillingClient"));
    }

    @Test
    public void onlyCompletedPurchaseIsRecordedAndThenOpensDownloadLink() throws Exception {
        // The Purchase stub reads the product id from this JSON and ignores the empty signature.
        List<Purchase> bought = List.of(new Purchase("{\"productId\":\"iap.devil.2\"}", ""));
        activity.purchase.onPurchasesUpdated(BillingResponse.BILLING_UNAVAILABLE, bought);
        activity.purchase.onPurchasesUpdated(BillingResponse.OK, null);
        // Neither a non-OK code nor a null list may record the product.
        assertFalse(MySharedPre.getPurchaseItemValueFromPref(activity, "iap.devil.2"));
        activity.purchase.onPurchasesUpdated(BillingResponse.OK, bought);
        // With the product recorded, btn_Add is expected to start a view intent for downloadLink.
        activity.btn_Add.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.downloadLink, intent.getDataString());
    }

    @Test
    public void closingPopupDismissesItAndShowsInterstitial() {
        Start.tap(tap(tap(activity.btn_Add, "btn_Add"), "btn_1"), "ImageView");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The Unity Ads stub logs only initialize and show, so this is exactly one full ad cycle.
        assertEquals(List.of("initialize 4012345", "show Interstitial_Android"), log("UnityAds"));
        // A one-element array lets the lambda change the count.
        int[] closed = {0};
        // The stub completes at once, so onAdClosed runs before showInterstitialAd returns and the
        // count is already 1.
        UnityHelp.getInstance().showInterstitialAd(activity, () -> closed[0]++);
        assertEquals(1, closed[0]);
    }

    @Test
    public void backOpensPopupAndBackInPopupDoesNothing() {
        activity.onBackPressed();
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.onBackPressed();
        // Back on the popup must leave the same ContinueDialog still showing.
        assertTrue(popup instanceof ContinueDialog && popup.isShowing());
    }

    @Test
    public void destroyEndsStoreConnection() {
        controller.pause().stop().destroy();
        // Destroying the activity must end the one connection that creation started.
        assertEquals(List.of("startConnection", "endConnection"), log("BillingClient"));
    }

    /** Returns the window of the dialog that the tap opens. */
    private static View tap(View root, String step) {
        // Fails the test when no clickable view matched the step or the click was not handled.
        assertTrue(Start.tap(root, step));
        return Start.top();
    }

    private static List<String> log(String tag) {
        // Messages logged under the tag, in the order they were logged.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).toList();
    }
}
