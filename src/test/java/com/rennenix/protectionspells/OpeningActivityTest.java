/*
 * Robolectric tests of the opening screen: its three buttons, how it rearranges its layout as ad
 * banners load or fail, how AdMob failures are logged, and what destroy and back do. Most tests
 * start the activity and idle the main looper, so the banners' posted load reports have already
 * run. One test keeps them pending on purpose. Layout checks read each view's RelativeLayout
 * rules.
 */
package com.rennenix.protectionspells;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.amazon.device.ads.AdError;
import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OpeningActivityTest {
    /**
     * setup() takes the activity through to resumed; idling afterwards delivers any load reports
     * posted to the main looper, so both banners count as loaded.
     */
    private static OpeningActivity start() {
        OpeningActivity activity = Robolectric.buildActivity(OpeningActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The rules array is indexed by verb, such as BELOW or ABOVE; each slot holds an anchor view
     * id, RelativeLayout.TRUE for a set flag, or 0 when unset.
     */
    private static int[] rules(View view) {
        return ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRules();
    }

    @Test
    public void buttonsOpenTheSpellListTheStoreAndTheShareChooser() {
        OpeningActivity activity = start();

        activity.findViewById(R.id.start_button).performClick();
        // getNextStartedActivity takes each started Intent in turn, so each button's Intent is
        // read right after its click.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

        activity.findViewById(R.id.other_apps_text_view).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(activity.getString(R.string.market_uri), started.getDataString());

        activity.findViewById(R.id.shareOpen).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        assertEquals(activity.getString(R.string.share_title), started.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the send Intent under EXTRA_INTENT.
        Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.sharing), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The two strings are joined with nothing between them.
        assertEquals(activity.getString(R.string.share_download) + activity.getString(R.string.share_url),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void loadedBannersMoveTheButtonsAndStartAppReplacesAFailedAmazonBanner() {
        OpeningActivity activity = start();
        View buttonLayout = activity.findViewById(R.id.buttonLayout);
        View startButton = activity.findViewById(R.id.start_button);
        // getDimension gives pixels as a float; the cast drops the fraction to match the int
        // margins in the layout params.
        int marginTop = (int) activity.getResources().getDimension(R.dimen.other_apps_margin_top);
        int marginBottom = (int) activity.getResources().getDimension(R.dimen.button_margin_bottom);

        // Once the AdMob banner has loaded, the button block sits below it with the top margin
        // added.
        assertEquals(R.id.admob_banner, rules(buttonLayout)[RelativeLayout.BELOW]);
        assertEquals(marginTop, ((RelativeLayout.LayoutParams) buttonLayout.getLayoutParams()).topMargin);
        // Once the Amazon banner has loaded, the start button sits above it with the bottom
        // margin.
        assertEquals(R.id.amazon_banner, rules(startButton)[RelativeLayout.ABOVE]);
        assertEquals(marginBottom, ((RelativeLayout.LayoutParams) startButton.getLayoutParams()).bottomMargin);

        // An Amazon failure that comes after both banners have loaded still brings in the StartApp
        // banner.
        activity.new AmazonBannerListener().onAdFailedToLoad(null, new AdError("no fill"));
        shadowOf(Looper.getMainLooper()).idle();
        View startAppBanner = activity.findViewById(R.id.startapp_banner);
        assertNotNull(startAppBanner);
        assertSame(activity.findViewById(R.id.openingLayout), startAppBanner.getParent());
        assertEquals(RelativeLayout.TRUE, rules(startAppBanner)[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        // The start button is re-anchored from the Amazon banner to the StartApp banner.
        assertEquals(R.id.startapp_banner, rules(startButton)[RelativeLayout.ABOVE]);
    }

    @Test
    public void adMobFailuresAreLoggedWithTheirReason() {
        OpeningActivity activity = start();
        ShadowLog.clear();
        activity.new AdMobBannerListener().onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        // 42 is none of the four AdRequest error codes, so it gets the unknown-error message.
        activity.new AdMobBannerListener().onAdFailedToLoad(42);
        // Both lines use the admob_error string as their tag; only the first is checked for error
        // level.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(activity.getString(R.string.admob_error));
        assertEquals(2, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals("no fill", logs.get(0).msg);
        assertEquals("unknown error", logs.get(1).msg);
    }

    @Test
    public void destroyingDropsTheAmazonBannerAndBackCloses() {
        // create() without idling leaves the Amazon banner's load report queued when the activity
        // is destroyed.
        ActivityController<OpeningActivity> controller = Robolectric.buildActivity(OpeningActivity.class).create();
        View startButton = controller.get().findViewById(R.id.start_button);
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // The test expects the queued report to leave the start button unanchored from the Amazon
        // banner; AdLayout skips its report once destroy() has cleared its listener.
        assertNotEquals(R.id.amazon_banner, rules(startButton)[RelativeLayout.ABOVE]);

        OpeningActivity activity = start();
        // Back on the opening screen finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
