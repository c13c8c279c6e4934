package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Play services ads (an ad service, not rebuilt): loads no ad; a loaded banner is a
 * plain grey band of a banner's height.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {}

    public void setAdSize(AdSize adSize) {}

    /**
     * Draws a grey band here; the real AdView requests an ad.
     */
    public void loadAd(AdRequest adRequest) {
        setBackgroundColor(0xFFBDBDBD);
        setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
    }

    public void pause() {}

    public void resume() {}

    public void destroy() {}
}
