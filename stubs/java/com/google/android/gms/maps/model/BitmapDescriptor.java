package com.google.android.gms.maps.model;

/** Stand-in for Play services maps (a renderer, not rebuilt): a marker icon, a drawable resource. */
public final class BitmapDescriptor {

    /**
     * Play services' BitmapDescriptor has no such public field.
     */
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
