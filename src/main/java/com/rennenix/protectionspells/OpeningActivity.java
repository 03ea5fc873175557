/*
 * Entry screen: shows a StartApp splash, starts the AdMob and StartApp SDKs, then offers three
 * buttons that open the spell list, the store link for other apps and a share chooser. An AdMob
 * banner goes at the top of openingLayout and an Amazon banner at the bottom; when either loads,
 * its listener replaces the layout params of the buttons so they sit clear of that banner. If
 * Amazon fails, a StartApp 3D banner takes the bottom place and moves the start button the same
 * way. Banner loading needs the SDK setup and view lookups earlier in onCreate to have run.
 */
package com.rennenix.protectionspells;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;
import com.amazon.device.ads.DefaultAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.ads.banner.banner3d.Banner3D;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class OpeningActivity extends Activity {

    private StartAppAd startAppAd = new StartAppAd(this);
    private AdLayout amazonBanner;
    private ImageButton startButton;
    private ImageButton otherAppsButton;
    private ImageButton shareButton;
    private  RelativeLayout buttonLayout;
    private RelativeLayout openingLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The splash is requested before setContentView and gets savedInstanceState along with the
        // activity; it uses the app name, the ic_360 logo and portrait orientation.
        StartAppAd.showSplash(this, savedInstanceState,
                new SplashConfig()
                        .setTheme(SplashConfig.Theme.OCEAN)
                        .setAppName(getString(R.string.app_name))
                        .setLogo(R.drawable.ic_360)
                        .setOrientation(SplashConfig.Orientation.PORTRAIT)
        );

        setContentView(R.layout.activity_opening);

        // Both SDKs are set up with ids from string resources before any banner below is created.
        MobileAds.initialize(this, getResources().getString(R.string.admob_id));
        StartAppSDK.init(this, getResources().getString(R.string.developer_id), getResources().getString(R.string.app_id), false);
        // Looked up before the loaders run, because the loaders add views to openingLayout and the
        // banner listeners move startButton and buttonLayout.
        buttonLayout = findViewById(R.id.buttonLayout);
        startButton = findViewById(R.id.start_button);
        otherAppsButton = findViewById(R.id.other_apps_text_view);
        shareButton = findViewById(R.id.shareOpen);
        openingLayout = findViewById(R.id.openingLayout);
        loadAdMobBannerAd();
        loadAmazonBannerAd();


        // Opens the spell list; this activity is not finished, so back from MainActivity returns
        // here.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OpeningActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        otherAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW on the market_uri resource hands the link to whatever app handles
                // that URI.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getString(R.string.market_uri)));
                startActivity(intent);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.sharing));
                // The body is the download text followed directly by the share URL with nothing
                // between them, so any separator has to be inside the share_download string.
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_download) + getResources().getString(R.string.share_url));

                // createChooser makes the system ask which app to share with each time instead of
                // using a default.
                startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_title)));

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    public void onBackPressed() {
        // StartApp is told about the back press before super finishes the activity.
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // amazonBanner is assigned in loadAmazonBannerAd during onCreate, so this relies on
        // onCreate having reached that call.
        amazonBanner.destroy();
    }

    /**
     * AdMob banner for the opening-screen ad unit, added to the top centre of openingLayout with
     * the admob_banner id, which AdMobBannerListener uses to place buttonLayout below it.
     */
    public void loadAdMobBannerAd() {
        AdView adMobBanner = new AdView(this);
        adMobBanner.setAdSize(AdSize.BANNER);
        adMobBanner.setAdUnitId(getResources().getString(R.string.admob_opening_banner));
        adMobBanner.setId(R.id.admob_banner);
        adMobBanner.setAdListener(new AdMobBannerListener());
        adMobBanner.loadAd(new AdRequest.Builder().build());
        RelativeLayout.LayoutParams adMobBannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adMobBannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adMobBannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        openingLayout.addView(adMobBanner, adMobBannerParams);
    }

    /**
     * Any code other than the four AdMob constants keeps "unknown error".
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "unknown error";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "no fill";
                break;
        }
        return errorReason;
    }

    /**
     * AdRegistration is configured, with logging and test mode off and the app key from resources,
     * before the AdLayout is created and loaded; the banner fills the width at the bottom of
     * openingLayout and its listener adds a StartApp banner on failure.
     */
    public void loadAmazonBannerAd() {
        AdRegistration.enableLogging(false);
        AdRegistration.enableTesting(false);
        AdRegistration.setAppKey(getResources().getString(R.string.app_key));
        amazonBanner = new AdLayout(this);
        amazonBanner.setId(R.id.amazon_banner);
        // In milliseconds, so the request gives up after 20 seconds.
        amazonBanner.setTimeout(20000);
        amazonBanner.setListener(new AmazonBannerListener());
        RelativeLayout.LayoutParams amazonBannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        amazonBannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        amazonBannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        openingLayout.addView(amazonBanner, amazonBannerParams);
        AdTargetingOptions options = new AdTargetingOptions();
        options.enableGeoLocation(true);
        amazonBanner.loadAd(options);
    }

    /**
     * Called only after an Amazon failure; the StartApp banner takes the same bottom-centre spot
     * the Amazon banner had.
     */
    public void loadStartAppBannerAd() {
        Banner3D startAppBanner = new Banner3D(this);
        startAppBanner.setId(R.id.startapp_banner);
        startAppBanner.setBannerListener(new StartAppBannerListener());
        RelativeLayout.LayoutParams startAppBannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        startAppBannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        startAppBannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        openingLayout.addView(startAppBanner, startAppBannerParams);
    }

    class AmazonBannerListener extends DefaultAdListener {
        @Override
        public void onAdLoaded(Ad ad, AdProperties adProperties) {
            Log.i(getResources().getString(R.string.amazon_success), getResources().getString(R.string.amazon_success_message));
            // The new params replace all the start button had from the layout file: it becomes
            // wrap-content, centred, just above the Amazon banner, with a bottom margin from
            // button_margin_bottom.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.amazon_banner);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.button_margin_bottom);
            startButton.setLayoutParams(layoutParams);

        }

        @Override
        public void onAdFailedToLoad(Ad ad, AdError error) {
            Log.e(getResources().getString(R.string.amazon_error), error.getMessage());
            loadStartAppBannerAd();
        }

        @Override
        public void onAdCollapsed(Ad ad) {
        }

        @Override
        public void onAdExpanded(Ad ad) {
        }
    }

    class StartAppBannerListener implements BannerListener {

        @Override
        public void onReceiveAd(View view) {
            Log.i(getResources().getString(R.string.startapp_success), getResources().getString(R.string.startapp_success_message));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.startapp_banner);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.button_margin_bottom);
            // Same move as for Amazon but anchored above the StartApp banner, so the start button
            // clears whichever bottom banner loaded.
            startButton.setLayoutParams(layoutParams);
        }

        @Override
        public void onFailedToReceiveAd(View view) {
            // Only logs the banner view; no further network is tried.
            Log.e(getResources().getString(R.string.startapp_error), view.toString());
        }

        @Override
        public void onClick(View view) {
        }
    }

    class AdMobBannerListener extends AdListener {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            Log.e(getResources().getString(R.string.admob_error), getErrorReason(errorCode));
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            Log.i(getResources().getString(R.string.admob_success), getResources().getString(R.string.admob_success_message));
            // buttonLayout's params are replaced so it sits centred below the AdMob banner with a
            // top margin from other_apps_margin_top; if AdMob never loads, the layout file's
            // placement stays.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.admob_banner);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.topMargin = (int) getResources().getDimension(R.dimen.other_apps_margin_top);
            buttonLayout.setLayoutParams(layoutParams);
        }
    }
}
