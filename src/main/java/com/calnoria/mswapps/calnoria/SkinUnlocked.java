/*
 * Firebase-mapped pair of a skin ID and its unlocked flag, with an empty constructor for
 * deserialization; extra stored fields are ignored.
 */
package com.calnoria.mswapps.calnoria;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
class SkinUnlocked {

    public int id;
    public boolean unlocked;

    public SkinUnlocked() {
    }

    public SkinUnlocked(int skin_id,boolean unlocked) {
        this.id=skin_id;
        this.unlocked=unlocked;
    }

}
