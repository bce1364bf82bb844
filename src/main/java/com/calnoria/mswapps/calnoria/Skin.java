/*
 * Holds one skin's catalogue data (ID, name, season, rarity, price text, description and two image
 * resource IDs); SkinDialogCustom reads it to fill the skin dialog and to price an unlock.
 */
package com.calnoria.mswapps.calnoria;

public class Skin {
    /**
     * idType keeps the constructor's rarety argument, and SkinDialogCustom compares it against
     * R.drawable shape IDs to work out the gem price.
     */
    private int id,idType,season,idSkin,idFullSkin;
    private String name,price,description;

    /**
     * The argument order differs from the field order: rarety comes fourth and is stored as
     * idType, and the two image IDs come last.
     */
    public Skin(int id,String name,int season,int rarety,String price,String description,int id_skin,int id_fullskin){
        this.id=id;
        this.name=name;
        this.season=season;
        this.idType=rarety;
        this.price=price;
        this.description=description;
        this.idSkin=id_skin;
        this.idFullSkin=id_fullskin;
    }

    public void setName(String name){
        this.name=name;
    }
    public String getName(){
        return name;
    }
    public int getSeason() {
        return season;
    }
    public int getId() { return id; }
    public int getIdType(){
        return idType;
    }
    public String getDescription() {
        return description;
    }
    public String getPrice() {
        return price;
    }
    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrice(String price) {
        this.price = price;
    }
    public int getIdSkin(){
        return idSkin;
    }
    public int getIdFullSkin(){
        return idFullSkin;
    }

}
