/*
 * Shows the shop dialog from the shop_dialog layout, styled with the bundled custom font and with
 * its two section labels underlined. Two views take clicks: the exit layout, which asks
 * MainActivity to close a dialog, and the ad image, which calls MainActivity.viewAd. The dialog
 * keeps no state beyond its view references and the activity.
 */
package com.calnoria.mswapps.calnoria;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ShopDialogCustom extends Dialog implements View.OnClickListener {
    private MainActivity mainActivity;
    private Typeface typeFace;

    private TextView titleShop;
    private TextView titleClose;
    private TextView textFreeGems;
    private TextView textBuyGems;
    private TextView textViewGemsInfo;
    private TextView textViewXpInfo;

    private LinearLayout layoutExit;

    private ImageView viewAd;

    public ShopDialogCustom(@NonNull Context context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.shop_dialog);

        // The constructor throws ClassCastException unless the context is MainActivity.
        mainActivity = (MainActivity) context;
        typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/fortnite.otf");

        titleShop = findViewById(R.id.titleShop);
        titleShop.setTypeface(typeFace);

        titleClose = findViewById(R.id.titleClose);
        titleClose.setTypeface(typeFace);

        textFreeGems = findViewById(R.id.textFreeGems);
        textFreeGems.setTypeface(typeFace);
        // The underline flag is OR-ed into the existing paint flags so the label keeps its other
        // rendering flags.
        textFreeGems.setPaintFlags(textFreeGems.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        textBuyGems = findViewById(R.id.textBuyGems);
        textBuyGems.setTypeface(typeFace);
        textBuyGems.setPaintFlags(textBuyGems.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        textViewGemsInfo = findViewById(R.id.textViewGemsInfo);
        textViewGemsInfo.setTypeface(typeFace);

        textViewXpInfo = findViewById(R.id.textViewXpInfo);
        textViewXpInfo.setTypeface(typeFace);

        layoutExit = findViewById(R.id.layoutExit);
        layoutExit.setOnClickListener(this);

        viewAd = findViewById(R.id.viewAd);
        viewAd.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutExit:
                // Passes the fixed value 1 to closeDialog rather than the clicked view's id.
                mainActivity.closeDialog(1);
                break;
            case R.id.viewAd:
                // Clicks on any other view fall through the switch and do nothing.
                mainActivity.viewAd();
                break;
        }
    }
}
