/*
 * Holds one permission name string as a nested constant.
 */
package com.veltera;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "tw.com.omg.ppb_android_gamebar.permission.C2D_MESSAGE";
    }
}
