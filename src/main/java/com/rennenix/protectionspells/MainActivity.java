/*
 * Shows ten spell titles as cards and, on a tap, opens ResultActivity with that spell's title,
 * materials and procedure read from string resources. onCreate builds the list, then adds an AdMob
 * banner and an Amazon banner at the top of mainLayout and preloads an AdMob interstitial that is
 * shown right after a result screen is started. If the Amazon banner fails, a StartApp 3D banner
 * is added at the bottom instead. The StartApp ad object follows the activity's resume and pause,
 * and the Amazon banner is destroyed with the activity, so onCreate must have reached
 * loadAmazonBannerAd before onDestroy runs.
 */
package com.rennenix.protectionspells;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdTargetingOptions;
import com.amazon.device.ads.DefaultAdListener;
import com.amazon.device.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.ads.banner.banner3d.Banner3D;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class MainActivity extends Activity {
    private InterstitialAd amazonInterstitial;
    /**
     * Built at field initialisation with this activity, so it exists before onCreate and before
     * onResume and onPause forward to it.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    private AdLayout amazonBanner;
    private RelativeLayout mainLayout;
    /**
     * Fully qualified because the Amazon InterstitialAd import already holds the simple name; it
     * is loaded in onCreate and shown from the item click handler.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private ListView listView;
    private String hechizo;
    private String hechizo1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Every banner loader adds its view to this layout, so it has to be looked up before
        // loadAdMobBannerAd and loadAmazonBannerAd run.
        mainLayout = findViewById(R.id.linear_layout_main);
        listView = findViewById(R.id.listView1);

        // The empty header takes list position 0 and the empty footer the position after the last
        // card, which is why the click handler maps position 1 to the first spell.
        View topMargin = new View(MainActivity.this);
        listView.addHeaderView(topMargin);
        View bottomMargin = new View(MainActivity.this);
        listView.addFooterView(bottomMargin);

        // Titles in the same order as the resource numbers used by the click handler, so the card
        // at list position n shows the spell whose title, materials and procedure all carry number
        // n.
        String[] cardVals = {getString(R.string.hechizo1), getString(R.string.hechizo2), getString(R.string.hechizo3), getString(R.string.hechizo4),getString(R.string.hechizo5), getString(R.string.hechizo6), getString(R.string.hechizo7), getString(R.string.hechizo8), getString(R.string.hechizo9), getString(R.string.hechizo10)};


        CardArrayAdapter cardArrayAdapter = new CardArrayAdapter(getApplicationContext(), R.layout.list_item_card);


        // One Card per title, added in array order, so the adapter's order matches the array.
        for (String cardVal : cardVals) {
            Card card = new Card(cardVal);
            cardArrayAdapter.add(card);
        }

        listView.setAdapter(cardArrayAdapter);


        loadAdMobBannerAd();
        // The interstitial starts loading now so it may be ready by the first tap; isLoaded is
        // checked before each show.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_intersticial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent resultIntent = new Intent(MainActivity.this, ResultActivity.class);

                // Positions count the header, so position 1 is the first card and position 10 the
                // tenth; a tap on the third card gives position 3 and sends hechizo3, material3
                // and procedimiento3 under the same three keys used for every spell. Any other
                // position, the header at 0 or the footer at 11, matches no branch and
                // ResultActivity starts with no extras.
                if (position == 1) {
                    resultIntent.putExtra("titulo1", getResources().getString(R.string.hechizo1));
                    resultIntent.putExtra("material1", getResources().getString(R.string.material1));
                    resultIntent.putExtra("procedimiento1", getResources().getString(R.string.procedimiento1));

                } else if (position == 2) {
                    resultIntent.putExtra("titulo1",  getResources().getString(R.string.hechizo2));
                    resultIntent.putExtra("material1",  getResources().getString(R.string.material2));
                    resultIntent.putExtra("procedimiento1",  getResources().getString(R.string.procedimiento2));

                } else if (position == 3) {
                    resultIntent.putExtra("titulo1",  getResources().getString(R.string.hechizo3));
                    resultIntent.putExtra("material1",  getResources().getString(R.string.material3));
                    resultIntent.putExtra("procedimiento1",  getResources().getString(R.string.procedimiento3));

                }else if (position == 4) {
                    resultIntent.putExtra("titulo1",  getResources().getString(R.string.hechizo4));
                    resultIntent.putExtra("material1",  getResources().getString(R.string.material4));
                    resultIntent.putExtra("procedimiento1",  getResources().getString(R.string.procedimiento4));

                }else if (position == 5) {
                    resultIntent.putExtra("titulo1",  getResources().getString(R.string.hechizo5));
                    resultIntent.putExtra("material1",  getResources().getString(R.string.material5));
                    resultIntent.putExtra("procedimiento1",  getResources().getString(R.string.procedimiento5));

                }else if (position == 6) {
                    resultIntent.putExtra("titulo1",  getResources().getString(R.string.hechizo6));
                    resultIntent.putExtra("material1",  getResources().getString(R.string.material6));
                    resultIntent.putExtra("procedimiento1",  getResources().getString(R.string.procedimiento6));

                }else if (position == 7) {
                    resultIntent.putExtra("titulo1",  getResources().getString(R.string.hechizo7));
                    resultIntent.putExtra("material1",  getResources().getString(R.string.material7));
                    resultIntent.putExtra("procedimiento1",  getResources().getString(R.string.procedimiento7));

                }else if (position == 8) {
                    resultIntent.putExtra("titulo1",  getResources().getString(R.string.hechizo8));
                    resultIntent.putExtra("material1",  getResources().getString(R.string.material8));
                    resultIntent.putExtra("procedimiento1",  getResources().getString(R.string.procedimiento8));

                }else if (position == 9) {
                    resultIntent.putExtra("titulo1",  getResources().getString(R.string.hechizo9));
                    resultIntent.putExtra("material1",  getResources().getString(R.string.material9));
                    resultIntent.putExtra("procedimiento1",  getResources().getString(R.string.procedimiento9));

                }else if (position == 10) {
                    resultIntent.putExtra("titulo1",  getResources().getString(R.string.hechizo10));
                    resultIntent.putExtra("material1",  getResources().getString(R.string.material10));
                    resultIntent.putExtra("procedimiento1",  getResources().getString(R.string.procedimiento10));

                }

                // The result screen is started first and the interstitial, when ready, is shown
                // over it; when it is not loaded the tap only logs and the result screen opens
                // without an ad.
                startActivity(resultIntent);
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });
        // Called last in onCreate; onDestroy relies on the amazonBanner it assigns.
        loadAmazonBannerAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the lifecycle to the StartApp ad object created with this activity.
        startAppAd.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // amazonBanner is assigned only in loadAmazonBannerAd, so this needs onCreate to have got
        // that far.
        amazonBanner.destroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds a standard-size AdMob banner for the main-screen ad unit, starts loading it and pins
     * it to the top centre of mainLayout; the view is added at once, before any ad arrives, and
     * the admob_banner id lets other views be placed relative to it.
     */
    public void loadAdMobBannerAd() {
        AdView adMobBanner = new AdView(this);
        adMobBanner.setAdSize(AdSize.BANNER);
        adMobBanner.setAdUnitId(getResources().getString(R.string.admob_main_banner));
        adMobBanner.setId(R.id.admob_banner);
        adMobBanner.setAdListener(new AdMobBannerListener());
        adMobBanner.loadAd(new AdRequest.Builder().build());
        RelativeLayout.LayoutParams adMobBannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adMobBannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adMobBannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mainLayout.addView(adMobBanner, adMobBannerParams);
    }

    /**
     * Turns an AdMob error code into log text; the four known codes get a name and any other value
     * keeps "unknown error".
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
     * Adds a full-width Amazon banner pinned to the top of mainLayout, the same edge as the AdMob
     * banner, then loads it with geolocation targeting; its listener adds the StartApp banner if
     * this load fails.
     */
    public void loadAmazonBannerAd() {
        amazonBanner = new AdLayout(this);
        amazonBanner.setId(R.id.amazon_banner);
        // Amazon's timeout is in milliseconds, so the request gives up after 20 seconds.
        amazonBanner.setTimeout(20000);
        amazonBanner.setListener(new AmazonBannerListener());
        RelativeLayout.LayoutParams amazonBannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        amazonBannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        amazonBannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mainLayout.addView(amazonBanner, amazonBannerParams);
        AdTargetingOptions options = new AdTargetingOptions();
        options.enableGeoLocation(true);
        amazonBanner.loadAd(options);
    }

    /**
     * Its listener shows the interstitial as soon as a load succeeds and falls back to a StartApp
     * ad on failure.
     */
    public void loadAmazonInterstitialAd() {
        amazonInterstitial = new InterstitialAd(this);
        amazonInterstitial.setListener(new AmazonInterstitialAdListener());
        amazonInterstitial.loadAd();
        // Load an ad
        AdTargetingOptions options = new AdTargetingOptions();
        options.enableGeoLocation(true);
        amazonInterstitial.loadAd(options);
    }

    /**
     * Needs amazonInterstitial from loadAmazonInterstitialAd; it is called from that ad's
     * onAdLoaded, so the ad is loaded when shown.
     */
    private void showInterstitialAd() {
        amazonInterstitial.showAd();
    }

    /**
     * Fallback banner: only the Amazon banner listener calls this, and it pins a StartApp 3D
     * banner to the bottom centre of mainLayout, an edge no other banner on this screen uses.
     */
    public void loadStartAppBannerAd() {
        Banner3D startAppBanner = new Banner3D(this);
        startAppBanner.setId(R.id.startapp_banner);
        startAppBanner.setBannerListener(new StartAppBannerListener());
        RelativeLayout.LayoutParams startAppBannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        startAppBannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        startAppBannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mainLayout.addView(startAppBanner, startAppBannerParams);
    }

    class AmazonBannerListener extends DefaultAdListener {
        @Override
        public void onAdLoaded(Ad ad, AdProperties adProperties) {
            Log.i(getResources().getString(R.string.amazon_success), getResources().getString(R.string.amazon_success_message));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.amazon_banner);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.button_margin_bottom);

        }

        @Override
        public void onAdFailedToLoad(Ad ad, AdError error) {
            Log.e(getResources().getString(R.string.amazon_error), error.getMessage());
            // On any Amazon failure, the timeout included, a StartApp banner is added at the
            // bottom instead.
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
        }

        @Override
        public void onFailedToReceiveAd(View view) {
            // Only logs the view; no other network is tried after StartApp.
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
            // super runs first, then getErrorReason turns the code into readable text for the log.
            Log.e(getResources().getString(R.string.admob_error), getErrorReason(errorCode));
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            Log.i(getResources().getString(R.string.admob_success), getResources().getString(R.string.admob_success_message));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.admob_banner);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
    }

    class AmazonInterstitialAdListener extends DefaultAdListener {
        @Override
        public void onAdLoaded(Ad ad, AdProperties adProperties) {
            // This call displays the ad that has been loaded
            showInterstitialAd();
        }

        /**
         * A failed Amazon interstitial is replaced by a StartApp ad, followed by a request for
         * another StartApp ad.
         */
        @Override
        public void onAdFailedToLoad(Ad ad, AdError error) {
            //Ad failed, display a new StartApp interstitial ad
            startAppAd.showAd();
            startAppAd.loadAd();
        }

        @Override
        public void onAdCollapsed(Ad ad) {
        }

        @Override
        public void onAdExpanded(Ad ad) {
        }
    }
}
