package com.seldetra;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
