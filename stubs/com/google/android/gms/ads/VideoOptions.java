/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), an ad service that is not
 * rebuilt here: nothing is ever served, and every load reports failure to its AdListener.
 */
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        /**
         * Ignored here; the real builder keeps it.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
