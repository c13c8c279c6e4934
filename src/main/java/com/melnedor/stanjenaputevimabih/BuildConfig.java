package com.melnedor.stanjenaputevimabih;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
