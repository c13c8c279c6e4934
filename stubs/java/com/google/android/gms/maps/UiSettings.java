package com.google.android.gms.maps;

/** Stand-in for Play services maps (a renderer, not rebuilt): the map's controls and gestures, which the stand-in does not draw. */
public final class UiSettings {

    /**
     * Every setter here ignores its argument, unlike Play services, where each turns a control or
     * gesture on or off.
     */
    public void setZoomControlsEnabled(boolean enabled) {}

    public void setCompassEnabled(boolean enabled) {}

    public void setMyLocationButtonEnabled(boolean enabled) {}

    public void setAllGesturesEnabled(boolean enabled) {}

    public void setRotateGesturesEnabled(boolean enabled) {}

    public void setScrollGesturesEnabled(boolean enabled) {}

    public void setTiltGesturesEnabled(boolean enabled) {}

    public void setZoomGesturesEnabled(boolean enabled) {}
}
