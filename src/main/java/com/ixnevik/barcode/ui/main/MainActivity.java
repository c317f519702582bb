/*
 * Hosts the main screen, where a bottom navigation bar switches between a camera scan fragment
 * outside the pager and four pager pages, and coordinates a splash overlay, ads and an upgrade
 * prompt around startup. onCreate binds the views and starts loading the open-app interstitial. It
 * then builds the pager, adds the scan fragment once camera permission is present, and schedules a
 * splash timeout. The interstitial listener and that timeout race through the shared volatile
 * flags mActivityStopped, mSplashTimedOut and mInterstitialShown, and several of the paths that
 * remove the splash or the loading overlay then call showGetProDialogIfDue. Back presses either
 * step back inside the current page or reach an exit confirmation whose "never show again" choice
 * is kept in shared preferences.
 */
package com.ixnevik.barcode.ui.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.ixnevik.barcode.FeatureFlags;
import com.ixnevik.barcode.data.DatabaseManager;
import com.ixnevik.barcode.network.MoreAppsLoader;
import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.base.BaseActivity;
import com.ixnevik.barcode.ui.base.BaseFragment;
import com.ixnevik.barcode.ui.create.list.ListCreateFragment;
import com.ixnevik.barcode.ui.custom.BottomNavigationHelper;
import com.ixnevik.barcode.ui.custom.CustomViewPager;
import com.ixnevik.barcode.ui.favorites.FavoritesFragment;
import com.ixnevik.barcode.ui.history.scan.HistoryFragment;
import com.ixnevik.barcode.ui.main.pager.MainPagerAdapter;
import com.ixnevik.barcode.ui.scan.ScanFragment;
import com.ixnevik.barcode.util.AdCache;
import com.ixnevik.barcode.util.AdHelper;
import com.ixnevik.barcode.util.CommonUtils;
import com.ixnevik.barcode.util.FragmentHelper;
import com.ixnevik.barcode.util.IntentHelper;
import com.ixnevik.barcode.util.KeyboardVisibility;
import com.ixnevik.barcode.util.PermissionUtils;
import com.ixnevik.barcode.util.ScreenUtils;
import com.utility.DebugLog;
import com.utility.SharedPreference;
import com.utility.UtilsLib;

public class MainActivity extends BaseActivity implements MainView {

    @BindView(R.id.navigation)
    BottomNavigationView mBottomNavigation;
    @BindView(R.id.content_fragment)
    LinearLayout mContainerFragment;
    @BindView(R.id.ll_banner_ads_home)
    LinearLayout mllBannerAds;
    @BindView(R.id.ll_fake_button_scan)
    LinearLayout mViewFakeButtonScan;
    @BindView(R.id.view_pager)
    CustomViewPager mViewPager;
    @BindView(R.id.progress_loading)
    FrameLayout mProgressLoading;
    @BindView(R.id.rl_splash)
    RelativeLayout rlSplash;

    /**
     * Set only by addScanFragment, so it stays null until camera permission is granted; every use
     * below checks for null.
     */
    private ScanFragment mScanFragment;
    private MainPresenter mPresenter;
    private MainPagerAdapter mPagerAdapter;

    private Context mContext;

    private MoreAppsLoader mMoreAppsLoader;
    /**
     * Open-app interstitial. It is set to null when its load fails, and the splash timeout reads
     * null as "no interstitial coming".
     */
    private InterstitialAd mInterstitialAd;
    private static int SPLASH_DELAY_MS = 1500; // Hard timeout for splash (~1.5s)
    private NativeAppInstallAdView appInstallAdView;
    private NativeContentAdView contentAdView;
    private LinearLayout ll_ads_container_exit;

    /**
     * Counts consecutive home-banner load failures and is shared by the retries; it is reset to 0
     * on a successful load or after the last retry.
     */
    private int mAdRetryCount = 0;
    /**
     * False while the keyboard listener has the bottom views hidden; mShowBarsRunnable sets it
     * back to true.
     */
    private volatile boolean mBottomBarVisible = true; // track visibility state for scan screen
    /**
     * Set in onStop and cleared in onResume. An interstitial that finishes loading while this is
     * true is not shown.
     */
    private volatile boolean mActivityStopped = false; // track if activity stopped
    /**
     * Set 1500 ms after the splash timeout when the interstitial was still loading. For example,
     * the splash goes at 1500 ms and this is set at about 3000 ms after onCreate; a later
     * onAdLoaded then no longer shows the ad.
     */
    public volatile boolean mSplashTimedOut = false; // mark that splash hard timeout was hit
    /**
     * Set wherever mInterstitialAd.show() is called. It keeps the timeout from showing the ad a
     * second time and lets onResume close the loading overlay.
     */
    public volatile boolean mInterstitialShown = false; // mark that interstitial was shown

    private Handler mDelayHandler = new Handler();

    /** Handlers for show/hide the bottom navigation view on the scan screen */
    private Handler mBarHandler = new Handler();
    /**
     * Restores the three views the keyboard listener hides. The listener posts it with a 150 ms
     * delay when the keyboard closes.
     */
    Runnable mShowBarsRunnable = new Runnable() {
        @Override
        public void run() {
            // Always show bottom navigation + ads immediately when keyboard not over them
            mViewFakeButtonScan.setVisibility(View.VISIBLE);
            mBottomNavigation.setVisibility(View.VISIBLE);
            // Re-enable banner ads after keyboard hides
            mllBannerAds.setVisibility(View.VISIBLE);
            if (mBottomNavigation.getSelectedItemId() == R.id.navigation_scan && !mBottomBarVisible) {
                if (mScanFragment != null && !mScanFragment.detailsShown) {
                }
            }
            mBottomBarVisible = true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mContext must be set before saveScreenSize and the ad loaders, because they read it.
        // ButterKnife.bind must run before setupBottomNavigation, which uses the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.laha_activity_main);
        this.mContext = this;

        saveScreenSize();
        UtilsLib.preventCrashError(getApplicationContext());

        ButterKnife.bind(MainActivity.this);

        mPresenter = new MainPresenter();
        mPresenter.attachView(this);

        mMoreAppsLoader = new MoreAppsLoader(mContext);
        mMoreAppsLoader.loadMoreApps();
        setupBottomNavigation();
        //Load the interstitial ad for the purposes of showing it on app open
        loadInterstitialAd();

        setupViewPager();

        checkCameraPermission();

        registerKeyboardListener();

        // Safety timeout so splash cannot remain indefinitely if ad/network stalls
        scheduleSplashTimeout();

        // loadAds runs 2000 ms after onCreate, which is after the 1500 ms splash timeout has
        // already fired.
        new Handler().postDelayed(this::loadAds, 2000);
    }

    /**
     * While the keyboard is open, the fake scan button, the bottom bar and the banner are hidden.
     * On close, any pending restore is removed before a new one is posted, so several close events
     * within 150 ms restore the views only once.
     */
    public void registerKeyboardListener(){
        KeyboardVisibility.register(this, isOpen -> {
            if (isOpen) {
                mViewFakeButtonScan.setVisibility(View.GONE);
                mBottomNavigation.setVisibility(View.GONE);
                // Hide banner ads while keyboard is open
                mllBannerAds.setVisibility(View.GONE);
                if (mBottomNavigation.getSelectedItemId() == R.id.navigation_scan) {
                    if (mBottomBarVisible) {
                        if (mScanFragment != null && !mScanFragment.detailsShown) {
                        }
                    }
                }
                mBottomBarVisible = false;
            } else {
                // Reset pending callbacks then show after short delay
                if (mBarHandler == null) mBarHandler = new Handler();
                mBarHandler.removeCallbacks(mShowBarsRunnable);
                mBarHandler.postDelayed(mShowBarsRunnable, 150);
            }
        });
    }

    /**
     * Runs 500 ms after the call and only while SHOW_DIALOG_GET_PRO_VERSION is still true; the
     * positive and negative dialog buttons both turn that flag off. The launch counter goes up on
     * each call while the flag is true.
     */
    private void showGetProDialogIfDue() {
        // With FeatureFlags.ENABLED off, the prompt is skipped and the counter is left untouched.
        if(!FeatureFlags.ENABLED) return;
        new Handler().postDelayed(() -> {
            boolean shouldShow = SharedPreference.getBoolean(asContext(), "SHOW_DIALOG_GET_PRO_VERSION", true);
            if (shouldShow) {
                int count = SharedPreference.getInt(asContext(), "COUNT_SHOW_DIALOG_GET_PRO_VERSION", 0);
                count++;
                SharedPreference.setInt(asContext(), "COUNT_SHOW_DIALOG_GET_PRO_VERSION", count);
                // Trace from 0: calls 1 and 2 store 1 and 2 and show nothing. Call 3 shows the
                // dialog and stores 5 instead of 3. The next calls store 6 to 9, and the call that
                // stores 10 shows it again, as do 15, 20 and so on.
                if (count > 0 && (count == 3 || count % 5 == 0)) {
                    // Hiển thị ở lần mở app thứ 3, sau đó mỗi 5 lần mở app thì hiển thị lại 1 lần
                    if (count == 3) {
                        SharedPreference.setInt(asContext(), "COUNT_SHOW_DIALOG_GET_PRO_VERSION", 5);
                    }
                    showGetProDialog();
                }
            }
        }, 500);
    }

    /**
     * The neutral "later" button has no handler, so the prompt can come back at a later due count.
     * Both the positive and the negative button stop future prompts, and only the positive one
     * also calls IntentHelper.openPlayStore.
     */
    public void showGetProDialog() {
        new MaterialDialog.Builder(this)
            .title(R.string.lbl_get_pro_version_title)
            .neutralText(getString(R.string.lbl_later))
            .positiveText(getString(R.string.lbl_ok_buy_now))
            .onPositive((dialog, which) -> {
                SharedPreference.setBoolean(asContext(), "SHOW_DIALOG_GET_PRO_VERSION", false);
                IntentHelper.openPlayStore(asContext());
            })
            .negativeText(getString(R.string.lbl_no_thanks))
            .onNegative((dialog, which) -> {
                SharedPreference.setBoolean(asContext(), "SHOW_DIALOG_GET_PRO_VERSION", false);
            })
            .build()
            .show();
    }

    /**
     * Loads the home banner, the native exit-dialog ad and the interstitial ad when ads are
     * enabled and the network is connected.
     */
    public void loadAds() {
        // Network state is checked only once, when this is called; nothing here reloads the ads if
        // the device comes online later.
        if (FeatureFlags.DEBUG && UtilsLib.isNetworkConnect(mContext)) {
            // The home banner loads first, and loadSecondaryBannerAd starts only from its
            // onAdLoaded.
            loadBannerAd();
            loadAppInstallAd();
            loadGiftInterstitialAd();
        }
    }

    /**
     * Creates the home banner in AdCache.topBannerAd and places it in mllBannerAds. On failure it
     * retries with a fresh banner while mAdRetryCount is below 2. Three failures in a row move the
     * counter 0→1, then 1→2, then reset it to 0 and stop.
     */
    private void loadBannerAd() {
        if (FeatureFlags.DEBUG) {
            AdCache.topBannerAd = AdHelper.createHomeBanner(mContext, new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    if (AdCache.topBannerAd != null) {
                        // refreshFramingRect is called only when the banner is about to change
                        // from visible to gone; the loaded case below handles the reverse change.
                        if (mScanFragment != null && AdCache.topBannerAd.getVisibility() == View.VISIBLE) {
                            mScanFragment.refreshFramingRect();
                        }
                        AdCache.topBannerAd.setVisibility(View.GONE);
                    }
                    if (mAdRetryCount < 2) {
                        mAdRetryCount++;
                        loadBannerAd();
                    } else {
                        mAdRetryCount = 0;
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdRetryCount = 0;
                    // Exceptions from the visibility switch or from starting the secondary banner
                    // are swallowed here, so they do not escape the ad callback.
                    try {
                        if (AdCache.topBannerAd != null) {
                            if (mScanFragment != null && AdCache.topBannerAd.getVisibility() == View.GONE) {
                                mScanFragment.refreshFramingRect();
                            }
                            AdCache.topBannerAd.setVisibility(View.VISIBLE);
                        }
                        loadSecondaryBannerAd();
                    } catch (Exception e) {
                        // Ignore
                    }
                }
            });
            AdHelper.showBannerAd(mllBannerAds, AdCache.topBannerAd);
        }
    }

    /**
     * Both callbacks read AdCache.bottomBannerAd, the value createSecondBanner returned. Unlike
     * the home banner, it is not attached to any container here.
     */
    private void loadSecondaryBannerAd() {
        if (FeatureFlags.DEBUG) {
            AdCache.bottomBannerAd = AdHelper.createSecondBanner(mContext, new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    AdCache.bottomBannerAd.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    AdCache.bottomBannerAd.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Loads a native app-install ad for the exit dialog and falls back to a native content ad with
     * the same ad unit when that fails. A loaded view goes into the dialog only if showExitDialog
     * has already set ll_ads_container_exit; otherwise it is only kept in its field.
     */
    private void loadAppInstallAd() {
        NativeAppInstallAd.OnAppInstallAdLoadedListener onAppInstallAdLoadedListener = new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                appInstallAdView = AdHelper.buildAppInstallView(mContext, nativeAppInstallAd);
                if (ll_ads_container_exit != null) {
                    AdHelper.showNativeAdView(ll_ads_container_exit, appInstallAdView);
                }
            }
        };
        AdHelper.loadAppInstallAd(mContext, getString(R.string.ad_native_advanced_dialog), onAppInstallAdLoadedListener, new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                DebugLog.loge("appInstallAdViewExitDialog");
                //Load next ads
                loadContentAd();
            }
        });
    }


    private void loadContentAd() {
        NativeContentAd.OnContentAdLoadedListener listener = new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                contentAdView = AdHelper.buildContentView(mContext, nativeContentAd);
                if (ll_ads_container_exit != null) {
                    AdHelper.showNativeAdView(ll_ads_container_exit, contentAdView);
                }
            }
        };
        AdHelper.loadContentAd(mContext, getString(R.string.ad_native_advanced_dialog), listener, new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    /**
     * Loads the interstitial behind the gift entry on the history and favorites screens. Loading
     * shows the entry, and opening or failing hides it. Closing starts a new load with this same
     * listener, so the cycle repeats after each viewing.
     */
    private void loadGiftInterstitialAd() {
        if(FeatureFlags.DEBUG){
            AdListener adListener = new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    AdHelper.createInterstitialAd(mContext, this);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    HistoryFragment.getInstance().setAdsGiftVisible(true);
                    FavoritesFragment.getInstance().setAdsGiftVisible(true);

                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    HistoryFragment.getInstance().setAdsGiftVisible(false);
                    FavoritesFragment.getInstance().setAdsGiftVisible(false);

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    HistoryFragment.getInstance().setAdsGiftVisible(false);
                    FavoritesFragment.getInstance().setAdsGiftVisible(false);
                }
            };
            AdHelper.createInterstitialAd(mContext, adListener);
        }
    }

    /**
     * Starts the open-app interstitial during onCreate. Without a network, or with DEBUG off,
     * mInterstitialAd stays null, which the splash timeout treats as no ad.
     */
    private void loadInterstitialAd() {
        if(FeatureFlags.DEBUG) {
            if (UtilsLib.isNetworkConnect(mContext)) {
                this.mInterstitialAd = AdHelper.createOpenAppInterstitialAd(mContext, new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // The ad is shown straight from the load callback only while the activity
                        // is started and the splash timeout has not yet given up on it.
                        if (!mActivityStopped && (mInterstitialAd != null)) {
                            if (!mSplashTimedOut) {
                                mInterstitialAd.show();
                                mInterstitialShown = true;
                            }
                        }
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        // Clearing the reference tells the splash timeout not to wait. Because the
                        // splash is hidden here, the timeout later returns early and does not
                        // trigger the upgrade prompt.
                        mInterstitialAd = null;
                        if (rlSplash.getVisibility() == View.VISIBLE) {
                            rlSplash.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

    /**
     * After SPLASH_DELAY_MS the splash is settled in one of three ways. If the interstitial is
     * loaded but not shown, it is shown and the splash stays 2000 ms longer. If there is no
     * interstitial, the splash goes at once and the upgrade prompt follows. If the interstitial is
     * still loading, the splash goes and the loading overlay covers a further 1500 ms grace
     * period.
     */
    private void scheduleSplashTimeout() {
        new Handler().postDelayed(() -> {
            // The early return covers a failed interstitial load, which has already removed the
            // splash.
            if (rlSplash.getVisibility() == View.GONE) return; // already removed
            // If interstitial loaded but not yet shown, show it now
            if (mInterstitialAd != null && mInterstitialAd.isLoaded() && !mInterstitialShown) {
                mInterstitialAd.show();
                mInterstitialShown = true;
                // Remove splash after a short delay
                new Handler().postDelayed(() -> {
                    rlSplash.setVisibility(View.GONE);
                    showGetProDialogIfDue();
                }, 2000);
            } else {
                rlSplash.setVisibility(View.GONE);
                if(mInterstitialAd == null) {
                    showGetProDialogIfDue();
                } else if (FeatureFlags.DEBUG && mInterstitialAd != null && !mInterstitialAd.isLoaded()) {
                    mProgressLoading.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(() -> {
                        mSplashTimedOut = true; // mark timeout
                        // If the interstitial was shown during the grace period, the overlay is
                        // left in place for onResume to remove.
                        if (mProgressLoading != null &&
                                mProgressLoading.getVisibility() == View.VISIBLE &&
                                !mInterstitialShown){
                            mProgressLoading.setVisibility(View.GONE);
                            showGetProDialogIfDue();
                        }
                    }, 1500);
                }
            }
        }, SPLASH_DELAY_MS);
    }

    private void setupViewPager() {
        mPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), mContext);
        // Swiping is off, so pages change only through the bottom navigation. History is page 0
        // and favorites is page 2. The adapter keeps every page's fragment and view, so all four
        // stay in the pager's window and are laid out when their lists change while hidden.
        mViewPager.setPagingEnabled(false);
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mPagerAdapter);
    }

    /**
     * The database must be initialised before the preference writes. Any failure is printed and
     * swallowed, so onCreate carries on without the stored size.
     */
    private void saveScreenSize() {
        try {
            DatabaseManager.getInstance().ensureInitialized(asContext());
            DatabaseManager.getInstance().getPreferences().setScreenWidth(ScreenUtils.getScreenWidth(mContext));
            DatabaseManager.getInstance().getPreferences().setScreenHeight(ScreenUtils.getScreenHeight(mContext));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The listener is set before the scan item is selected, so that selection runs the listener's
     * scan branch. At this point in onCreate mScanFragment is still null, so only the list refresh
     * and the hiding of the pager container take effect.
     */
    private void setupBottomNavigation() {
        mBottomNavigation.setOnNavigationItemSelectedListener(mNavigationListener);
        BottomNavigationHelper.disableShiftMode(mContext, mBottomNavigation);
        mBottomNavigation.setSelectedItemId(R.id.navigation_scan);      // Initialized on the Scan screen
    }

    /**
     * Empty handler. Attaching a click listener makes the loading overlay consume taps, so they do
     * not reach the views beneath it.
     */
    @OnClick({R.id.progress_loading})
    void fakeClickProgress(){

    }

    /**
     * Adds a new scan fragment when the camera permission is granted.
     */
    private void addScanFragment() {
        // Nothing is added without permission. After a grant, the permission result calls
        // checkCameraPermission again, which comes back here.
        if (PermissionUtils.getInstance().hasCameraPermission(mContext)) {
            mScanFragment = ScanFragment.newInstance();

            FragmentHelper.addFragment(getSupportFragmentManager(), "FR_SCAN", mScanFragment,
                    R.id.content_fragment_scanner);
        }
    }

    /**
     * Requests the camera permission if needed, otherwise adds the scan fragment.
     */
    private void checkCameraPermission() {
        // The mScanFragment null checks keep a repeated call, such as the one after a permission
        // grant, from adding a second scan fragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.getInstance().hasCameraPermission(mContext)) {
                PermissionUtils.getInstance().requestCameraPermission(mContext);
            } else if (mScanFragment == null) {
                addScanFragment();
            }
        } else if (mScanFragment == null) {
            // No runtime permission needed before Marshmallow
            addScanFragment();
        }
    }

    @Override
    public void onBackPressed() {
        // On the scan tab, each back press calls goBack on the scan fragment and then confirmExit.
        // Without a scan fragment, back does nothing on this tab.
        if (this.mBottomNavigation != null && this.mBottomNavigation.getSelectedItemId() == R.id.navigation_scan) {
            if (this.mScanFragment != null) {
                this.mScanFragment.goBack();
                this.confirmExit();
            }
        } else {
            // On the other tabs, the current page's child back stack is popped first, and
            // confirmExit is reached only when that stack is empty.
            BaseFragment currentFragment = this.getCurrentFragment();
            if (currentFragment != null) {
                FragmentManager fragmentManager = currentFragment.getChildFragmentManager();
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                } else {
                    this.confirmExit();
                }
            }
        }
    }

    /**
     * Maps the pager's current index (0 history, 1 create, 2 favorites, 3 settings, as the
     * navigation listener sets them) to the adapter's fragment. It throws ClassCastException if
     * that page is not a BaseFragment.
     */
    public BaseFragment getCurrentFragment() {
        return (BaseFragment) this.mPagerAdapter.getFragmentAt(this.mViewPager.getCurrentItem());
    }

    /**
     * EXIT_APP_SEL is written by the exit dialog's checkbox. Once it is true, back presses that
     * reach here finish the activity without asking.
     */
    public void confirmExit() {
        boolean isNoticeExit = getSharedPreferences("EXIT_APP_PREF", MODE_PRIVATE).getBoolean("EXIT_APP_SEL", false);

        if (!isNoticeExit) { // Nếu chưa đánh dấu không hiển thị thì hiển thị
            showExitDialog();
        } else {
            finish();
        }
    }

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.msg_exit_app);
        final View view = getLayoutInflater().inflate(R.layout.laha_dialog_exit_app, null);
        // Kept in a field so that native ads finishing their load later can still be placed into
        // this dialog.
        ll_ads_container_exit = view.findViewById(R.id.ll_ads_container_exit);
        if (FeatureFlags.DEBUG) {
            if(UtilsLib.isNetworkConnect(mContext)){
                // This writes the same AdCache.topBannerAd slot the home banner uses, so after the
                // dialog opens that slot refers to the medium rectangle.
                AdCache.topBannerAd = AdHelper.createMediumRectangleAd(mContext, new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        if (AdCache.topBannerAd != null) {
                            AdCache.topBannerAd.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        AdCache.topBannerAd.setVisibility(View.VISIBLE);
                    }
                });
                AdHelper.showBannerAd(ll_ads_container_exit, AdCache.topBannerAd);
            }
        }
        CheckBox checkBox = view.findViewById(R.id.cb_never_show_again);
        // The choice is saved on every toggle, even if the user then answers No, so it applies
        // from the next confirmExit.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = getSharedPreferences("EXIT_APP_PREF", MODE_PRIVATE).edit();
                editor.putBoolean("EXIT_APP_SEL", isChecked);
                editor.apply();
            }
        });
        builder.setView(view);
        builder.setPositiveButton(R.string.lbl_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The activity finishes 200 ms after the dialog is cancelled, not at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 200L);
                dialog.cancel();
            }
        });
        builder.setNegativeButton(R.string.lbl_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Handler for the bottom navigation items for the scan, history, create, favorites and settings
     * screens
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mNavigationListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {

                // Returning true marks the item as selected; ids not listed fall to the default
                // case and return false. Scan has no pager page and hides the pager container
                // instead.
                @Override
                public boolean onNavigationItemSelected(final MenuItem item) {
                    boolean isFragment = false;
                    switch (item.getItemId()) {
                        case R.id.navigation_history: {
                            HistoryFragment.getInstance().reloadData(true);
                            HistoryFragment.getInstance().applySortPreference();
                            ListCreateFragment.getInstance().onRefresh();
                            mContainerFragment.setVisibility(View.VISIBLE);
                            mViewPager.setCurrentItem(0);
                            // Every non-scan tab pauses the camera fragment, and only the scan
                            // branch resumes it.
                            pauseScanFragment();
                            isFragment = true;
                            break;
                        }

                        case R.id.navigation_scan: {
                            ListCreateFragment.getInstance().onRefresh();
                            mContainerFragment.setVisibility(View.GONE);
                            // Always resume camera immediately
                            if (mScanFragment != null) {
                                // Open details are closed before the fragment's onResume is called
                                // directly.
                                if (mScanFragment.detailsShown) {
                                    Log.d("examplesoft", "navigation_scan :: closeQREntityDetails");
                                    mScanFragment.detailsView.closeDetails();
                                }
                                mScanFragment.onResume();
                            }
                            isFragment = true;
                            break;
                        }
                        case R.id.navigation_create: {
                            mContainerFragment.setVisibility(View.VISIBLE);
                            mViewPager.setCurrentItem(1);
                            pauseScanFragment();
                            isFragment = true;
                            break;
                        }
                        case R.id.navigation_settings: {
                            ListCreateFragment.getInstance().onRefresh();
                            mContainerFragment.setVisibility(View.VISIBLE);
                            mViewPager.setCurrentItem(3);
                            pauseScanFragment();
                            isFragment = true;
                            break;
                        }
                        case R.id.navigation_favorites: {
                            // Refresh suppression is switched on before the reload starts.
                            FavoritesFragment.getInstance().setSuppressRefresh(true);
                            FavoritesFragment.getInstance().reloadFavorites();
                            ListCreateFragment.getInstance().onRefresh();
                            mContainerFragment.setVisibility(View.VISIBLE);
                            mViewPager.setCurrentItem(2);
                            pauseScanFragment();
                            isFragment = true;
                            break;
                        }
                        default: {
                            break;
                        }
                    }

                    return isFragment;
                }
            };

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1007:
                // An empty grantResults array counts as a denial: a toast is shown and the
                // activity finishes. On a grant, checkCameraPermission runs again and adds the
                // scan fragment.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkCameraPermission();
                } else {
                    CommonUtils.showToast(mContext,
                            getApplicationContext().getString(R.string.lbl_alert_camera_permission_denied));
                    finish();
                }
                break;

            case 1010:
                // Passed through untouched, so the scan fragment handles this code itself. The base
                // class would pass it to every fragment again, so it is not called.
                if (mScanFragment != null) {
                    mScanFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Only the two-argument overload is replaced, with an empty body that does not call super; the
     * one-argument onSaveInstanceState is inherited unchanged.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState, final PersistableBundle outPersistentState) {
    }

    public void pauseScanFragment(){
        if(mScanFragment != null){
            mScanFragment.onPause();
        }
    }

    @Override
    protected void onResume() {
        // Cleared first, so an interstitial that finishes loading after a return to the app is no
        // longer blocked by this flag.
        mActivityStopped = false; // reset flag
        new Handler().postDelayed(()-> CommonUtils.hideKeyboard(mContext), 250);
        try {
            if (this.mPagerAdapter == null) {
                this.setupViewPager();
            }
            // The scan fragment is paused on every activity resume; in this class only the
            // navigation listener's scan branch resumes it.
            pauseScanFragment();
        } catch (Exception ignored) {
        }
        // If the loading overlay is still showing after the interstitial was shown
        if (mProgressLoading.getVisibility() == View.VISIBLE &&
                mInterstitialShown) {
            mProgressLoading.setVisibility(View.GONE);
            showGetProDialogIfDue();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Read by the interstitial's onAdLoaded, which then skips showing the ad.
        mActivityStopped = true; // mark as stopped so pending interstitial show is skipped
    }

    @Override
    protected void onDestroy() {
        try{
            // Clears the static fragment instances, so those static fields stop holding fragments
            // once this activity is destroyed. Any exception is logged and destruction continues.
            if(HistoryFragment.instance != null){
                HistoryFragment.instance = null;
            }
            if(FavoritesFragment.instance != null){
                FavoritesFragment.instance = null;
            }
        } catch (Exception ex){
            DebugLog.loge(ex);
        }
        super.onDestroy();
    }
}
