package com.google.android.gms.ads;

/** Stand-in for Play services ads (an ad service, not rebuilt): a banner size. */
public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
}
