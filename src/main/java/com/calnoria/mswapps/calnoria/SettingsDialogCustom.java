/*
 * Shows the settings menu as a title-less dialog, switches the app language in place and forwards
 * every other choice to MainActivity. The constructor styles the text views with the bundled
 * custom font and registers nine click targets. It then reads the saved language from shared
 * preferences and displays it. Clicks on the language row cycle the value and save it at once; the
 * other eight rows, including exit, go to clickSettings with the clicked view's id.
 */
package com.calnoria.mswapps.calnoria;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SettingsDialogCustom extends Dialog implements View.OnClickListener{
    private MainActivity mainActivity;
    private Typeface typeFace;
    /**
     * The private "gems" preference file, which holds the key "language".
     */
    private SharedPreferences sharedPreferences;

    private TextView titleMenu;
    private TextView titleClose;
    private TextView titleContact;
    private TextView titleRate;
    private TextView titleInfos;
    private TextView titleShare;
    private TextView titleLanguage;
    private TextView titleSupport;
    private TextView titleRules;
    private TextView titlePlus;

    private LinearLayout layoutExit;
    private LinearLayout layoutContact;
    private LinearLayout layoutRate;
    private LinearLayout layoutInfos;
    private LinearLayout layoutShare;
    private LinearLayout layoutLanguage;
    private LinearLayout layoutSupport;
    private LinearLayout layoutRules;
    private LinearLayout layoutPlus;

    /**
     * Cached copy of the saved language, so clicks compare against it instead of rereading
     * preferences.
     */
    private String language;

    public SettingsDialogCustom(@NonNull Context context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.settings_dialog);

        // The constructor throws ClassCastException unless the context is MainActivity.
        mainActivity = (MainActivity) context;
        // The language is stored in the "gems" preference file.
        sharedPreferences = mainActivity.getSharedPreferences("gems", Context.MODE_PRIVATE);
        typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/fortnite.otf");

        titleMenu = findViewById(R.id.titleMenu);
        titleMenu.setTypeface(typeFace);

        titleClose = findViewById(R.id.titleClose);
        titleClose.setTypeface(typeFace);

        titleContact = findViewById(R.id.titleContact);
        titleContact.setTypeface(typeFace);

        titleRate = findViewById(R.id.titleRate);
        titleRate.setTypeface(typeFace);

        titleInfos = findViewById(R.id.titleInfos);
        titleInfos.setTypeface(typeFace);

        titleShare = findViewById(R.id.titleShare);
        titleShare.setTypeface(typeFace);

        titleLanguage = findViewById(R.id.titleLanguage);
        titleLanguage.setTypeface(typeFace);

        titleSupport = findViewById(R.id.titleSupport);
        titleSupport.setTypeface(typeFace);

        titleRules = findViewById(R.id.titleRules);
        titleRules.setTypeface(typeFace);

        titlePlus = findViewById(R.id.titlePlus);
        titlePlus.setTypeface(typeFace);

        layoutExit = findViewById(R.id.layoutExit);
        layoutExit.setOnClickListener(this);

        layoutContact = findViewById(R.id.layoutContact);
        layoutContact.setOnClickListener(this);

        layoutRate = findViewById(R.id.layoutRate);
        layoutRate.setOnClickListener(this);

        layoutInfos = findViewById(R.id.layoutInfo);
        layoutInfos.setOnClickListener(this);

        layoutShare = findViewById(R.id.layoutShare);
        layoutShare.setOnClickListener(this);

        layoutLanguage = findViewById(R.id.layoutLanguage);
        layoutLanguage.setOnClickListener(this);

        layoutSupport = findViewById(R.id.layoutSupport);
        layoutSupport.setOnClickListener(this);

        layoutRules = findViewById(R.id.layoutRules);
        layoutRules.setOnClickListener(this);

        layoutPlus = findViewById(R.id.layoutPlus);
        layoutPlus.setOnClickListener(this);

        // Falls back to "EN" when nothing is saved yet; whatever string is stored is shown
        // unchanged.
        language = sharedPreferences.getString("language","EN");
        titleLanguage.setText(language);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layoutLanguage) {
            // The click sound plays before the value changes, on every language click.
            mainActivity.playSound(R.raw.clic);
            // Cycle EN -> FR -> ES -> EN
            if (language.equals("EN")) {
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so a later read in the same process already sees the new value.
                sharedPreferences.edit().putString("language","FR").apply();
                language = "FR";
                titleLanguage.setText(language);
            } else if (language.equals("FR")) {
                sharedPreferences.edit().putString("language","ES").apply();
                language = "ES";
                titleLanguage.setText(language);
            } else {
                sharedPreferences.edit().putString("language","EN").apply();
                language = "EN";
                titleLanguage.setText(language);
            }
        } else {
            // Only the eight registered rows besides the language row reach this branch, so
            // MainActivity must act on their ids.
            mainActivity.clickSettings(view.getId());
        }
    }
}
