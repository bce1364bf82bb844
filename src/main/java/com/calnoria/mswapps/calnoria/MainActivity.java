/*
 * Runs the main screen, which keeps the gem balance, the skin chosen for dances and one unlock
 * flag per skin in the private "gems" preferences file. The tab buttons swap a fragment into the
 * container, and Shop and Settings open dialogs. The fragments and dialogs call back into the
 * public methods to play a dance, open a skin, buy or select it, earn gems from an ad, and close
 * or act on a dialog. clickButtonSkin expects the Skins tab and a skin dialog to have been opened
 * first, because it updates both through their fields.
 */
package com.calnoria.mswapps.calnoria;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.File;

import ads.RewardedVideoAd;

/**
 * Main screen: the gems count, the Dances, Emotes and Skins tabs, and the Shop and Settings
 * buttons. The fragments and dialogs call back into it.
 */
public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * Keys in use: "gems" for the balance, "skinselected" for the skin id used for dances, and
     * each skin's id as text for its unlocked flag.
     */
    private SharedPreferences sharedPreferences;
    private TextView textViewGems;
    private VideoView videoView;
    /**
     * Set only when the Skins tab is opened, so clickButtonSkin can refresh its counts after an
     * unlock.
     */
    private SkinsFragment skinsFragment;
    private ShopDialogCustom shopDialog;
    /**
     * Created once and reused for every skin, so SkinsTest gets back the same dialog on each
     * opening.
     */
    private SkinDialogCustom skinDialog;
    private SettingsDialogCustom settingsDialog;
    // The info, rules, social or apps dialog that is open.
    private Dialog menuDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sharedPreferences = getSharedPreferences("gems", MODE_PRIVATE);
        textViewGems = findViewById(R.id.textViewGems);
        videoView = findViewById(R.id.videoView);
        // The video view shows only while a video plays: showVideo makes it visible and completion
        // hides it again.
        videoView.setOnCompletionListener(mp -> videoView.setVisibility(View.GONE));
        findViewById(R.id.buttonDances).setOnClickListener(this);
        findViewById(R.id.buttonEmotes).setOnClickListener(this);
        findViewById(R.id.buttonSkins).setOnClickListener(this);
        findViewById(R.id.buttonShop).setOnClickListener(this);
        findViewById(R.id.buttonSettings).setOnClickListener(this);
        // Shows the stored balance at once, "Gems: 0" on a first start.
        updateGems();
        showFragment(new DancesFragment());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonDances:
                showFragment(new DancesFragment());
                break;
            case R.id.buttonEmotes:
                showFragment(new EmotesFragment());
                break;
            case R.id.buttonSkins:
                // Kept so an unlock can refresh this fragment's header, for example from (0/18) to
                // (1/18).
                skinsFragment = new SkinsFragment();
                showFragment(skinsFragment);
                break;
            case R.id.buttonShop:
                // Each press builds a new dialog; the field holds the latest one, which
                // closeDialog(1) dismisses.
                shopDialog = new ShopDialogCustom(this);
                shopDialog.show();
                break;
            case R.id.buttonSettings:
                settingsDialog = new SettingsDialogCustom(this);
                settingsDialog.show();
                break;
        }
    }

    private void showFragment(Fragment fragment) {
        // replace drops the previous tab's fragment, and commit runs later on the main looper,
        // which is why the tests idle it after each click.
        getFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
    }

    private void updateGems() {
        // A missing key reads as 0.
        textViewGems.setText("Gems: " + sharedPreferences.getInt("gems", 0));
    }

    public void playSound(int idSound) {
        // create returns null when the resource cannot be prepared, and then no sound plays.
        MediaPlayer mediaPlayer = MediaPlayer.create(this, idSound);
        if (mediaPlayer != null) {
            // Each player releases itself at the end, so quick repeated taps each get their own
            // player.
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        }
    }

    /**
     * Plays the dance's sound and downloads its video for the skin selected for dances; the
     * download hands the file to showVideo.
     */
    public void playVideo(Dance dance) {
        playSound(dance.getIdSound());
        // When no skin was chosen, id 5 is used, so tapping floss fetches "5/floss.mp4" from the
        // server, as VideoTest checks.
        new DownloadFile(this, sharedPreferences.getInt("skinselected", 5), dance.getName() + ".mp4");
    }

    public void showVideo(File file) {
        videoView.setVisibility(View.VISIBLE);
        videoView.setVideoPath(file.getPath());
        videoView.start();
    }

    public void openSkinDialog(Skin skin) {
        if (skinDialog == null)
            skinDialog = new SkinDialogCustom(this);
        skinDialog.setCurrentSkin(skin);
        skinDialog.show();
    }

    /**
     * An unlocked skin becomes the one selected for dances; a locked one is unlocked when there are
     * enough gems to pay its price.
     */
    public void clickButtonSkin(Skin skin, int price) {
        // The flag key is the id as decimal text, so skin 72 uses "72".
        if (sharedPreferences.getBoolean(skin.getId() + "", false)) {
            sharedPreferences.edit().putInt("skinselected", skin.getId()).apply();
        } else {
            int gems = sharedPreferences.getInt("gems", 0);
            // A price of 0 never fails this check, so a free skin unlocks with 0 gems.
            if (gems < price) {
                Toast.makeText(this, "Not enough gems: " + price + " needed", Toast.LENGTH_SHORT).show();
                return;
            }
            // Balance and flag go in one edit. For example, 500 gems and a price of 400 store 100.
            sharedPreferences.edit().putInt("gems", gems - price).putBoolean(skin.getId() + "", true).apply();
            updateGems();
            skinsFragment.setSkinsNumber();
            skinsFragment.setTextViewNumber();
        }
        // The dialog is set to the same skin again so its button moves from unlock to select to
        // selected.
        skinDialog.setCurrentSkin(skin);
    }

    public void viewAd() {
        new RewardedVideoAd().show(() -> {
            // 100 gems a video, as the rules dialog says.
            sharedPreferences.edit().putInt("gems", sharedPreferences.getInt("gems", 0) + 100).apply();
            updateGems();
        });
    }

    /**
     * 1 closes the shop, 3 the skin dialog and R.id.layoutExit the menu dialog that is open.
     */
    public void closeDialog(int id) {
        switch (id) {
            case 1:
                shopDialog.dismiss();
                break;
            case 3:
                skinDialog.dismiss();
                break;
            case R.id.layoutExit:
                // Only the last dialog passed to showMenuDialog is dismissed; the settings dialog
                // stays open.
                menuDialog.dismiss();
                break;
        }
    }

    public void clickSettings(int id) {
        // The same layoutExit id closes the settings dialog here, while closeDialog uses it for
        // the menu dialog.
        switch (id) {
            case R.id.layoutExit:
                settingsDialog.dismiss();
                break;
            case R.id.layoutContact:
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:contact@brightleaf.example")));
                break;
            case R.id.layoutRate:
                // startActivity throws ActivityNotFoundException when no app handles the store
                // link; that is caught and shown as a toast.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "No app can open the store", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layoutShare:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "Dances, emotes and skins: https://play.google.com/store/apps/details?id=" + getPackageName());
                // The chooser wraps the send intent, which SettingsTest reads back from
                // EXTRA_INTENT.
                startActivity(Intent.createChooser(intent, "Share"));
                break;
            case R.id.layoutInfo:
                showMenuDialog(new InfoDialogCustom(this));
                break;
            case R.id.layoutRules:
                showMenuDialog(new RulesDialogCustom(this));
                break;
            case R.id.layoutSupport:
                showMenuDialog(new SocialDialogCustom(this));
                break;
            case R.id.layoutPlus:
                showMenuDialog(new AppsDialogCustom(this));
                break;
        }
    }

    private void showMenuDialog(Dialog dialog) {
        // Remembered so that closeDialog can dismiss it; each new menu dialog replaces the
        // reference.
        menuDialog = dialog;
        menuDialog.show();
    }
}
