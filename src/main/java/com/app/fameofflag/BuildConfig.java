package com.app.fameofflag;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
