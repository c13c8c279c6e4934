package com.google.android.gms.maps;

import android.content.Context;

/** Stand-in for Play services maps (a renderer, not rebuilt): the stand-in needs no set-up. */
public final class MapsInitializer {

    /**
     * Empty in this stub, unlike Play services, which prepares the maps library before use.
     */
    public static void initialize(Context context) {
    }
}
