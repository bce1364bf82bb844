/*
 * Builds a grid of tappable emote tiles, grouped under one header per season, and hands the tapped
 * entry to the hosting activity. onCreateView fills a hard-coded catalogue of Dance entries and a
 * season order. It then calls addDancesToView, which walks the seasons, counts each season's
 * entries with countDancePerSeason and lays them out three to a row inside the listViewDances
 * container. Each tile's background carries the entry's name as a tag, and onClick reads that tag
 * back, resolves it with getDanceByName and passes the result to MainActivity.playVideo. All pixel
 * sizes go through getDpSize, which reads the container stored during onCreateView.
 */
package com.calnoria.mswapps.calnoria;

import android.app.Fragment;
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

public class EmotesFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onCreateView and used as the context source for every view built in addDancesToView,
     * so it must be assigned before that method runs.
     */
    private View view;
    /**
     * Kept only so getDpSize can reach the display density.
     */
    private ViewGroup container;
    /**
     * The whole catalogue; tiles of one season appear in the order entries were added here, and
     * getDanceByName searches it by name.
     */
    private ArrayList<Dance> listDance;
    /**
     * Sections are drawn in this list's order, and an entry whose season is not listed here gets
     * no tile at all.
     */
    private ArrayList<Integer> listSeason;

    private Typeface typeface;
    private LinearLayout listViewDances;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_emotes, container, false);

        this.container = container;
        listDance = new ArrayList<>();
        listSeason = new ArrayList<>();
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fortnite.otf");

        /** ----- LIST SEASON ----- **/
        listSeason.add(4);
        listSeason.add(3);
        listSeason.add(2);

        /** ----- SAISON 4 ----- **/
        listDance.add(new Dance("laughitup", "Laugh It Up", R.drawable.laughitup, R.drawable.dance_shape_blue, 4, R.raw.laughitup));
        listDance.add(new Dance("chicken", "Chicken", R.drawable.chicken, R.drawable.dance_shape_blue, 4, R.raw.chicken));
        listDance.add(new Dance("breakingpoint", "Breaking Point", R.drawable.breakingpoint, R.drawable.dance_shape_uncommon, 4, R.raw.breakingpoint));
        listDance.add(new Dance("respect", "Respect", R.drawable.respect, R.drawable.dance_shape_uncommon, 4, R.raw.respect));
        listDance.add(new Dance("dip", "Dip", R.drawable.dip, R.drawable.dance_shape_uncommon, 4, R.raw.dip));
        listDance.add(new Dance("snap", "Snap", R.drawable.snap, R.drawable.dance_shape_uncommon, 4, R.raw.snap));
        listDance.add(new Dance("take14", "Take 14", R.drawable.take14, R.drawable.dance_shape_uncommon, 4, R.raw.take14));

        // Grouping on screen follows each entry's season argument, not its position in this list,
        // so Jubilation and Salute show under season 3 while Popcorn shows under season 4.
        listDance.add(new Dance("jubilation", "Jubilation", R.drawable.jubilation, R.drawable.dance_shape_uncommon, 3, R.raw.jubilation));
        listDance.add(new Dance("salute", "Salute", R.drawable.salute, R.drawable.dance_shape_uncommon, 3, R.raw.salute));
        listDance.add(new Dance("popcorn", "Popcorn", R.drawable.popcorn, R.drawable.dance_shape_blue, 4, R.raw.popcorn));
        listDance.add(new Dance("makeitrain", "Make It Rain'", R.drawable.makeitrain, R.drawable.dance_shape_blue, 3, R.raw.billet));

        /** ----- SAISON 2 ----- **/
        listDance.add(new Dance("loveyou", "True Love", R.drawable.truelove, R.drawable.dance_shape_uncommon, 2, R.raw.loveyou));
        listDance.add(new Dance("wave", "Wave", R.drawable.wave, R.drawable.dance_shape_uncommon, 2, R.raw.wave));
        listDance.add(new Dance("slowclap", "Slow Clap", R.drawable.slowclap, R.drawable.dance_shape_uncommon, 2, R.raw.slowclap));
        listDance.add(new Dance("puresalt", "Pure Salt", R.drawable.puresalt, R.drawable.dance_shape_blue, 2, R.raw.puresalt));
        listDance.add(new Dance("kisskiss", "Kiss Kiss", R.drawable.kisskiss, R.drawable.dance_shape_blue, 2, R.raw.kisskiss));

        listDance.add(new Dance("rocketrodeo", "Rocket Rodeo", R.drawable.rocketrodeo, R.drawable.dance_shape_epic, 3, R.raw.rocketrodeo));
        listDance.add(new Dance("click", "Click", R.drawable.click, R.drawable.dance_shape_uncommon, 3, R.raw.click));
        listDance.add(new Dance("dab", "Dab", R.drawable.dab, R.drawable.dance_shape_blue, 2, R.raw.dab));
        listDance.add(new Dance("rockpaperscissor", "Rock Paper Scissor", R.drawable.rockpaperscissors, R.drawable.dance_shape_uncommon, 3, R.raw.rockpaperscissor));
        listDance.add(new Dance("gunshow", "Gun Show", R.drawable.gunshow, R.drawable.dance_shape_uncommon, 2, R.raw.muscle));
        listDance.add(new Dance("flipinsexy", "Flippin' Sexy", R.drawable.flippinsexy, R.drawable.dance_shape_blue, 3, R.raw.flippinsexy));
        listDance.add(new Dance("confusion", "Confused", R.drawable.confused, R.drawable.dance_shape_blue, 3, R.raw.confusion));
        listDance.add(new Dance("brushyourshoulders", "Brush Your Shoulders", R.drawable.brushyourshoulders, R.drawable.dance_shape_uncommon, 3, R.raw.brushyoushoulders));
        listDance.add(new Dance("facepalm", "Face Palm", R.drawable.facepalm, R.drawable.dance_shape_uncommon, 3, R.raw.facepalm));
        listDance.add(new Dance("fingerguns", "Finger Guns", R.drawable.fingerguns, R.drawable.dance_shape_uncommon, 2, R.raw.fingerguns));
        listDance.add(new Dance("thumbsdown", "Thumbs Down", R.drawable.thumbsdown, R.drawable.dance_shape_uncommon, 4, R.raw.thumbsdown));
        listDance.add(new Dance("thumbsup", "Thumbs Up", R.drawable.thumbsup, R.drawable.dance_shape_uncommon, 4, R.raw.thumbsup));

        // The container must be looked up before addDancesToView, which appends every header,
        // divider and row to it.
        listViewDances = view.findViewById(R.id.listViewDances);
        addDancesToView();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void addDancesToView() {
        for (Integer season : listSeason) {
            // Number of tiles placed so far in the current season; it restarts at zero for each
            // season and drives both row breaks and the final row flush.
            int i = 0;
            // Counted up front because the loop below can only tell it has placed a season's last
            // tile by comparing against this total.
            int countDances = countDancePerSeason(season);

            TextView textView = new TextView(view.getContext());
            textView.setText("Season " + season);
            textView.setTypeface(typeface);
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setTextSize(25);
            textView.setTextColor(Color.WHITE);
            textView.setPadding(getDpSize(10), 0, 0, 0);

            listViewDances.addView(textView);

            View divider = new View(view.getContext());
            // The divider is a 3 dp white bar with 10 dp side margins, drawn under each season
            // header.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDpSize(3));
            layoutParams.setMargins(getDpSize(10), 0, getDpSize(10), 0);

            divider.setLayoutParams(layoutParams);
            divider.setBackgroundColor(Color.WHITE);

            listViewDances.addView(divider);

            // Stays null until the season's first tile, which is why the attach at the row break
            // checks for null.
            LinearLayout lineLayout = null;

            for (Dance dance : listDance) {
                if (dance.getSeason() == season) {
                    // Three dances per row
                    if (i % 3 == 0) {
                        // At i = 3, 6, … the previous row is full, so it is attached before a new
                        // one replaces it; at i = 0 there is no previous row yet.
                        if (lineLayout != null) listViewDances.addView(lineLayout);

                        lineLayout = new LinearLayout(view.getContext());
                        lineLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        lineLayout.setOrientation(LinearLayout.HORIZONTAL);
                        // With a weight sum of 3 and each tile weighted 1 at zero width, every
                        // tile takes a third of the row, so a row holding only one or two tiles
                        // leaves the rest empty instead of stretching them.
                        lineLayout.setWeightSum(3);
                    }

                    LinearLayout danceLayout = new LinearLayout(view.getContext());
                    danceLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                    danceLayout.setPadding(getDpSize(10), getDpSize(10), getDpSize(10), getDpSize(10));

                    LinearLayout backgroundLayout = new LinearLayout(view.getContext());
                    backgroundLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    backgroundLayout.setPadding(0, getDpSize(25), 0, getDpSize(25));
                    backgroundLayout.setGravity(Gravity.CENTER);
                    backgroundLayout.setBackgroundResource(dance.getIdType());
                    // The name tag is the only link between a tile and its entry; onClick reads it
                    // back to find the Dance.
                    backgroundLayout.setTag(dance.getName());
                    backgroundLayout.setOrientation(LinearLayout.VERTICAL);
                    // Only this background layout gets the listener, so onClick always receives a
                    // view carrying the name tag.
                    backgroundLayout.setOnClickListener(this);

                    ImageView danceImage = new ImageView(view.getContext());
                    danceImage.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    danceImage.setImageResource(dance.getIdDance());

                    TextView textViewName = new TextView(view.getContext());
                    textViewName.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    textViewName.setTypeface(typeface);
                    textViewName.setTextColor(Color.WHITE);
                    textViewName.setTextSize(10);
                    textViewName.setGravity(Gravity.CENTER_HORIZONTAL);
                    textViewName.setText(dance.getTitle());

                    backgroundLayout.addView(danceImage);
                    backgroundLayout.addView(textViewName);
                    danceLayout.addView(backgroundLayout);
                    lineLayout.addView(danceLayout);

                    // Flushes the last row, whether full or partial, since a row is otherwise
                    // attached only when the next one starts. With eight season-2 entries, rows
                    // start at i = 0, 3 and 6; the first two are attached at i = 3 and 6, and the
                    // third, holding two tiles, is attached here when i reaches 8. A season with
                    // no entries gets its header and divider but no rows.
                    if (++i == countDances) {
                        if (lineLayout != null) listViewDances.addView(lineLayout);
                    }

                }
            }
        }
    }

    /**
     * Converts dp to pixels by multiplying by the screen density and adding 0.5 before truncating,
     * which rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
     */
    private int getDpSize(int dp) {
        float scale = container.getContext().getResources().getDisplayMetrics().density;
        return (int) ((dp * scale) + 0.5f);
    }

    /**
     * Linear scan of the whole catalogue, called once per season.
     */
    private int countDancePerSeason(int season) {
        int res = 0;
        for (Dance dance : listDance) {
            if (dance.getSeason() == season) {
                res++;
            }
        }
        return res;
    }

    @Override
    public void onClick(View view) {
        // Reads the name tag set on the tile's background layout.
        Dance dance = getDanceByName(view.getTag().toString());
        // Assumes the hosting activity is MainActivity; any other host makes this cast throw.
        MainActivity activity = (MainActivity) getActivity();
        activity.playVideo(dance);
    }

    /**
     * Scans the whole list without stopping early, so if two entries share a name the last one
     * wins, and it returns null when no entry matches.
     */
    public Dance getDanceByName(String name) {
        Dance res = null;
        for (Dance dance : listDance) {
            if (dance.getName().equals(name)) res = dance;
        }
        return res;
    }
}
