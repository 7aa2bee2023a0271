/*
 * Holds the C2D_MESSAGE permission name as a string constant.
 */
package com.example.game235;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE=
                "com.example.sampleapp.permission.C2D_MESSAGE";
    }
}
