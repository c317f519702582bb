/*
 * Static ad holders shared process-wide; createInterstitialAd overwrites interstitialAd with each
 * new interstitial.
 */
package com.ixnevik.barcode.util;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdCache {
    public static AdView bottomBannerAd;
    public static AdView topBannerAd;
    public static InterstitialAd interstitialAd;
}
