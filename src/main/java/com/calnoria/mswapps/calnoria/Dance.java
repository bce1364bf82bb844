package com.calnoria.mswapps.calnoria;

/**
 * One dance entry: image, background and sound are Android resource ids, and season groups the
 * entry in DancesFragment. Only name and title can change after construction.
 */
public class Dance {
    private int idDance;
    private int idSound;
    private int idType;
    private int season;
    private String name;
    private String title;

    /**
     *
     * @param name: Name of the dance, used to identify it when it is clicked
     * @param title: Is the text that appears in each view
     * @param idDance: Id image
     * @param idType: Id background drawable (item type of the dance)
     * @param season: Season of each dance
     * @param idSound: Id sound
     */
    public Dance(String name, String title,int idDance,int idType,int season,int idSound){
        this.idDance=idDance;
        this.idType=idType;
        this.season=season;
        this.idSound=idSound;
        this.name=name;
        this.title=title;
    }
    public int getIdDance(){ return this.idDance;}
    public int getIdType(){ return this.idType;}
    public int getSeason(){ return this.season;}
    public int getIdSound(){ return this.idSound;}
    public String getName(){ return this.name;}
    public String getTitle(){ return this.title;}
    public void setTitle(String title){this.title=title;}
    /**
     * DancesFragment tags each view with the name and finds the dance again by equals, so renaming
     * after the views are built breaks that lookup.
     */
    public void setName(String name){this.name=name;}
}
