package com.melteto;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
