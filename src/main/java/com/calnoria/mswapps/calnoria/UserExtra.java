/*
 * Firebase Realtime Database record of a user's gems, xp, level, email and list of unlocked skins;
 * unknown stored fields are ignored when it is read.
 */
package com.calnoria.mswapps.calnoria;

import com.google.firebase.database.IgnoreExtraProperties;

import java.util.ArrayList;

@IgnoreExtraProperties
class UserExtra {

    public int gems,xp,level;
    public String email;
    public ArrayList<SkinUnlocked> skins;
    /**
     * Firebase needs this empty constructor to create the object before it fills the public
     * fields.
     */
    public UserExtra() {
    }

    public UserExtra(int gems,int xp,int level,String email,ArrayList<SkinUnlocked> skins) {
        this.gems=gems;
        this.xp=xp;
        this.level=level;
        this.email=email;
        this.skins=skins;
    }

}
