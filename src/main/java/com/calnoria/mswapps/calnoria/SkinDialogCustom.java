/*
 * Shows one skin in a reusable dialog whose single button becomes an unlock, select or unavailable
 * action. MainActivity builds the dialog, then calls setCurrentSkin to fill the title, price,
 * image and button from the Skin and from the "gems" preferences, which hold a per-skin unlock
 * flag and the selected skin ID. Clicks go back to MainActivity: the exit row calls closeDialog,
 * and the button passes the skin and its gem price to clickButtonSkin. setCurrentSkin must run
 * before the button is clicked, because onClick reads currentSkin.
 */
package com.calnoria.mswapps.calnoria;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SkinDialogCustom extends Dialog implements View.OnClickListener{
    private LinearLayout layoutExit;
    private TextView titleClose,titleShop,titlePrice;
    private Button buySkinWithGems;
    private MainActivity mainActivity;
    private Typeface typeFace;
    private SharedPreferences sharedPreferences;
    private Skin currentSkin;
    private ImageView imageView;
    public SkinDialogCustom(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.skin_dialog);
        // Because of this cast, the dialog can only be built from a MainActivity; any other
        // Context throws ClassCastException.
        mainActivity = (MainActivity) context;
        typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/fortnite.otf");
        titleShop = findViewById(R.id.titleShop);
        titleShop.setTypeface(typeFace);
        titleClose = findViewById(R.id.titleClose);
        titleClose.setTypeface(typeFace);
        titlePrice = findViewById(R.id.price);
        titlePrice.setTypeface(typeFace);

        buySkinWithGems=findViewById(R.id.buySkinWithGems);
        buySkinWithGems.setTypeface(typeFace);
        buySkinWithGems.setOnClickListener(this);

        layoutExit = findViewById(R.id.layoutExit);
        layoutExit.setOnClickListener(this);
        imageView=findViewById(R.id.skinImage);
        // setCurrentSkin reads this file: a boolean per skin ID string, plus the int key
        // skinselected.
        sharedPreferences = mainActivity.getSharedPreferences("gems", Context.MODE_PRIVATE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layoutExit:
                // Passes the fixed value 3 to closeDialog, not the view ID.
                mainActivity.closeDialog(3);
                break;
            case R.id.buySkinWithGems:
                // The same call runs whatever the button label says. The price comes from the
                // rarity, for example 500 when idType is R.drawable.dance_shape_epic.
                mainActivity.clickButtonSkin(currentSkin,getGemsPrice(currentSkin.getIdType()));
                break;
        }
    }

    /**
     * Resets the button to its enabled, white-text style first, so nothing from the previously
     * shown skin carries over. It then chooses one of three states.
     */
    public void setCurrentSkin(Skin currentSkin) {
        this.currentSkin = currentSkin;
        titleShop.setText(currentSkin.getName());
        titlePrice.setText(currentSkin.getPrice());
        imageView.setImageResource(currentSkin.getIdFullSkin());
        buySkinWithGems.setBackgroundResource(R.drawable.button3_shape);
        buySkinWithGems.setTextColor(Color.WHITE);
        buySkinWithGems.setEnabled(true);
        // Only season 0 skins can be unlocked or selected; every other season gets a disabled
        // button.
        if(currentSkin.getSeason()==0){
            // Unlock flags are keyed by the skin ID as a string, so skin 12 is stored under "12".
            // A missing key counts as locked.
            boolean unlocked=sharedPreferences.getBoolean(currentSkin.getId()+"",false);
            if(!unlocked){
                buySkinWithGems.setBackgroundResource(R.drawable.button_clicked_shape2);
                buySkinWithGems.setTextColor(Color.BLACK);
                buySkinWithGems.setText("UNLOCK FOR "+getGemsPrice(currentSkin.getIdType())+" GEMS");
            }
            else{
                // With no stored selection the default is 5, so the skin with ID 5 shows SELECTED
                // until another value is stored.
                int current_id=sharedPreferences.getInt("skinselected",5);
                if(current_id==currentSkin.getId())
                    buySkinWithGems.setText("SELECTED");
                else
                    buySkinWithGems.setText("SELECT FOR DANCES");
            }
        }
        else{
            buySkinWithGems.setText("UNVAILABLE FOR DANCES");
            buySkinWithGems.setEnabled(false);
            buySkinWithGems.setBackgroundResource(R.drawable.button4_shape);
        }
    }

    /**
     * Maps the rarity drawable ID held in idType to a gem cost: 300, 400, 500 or 700 for the
     * uncommon, blue, epic and legend shapes. Any other ID gives 0, so the label would read UNLOCK
     * FOR 0 GEMS.
     */
    private int getGemsPrice(int rarety){
        int res=0;
        switch (rarety){
            case R.drawable.dance_shape_uncommon:
                res=300;
                break;
            case R.drawable.dance_shape_blue:
                res=400;
                break;
            case R.drawable.dance_shape_epic:
                res=500;
                break;
            case R.drawable.dance_shape_legend:
                res=700;
                break;
        }
        return res;
    }
}
