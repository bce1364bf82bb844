/*
 * Builds a fixed catalogue of Dance objects each time onCreateView runs and lays them out in code
 * inside listViewDances, one section per season. For every season in listSeason it adds a header,
 * a white rule and rows of three tiles. Each tile shows the dance image and title over a
 * background chosen by its type. Each tile carries the dance name as its tag, so a click looks the
 * Dance up again by name and passes it to MainActivity.playVideo. The pixel helper reads density
 * from the container saved in onCreateView, so layout building has to happen after that field is
 * set.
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

/**
 * A simple {@link Fragment} subclass that shows the dances grouped by season.
 */
public class DancesFragment extends Fragment implements View.OnClickListener{

    private ArrayList<Dance> listDance;
    private ArrayList<Integer> listSeason;
    private LinearLayout listViewDances;
    private Typeface typeface;
    /**
     * Kept only so getDpSize can reach the display metrics; it is assigned in onCreateView before
     * any layout is built.
     */
    private ViewGroup container;
    /**
     * Root view of the fragment; the generated views take their context from it, so
     * addDancesToView relies on it being inflated first.
     */
    private View view;


    public DancesFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_dances, container, false);
        this.container=container;
        // Both lists are recreated on every onCreateView, so a recreated view never repeats dances
        // from an earlier pass.
        listDance=new ArrayList<Dance>();
        listSeason=new ArrayList<Integer>();
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fortnite.otf");

        //Collection of the season
        listSeason.add(4);
        // The order of listSeason is the order of the sections on screen: season 4 first, down to
        // season 1. A season added here with no dances in listDance still gets a header and rule
        // but no rows.
        listSeason.add(3);
        listSeason.add(2);
        listSeason.add(1);

        /**
         * Dance constructor parameters
         * @name:           Name of the dance, used to identify it when it is clicked
         * @title:          Is the text that appears for the dance
         * @idDance:        Id image for the dance
         * @idType:         Id background drawable of the dance type
         * @season:         Season of each dance
         * @idSound:        Id sound
         **/
        listDance.add(new Dance("rambunctious","Rambunctious", R.drawable.rambuntios,R.drawable.dance_shape_blue,4, R.raw.tambunctious));
        // The first argument is the lookup key used by tile tags and getDanceByName; the second is
        // only display text.
        listDance.add(new Dance("baller","Baller", R.drawable.baller,R.drawable.dance_shape_blue,4, R.raw.baller));
        listDance.add(new Dance("zany","Zany", R.drawable.zany,R.drawable.dance_shape_blue,4, R.raw.zany));
        listDance.add(new Dance("popstar","Star Power", R.drawable.popstar,R.drawable.dance_shape_epic,4, R.raw.popstar));
        listDance.add(new Dance("discofever","Disco Fever", R.drawable.discofever,R.drawable.dance_shape_epic,3, R.raw.discodance));
        listDance.add(new Dance("bestmates","Best Mates", R.drawable.best_mates,R.drawable.dance_shape_blue,3,R.raw.bestmates));
        listDance.add(new Dance("boneless","Boneless", R.drawable.boneless,R.drawable.dance_shape_blue,4,R.raw.boneless));
        listDance.add(new Dance("breakin","Breakin'", R.drawable.breakin,R.drawable.dance_shape_epic,2,R.raw.breakin));
        listDance.add(new Dance("dancemoves","Dance Moves", R.drawable.dancemoves,R.drawable.dance_shape_common,1,R.raw.dancesmoves));
        listDance.add(new Dance("electroshuffle","Electro Shuffle", R.drawable.electroshuffle,R.drawable.dance_shape_epic,2, R.raw.electroshuffle));
        listDance.add(new Dance("flapper","Flapper", R.drawable.flapper,R.drawable.dance_shape_blue,3, R.raw.flapper));
        listDance.add(new Dance("floss","Floss", R.drawable.floss,R.drawable.dance_shape_blue,2, R.raw.floss));
        listDance.add(new Dance("freestylin","Freestylin'", R.drawable.freestylin,R.drawable.dance_shape_epic,4, R.raw.freestyle));
        listDance.add(new Dance("fresh","Fresh", R.drawable.fresh,R.drawable.dance_shape_epic,2, R.raw.fresh));
        listDance.add(new Dance("groovejam","Groove Jam", R.drawable.groovejam,R.drawable.dance_shape_epic,4, R.raw.groovejam));
        listDance.add(new Dance("hootenany","Hootenanny", R.drawable.hootenany,R.drawable.dance_shape_blue,3, R.raw.hootnanny));
        listDance.add(new Dance("hype","Hype", R.drawable.hype,R.drawable.dance_shape_blue,4, R.raw.hype));
        listDance.add(new Dance("orangejustice","Orange Justice", R.drawable.orangejustice,R.drawable.dance_shape_blue,4, R.raw.orangejustice));
        listDance.add(new Dance("reanimated","Reanimated", R.drawable.reanimated,R.drawable.dance_shape_epic,3, R.raw.reanimated));
        listDance.add(new Dance("ridethepony","Ride The Pony", R.drawable.ridethepony,R.drawable.dance_shape_blue,2, R.raw.ridethepony));
        listDance.add(new Dance("rockout","Rock Out", R.drawable.rockout,R.drawable.dance_shape_epic,3, R.raw.rockout));
        listDance.add(new Dance("tidy","Tidy", R.drawable.tidy,R.drawable.dance_shape_blue,4, R.raw.tidy));
        listDance.add(new Dance("takethel","Take The L", R.drawable.takethel,R.drawable.dance_shape_blue,3, R.raw.takethel));
        listDance.add(new Dance("therobot","The Robot", R.drawable.therobot,R.drawable.dance_shape_epic,3, R.raw.therobot));
        listDance.add(new Dance("theworm","The Worm", R.drawable.theworm,R.drawable.dance_shape_blue,2, R.raw.theworm));
        listDance.add(new Dance("wiggle","Wiggle", R.drawable.wiggle,R.drawable.dance_shape_blue,3, R.raw.wiggle));
        listDance.add(new Dance("stepitup","Step It Up", R.drawable.stepitup,R.drawable.dance_shape_blue,3, R.raw.stepitup));
        listDance.add(new Dance("squatkick","Squat Kick", R.drawable.squatkick,R.drawable.dance_shape_epic,3, R.raw.squatkick));

        // The list container must exist before addDancesToView runs, because every generated view
        // is appended to it.
        listViewDances=view.findViewById(R.id.listViewDances);
        //Add dances to the view
        addDancesToView();
        //Return the view
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Method that adds the list of dances to the activity
     */
    private void addDancesToView(){

            for (final Integer season : listSeason) {
                // countDances is how many dances this season has. quant counts tiles placed so far
                // and decides when a new row starts, while i is compared with countDances to spot
                // the season's last dance.
                int countDances= countDancePerSeason(season),quant=0,i=0;
                /*InitView*/
                TextView txtSeason=new TextView(view.getContext());
                txtSeason.setText("Season "+season);
                txtSeason.setTypeface(typeface);
                txtSeason.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                txtSeason.setTextSize(25);
                txtSeason.setTextColor(Color.WHITE);
                // getDpSize converts dp to pixels, so the 10 dp inset scales with screen density.
                txtSeason.setPadding(getDpSize(10),0,0,0);
                listViewDances.addView(txtSeason);

                /*LineAfterSeason*/
                LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,getDpSize(3));
                // Together with the params above, this gives a 3 dp tall white line with 10 dp
                // side margins under the season header.
                lp.setMargins(getDpSize(10),0,getDpSize(10),0);
                View viewLine=new View(view.getContext());
                viewLine.setLayoutParams(lp);
                viewLine.setBackgroundColor(Color.WHITE);
                listViewDances.addView(viewLine);

                LinearLayout ll=null;
                for (final Dance dance : listDance) {
                    if (dance.getSeason()==season) {
                        // Every third tile (quant 0, 3, 6, ...) starts a new row, first adding the
                        // filled previous row to the list; the null check skips that on the
                        // season's first tile.
                        if(quant%3==0){
                            if(ll!=null){
                                listViewDances.addView(ll);
                            }
                            ll = new LinearLayout(view.getContext());
                            ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            ll.setOrientation(LinearLayout.HORIZONTAL);
                            // With a weight sum of 3 and each tile weighted 1, a tile always takes
                            // a third of the width, so a final row holding one or two tiles leaves
                            // the rest empty rather than stretching them.
                            ll.setWeightSum(3);
                        }
                        LinearLayout llContainer = new LinearLayout(view.getContext());
                        // Width 0 with weight 1 makes the row split its width by weight instead of
                        // by content size.
                        llContainer.setLayoutParams(new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,1));
                        llContainer.setPadding(getDpSize(10), getDpSize(10), getDpSize(10), getDpSize(10));

                        LinearLayout llBackGround = new LinearLayout(view.getContext());
                        llBackGround.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        llBackGround.setPadding(0, getDpSize(25), 0, getDpSize(25));
                        llBackGround.setGravity(Gravity.CENTER);
                        // The background drawable comes from the dance's type id, so the tile's
                        // look follows that id.
                        llBackGround.setBackgroundResource(dance.getIdType());
                        // The tag carries the dance name, which onClick uses to find the Dance
                        // again.
                        llBackGround.setTag(dance.getName());
                        llBackGround.setOrientation(LinearLayout.VERTICAL);
                        llBackGround.setOnClickListener(this);

                        ImageView img = new ImageView(view.getContext());
                        img.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        img.setImageResource(dance.getIdDance());

                        TextView textDance = new TextView(view.getContext());
                        textDance.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        textDance.setTypeface(typeface);
                        textDance.setTextColor(Color.WHITE);
                        textDance.setTextSize(10);
                        textDance.setGravity(Gravity.CENTER_HORIZONTAL);
                        textDance.setText(dance.getTitle());

                        llBackGround.addView(img);
                        llBackGround.addView(textDance);
                        llContainer.addView(llBackGround);
                        ll.addView(llContainer);

                        quant++;i++;

                        // The last tile of a season closes its row here, since no later quant%3
                        // check will add it. Example: season 4 has 10 dances, so rows are added
                        // before tiles 4, 7 and 10, and this branch adds the fourth row holding
                        // the tenth tile.
                        if(i==countDances){
                            if(ll!=null) {
                                listViewDances.addView(ll);
                            }
                        }
                    }

                }
            }

    }

    /**
     * Method to convert dp to pixels to return an integer value
     * @param size: size of dp
     * @return INT
     */
    private int getDpSize(int size){
        // Density is the dp-to-pixel scale, read from the resources of the container saved in
        // onCreateView.
        final float scale=container.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5.0, so 5; 10 dp at 1.5 gives 15.5, truncated to 15.
        return (int)(size*scale+0.5f);
    }

    /**
     * Method that returns how many dances each season has
     * @param season: Value of the season
     * @return INT
     */
    private int countDancePerSeason(int season){
        int res=0;
        // Linear scan over the whole catalogue; for season 3 it returns 11.
        for(Dance dance:listDance){
            if(dance.getSeason()==season){
                res++;
            }
        }
        return res;
    }

    @Override
    public void onClick(View v) {
        // Only tile backgrounds register this listener, and their tag is the dance name, so this
        // maps a clicked tile back to its Dance.
        Dance dance=getDanceByName(v.getTag().toString());
        // The cast requires the hosting activity to be a MainActivity.
        MainActivity ma=(MainActivity) getActivity();
        ma.playVideo(dance);
    }

    public Dance getDanceByName(String name){
        Dance res=null;
        // The scan does not stop at a match, so a repeated name returns the last entry; an unknown
        // name returns null.
        for(Dance dance:listDance){
            if(dance.getName().equals(name)){
                res=dance;
            }
        }
        return res;
    }

}
