package com.dorsaren.core;

/**
 * Build flags of the Teleport SDK: IS_RC turns on its debug log and WebView debugging.
 */
public final class BuildConfig {
    public static final boolean IS_RC = false;
}
