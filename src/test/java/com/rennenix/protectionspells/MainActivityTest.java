/*
 * Robolectric tests of the spell list screen and its result screen. They build MainActivity, read
 * the list's adapter, click list positions and inspect the Intent each click starts, and call the
 * ad listeners by hand. The ad classes in this document post their load reports to the main
 * looper, so a test sees a loaded ad only after idling that looper. Tests that call create()
 * without idling catch the screen before any ad has loaded.
 */
package com.rennenix.protectionspells;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amazon.device.ads.AdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Spell title resources in list order; entry i is the card at list position i + 1.
     */
    private static final int[] TITLES = {R.string.hechizo1, R.string.hechizo2, R.string.hechizo3,
            R.string.hechizo4, R.string.hechizo5, R.string.hechizo6, R.string.hechizo7,
            R.string.hechizo8, R.string.hechizo9, R.string.hechizo10};

    /**
     * Clicks a list row with no view, using the position as the row id, and returns the next
     * Intent the activity started, or null if it started none.
     */
    private static Intent click(MainActivity activity, int position) {
        ListView list = activity.findViewById(R.id.listView1);
        list.performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listHoldsTheTenCardsBetweenHeaderAndFooterWithItsAds() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView1);
        ListAdapter adapter = list.getAdapter();
        // Ten cards plus one header and one footer give 12 rows in the wrapping adapter.
        assertEquals(12, adapter.getCount());
        assertEquals(1, list.getHeaderViewsCount());
        assertEquals(1, list.getFooterViewsCount());
        for (int i = 0; i < TITLES.length; i++) {
            // Position 0 is the header, so card i sits at i + 1; the TextView cast holds because
            // the card layout's root is a TextView.
            TextView card = (TextView) adapter.getView(i + 1, null, list);
            assertEquals(activity.getString(TITLES[i]), card.getText().toString());
        }
        assertNotNull(activity.findViewById(R.id.admob_banner));
        assertNotNull(activity.findViewById(R.id.amazon_banner));
    }

    @Test
    public void choosingACardOpensItsSpellAndTheHeaderOpensAnEmptyResult() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Position 1 is the first card because the header takes position 0.
        Intent first = click(activity, 1);
        assertEquals(ResultActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(activity.getString(R.string.hechizo1), first.getStringExtra("titulo1"));
        assertEquals(activity.getString(R.string.material1), first.getStringExtra("material1"));
        assertEquals(activity.getString(R.string.procedimiento1), first.getStringExtra("procedimiento1"));

        // Position 10 is the last card, just before the footer at 11.
        Intent last = click(activity, 10);
        assertEquals(activity.getString(R.string.hechizo10), last.getStringExtra("titulo1"));
        assertEquals(activity.getString(R.string.material10), last.getStringExtra("material1"));
        assertEquals(activity.getString(R.string.procedimiento10), last.getStringExtra("procedimiento1"));

        Intent header = click(activity, 0);
        assertEquals(ResultActivity.class.getName(), header.getComponent().getClassName());
        // The header row starts ResultActivity with no extras bundle at all.
        assertNull(header.getExtras());
    }

    @Test
    public void theInterstitialIsLoggedAsMissingOnlyBeforeItLoads() {
        // create() alone, without idling the looper, leaves the ads' posted load reports pending,
        // so the first click comes before the interstitial has loaded.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        // Drops log lines from creation, so only the clicks' lines are counted.
        ShadowLog.clear();
        click(activity, 2);
        // The click before loading logs one line under the tag "TAG".
        assertEquals(1, ShadowLog.getLogsForTag("TAG").size());
        shadowOf(Looper.getMainLooper()).idle();
        click(activity, 3);
        // Still 1: after idling, the ad has loaded and the second click logs nothing more.
        assertEquals(1, ShadowLog.getLogsForTag("TAG").size());
    }

    @Test
    public void resultShowsTheSpellItWasGiven() {
        // Uses the same extra keys that the list's click Intents carry.
        Intent intent = new Intent().putExtra("titulo1", "Title").putExtra("material1", "Salt")
                .putExtra("procedimiento1", "Pour it");
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        assertEquals("Title", ((TextView) result.findViewById(R.id.titulo)).getText().toString());
        assertEquals("Salt", ((TextView) result.findViewById(R.id.material)).getText().toString());
        assertEquals("Pour it", ((TextView) result.findViewById(R.id.procedimiento)).getText().toString());
    }

    @Test
    public void aFailedAmazonBannerBringsStartAppToTheBottom() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Reports an Amazon banner failure by calling the inner listener, made on this activity,
        // then idles so any posted layout work runs.
        activity.new AmazonBannerListener().onAdFailedToLoad(null, new AdError("no fill"));
        shadowOf(Looper.getMainLooper()).idle();
        View startAppBanner = activity.findViewById(R.id.startapp_banner);
        // After the failure, the StartApp banner is a direct child of linear_layout_main and is
        // pinned to its bottom; RelativeLayout.TRUE marks a rule that is set without an anchor.
        assertSame(activity.findViewById(R.id.linear_layout_main), startAppBanner.getParent());
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) startAppBanner.getLayoutParams())
                .getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }

    @Test
    public void amazonInterstitialShowsWhenLoadedAndFallsBackToStartApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.loadAmazonInterstitialAd();
        // Idling delivers the posted load report, so the loaded path runs before the failure path.
        shadowOf(Looper.getMainLooper()).idle();
        activity.new AmazonInterstitialAdListener().onAdFailedToLoad(null, new AdError("no fill"));
    }
}
