/*
 * Each test opens the Skins tab, taps a tile by its tag and works the skin dialog. It checks the
 * dialog's contents and reuse, a refused purchase and then a paid one funded by shop ads, and
 * selection. It also checks a free skin. The assertions read the balance, header and button texts
 * and the "gems" preferences file, where a skin's unlock flag is stored under its id as text.
 */
package com.calnoria.mswapps.calnoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SkinsTest {
    private MainActivity activity;

    @Before
    public void openTheSkinsTab() {
        activity = App.launch();
        // Opening the Skins tab first sets the activity's skinsFragment, which an unlock
        // refreshes.
        App.click(activity, R.id.buttonSkins);
    }

    private Dialog openSkin(String name) {
        App.click(App.tile(activity, name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SkinDialogCustom && dialog.isShowing());
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private String header() {
        // The header with the unlocked count is the list's first child.
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.listViewSkins)).getChildAt(0)).getText().toString();
    }

    private String gems() {
        return ((TextView) activity.findViewById(R.id.textViewGems)).getText().toString();
    }

    @Test
    public void aSkinShowsItsDialogAndCloses() {
        Dialog dialog = openSkin("Nitelite");
        assertEquals("Nitelite", text(dialog, R.id.titleShop));
        // The listed price is shown apart from the gem cost on the button below.
        assertEquals("800 V-Bucks", text(dialog, R.id.price));
        ImageView image = dialog.findViewById(R.id.skinImage);
        // getCreatedFromResId confirms which drawable the image was loaded from.
        assertEquals(R.drawable.fullskin101, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals("UNLOCK FOR 300 GEMS", text(dialog, R.id.buySkinWithGems));
        assertTrue(dialog.findViewById(R.id.buySkinWithGems).isEnabled());

        App.click(dialog.findViewById(R.id.layoutExit));
        assertFalse(dialog.isShowing());

        // The identity check shows the dialog is reused. Flytrap cannot be used for dances, so its
        // button is disabled.
        assertTrue(openSkin("Flytrap") == dialog);
        assertEquals("UNVAILABLE FOR DANCES", text(dialog, R.id.buySkinWithGems));
        assertFalse(dialog.findViewById(R.id.buySkinWithGems).isEnabled());
    }

    @Test
    public void gemsFromTheShopUnlockASkinThatIsThenSelected() {
        Dialog skin = openSkin("Circuit Breaker");
        Button button = skin.findViewById(R.id.buySkinWithGems);
        App.click(button);
        // A new install has 0 gems, which is below 400, so a toast appears and no flag is written.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Not enough gems"));
        assertEquals("UNLOCK FOR 400 GEMS", button.getText().toString());
        assertFalse(App.preferences(activity).getBoolean("72", false));
        App.click(skin.findViewById(R.id.layoutExit));

        App.click(activity, R.id.buttonShop);
        Dialog shop = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 5; i++)
            App.click(shop.findViewById(R.id.viewAd));
        assertEquals("Gems: 500", gems());
        App.click(shop.findViewById(R.id.layoutExit));
        assertFalse(shop.isShowing());

        openSkin("Circuit Breaker");
        // The button found earlier still works because the same dialog is reopened.
        App.click(button);
        // The unlock costs 400, so 500 - 400 leaves 100.
        assertEquals("Gems: 100", gems());
        assertEquals(100, App.preferences(activity).getInt("gems", 0));
        assertTrue(App.preferences(activity).getBoolean("72", false));
        assertEquals("Skins available for dances (1/18)", header());
        assertEquals("SELECT FOR DANCES", button.getText().toString());

        // A second click on an unlocked skin only selects it, so the balance stays at 100.
        App.click(button);
        assertEquals("SELECTED", button.getText().toString());
        // The default of 5 would mean nothing was stored, so 72 proves the selection was saved.
        assertEquals(72, App.preferences(activity).getInt("skinselected", 5));
        assertEquals("Gems: 100", gems());
    }

    @Test
    public void theFreeSkinUnlocksWithNoGems() {
        Dialog skin = openSkin("Default");
        App.click(skin.findViewById(R.id.buySkinWithGems));
        // No toast at all: a price of 0 passes the gem check even with a balance of 0.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(App.preferences(activity).getBoolean("0", false));
        assertEquals("Skins available for dances (1/18)", header());
        assertEquals("Gems: 0", gems());
    }
}
