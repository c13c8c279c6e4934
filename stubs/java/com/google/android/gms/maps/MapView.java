package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Stand-in for Play services' MapView (a renderer, not rebuilt): a plain view with no tiles. Each
 * marker is its icon, placed by a flat projection of its position around the camera target, and a
 * tap on it shows its info window above it.
 */
public class MapView extends ViewGroup {

    private final GoogleMap map = new GoogleMap(this);
    private View infoWindow;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE8E4D8);
    }

    /**
     * Does nothing here; the real MapView needs these lifecycle calls forwarded.
     */
    public void onCreate(Bundle savedInstanceState) {}

    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {}

    public GoogleMap getMap() {
        return map;
    }

    void addMarkerView(final Marker marker) {
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(marker.getIcon().resourceId);
        icon.setContentDescription(marker.getTitle());
        icon.setTag(marker);
        icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                marker.showInfoWindow();
            }
        });
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void showInfoWindow(Marker marker, View window) {
        if (infoWindow != null) removeView(infoWindow);
        infoWindow = window;
        window.setTag(marker);
        addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        infoWindow = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 256 pixels (dp) span the whole world at zoom 0, twice as many at each zoom step.
        float perDegree = 256 * (float) Math.pow(2, map.zoom) / 360 * getResources().getDisplayMetrics().density;
        int anchorTop = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LatLng position = ((Marker) child.getTag()).getPosition();
            // Longitude and latitude both scale by perDegree here, a flat projection, while the
            // real map uses Mercator, which stretches latitude away from the equator.
            int x = (int) ((r - l) / 2 + (position.longitude - map.target.longitude) * perDegree);
            int y = (int) ((b - t) / 2 - (position.latitude - map.target.latitude) * perDegree);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // An icon stands on its point; the info window, added last, stands on its marker's icon.
            int bottom = child == infoWindow ? anchorTop : y;
            child.layout(x - w / 2, bottom - h, x + w / 2, bottom);
            if (infoWindow != null && child != infoWindow && child.getTag() == infoWindow.getTag()) anchorTop = bottom - h;
        }
    }
}
