/*
 * Creates, loads and places AdMob ads: banners, a medium rectangle, interstitials, and native
 * app-install or content ads. Every load goes through buildAdRequest. When VERBOSE is set, that
 * method registers this device as a test device via getDeviceIdHash, and each factory swaps its
 * unit id for a test id. Factory methods start loading at once and return the ad hidden.
 * showBannerAd and showNativeAdView later move a view into a container, detaching it from any
 * earlier one. Native ads arrive through AdLoader callbacks, which inflate and fill a layout with
 * buildAppInstallView or buildContentView.
 */
package com.ixnevik.barcode.util;

import android.content.Context;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.ixnevik.barcode.FeatureFlags;
import com.ixnevik.barcode.pro.R;
import com.utility.DebugLog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class AdHelper {

    /**
     * Builds a fresh request for each load. When VERBOSE is set, the hashed device id is added so
     * this device receives test ads.
     */
    public static AdRequest buildAdRequest(Context context) {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (FeatureFlags.VERBOSE) {
            builder.addTestDevice(getDeviceIdHash(context));
        }

        return builder.build();
    }

    /**
     * Moves one AdView into adContainer. A view may have only one parent, so an ad shown elsewhere
     * is detached first. removeAllViews on the old parent also drops anything else that parent
     * held. Errors are logged, not thrown.
     */
    public static void showBannerAd(ViewGroup adContainer, AdView adView) {
        try {
            // When DEBUG is off or there is no ad, the container is collapsed rather than left
            // empty at its size.
            if (!FeatureFlags.DEBUG || adView == null) {
                adContainer.setVisibility(View.GONE);
            } else {

                if (adView.getParent() != null) {
                    if (adView.getParent() != adContainer) {
                        //has been show
                        ((ViewGroup)adView.getParent()).removeAllViews();
                    } else {
                        // If the ad is already in this container, nothing changes, including the
                        // container's visibility.
                        return;
                    }
                }

                // Only the container is made visible; the AdView keeps its own visibility, which
                // the create methods leave as GONE.
                adContainer.setVisibility(View.VISIBLE);
                // Clearing first keeps exactly one ad in the container.
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    /**
     * Applies the same attach rules as showBannerAd to a native ad view.
     */
    public static void showNativeAdView(ViewGroup adContainer, NativeAdView nativeAdView) {
        try {
            if (!FeatureFlags.DEBUG || nativeAdView == null) {
                adContainer.setVisibility(View.GONE);
            } else {

                if (nativeAdView.getParent() != null) {
                    if (nativeAdView.getParent() != adContainer) {
                        //has been show
                        ((ViewGroup)nativeAdView.getParent()).removeAllViews();
                    } else {
                        return;
                    }
                }

                adContainer.setVisibility(View.VISIBLE);
                adContainer.removeAllViews();
                adContainer.addView(nativeAdView);
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }


    /**
     * Builds a standard banner and starts loading it before returning. The view starts GONE and
     * showBannerAd does not change that, so the listener or the caller must make it visible once
     * it loads.
     */
    public static AdView createHomeBanner(Context context, final AdListener adListener) {
        String adUnitId = context.getString(R.string.ad_banner);
        if (FeatureFlags.VERBOSE) {
            adUnitId = context.getString(R.string.banner_test_id);
        }
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);

        AdRequest adRequest = buildAdRequest(context);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        adView.setVisibility(View.GONE);

        adView.setAdListener(adListener);

        return adView;
    }

    /**
     * Same configuration as createHomeBanner; a separate instance lets a second banner sit in
     * another container at the same time.
     */
    public static AdView createSecondBanner(Context context, final AdListener adListener) {
        String adUnitId = context.getString(R.string.ad_banner);
        if (FeatureFlags.VERBOSE) {
            adUnitId = context.getString(R.string.banner_test_id);
        }
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);

        AdRequest adRequest = buildAdRequest(context);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        adView.setVisibility(View.GONE);

        adView.setAdListener(adListener);

        return adView;
    }

    /**
     * Medium rectangle (300x250) banner. Its unit id comes from the native-advanced empty-screen
     * resource; under VERBOSE the banner test id replaces it.
     */
    public static AdView createMediumRectangleAd(Context context, final AdListener adListener) {
        String adUnitId = context.getString(R.string.ad_native_advanced_empty_screen);
        if (FeatureFlags.VERBOSE) {
            adUnitId = context.getString(R.string.banner_test_id);
        }
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(adUnitId);

        AdRequest adRequest = buildAdRequest(context);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        adView.setVisibility(View.GONE);

        adView.setAdListener(adListener);

        return adView;
    }


    /**
     * Starts loading an interstitial and stores it in AdCache.interstitialAd, replacing any
     * earlier one.
     */
    public static InterstitialAd createInterstitialAd(Context context, final AdListener adListener) {
        String adUnitId = context.getString(R.string.ad_interstitial);
        if (FeatureFlags.VERBOSE) {
            adUnitId = context.getString(R.string.interstitial_test_id);
        }

        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(adListener);
        AdRequest adRequest = buildAdRequest(context);
        interstitialAd.loadAd(adRequest);

        AdCache.interstitialAd = interstitialAd;

        return interstitialAd;
    }

    /**
     * Works like createInterstitialAd but uses its own unit id and is not stored in AdCache, so
     * the caller must keep the returned object.
     */
    public static InterstitialAd createOpenAppInterstitialAd(Context context, final AdListener adListener) {
        String adUnitId = context.getString(R.string.ad_interstitial_open_app);
        if (FeatureFlags.VERBOSE) {
            adUnitId = context.getString(R.string.interstitial_test_id);
        }

        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(adListener);
        AdRequest adRequest = buildAdRequest(context);
        interstitialAd.loadAd(adRequest);


        return interstitialAd;
    }

    /**
     * Requests either native format for adUnitId and places whichever arrives into container. Does
     * nothing when context or container is null, or when DEBUG is off. adListener is also attached
     * to the loader, so it receives failures, and both format callbacks call its onAdLoaded
     * themselves.
     */
    public static void loadNativeAd(final Context context, String adUnitId, final ViewGroup container,
                                    final AdListener adListener) {
        if (context == null || container == null) {
            return;
        }
        if (!FeatureFlags.DEBUG) {
            return;
        }

        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);

        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                // Show the app install ad.
                NativeAppInstallAdView nativeAdView = buildAppInstallView(context, nativeAppInstallAd);
                AdHelper.showNativeAdView(container, nativeAdView);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }


        });

        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                // Show the content ad.
                NativeContentAdView nativeAdView = buildContentView(context, nativeContentAd);
                AdHelper.showNativeAdView(container, nativeAdView);
                if (adListener != null) {
                    // Only the content path sets the container visible here, and only when a
                    // listener was given; showNativeAdView has already done so when it attached a
                    // view.
                    container.setVisibility(View.VISIBLE);
                    adListener.onAdLoaded();
                }
            }


        });

        // Video assets start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);


        AdLoader adLoader = builder.withAdListener(adListener).build();

        AdRequest adRequest = buildAdRequest(context);
        // Loading starts now; results arrive through the callbacks registered above.
        adLoader.loadAd(adRequest);

    }


    /**
     * Requests only the app-install format and leaves building and placing the view to
     * appInstallAdLoadedListener. Returns early when context is null or DEBUG is off.
     */
    public static void loadAppInstallAd(final Context context, String adUnitId,
                                        final NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallAdLoadedListener,
                                        final AdListener adListener) {
        if (context == null) {
            return;
        }
        if (!FeatureFlags.DEBUG) {
            return;
        }

        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);

        builder.forAppInstallAd(appInstallAdLoadedListener);

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(adListener).build();
        AdRequest adRequest = buildAdRequest(context);
        adLoader.loadAd(adRequest);

    }

    /**
     * Content-ad counterpart of loadAppInstallAd, with the same early returns and muted video.
     */
    public static void loadContentAd(final Context context, String adUnitId,
                                     final NativeContentAd.OnContentAdLoadedListener onContentAdLoadedListener,
                                     final AdListener adListener) {
        if (context == null) {
            return;
        }
        if (!FeatureFlags.DEBUG) {
            return;
        }

        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);

        builder.forContentAd(onContentAdLoadedListener);

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(adListener).build();
        AdRequest adRequest = buildAdRequest(context);
        adLoader.loadAd(adRequest);

    }


    /**
     * Inflates the app-install layout, registers each asset view with the ad view and fills it
     * from the ad. The ad is attached last, after every asset view is registered. Inflating with a
     * null root means the layout's root parameters apply only once the view is added to a
     * container.
     */
    public static NativeAppInstallAdView buildAppInstallView(Context context, NativeAppInstallAd nativeAppInstallAd) {
        // Inflate the app install ad layout.
        NativeAppInstallAdView adView = (NativeAppInstallAdView) LayoutInflater.from(context)
                .inflate(R.layout.laha_ad_app_install, null);

        // Taken before the assets are bound, because hasVideoContent decides further down which
        // media slot is used.
        VideoController vc = nativeAppInstallAd.getVideoController();

        // The callbacks add nothing beyond the default onVideoEnd.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // Each id must exist in the inflated layout; the casts below act on whatever these lookups
        // return.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));

        // Some assets are guaranteed to be in every NativeAppInstallAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(
                nativeAppInstallAd.getIcon().getDrawable());

        // Only one of the two media slots is used: the MediaView when the ad has video, otherwise
        // the first image. The unused slot is hidden.
        MediaView mediaView = (MediaView) adView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.appinstall_image);

        // Apps can check the VideoController's hasVideoContent property to determine if the
        // NativeAppInstallAd has a video asset.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            // At least one image is guaranteed.
            List<NativeAd.Image> images = nativeAppInstallAd.getImages();
            mainImageView.setImageDrawable(images.get(0).getDrawable());
        }

        // These assets aren't guaranteed to be in every NativeAppInstallAd, so it's important to
        // check before trying to display them.
        if (nativeAppInstallAd.getPrice() == null) {
            // INVISIBLE rather than GONE keeps the space reserved, so the layout does not shift
            // between ads with and without a price.
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
        }

        if (nativeAppInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
        }

        // The rating is a Double, converted with floatValue for the RatingBar.
        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAppInstallAd);
        return adView;
    }

    /**
     * Content-ad counterpart of buildAppInstallView. It has no video handling, sets the image only
     * if the ad has one, and its optional asset is the logo rather than price, store or rating.
     */
    public static NativeContentAdView buildContentView(Context context, NativeContentAd nativeContentAd) {
        NativeContentAdView adView = (NativeContentAdView) LayoutInflater.from(context)
                .inflate(R.layout.laha_ad_content, null);

        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        // Some assets are guaranteed to be in every NativeContentAd.
        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        List<NativeAd.Image> images = nativeContentAd.getImages();

        // With an empty image list, the image view keeps whatever the layout gives it.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        // Some aren't guaranteed, however, and should be checked.
        NativeAd.Image logoImage = nativeContentAd.getLogo();

        // A missing logo is hidden with INVISIBLE, keeping its space in the layout.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeContentAd);
        return adView;
    }

    /**
     * Returns the MD5 digest of ANDROID_ID as 32 uppercase hex characters, the form buildAdRequest
     * uses to register a test device. Only NoSuchAlgorithmException is caught; in that case the
     * empty starting value is returned.
     */
    public static String getDeviceIdHash(Context context) {
        String enrichedAndroidId = "";
        try {
            String md5 = "";
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(androidId.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns the signed byte into 0..255. For example, byte -6
                // becomes 250 and gives fa, while byte 5 gives 5 and is padded to 05 below, so
                // every byte takes two characters.
                md5 = Integer.toHexString(0xFF & messageDigest[i]);
                while (md5.length() < 2)
                    md5 = "0" + md5;
                hexString.append(md5);
            }
            // Uppercased after joining, so fa becomes FA.
            enrichedAndroidId = hexString.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return enrichedAndroidId;
    }
}
