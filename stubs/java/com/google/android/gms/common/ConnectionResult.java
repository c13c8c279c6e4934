package com.google.android.gms.common;

/** Stand-in for Play services common (a device service, not rebuilt): result codes. */
public final class ConnectionResult {

    public static final int SUCCESS = 0;
}
