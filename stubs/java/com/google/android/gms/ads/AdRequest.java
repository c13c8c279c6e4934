package com.google.android.gms.ads;

/** Stand-in for Play services ads (an ad service, not rebuilt): an ad request, which asks for nothing. */
public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
