/*
 * Builds a scrollable catalog of skins entirely in code. onCreateView fills a fixed list of Skin
 * entries, each tagged with a season, and counts how many season 0 skins are unlocked in the
 * "gems" preferences. It then lays every listed season out as a titled section of three-wide tiles
 * inside listViewSkins. Sections follow the order of listSeason, so the season 0 counter header
 * comes first and seasons 4 down to 1 follow. Each tile carries its skin's name as a tag, and
 * tapping it hands the matching Skin to the host MainActivity's openSkinDialog. The catalog, the
 * counts and the header reference are fields shared by these steps, and the counts must be
 * computed before the views are built.
 */
package com.calnoria.mswapps.calnoria;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The fragment itself is the click listener for every skin tile, so one onClick serves all of them
 * and tells them apart only by the view tag.
 */
public class SkinsFragment extends Fragment implements View.OnClickListener
{
    /**
     * Root view inflated in onCreateView; its context is used to create every view added at
     * runtime.
     */
    private View view;

    /**
     * Parent passed to onCreateView, kept only so getDpSize can read the display density; it must
     * be non-null by the time addSkinsToView runs.
     */
    private ViewGroup container;
    /**
     * Opened on the private "gems" file and only read here, with each skin's id turned into a
     * string key and false assumed when the key is absent.
     */
    SharedPreferences sharedPreferences;
    private Typeface typeface;
    /**
     * Number of season 0 skins whose preference key is true, filled by setSkinsNumber.
     */
    private int skinUnlocked;
    /**
     * Total number of season 0 skins, the denominator shown in the header.
     */
    private int skinsNumber;
    /**
     * Header TextView of the season 0 section; it stays null until addSkinsToView creates it,
     * which is why setTextViewNumber checks it.
     */
    private TextView textViewAvalaible;
    /**
     * Full catalog in insertion order; tiles inside each season appear in this order, and
     * getSkinByName searches it.
     */
    private ArrayList<Skin> listSkin;
    /**
     * Seasons to display, in display order; a season's section is drawn only if it is listed here.
     */
    private ArrayList<Integer> listSeason;
    /**
     * Vertical container from the layout that receives every header, divider and row of tiles.
     */
    private LinearLayout listViewSkins;

    /**
     * Runs the whole build on each view creation: load resources, fill both lists, count, then lay
     * out. Both lists are recreated on every call, so a second view creation starts from an empty
     * catalog instead of appending duplicates.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.fragment_skins, container, false);
        // Loaded from assets on every view creation; the font is applied to section headers and
        // tile names.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fortnite.otf");
        this.container = container;
        sharedPreferences = getActivity().getSharedPreferences("gems", Context.MODE_PRIVATE);

        listSkin = new ArrayList<Skin>();

        // The order of these adds is the top-to-bottom order of sections: season 0 first, then 4,
        // 3, 2 and 1.
        listSeason = new ArrayList<Integer>();
        listSeason.add(0);
        listSeason.add(4);
        listSeason.add(3);
        listSeason.add(2);
        listSeason.add(1);

        // Each entry's id is the preference key read by setSkinsNumber, its season picks the
        // section, its name is both the tile label and the click lookup key, and its type and skin
        // drawables become the tile background and image.
        listSkin.add(new Skin(16, "Rex", 0, R.drawable.dance_shape_legend, "2000 V-Bucks", "", R.drawable.skin16, R.drawable.fullskin16));
        listSkin.add(new Skin(5, "Cuddle Team Leader", 0, R.drawable.dance_shape_legend, "2000 V-Bucks", "Hug it out.", R.drawable.skin5, R.drawable.fullskin5));
        listSkin.add(new Skin(17, "The Reaper", 0, R.drawable.dance_shape_legend, "Tier 100", "Vengeance for hire.", R.drawable.skin17, R.drawable.fullskin17));
        listSkin.add(new Skin(7, "Dark Voyager", 0, R.drawable.dance_shape_legend, "Tier 70", "From the vast darkness of deep space.", R.drawable.skin7, R.drawable.fullskin7));
        listSkin.add(new Skin(19, "Valor", 0, R.drawable.dance_shape_legend, "Tier 71", "", R.drawable.skin19, R.drawable.fullskin19));
        listSkin.add(new Skin(119, "Moisty Merman", 0, R.drawable.dance_shape_legend, "2000 V-Bucks", "", R.drawable.skin119, R.drawable.fullskin119));
        listSkin.add(new Skin(125, "Rapscallion", 0, R.drawable.dance_shape_epic, "1500 V-Bucks", "", R.drawable.skin125, R.drawable.fullskin125));
        listSkin.add(new Skin(35, "Funk Ops", 0, R.drawable.dance_shape_epic, "1500 V-Bucks", "", R.drawable.skin35, R.drawable.fullskin35));
        listSkin.add(new Skin(30, "Battlehawk", 0, R.drawable.dance_shape_epic, "Tier 1", "Swoop in and claim victory.", R.drawable.skin30, R.drawable.fullskin30));
        listSkin.add(new Skin(56, "Squad Leader", 0, R.drawable.dance_shape_epic, "Tier 87", "", R.drawable.skin56, R.drawable.fullskin56));
        listSkin.add(new Skin(59, "Teknique", 0, R.drawable.dance_shape_epic, "Tier 23", "Spray up a storm.", R.drawable.skin59, R.drawable.fullskin59));
        listSkin.add(new Skin(61, "Zoey", 0, R.drawable.dance_shape_epic, "Tier 47", "", R.drawable.skin61, R.drawable.fullskin61));
        listSkin.add(new Skin(72, "Circuit Breaker", 0, R.drawable.dance_shape_blue, "1200 V-Bucks", "", R.drawable.skin72, R.drawable.fullskin72));
        listSkin.add(new Skin(122, "Jump Shot", 0, R.drawable.dance_shape_blue, "1200 V-Bucks", "", R.drawable.skin122, R.drawable.fullskin122));
        listSkin.add(new Skin(123, "Triple Threat", 0, R.drawable.dance_shape_blue, "1200 V-Bucks", "", R.drawable.skin123, R.drawable.fullskin123));
        listSkin.add(new Skin(113, "Whiplash", 0, R.drawable.dance_shape_uncommon, "800 V-Bucks", "", R.drawable.skin113, R.drawable.fullskin113));
        listSkin.add(new Skin(101, "Nitelite", 0, R.drawable.dance_shape_uncommon, "800 V-Bucks", "Never afraid of the dark.", R.drawable.skin101, R.drawable.fullskin101));
        // This entry is in season 0, so it counts toward the header's total; whether it counts as
        // unlocked still depends on the "0" key in preferences.
        listSkin.add(new Skin(0, "Default", 0, R.drawable.dance_shape_common, "Free", "", R.drawable.skin103, R.drawable.fullskin103));

        // Season 4 entries begin here; together with any season 4 entries further down they form
        // the section drawn right after season 0, in this list order.
        listSkin.add(new Skin(124, "Flytrap", 4, R.drawable.dance_shape_legend, "2000 V-Bucks", "", R.drawable.skin124, R.drawable.fullskin124));
        listSkin.add(new Skin(3, "Carbide", 4, R.drawable.dance_shape_legend, "Tier 1", "Heed the call to action.", R.drawable.skin3, R.drawable.fullskin3));
        listSkin.add(new Skin(11, "Omega", 4, R.drawable.dance_shape_legend, "Tier 100", "", R.drawable.skin11, R.drawable.fullskin11));
        listSkin.add(new Skin(121, "Bandolier", 4, R.drawable.dance_shape_epic, "1500 V-Bucks", "", R.drawable.skin121, R.drawable.fullskin121));
        listSkin.add(new Skin(115, "Hazard Agent", 4, R.drawable.dance_shape_epic, "1500 V-Bucks", "On the forefront of victory.", R.drawable.skin115, R.drawable.fullskin115));
        listSkin.add(new Skin(116, "Toxic Trooper", 4, R.drawable.dance_shape_epic, "1500 V-Bucks", "Dominate the hot zone.", R.drawable.skin116, R.drawable.fullskin116));
        listSkin.add(new Skin(118, "Venturion", 4, R.drawable.dance_shape_epic, "1500 V-Bucks", "", R.drawable.skin118, R.drawable.fullskin118));
        listSkin.add(new Skin(117, "Trailblazer", 4, R.drawable.dance_shape_epic, "Twitch Prime", "", R.drawable.skin117, R.drawable.fullskin117));

        // From here on, entries are grouped by rarity rather than by season; addSkinsToView
        // regroups them by season while keeping this list order inside each section.
        listSkin.add(new Skin(1, "Battle Hound", 3, R.drawable.dance_shape_legend, "2000 V-Bucks", "", R.drawable.skin1, R.drawable.fullskin1));
        listSkin.add(new Skin(2, "Black Knight", 2, R.drawable.dance_shape_legend, "Tier 70", "description", R.drawable.skin2, R.drawable.fullskin2));
        listSkin.add(new Skin(4, "Crackshot", 2, R.drawable.dance_shape_legend, "2000 V-Bucks", "description", R.drawable.skin4, R.drawable.fullskin4));
        listSkin.add(new Skin(6, "Dark Vanguard", 3, R.drawable.dance_shape_legend, "2000 V-Bucks", "description", R.drawable.skin6, R.drawable.fullskin6));
        listSkin.add(new Skin(8, "Havoc", 3, R.drawable.dance_shape_legend, "Twitch Prime", "Striking fear into the opposition.", R.drawable.skin8, R.drawable.fullskin8));
        listSkin.add(new Skin(9, "Leviathan", 3, R.drawable.dance_shape_legend, "2000 V-Bucks", "", R.drawable.skin9, R.drawable.fullskin9));
        listSkin.add(new Skin(10, "Love Ranger", 2, R.drawable.dance_shape_legend, "2000 V-Bucks", "", R.drawable.skin10, R.drawable.fullskin10));
        listSkin.add(new Skin(12, "Power Chord", 3, R.drawable.dance_shape_legend, "2000 V-Bucks", "", R.drawable.skin12, R.drawable.fullskin12));
        listSkin.add(new Skin(13, "Raptor", 2, R.drawable.dance_shape_legend, "2000 V-Bucks", "", R.drawable.skin13, R.drawable.fullskin13));
        listSkin.add(new Skin(14, "Raven", 3, R.drawable.dance_shape_legend, "2000 V-Bucks", "", R.drawable.skin14, R.drawable.fullskin14));
        listSkin.add(new Skin(15, "Red Knight", 2, R.drawable.dance_shape_legend, "2000 V-Bucks", "", R.drawable.skin15, R.drawable.fullskin15));
        listSkin.add(new Skin(18, "Tricera Ops", 3, R.drawable.dance_shape_legend, "2000 V-Bucks", "", R.drawable.skin18, R.drawable.fullskin18));
        listSkin.add(new Skin(20, "Wukong", 2, R.drawable.dance_shape_legend, "2000 V-Bucks", "", R.drawable.skin20, R.drawable.fullskin20));

        listSkin.add(new Skin(21, "Abstrakt", 4, R.drawable.dance_shape_epic, "1500 V-Bucks", "", R.drawable.skin21, R.drawable.fullskin21));
        listSkin.add(new Skin(22, "Alpine Ace", 3, R.drawable.dance_shape_epic, "1500 V-Bucks", "", R.drawable.skin22, R.drawable.fullskin22));
        listSkin.add(new Skin(23, "Alpine Ace (CAN)", 3, R.drawable.dance_shape_epic, "1500 V-Bucks", "", R.drawable.skin23, R.drawable.fullskin23));
        listSkin.add(new Skin(24, "Alpine Ace (CHN)", 3, R.drawable.dance_shape_epic, "1500 V-Bucks", "", R.drawable.skin24, R.drawable.fullskin24));
        listSkin.add(new Skin(25, "Alpine Ace (FRA)", 3, R.drawable.dance_shape_epic, "1500 V-Bucks", "", R.drawable.skin25, R.drawable.fullskin25));
        listSkin.add(new Skin(26, "Alpine Ace (GBR)", 3, R.drawable.dance_shape_epic, "1500 V-Bucks", "", R.drawable.skin26, R.drawable.fullskin26));
        listSkin.add(new Skin(27, "Alpine Ace (GER)", 3, R.drawable.dance_shape_epic, "1500 V-Bucks", "", R.drawable.skin27, R.drawable.fullskin27));
        listSkin.add(new Skin(28, "Alpine Ace (KOR)", 3, R.drawable.dance_shape_epic, "1500 V-Bucks", "", R.drawable.skin28, R.drawable.fullskin28));
        listSkin.add(new Skin(29, "Alpine Ace (USA)", 3, R.drawable.dance_shape_epic, "1500 V-Bucks", "", R.drawable.skin29, R.drawable.fullskin29));
        listSkin.add(new Skin(31, "Brite Gunner", 4, R.drawable.dance_shape_epic, "1500 V-Bucks", "", R.drawable.skin31, R.drawable.fullskin31));
        listSkin.add(new Skin(32, "Bunny Brawler", 3, R.drawable.dance_shape_epic, "1500 V-Bucks", "", R.drawable.skin32, R.drawable.fullskin32));
        listSkin.add(new Skin(33, "Burnout", 3, R.drawable.dance_shape_epic, "1500 V-Bucks", "", R.drawable.skin33, R.drawable.fullskin33));
        listSkin.add(new Skin(34, "Elite Agent", 3, R.drawable.dance_shape_epic, "Tier 87", "Failure is not an option.", R.drawable.skin34, R.drawable.fullskin34));
        listSkin.add(new Skin(36, "Ghoul Trooper", 1, R.drawable.dance_shape_epic, "1500 V-Bucks", "", R.drawable.skin36, R.drawable.fullskin36));
        listSkin.add(new Skin(37, "Ginger Gunner", 2, R.drawable.dance_shape_epic, "1500 V-Bucks", "", R.drawable.skin37, R.drawable.fullskin37));
        listSkin.add(new Skin(38, "Highland Warrior", 3, R.drawable.dance_shape_epic, "1500 V-Bucks", "", R.drawable.skin38, R.drawable.fullskin38));
        listSkin.add(new Skin(39, "Merry Marauder", 2, R.drawable.dance_shape_epic, "1500 V-Bucks", "Sing a slaying song tonight.", R.drawable.skin39, R.drawable.fullskin39));
        listSkin.add(new Skin(40, "Mission Specialist", 3, R.drawable.dance_shape_epic, "Tier 1", "All systems go.", R.drawable.skin40, R.drawable.fullskin40));
        listSkin.add(new Skin(41, "Mogul Master", 3, R.drawable.dance_shape_epic, "1500 V-Bucks", "", R.drawable.skin41, R.drawable.fullskin41));
        listSkin.add(new Skin(42, "Mogul Master (CAN)", 3, R.drawable.dance_shape_epic, "1500 V-Bucks", "", R.drawable.skin42, R.drawable.fullskin42));
        listSkin.add(new Skin(43, "Mogul Master (CHN)", 3, R.drawable.dance_shape_epic, "1500 V-Bucks", "", R.drawable.skin43, R.drawable.fullskin43));
        listSkin.add(new Skin(44, "Mogul Master (FRA)", 3, R.drawable.dance_shape_epic, "1500 V-Bucks", "", R.drawable.skin44, R.drawable.fullskin44));
        listSkin.add(new Skin(45, "Mogul Master (GBR)", 3, R.drawable.dance_shape_epic, "1500 V-Bucks", "", R.drawable.skin45, R.drawable.fullskin45));
        listSkin.add(new Skin(46, "Mogul Master (GER)", 3, R.drawable.dance_shape_epic, "1500 V-Bucks", "", R.drawable.skin46, R.drawable.fullskin46));
        listSkin.add(new Skin(47, "Mogul Master (KOR)", 3, R.drawable.dance_shape_epic, "1500 V-Bucks", "", R.drawable.skin47, R.drawable.fullskin47));
        listSkin.add(new Skin(48, "Mogul Master (USA)", 3, R.drawable.dance_shape_epic, "1500 V-Bucks", "", R.drawable.skin48, R.drawable.fullskin48));
        listSkin.add(new Skin(49, "Moonwalker", 3, R.drawable.dance_shape_epic, "Tier 55", "Boldly going for victory.", R.drawable.skin49, R.drawable.fullskin49));
        listSkin.add(new Skin(50, "Rabbit Raider", 3, R.drawable.dance_shape_epic, "1500 V-Bucks", "", R.drawable.skin50, R.drawable.fullskin50));
        listSkin.add(new Skin(51, "Rogue Agent", 3, R.drawable.dance_shape_epic, "Starter Pack", "Agent status: Unknown.", R.drawable.skin51, R.drawable.fullskin51));
        listSkin.add(new Skin(52, "Rust Lord", 3, R.drawable.dance_shape_epic, "Tier 23", "King of the scrap heap.", R.drawable.skin52, R.drawable.fullskin52));
        listSkin.add(new Skin(53, "Shadow Ops", 2, R.drawable.dance_shape_epic, "1500 V-Bucks", "", R.drawable.skin53, R.drawable.fullskin53));
        listSkin.add(new Skin(54, "Skull Trooper", 1, R.drawable.dance_shape_epic, "1200 V-Bucks", "", R.drawable.skin54, R.drawable.fullskin54));
        listSkin.add(new Skin(55, "Sparkle Specialist", 2, R.drawable.dance_shape_epic, "Tier 56", "", R.drawable.skin55, R.drawable.fullskin55));
        listSkin.add(new Skin(57, "Steelsight", 4, R.drawable.dance_shape_epic, "1500 V-Bucks", "", R.drawable.skin57, R.drawable.fullskin57));
        listSkin.add(new Skin(58, "Sub Commander", 3, R.drawable.dance_shape_epic, "Twitch Prime", "Show'em how it's done.", R.drawable.skin58, R.drawable.fullskin58));
        listSkin.add(new Skin(60, "Tomatohead", 3, R.drawable.dance_shape_epic, "1500 V-Bucks", "", R.drawable.skin60, R.drawable.fullskin60));

        listSkin.add(new Skin(62, "Absolute Zero", 2, R.drawable.dance_shape_blue, "1200 V-Bucks", "", R.drawable.skin62, R.drawable.fullskin62));
        listSkin.add(new Skin(63, "Aerial Assault Trooper", 2, R.drawable.dance_shape_blue, "1200 V-Bucks", "", R.drawable.skin63, R.drawable.fullskin63));
        listSkin.add(new Skin(64, "Arctic Assassin", 2, R.drawable.dance_shape_blue, "1200 V-Bucks", "", R.drawable.skin64, R.drawable.fullskin64));
        listSkin.add(new Skin(65, "Blue Squire", 2, R.drawable.dance_shape_blue, "Tier 1", "The bold warrior of Moisty Mire.", R.drawable.skin65, R.drawable.fullskin65));
        listSkin.add(new Skin(66, "Blue Team Leader", 2, R.drawable.dance_shape_blue, "PS plus", "", R.drawable.skin66, R.drawable.fullskin66));
        listSkin.add(new Skin(67, "Brawler", 1, R.drawable.dance_shape_blue, "1200 V-Bucks", "", R.drawable.skin67, R.drawable.fullskin67));
        listSkin.add(new Skin(68, "Brilliant Striker", 3, R.drawable.dance_shape_blue, "1200 V-Bucks", "", R.drawable.skin68, R.drawable.fullskin68));
        listSkin.add(new Skin(69, "Brite Bomber", 2, R.drawable.dance_shape_blue, "1200 V-Bucks", "", R.drawable.skin69, R.drawable.fullskin69));
        listSkin.add(new Skin(70, "Chromium", 4, R.drawable.dance_shape_blue, "1200 V-Bucks", "", R.drawable.skin70, R.drawable.fullskin70));
        listSkin.add(new Skin(71, "Cipher", 3, R.drawable.dance_shape_blue, "1200 V-Bucks", "", R.drawable.skin71, R.drawable.fullskin71));
        listSkin.add(new Skin(73, "Codename E.L.F.", 2, R.drawable.dance_shape_blue, "1200 V-Bucks", "", R.drawable.skin73, R.drawable.fullskin73));
        listSkin.add(new Skin(74, "Dazzle", 2, R.drawable.dance_shape_blue, "1200 V-Bucks", "", R.drawable.skin74, R.drawable.fullskin74));
        listSkin.add(new Skin(75, "Desperado", 1, R.drawable.dance_shape_blue, "1200 V-Bucks", "", R.drawable.skin75, R.drawable.fullskin75));
        listSkin.add(new Skin(76, "Diecast", 4, R.drawable.dance_shape_blue, "1200 V-Bucks", "", R.drawable.skin76, R.drawable.fullskin76));
        listSkin.add(new Skin(77, "First Strike Specialist", 1, R.drawable.dance_shape_blue, "1200 V-Bucks", "", R.drawable.skin77, R.drawable.fullskin77));
        listSkin.add(new Skin(78, "Hyperion", 5, R.drawable.dance_shape_blue, "1200 V-Bucks", "", R.drawable.skin78, R.drawable.fullskin78));
        listSkin.add(new Skin(79, "Infiltrator", 1, R.drawable.dance_shape_blue, "1200 V-Bucks", "", R.drawable.skin79, R.drawable.fullskin79));
        listSkin.add(new Skin(80, "Midnight Ops", 3, R.drawable.dance_shape_blue, "1200 V-Bucks", "", R.drawable.skin80, R.drawable.fullskin80));
        listSkin.add(new Skin(81, "Munitions Expert", 1, R.drawable.dance_shape_blue, "1200 V-Bucks", "", R.drawable.skin81, R.drawable.fullskin81));
        listSkin.add(new Skin(82, "Radiant Striker", 3, R.drawable.dance_shape_blue, "1200 V-Bucks", "", R.drawable.skin82, R.drawable.fullskin82));
        listSkin.add(new Skin(83, "Recon Expert", 1, R.drawable.dance_shape_blue, "1200 V-Bucks", "", R.drawable.skin83, R.drawable.fullskin83));
        listSkin.add(new Skin(84, "Recon Scout", 1, R.drawable.dance_shape_blue, "1200 V-Bucks", "", R.drawable.skin84, R.drawable.fullskin84));
        listSkin.add(new Skin(85, "Recon Specialist", 1, R.drawable.dance_shape_blue, "1200 V-Bucks", "", R.drawable.skin85, R.drawable.fullskin85));
        listSkin.add(new Skin(86, "Red-Nosed Raider", 2, R.drawable.dance_shape_blue, "1200 V-Bucks", "", R.drawable.skin86, R.drawable.fullskin86));
        listSkin.add(new Skin(87, "Renegade Raider", 1, R.drawable.dance_shape_blue, "1200 V-Bucks", "", R.drawable.skin87, R.drawable.fullskin87));
        listSkin.add(new Skin(88, "Royale Knight", 2, R.drawable.dance_shape_blue, "Tier 21", "The dauntless champion of Tomato Town.", R.drawable.skin88, R.drawable.fullskin88));
        listSkin.add(new Skin(89, "Sash Sergeant", 2, R.drawable.dance_shape_blue, "1200 V-Bucks", "Set up camp and start a firefight.", R.drawable.skin89, R.drawable.fullskin89));
        listSkin.add(new Skin(90, "Snorkel Ops", 2, R.drawable.dance_shape_blue, "1200 V-Bucks", "", R.drawable.skin90, R.drawable.fullskin90));
        listSkin.add(new Skin(91, "Special Forces", 1, R.drawable.dance_shape_blue, "1200 V-Bucks", "", R.drawable.skin91, R.drawable.fullskin91));
        listSkin.add(new Skin(92, "Survival Specialist", 1, R.drawable.dance_shape_blue, "1200 V-Bucks", "", R.drawable.skin92, R.drawable.fullskin92));

        listSkin.add(new Skin(93, "Assault Trooper", 1, R.drawable.dance_shape_uncommon, "800 V-Bucks", "", R.drawable.skin93, R.drawable.fullskin93));
        listSkin.add(new Skin(94, "Commando", 1, R.drawable.dance_shape_uncommon, "800 V-Bucks", "", R.drawable.skin94, R.drawable.fullskin94));
        listSkin.add(new Skin(95, "Crimson Scout", 3, R.drawable.dance_shape_uncommon, "800 V-Bucks", "", R.drawable.skin95, R.drawable.fullskin95));
        listSkin.add(new Skin(96, "Devastator", 3, R.drawable.dance_shape_uncommon, "800 V-Bucks", "", R.drawable.skin96, R.drawable.fullskin96));
        listSkin.add(new Skin(97, "Dominator", 3, R.drawable.dance_shape_uncommon, "800 V-Bucks", "One step ahead of the pack.", R.drawable.skin97, R.drawable.fullskin97));
        listSkin.add(new Skin(98, "Highrise Assault Trooper", 2, R.drawable.dance_shape_uncommon, "800 V-Bucks", "", R.drawable.skin98, R.drawable.fullskin98));
        listSkin.add(new Skin(99, "Jungle Scout", 3, R.drawable.dance_shape_uncommon, "800 V-Bucks", "", R.drawable.skin99, R.drawable.fullskin99));
        listSkin.add(new Skin(100,"Liteshow", 4, R.drawable.dance_shape_uncommon, "800 V-Bucks", "", R.drawable.skin100, R.drawable.fullskin100));
        listSkin.add(new Skin(102,"Nog Ops", 2, R.drawable.dance_shape_uncommon, "800 V-Bucks", "", R.drawable.skin102, R.drawable.fullskin102));
        listSkin.add(new Skin(103,"Pathfinder", 1, R.drawable.dance_shape_uncommon, "800 V-Bucks", "", R.drawable.skin103, R.drawable.fullskin103));
        listSkin.add(new Skin(104,"Ranger", 1, R.drawable.dance_shape_uncommon, "800 V-Bucks", "", R.drawable.skin104, R.drawable.fullskin104));
        listSkin.add(new Skin(105,"Renegade", 1, R.drawable.dance_shape_uncommon, "800 V-Bucks", "", R.drawable.skin105, R.drawable.fullskin105));
        listSkin.add(new Skin(106,"Scarlet Defender", 2, R.drawable.dance_shape_uncommon, "800 V-Bucks", "", R.drawable.skin106, R.drawable.fullskin106));
        listSkin.add(new Skin(107,"Scout", 1, R.drawable.dance_shape_uncommon, "800 V-Bucks", "", R.drawable.skin107, R.drawable.fullskin107));
        listSkin.add(new Skin(108,"Sgt. Green Clover", 2, R.drawable.dance_shape_uncommon, "800 V-Bucks", "", R.drawable.skin108, R.drawable.fullskin108));
        listSkin.add(new Skin(109,"Tactics Officer", 2, R.drawable.dance_shape_uncommon, "800 V-Bucks", "", R.drawable.skin109, R.drawable.fullskin109));
        listSkin.add(new Skin(110,"Tower Recon Specialist", 2, R.drawable.dance_shape_uncommon, "800 V-Bucks", "", R.drawable.skin110, R.drawable.fullskin110));
        listSkin.add(new Skin(111,"Tracker", 1, R.drawable.dance_shape_uncommon, "800 V-Bucks", "", R.drawable.skin111, R.drawable.fullskin111));
        listSkin.add(new Skin(112,"Trooper", 1, R.drawable.dance_shape_uncommon, "800 V-Bucks", "", R.drawable.skin112, R.drawable.fullskin112));
        listSkin.add(new Skin(114,"Yuletide Ranger", 2, R.drawable.dance_shape_uncommon, "800 V-Bucks", "", R.drawable.skin114, R.drawable.fullskin114));

        // Must run after every skin is added and after sharedPreferences is set, and before
        // addSkinsToView builds the header that shows these counts.
        setSkinsNumber();

        // listViewSkins must be found before addSkinsToView, which adds every section into it.
        listViewSkins = view.findViewById(R.id.listViewSkins);
        addSkinsToView();

        return view;
    }

    /**
     * Only defers to the base class; the views and lists held in fields stay referenced until the
     * next onCreateView replaces them.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    /**
     * Recounts by scanning the whole catalog. Example: with the 18 season 0 entries above and only
     * keys "16" and "5" set to true, skinUnlocked becomes 2 and skinsNumber 18. It does not touch
     * the header; setTextViewNumber shows the new counts.
     */
    public void setSkinsNumber()
    {
        // Reset first so a repeated call gives fresh totals instead of adding to the previous
        // ones.
        skinUnlocked = 0;
        skinsNumber = 0;

        for(Skin skin : listSkin)
        {
            // Only season 0 entries are counted; unlocked skins from other seasons never change
            // the header.
            if(skin.getSeason() == 0)
            {
                // String concatenation turns the int id into the key, so id 119 reads the key
                // "119".
                boolean unlocked = sharedPreferences.getBoolean("" + skin.getId(), false);
                if(unlocked)
                    skinUnlocked++;
                skinsNumber++;
            }
        }
    }

    /**
     * The null check lets this be called before the header view exists; in that case the text is
     * set later, when addSkinsToView creates the header.
     */
    public void setTextViewNumber()
    {
        // With skinUnlocked 2 and skinsNumber 18 the header reads "Skins available for dances
        // (2/18)".
        if(textViewAvalaible != null)
            textViewAvalaible.setText("Skins available for dances (" + skinUnlocked + "/" + skinsNumber + ")");
    }

    /**
     * Builds every section in listSeason order, appending a header, a divider and then rows of up
     * to three tiles to listViewSkins. Each pass of the outer loop scans the whole catalog for one
     * season, so the work is seasons times skins. It never clears listViewSkins, so it relies on
     * being called once on a freshly inflated layout.
     */
    private void addSkinsToView()
    {
        TextView textView;
        View divider;
        LinearLayout.LayoutParams lineParams;
        LinearLayout lineLayout;
        LinearLayout skinLayout;
        LinearLayout skinBackground;
        ImageView skinImage;
        TextView textViewName;

        // Number of tiles already placed in the current section; it decides when a new row starts
        // and when the last row is appended.
        int i;
        int countSkins;

        for(Integer season : listSeason)
        {
            i = 0;
            // Reset for each section so a row left over from the previous season is never reused.
            lineLayout = null;
            // Known before any tile is placed, so the final row can be appended as soon as its
            // last tile goes in, even if that row is only partly filled.
            countSkins = countSkinsPerSeason(season);
            textView = new TextView(view.getContext());
            // Season 0 gets the counter header instead of a "Season N" title, and its reference is
            // kept so the count can be shown and updated.
            if(season == 0)
            {
                // setSkinsNumber ran before addSkinsToView, so the counts are ready when this
                // header is first filled.
                textViewAvalaible = textView;
                setTextViewNumber();
            }
            else
                textView.setText("Season " + season);
            textView.setTypeface(typeface);
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // The value is in sp, the unit setTextSize(float) uses.
            textView.setTextSize(25);
            textView.setTextColor(Color.WHITE);
            // The 10dp left padding matches the divider's 10dp side margins, so the title starts
            // where the line does.
            textView.setPadding(getDpSize(10), 0, 0, 0);
            listViewSkins.addView(textView);

            divider = new View(view.getContext());
            lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDpSize(3));
            lineParams.setMargins(getDpSize(10), 0, getDpSize(10), 0);
            divider.setLayoutParams(lineParams);
            divider.setBackgroundColor(Color.WHITE);
            listViewSkins.addView(divider);

            for(Skin skin : listSkin)
            {
                // A season that is in listSeason but has no skins yields a header and divider with
                // no rows, since i never reaches countSkins; a skin whose season is not in
                // listSeason, such as season 5, is never shown at all.
                if(skin.getSeason() == season)
                {
                    // Skins are laid out three per row
                    if(i % 3 == 0)
                    {
                        // A new row begins at i = 0, 3, 6 and so on; the finished previous row is
                        // added to the list only at that moment, so a full row is appended when
                        // the next one starts.
                        if(lineLayout != null)
                            listViewSkins.addView(lineLayout);

                        lineLayout = new LinearLayout(view.getContext());
                        lineLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        lineLayout.setOrientation(LinearLayout.HORIZONTAL);
                        // A weight sum of 3, with each tile given weight 1 and zero width, makes
                        // every tile exactly one third of the row, so a last row holding one or
                        // two tiles leaves empty space instead of stretching them.
                        lineLayout.setWeightSum(3);
                    }

                    skinLayout = new LinearLayout(view.getContext());
                    skinLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                    skinLayout.setPadding(getDpSize(10), getDpSize(10), getDpSize(10), getDpSize(10));
                    skinBackground = new LinearLayout(view.getContext());
                    skinBackground.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    // The 25dp top and bottom padding inside the rarity background sets the tile's
                    // height around the image and name.
                    skinBackground.setPadding(0, getDpSize(25), 0, getDpSize(25));
                    skinBackground.setGravity(Gravity.CENTER);
                    // The background drawable comes from the skin's type and gives the tile its
                    // rarity look.
                    skinBackground.setBackgroundResource(skin.getIdType());
                    // The name is the only link from a tile back to its Skin; onClick reads this
                    // tag to find the entry.
                    skinBackground.setTag(skin.getName());
                    skinBackground.setOrientation(LinearLayout.VERTICAL);
                    skinBackground.setOnClickListener(this);
                    skinImage = new ImageView(view.getContext());
                    skinImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    skinImage.setImageResource(skin.getIdSkin());
                    textViewName = new TextView(view.getContext());
                    textViewName.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    textViewName.setTypeface(typeface);
                    textViewName.setTextColor(Color.WHITE);
                    textViewName.setTextSize(10);
                    textViewName.setGravity(Gravity.CENTER_HORIZONTAL);
                    textViewName.setText(skin.getName());

                    skinBackground.addView(skinImage);
                    skinBackground.addView(textViewName);
                    skinLayout.addView(skinBackground);
                    // lineLayout is never null here, because the first tile of each season has i
                    // equal to 0 and creates a row.
                    lineLayout.addView(skinLayout);

                    i++;
                    // Example: with 8 skins in a season, the first row is added when the fourth
                    // skin starts a new row, the second when the seventh does, and this branch
                    // adds the third row, holding the seventh and eighth, once i reaches 8.
                    // Without it, the last row of every section would be dropped, since no later
                    // tile starts another row.
                    if(i == countSkins)
                    {
                        if(lineLayout != null)
                            listViewSkins.addView(lineLayout);
                    }
                }
            }
        }
    }

    /**
     * Converts dp to pixels using the display density, and adding 0.5 before the int cast rounds
     * to the nearest pixel for positive values. Example: at density 2.75, 10dp gives 27.5 + 0.5 =
     * 28 px, while 3dp gives 8.25 + 0.5 = 8.75, which truncates to 8 px.
     */
    private int getDpSize(int dpSize)
    {
        // Density is read on every call through the container saved in onCreateView, so that field
        // must be set before the first tile is built.
        float scale = container.getContext().getResources().getDisplayMetrics().density;

        return ((int)(dpSize * scale + 0.5f));
    }

    /**
     * Gives the number of skins in a season so addSkinsToView knows when the last, possibly
     * partial, row is complete.
     */
    private int countSkinsPerSeason(int season)
    {
        // With the catalog above, season 0 yields 18; a listed season with no entries yields 0,
        // which is the empty-section case.
        int res = 0;

        for(Skin skin : listSkin)
        {
            if(skin.getSeason() == season)
                res++;
        }

        return res;
    }

    @Override
    public void onClick(View view)
    {
        // Every tile was tagged with a name taken from listSkin, so the lookup finds an entry; the
        // tag is a String, so toString just returns it.
        Skin skin = getSkinByName(view.getTag().toString());
        // The cast requires the hosting activity to be a MainActivity; any other host throws
        // ClassCastException here.
        MainActivity activity = (MainActivity) getActivity();
        // The activity opens the detail dialog; this fragment only resolves which Skin was tapped.
        activity.openSkinDialog(skin);
    }

    /**
     * Linear scan over the whole catalog that does not stop at the first hit, so if two entries
     * shared a name the later one would be returned, and null comes back when none match. Matching
     * uses String.equals, so it is exact and case-sensitive.
     */
    public Skin getSkinByName(String name)
    {
        Skin res = null;

        for(Skin skin : listSkin)
        {
            if(skin.getName().equals(name))
                res = skin;
        }
        return res;
    }
}
