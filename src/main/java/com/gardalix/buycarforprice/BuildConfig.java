package com.gardalix.buycarforprice;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
