package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Stand-in for Play services maps (a renderer, not rebuilt): keeps the camera and the markers of a
 * MapView, which shows them; draws no tiles and knows no location.
 */
public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private InfoWindowAdapter infoWindowAdapter;
    LatLng target = new LatLng(0, 0);
    float zoom = 2;

    GoogleMap(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Ignored here; the real map turns on its my-location layer.
     */
    public void setMyLocationEnabled(boolean enabled) {}

    public void setMapType(int type) {}

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) target = update.target;
        if (!Float.isNaN(update.zoom)) zoom = update.zoom;
        mapView.requestLayout();
    }

    /**
     * Jumps at once here, where the real GoogleMap animates the move.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        mapView.addMarkerView(marker);
        return marker;
    }

    public void clear() {
        mapView.removeAllViews();
    }

    /** Shows the adapter's view for the marker above it, in place of any other info window. */
    public void showInfoWindow(Marker marker) {
        if (infoWindowAdapter == null) return;
        View window = infoWindowAdapter.getInfoWindow(marker);
        if (window == null) window = infoWindowAdapter.getInfoContents(marker);
        if (window != null) mapView.showInfoWindow(marker, window);
    }
}
