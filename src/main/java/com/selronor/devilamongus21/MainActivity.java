/*
 * Shows the main screen, whose button either opens a download page when a stored purchase flag is
 * set or leads into a chain of dialogs ending in ContinueDialog. The activity acts as that
 * dialog's listener: the two purchase buttons forward to BaseInappPurchase with indices 0 and 1,
 * and closing triggers an interstitial ad. The purchase object is created in onCreate and released
 * in onDestroy.
 */
package com.selronor.devilamongus21;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selronor.devilamongus21.ads.UnityHelp;
import com.selronor.devilamongus21.inapp.BaseInappPurchase;
import com.selronor.devilamongus21.inapp.MySharedPre;

public class MainActivity extends AppCompatActivity implements ContinueDialog.Listener {
    TextView title_mod;
    Button btn_Add;
    String downloadLink = "https://www.mediafire.com/file/pztu72gmlmxiph3/MOD_AmongUS.apk/file";

    ContinueDialog dialogContinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Created before any click handler can run, because buyM, buyY and onDestroy all
        // dereference it without a null check.
        purchase = new BaseInappPurchase(this);

        title_mod = findViewById(R.id.title_mod);
        btn_Add = findViewById(R.id.btn_Add);

        String modName = "Among Us Devil Mod ";
        String features = " Mod Menu | Remove Ads | God Mode";
        title_mod.setText(Html.fromHtml("" +
                "<font color=\"red\">"+modName+ "</font>|"
                +features));

        btn_Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any one of the three stored flags being true is enough to skip the dialogs and
                // open the link.
                if(MySharedPre.getPurchaseItemValueFromPref(MainActivity.this, "iap.devil.1") == true ||
                        MySharedPre.getPurchaseItemValueFromPref(MainActivity.this, "iap.devil.2") == true ||
                        MySharedPre.getPurchaseItemValueFromPref(MainActivity.this, "iap.devil.3") == true
                )
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(downloadLink));
                    startActivity(intent);}
                else
                {
                    showDialogListAPK();
                }


            }
        });

    }

    /**
     * Builds a full-screen, non-cancelable dialog from R.layout.activity_dialog, whose two buttons
     * both lead to the same ContinueDialog.
     */
    private void showDialogListAPK() {
        Dialog dialogapk = new Dialog(MainActivity.this);
        dialogapk.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialogapk.getWindow();
        View decorView = window.getDecorView();
        // Immersive sticky mode hides the status and navigation bars. A swipe reveals them only
        // briefly, and they hide again on their own.
        int uiOption = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(uiOption);
        // Back and outside touches cannot close this dialog, so btn_close is its only exit.
        dialogapk.setCancelable(false);
        dialogapk.setContentView(R.layout.activity_dialog);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        Button btn_key1 = dialogapk.findViewById(R.id.btn_1);
        btn_key1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();

            }
        });
        Button btn_key2 = dialogapk.findViewById(R.id.btn_2);
        btn_key2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showDialog();

            }
        });

        ImageView btn_close = dialogapk.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogapk.dismiss();

            }
        });

        // A transparent window background lets the layout's own artwork show without the default
        // dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialogapk.show();

    }

    private void showDialog() {

        // A new dialog is created on every call. The previous instance is neither reused nor
        // dismissed, so repeated calls stack dialogs.
        dialogContinue = new ContinueDialog(MainActivity.this);
        dialogContinue.setCanceledOnTouchOutside(false);
        dialogContinue.setListener(this);
        Window window1 = dialogContinue.getWindow();
        window1.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = dialogContinue.getWindow().getAttributes();
        attributes.windowAnimations = android.R.style.Animation_Dialog;
        dialogContinue.show();

    }

    /**
     * Back opens the purchase dialog instead of finishing the activity.
     */
    @Override
    public void onBackPressed() {
        showDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Any exception during cleanup is swallowed so that teardown still completes.
            purchase.onDestroy();
        } catch (Exception e) {

        }
    }

    @Override
    public void close() {

		 // Runs after ContinueDialog has already dismissed itself. The ad callback body is empty,
		 // so nothing happens once the ad closes.
		 UnityHelp.getInstance().showInterstitialAd(this,new UnityHelp.AdInterstitialListener() {
            @Override
            public void onAdClosed() {
            }
        });

    }



    BaseInappPurchase purchase;
    @Override
    public void buyM() {

        // The first purchase button passes index 0, and buyY passes 1.
        purchase.paymentInapp(0);

    }

    @Override
    public void buyY() {

        purchase.paymentInapp(1);

    }




}
