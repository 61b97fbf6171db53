package com.quanovan.yq2.onesdk;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
