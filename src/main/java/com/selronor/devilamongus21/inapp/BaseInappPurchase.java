/*
 * Sells in-app products for one activity. The constructor builds the billing client with this
 * object as its purchase listener and starts the connection. paymentInapp then opens the purchase
 * flow for one of three product ids. Each purchase reported with an OK result is saved as a true
 * flag under its product id through MySharedPre. onDestroy must be called to end the connection.
 */
package com.selronor.devilamongus21.inapp;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public class BaseInappPurchase implements PurchasesUpdatedListener, BillingClientStateListener {
    private static final String[] PRODUCT_IDS = {"iap.devil.1", "iap.devil.2", "iap.devil.3"};

    private final Activity activity;
    private final BillingClient billingClient;

    public BaseInappPurchase(Activity activity) {
        this.activity = activity;
        billingClient = BillingClient.newBuilder(activity).setListener(this).build();
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(int responseCode) {
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    /**
     * index must be 0, 1 or 2; for example, 1 selects iap.devil.2, and any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public void paymentInapp(int index) {
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                .setSku(PRODUCT_IDS[index]).setType(BillingClient.SkuType.INAPP).build());
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // A non-OK result or a null list records nothing.
        if (responseCode != BillingClient.BillingResponse.OK || purchases == null)
            return;
        for (Purchase purchase : purchases)
            MySharedPre.setPurchaseItemValueToPref(activity, purchase.getSku(), true);
    }

    public void onDestroy() {
        billingClient.endConnection();
    }
}
