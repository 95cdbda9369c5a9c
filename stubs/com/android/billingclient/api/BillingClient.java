/* Stand-in for Google Play Billing (not served here): it answers unpaid. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class BillingClient {
    public @interface BillingResponse {
        int OK = 0;
        int BILLING_UNAVAILABLE = 3;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        Log.i("BillingClient", "startConnection");
        listener.onBillingSetupFinished(BillingResponse.OK);
    }

    /**
     * This stub always returns BILLING_UNAVAILABLE and shows nothing, unlike Play Billing, which
     * opens the purchase screen.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        Log.i("BillingClient", "launchBillingFlow " + params.getSku());
        return BillingResponse.BILLING_UNAVAILABLE;
    }

    public void endConnection() {
        Log.i("BillingClient", "endConnection");
    }

    public static class Builder {
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }
}
