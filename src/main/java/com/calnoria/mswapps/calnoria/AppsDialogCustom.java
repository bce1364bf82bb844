/*
 * Shows a title-less menu dialog built from the apps_dialog layout, with its three titles set in a
 * font loaded from assets, and acts as the click listener for its two clickable rows. The exit row
 * hands control back to the owning MainActivity, which must be the context passed in. The other
 * row opens a store listing and falls back to a toast when no app can handle it.
 */
package com.calnoria.mswapps.calnoria;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * New class that has all the features of Dialog.
 * Use de Dialog that is defined in apps_dialog.xml
 */

public class AppsDialogCustom extends Dialog implements View.OnClickListener{
    private LinearLayout layoutFortniteDances;
    private LinearLayout layoutExit;
    private MainActivity mainActivity;
    private TextView titleMenu;
    private TextView titleFortniteDances;
    private TextView titleClose;
    private Typeface typeFace;

    public AppsDialogCustom(@NonNull Context context) {
        super(context);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.apps_dialog);
        // The cast fails with a ClassCastException unless the dialog is created from a
        // MainActivity.
        mainActivity=(MainActivity)context;

        typeFace=Typeface.createFromAsset(context.getAssets(), "fonts/fortnite.otf");

        titleMenu=findViewById(R.id.titleMenu);
        titleMenu.setTypeface(typeFace);

        titleFortniteDances=findViewById(R.id.titleFortniteDances);
        titleFortniteDances.setTypeface(typeFace);

        titleClose=findViewById(R.id.titleClose);
        titleClose.setTypeface(typeFace);

        layoutExit=findViewById(R.id.layoutExit);
        layoutExit.setOnClickListener(this);

        layoutFortniteDances=findViewById(R.id.layoutFortniteDances);
        layoutFortniteDances.setOnClickListener(this);
    }

    @Override
    public void onClick(View v){
        // Dispatches on the clicked view's id; ids other than the two rows match no case and do
        // nothing.
        switch (v.getId()){
            case R.id.layoutExit:
               mainActivity.closeDialog(v.getId());
            break;
            case R.id.layoutFortniteDances:
                try {
                    mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=project.lympestudios.com.fortniteitems")));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mainActivity, "No app can open the store", Toast.LENGTH_SHORT).show();
                }
        }
    }
}
