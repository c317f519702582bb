/*
 * Holds three fixed boolean switches parsed from constant strings: ENABLED is true, and DEBUG and
 * VERBOSE are false.
 */
package com.ixnevik.barcode;

public final class FeatureFlags {
    public static final boolean ENABLED = Boolean.parseBoolean("true");

    public static final boolean DEBUG = Boolean.parseBoolean("false");

    public static final boolean VERBOSE = Boolean.parseBoolean("false");
}
