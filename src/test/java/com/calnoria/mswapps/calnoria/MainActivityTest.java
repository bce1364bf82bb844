/*
 * Launches the activity under Robolectric through App and reads its view tree to check the start
 * screen, the tab switches and the dialogs behind Shop and Settings. sections walks the grid's
 * direct children: TextViews count as season headers, and each LinearLayout counts as a row whose
 * children are tiles.
 */
package com.calnoria.mswapps.calnoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The section headers of the grid, and the number of tiles in each row under them. */
    private static List<String> sections(MainActivity activity, List<Integer> rowSizes) {
        // Both the Dances and Emotes fragments use this grid id, so the same helper serves both
        // tabs.
        ViewGroup grid = activity.findViewById(R.id.fragmentContainer).findViewById(R.id.listViewDances);
        List<String> headers = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Children that are neither TextView nor LinearLayout are skipped.
            if (grid.getChildAt(i) instanceof TextView)
                headers.add(((TextView) grid.getChildAt(i)).getText().toString());
            else if (grid.getChildAt(i) instanceof LinearLayout)
                rowSizes.add(((LinearLayout) grid.getChildAt(i)).getChildCount());
        }
        return headers;
    }

    @Test
    public void startShowsTheDancesGridAndTheGems() {
        MainActivity activity = App.launch();

        List<Integer> rows = new ArrayList<>();
        // Seasons are listed newest first.
        assertEquals(Arrays.asList("Season 4", "Season 3", "Season 2", "Season 1"), sections(activity, rows));
        // Season 4: 10 dances, season 3: 11, season 2: 6, season 1: 1.
        assertEquals(Arrays.asList(3, 3, 3, 1, 3, 3, 3, 2, 3, 3, 1), rows);
        assertEquals("Gems: 0", ((TextView) activity.findViewById(R.id.textViewGems)).getText().toString());
        for (int id : new int[] {R.id.buttonDances, R.id.buttonEmotes, R.id.buttonSkins, R.id.buttonShop, R.id.buttonSettings})
            assertTrue(activity.findViewById(id).isShown());
    }

    @Test
    public void tabsShowEmotesSkinsAndDances() {
        MainActivity activity = App.launch();

        App.click(activity, R.id.buttonEmotes);
        List<Integer> rows = new ArrayList<>();
        assertEquals(Arrays.asList("Season 4", "Season 3", "Season 2"), sections(activity, rows));
        // Only the total is checked, so the split of the 28 emotes into rows does not matter.
        assertEquals(28, rows.stream().mapToInt(Integer::intValue).sum());
        assertTrue(App.tile(activity, "thumbsup").isShown());

        App.click(activity, R.id.buttonSkins);
        List<String> texts = App.texts(activity.findViewById(R.id.listViewSkins));
        // With fresh preferences no skin is unlocked, so the count reads 0 of 18.
        assertEquals("Skins available for dances (0/18)", texts.get(0));
        assertTrue(texts.containsAll(Arrays.asList("Season 4", "Season 3", "Season 2", "Season 1", "Rex", "Default")));

        App.click(activity, R.id.buttonDances);
        assertTrue(App.tile(activity, "floss").isShown());
    }

    @Test
    public void shopAndSettingsButtonsOpenTheirDialogs() {
        MainActivity activity = App.launch();

        App.click(activity, R.id.buttonShop);
        // getLatestDialog returns the dialog shown most recently, which here is the one the click
        // opened.
        Dialog shop = ShadowDialog.getLatestDialog();
        assertTrue(shop instanceof ShopDialogCustom && shop.isShowing());

        App.click(activity, R.id.buttonSettings);
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings instanceof SettingsDialogCustom && settings.isShowing());
    }
}
