/*
 * Holds the package's custom permission name as a string constant.
 */
package com.calnoria.mswapps.calnoria;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.calnoria.mswapps.calnoria.permission.C2D_MESSAGE";
    }
}
