/*
 * Each test opens the settings dialog on a freshly launched activity, then taps its rows. The
 * language test checks the cycle and that the choice survives a new launch. The contact, rate and
 * share tests read the intents the activity started. Info, rules, support and other apps each open
 * a menu dialog that exit closes while settings stays open.
 */
package com.calnoria.mswapps.calnoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private MainActivity activity;
    private Dialog settings;

    @Before
    public void openTheSettings() {
        activity = App.launch();
        // Every test starts with settings showing, as openAndClose relies on.
        settings = openSettings();
    }

    private Dialog openSettings() {
        App.click(activity, R.id.buttonSettings);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SettingsDialogCustom && dialog.isShowing());
        return dialog;
    }

    private String language(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.titleLanguage)).getText().toString();
    }

    private Intent started(Dialog dialog, int id) {
        App.click(dialog.findViewById(id));
        // getNextStartedActivity takes the oldest recorded intent off the queue, so each call
        // reads the intent from this click.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens a menu dialog from its settings row, then closes it. */
    private Dialog openAndClose(int row, Class<?> type) {
        App.click(settings.findViewById(row));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(type.isInstance(dialog) && dialog.isShowing());
        // The menu dialog's exit goes through closeDialog, which dismisses only this dialog.
        App.click(dialog.findViewById(R.id.layoutExit));
        assertFalse(dialog.isShowing());
        assertTrue(settings.isShowing());
        return dialog;
    }

    @Test
    public void theLanguageCyclesAndIsKept() {
        assertEquals("EN", language(settings));
        // From EN, four taps give FR, ES, EN and FR, so the cycle has three languages and wraps
        // around.
        for (String expected : Arrays.asList("FR", "ES", "EN", "FR")) {
            App.click(settings.findViewById(R.id.layoutLanguage));
            assertEquals(expected, language(settings));
        }
        App.click(settings.findViewById(R.id.layoutExit));
        assertFalse(settings.isShowing());

        // A second launch in the same test must read FR back, which shows the choice is stored
        // rather than held in the dialog.
        activity = App.launch();
        assertEquals("FR", language(openSettings()));
    }

    @Test
    public void contactRateAndShare() {
        Intent mail = started(settings, R.id.layoutContact);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:contact@brightleaf.example", mail.getDataString());

        Intent rate = started(settings, R.id.layoutRate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The id in the store link is the app's own package name.
        assertEquals("market://details?id=com.calnoria.mswapps.calnoria", rate.getDataString());

        Intent chooser = started(settings, R.id.layoutShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels inside the chooser as EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.calnoria.mswapps.calnoria"));
    }

    @Test
    public void infoAndRulesOpenAndClose() {
        Dialog info = openAndClose(R.id.layoutInfo, InfoDialogCustom.class);
        // The info text must include the contact address used by the mail intent.
        assertTrue(((TextView) info.findViewById(R.id.infos)).getText().toString().contains("contact@brightleaf.example"));
        openAndClose(R.id.layoutRules, RulesDialogCustom.class);
    }

    @Test
    public void supportAndOtherAppsOpenTheirLinks() {
        Dialog social = openAndClose(R.id.layoutSupport, SocialDialogCustom.class);
        // The links are tapped after the dialog has closed; performClick runs the listeners
        // whether or not the view is showing.
        assertEquals("https://www.facebook.com/ExampleStudio/", started(social, R.id.layoutFacebook).getDataString());
        assertEquals("https://twitter.com/ExampleStudio", started(social, R.id.layoutTwitter).getDataString());
        assertEquals("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID", started(social, R.id.layoutYoutube).getDataString());

        Dialog apps = openAndClose(R.id.layoutPlus, AppsDialogCustom.class);
        Intent store = started(apps, R.id.layoutFortniteDances);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the store scheme and path are checked, not which app id the link names.
        assertTrue(store.getDataString().startsWith("market://details?id="));
    }
}
