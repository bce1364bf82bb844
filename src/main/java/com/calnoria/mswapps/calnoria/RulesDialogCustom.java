/*
 * Shows a title-less dialog that lays out the rules screen from the rules_dialog layout. The
 * constructor applies the bundled custom font to each text view and underlines the two section
 * headings. The exit layout is the only click target, and it hands control back to
 * MainActivity.closeDialog.
 */
package com.calnoria.mswapps.calnoria;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RulesDialogCustom extends Dialog implements View.OnClickListener {
    private MainActivity mainActivity;
    private Typeface typeFace;

    private TextView titleMenu;
    private TextView titleClose;
    private TextView titleGems;
    private TextView title100gems;
    private TextView titleExperience;
    private TextView title3gems;
    private TextView title100exp;
    private TextView title50exp;
    private TextView title6exp;

    private LinearLayout layoutExit;

    public RulesDialogCustom(@NonNull Context context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rules_dialog);

        // The constructor throws ClassCastException unless the context is MainActivity.
        mainActivity = (MainActivity) context;
        typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/fortnite.otf");

        titleMenu = findViewById(R.id.titleMenu);
        titleMenu.setTypeface(typeFace);

        titleClose = findViewById(R.id.titleClose);
        titleClose.setTypeface(typeFace);

        layoutExit = findViewById(R.id.layoutExit);
        layoutExit.setOnClickListener(this);

        titleGems = findViewById(R.id.titleGems);
        titleGems.setTypeface(typeFace);
        // OR-ing the underline flag into the current paint flags keeps the flags the view already
        // has, such as anti-aliasing; setting the flag alone would clear them.
        titleGems.setPaintFlags(titleGems.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        title100gems = findViewById(R.id.title100gems);
        title100gems.setTypeface(typeFace);

        titleExperience = findViewById(R.id.titleExperience);
        titleExperience.setTypeface(typeFace);
        // Same flag merge as the first heading, so only these two headings are underlined.
        titleExperience.setPaintFlags(titleExperience.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        title3gems = findViewById(R.id.title3gems);
        title3gems.setTypeface(typeFace);

        title100exp = findViewById(R.id.title100exp);
        title100exp.setTypeface(typeFace);

        title50exp = findViewById(R.id.title50exp);
        title50exp.setTypeface(typeFace);

        title6exp = findViewById(R.id.title6exp);
        title6exp.setTypeface(typeFace);
    }

    @Override
    public void onClick(View view) {
        // Only the exit layout is registered, so the forwarded id is always R.id.layoutExit.
        mainActivity.closeDialog(view.getId());
    }
}
