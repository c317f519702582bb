/*
 * Stand-in for AndroidSwipeLayout's Attributes (see com.daimajia.swipe.SwipeLayout).
 */
package com.daimajia.swipe.util;

public class Attributes {
    public enum Mode {
        /**
         * The library also offers Multiple.
         */
        Single
    }
}
