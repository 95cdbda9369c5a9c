/*
 * Builds a fixed-size purchase popup entirely in code, drawing its background and button images
 * from app assets and its text from inline strings. The constructor builds the whole view tree
 * before any caller can attach a listener, so clicks read the listener field at click time rather
 * than capturing it. The two purchase buttons and the close button report to a Listener, and only
 * the close button dismisses the dialog. The back key is disabled, so the close button is the only
 * exit the dialog itself offers.
 */
package com.selronor.devilamongus21;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ContinueDialog extends Dialog {
    private Context mContext;
    private ImageView btnClose;
    private LinearLayout rootView, popupBuy, ln_btn1, ln_btn2;
    /**
     * Joined in front of every asset file name before it is opened, so all four images are looked
     * up under the same assets location.
     */
    private String path = "";
    private String des = "Unlock Full MOD MENU,Full MAP \n" +
            "Unlimited Coins,Remove ADS";

    private TextView txtDes;


    public ContinueDialog(Context context) {
        // Uses the platform Theme_Dialog style rather than a theme from the passing context.
        super(context, android.R.style.Theme_Dialog);

        mContext = context;
        // Views are built here, so a dialog is complete, or left empty if building failed, before
        // show() is called.
        initViewDialog(context);
    }


    /**
     * May stay null, and every click handler checks for null before calling it, so clicks before
     * setListener are silently ignored.
     */
    Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Builds the layout top to bottom. Any exception, for example an IOException from opening a
     * missing asset, is caught and dropped, so the dialog may be shown with no content.
     */
    private void initViewDialog(Context context) {
        try {
            rootView = new LinearLayout(context);
            LinearLayout.LayoutParams rootViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rootView.setLayoutParams(rootViewLayoutParams);
            rootView.setOrientation(LinearLayout.VERTICAL);
            rootView.setGravity(Gravity.CENTER);

            popupBuy = new LinearLayout(context);
            // The popup is 334 by 454 dp, converted to pixels by Utils.dpToPx, and everything
            // inside it is positioned by fixed margins against that size.
            LinearLayout.LayoutParams popupBuyLayoutParams = new LinearLayout.LayoutParams(Utils.dpToPx(context, 334), Utils.dpToPx(context, 454));
            popupBuy.setLayoutParams(popupBuyLayoutParams);
            popupBuy.setOrientation(LinearLayout.VERTICAL);
            Drawable popbg = Drawable.createFromStream(context.getAssets().open(path + "popupwindow_buy_ad_bg.png"), null);
            popupBuy.setBackground(popbg);
            rootView.addView(popupBuy);


            txtDes = new TextView(context);
            LinearLayout.LayoutParams txtDesLayoutParams = new LinearLayout.LayoutParams(Utils.dpToPx(context, 297), Utils.dpToPx(context, 90));
            // The 215 dp top margin pushes the description below the upper part of the background
            // image, and the buttons follow directly after it in the vertical layout.
            txtDesLayoutParams.setMargins(0, Utils.dpToPx(context, 215), 0, 0);
            txtDesLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            txtDes.setLayoutParams(txtDesLayoutParams);
            txtDes.setGravity(Gravity.CENTER);
            txtDes.setText(des);
            txtDes.setTextColor(Color.parseColor("#ff000000"));
            txtDes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            popupBuy.addView(txtDes);


            //Button 1
            ln_btn1 = new LinearLayout(context);
            LinearLayout.LayoutParams ln_btn1LayoutParams = new LinearLayout.LayoutParams(Utils.dpToPx(context, 246), Utils.dpToPx(context, 60));
            ln_btn1LayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            ln_btn1.setLayoutParams(ln_btn1LayoutParams);
            ln_btn1.setOrientation(LinearLayout.VERTICAL);
            Drawable btn1Bg = Drawable.createFromStream(context.getAssets().open(path + "popupwindow_buy_ad_free_day_bg.png"), null);
            ln_btn1.setBackground(btn1Bg);
            // Reports the first button as buyM. The dialog stays open, and what happens next is
            // left entirely to the listener.
            ln_btn1.setOnClickListener(v -> {
                if (listener != null)
                    listener.buyM();
            });
            popupBuy.addView(ln_btn1);

            TextView text = new TextView(context);
            LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(Utils.dpToPx(context, 146), Utils.dpToPx(context, 28));
            textLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            textLayoutParams.setMargins(0, Utils.dpToPx(context, 5), 0, 0);
            text.setLayoutParams(textLayoutParams);
            text.setGravity(Gravity.CENTER);
            text.setText("TRY FOR FREE");
            text.setTextColor(Color.parseColor("#ffffffff"));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            ln_btn1.addView(text);


            TextView text2 = new TextView(context);
            LinearLayout.LayoutParams text2LayoutParams = new LinearLayout.LayoutParams(Utils.dpToPx(context, 53), Utils.dpToPx(context, 14));
            text2LayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            text2.setLayoutParams(text2LayoutParams);
            text2.setGravity(Gravity.CENTER);
            text2.setText("3 days free");
            text2.setTextColor(Color.parseColor("#ffffffff"));
            text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            ln_btn1.addView(text2);


            //Button 2
            ln_btn2 = new LinearLayout(context);
            LinearLayout.LayoutParams ln_btn2LayoutParams = new LinearLayout.LayoutParams(Utils.dpToPx(context, 246), Utils.dpToPx(context, 60));
            ln_btn2LayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            ln_btn2.setLayoutParams(ln_btn2LayoutParams);
            ln_btn2.setOrientation(LinearLayout.VERTICAL);
            Drawable btn2Bg = Drawable.createFromStream(context.getAssets().open(path + "popupwindow_buy_ad_month.png"), null);
            ln_btn2.setBackground(btn2Bg);
            // Reports the second button as buyY. Like the first button, it does not dismiss the
            // dialog.
            ln_btn2.setOnClickListener(v -> {
                if (listener != null) {
                    listener.buyY();
                }
            });
            popupBuy.addView(ln_btn2);

            TextView text4 = new TextView(context);
            LinearLayout.LayoutParams text4LayoutParams = new LinearLayout.LayoutParams(Utils.dpToPx(context, 165), Utils.dpToPx(context, 28));
            text4LayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            text4LayoutParams.setMargins(0, Utils.dpToPx(context, 8), 0, 0);
            text4.setLayoutParams(text4LayoutParams);
            text4.setGravity(Gravity.CENTER);
            text4.setText("1 MONTH $14.99");
            text4.setTextColor(Color.parseColor("#ffffffff"));
            text4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            ln_btn2.addView(text4);


            //Button Close
            btnClose = new ImageView(context);
            LinearLayout.LayoutParams btnCloseLayoutParams = new LinearLayout.LayoutParams(Utils.dpToPx(context, 30), Utils.dpToPx(context, 30));
            btnCloseLayoutParams.setMargins(0, Utils.dpToPx(context, 11), 0, 0);
            btnClose.setLayoutParams(btnCloseLayoutParams);
            Drawable closeBg = Drawable.createFromStream(context.getAssets().open(path + "close.png"), null);
            btnClose.setBackground(closeBg);
            // Dismisses first and then notifies, so the listener's close() runs after the dialog
            // is already gone.
            btnClose.setOnClickListener(v -> {
                dismiss();
                if (listener != null)
                    listener.close();
            });
            // Added to rootView rather than popupBuy, so the close icon sits below the popup,
            // centered by rootView's CENTER gravity.
            rootView.addView(btnClose);

            // Runs last, so any earlier exception skips it and leaves the dialog without a content
            // view.
            setContentView(rootView);

        } catch (Exception e) {
        }
    }

    /**
     * The empty body consumes the back key, so back never dismisses or cancels this dialog.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * The callbacks map to the first button, the second button, and the close button.
     */
    public interface Listener {
        void buyM();

        void buyY();

        void close();
    }
}
