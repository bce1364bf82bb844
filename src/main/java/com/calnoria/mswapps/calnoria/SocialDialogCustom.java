/*
 * Shows a menu dialog with three social links and a close entry, all set in the same asset font.
 * Each clickable row is a LinearLayout routed to the single onClick handler. That handler either
 * asks MainActivity to close the dialog or starts an ACTION_VIEW intent through MainActivity to
 * open the matching web page.
 */
package com.calnoria.mswapps.calnoria;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SocialDialogCustom extends Dialog implements View.OnClickListener{
    private LinearLayout layoutExit,layoutTwitter,layoutFacebook,layoutYoutube;
    private TextView titleClose,titleMenu,titleFacebook,titleTwitter,titleYoutube;
    private MainActivity mainActivity;
    private Typeface typeFace;
    public SocialDialogCustom(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.social_dialog);
        // The cast means this dialog can only be created from a MainActivity context; any other
        // Context throws ClassCastException.
        mainActivity = (MainActivity) context;
        // The font is loaded from assets again each time a dialog is constructed.
        typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/fortnite.otf");
        titleMenu = findViewById(R.id.titleMenu);
        titleMenu.setTypeface(typeFace);
        titleFacebook = findViewById(R.id.titleFacebook);
        titleFacebook.setTypeface(typeFace);
        titleTwitter = findViewById(R.id.titleTwitter);
        titleTwitter.setTypeface(typeFace);
        titleYoutube = findViewById(R.id.titleYoutube);
        titleYoutube.setTypeface(typeFace);
        titleClose = findViewById(R.id.titleClose);
        titleClose.setTypeface(typeFace);


        // The rows receive the clicks rather than the text views, so a tap anywhere in a row
        // counts.
        layoutExit = findViewById(R.id.layoutExit);
        layoutExit.setOnClickListener(this);
        layoutFacebook = findViewById(R.id.layoutFacebook);
        layoutFacebook.setOnClickListener(this);
        layoutTwitter = findViewById(R.id.layoutTwitter);
        layoutTwitter.setOnClickListener(this);
        layoutYoutube = findViewById(R.id.layoutYoutube);
        layoutYoutube.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.layoutExit:
                // Passes the view ID, R.id.layoutExit, to closeDialog, whereas the skin dialog
                // passes the fixed value 3.
                mainActivity.closeDialog(v.getId());
                break;
            case R.id.layoutFacebook:
                // ACTION_VIEW with an https URI lets the system pick a browser or a matching app.
                // If no app can handle it, startActivity throws ActivityNotFoundException.
                intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleStudio/"));
                mainActivity.startActivity(intent);
                break;
            case R.id.layoutTwitter:
                intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleStudio"));
                mainActivity.startActivity(intent);
                break;
            case R.id.layoutYoutube:
                intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"));
                mainActivity.startActivity(intent);
                break;
        }
    }
}
