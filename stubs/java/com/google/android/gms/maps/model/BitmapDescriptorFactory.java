package com.google.android.gms.maps.model;

/** Stand-in for Play services maps (a renderer, not rebuilt): makes marker icons. */
public final class BitmapDescriptorFactory {

    /**
     * No initialization check here, unlike Play services, which throws if maps is not yet
     * initialized.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
