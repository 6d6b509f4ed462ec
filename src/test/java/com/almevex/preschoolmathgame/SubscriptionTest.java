/*
 * Robolectric tests of the subscription screen against PlayStoreStandIn, whose products, purchases
 * and launch log are static and emptied after each test. Each test seeds the store with plan and
 * owned, then opens the screen through settings or through a locked sub-game. It then checks the
 * prices and saving shown, which tile is selected or subscribed, which product ids a purchase flow
 * was launched for, and what reached the preferences. Store answers are posted to the main looper,
 * so the tests call idle before checking what follows a store event.
 */
package com.almevex.preschoolmathgame;

import static com.almevex.preschoolmathgame.AppDriver.click;
import static com.almevex.preschoolmathgame.AppDriver.follow;
import static com.almevex.preschoolmathgame.AppDriver.idle;
import static com.almevex.preschoolmathgame.AppDriver.passGate;
import static com.almevex.preschoolmathgame.AppDriver.startApp;
import static com.almevex.preschoolmathgame.AppDriver.tapSubGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almevex.preschoolmathgame.activities.MainActivity;
import com.almevex.preschoolmathgame.activities.SettingsActivity;
import com.almevex.preschoolmathgame.activities.SubscriptionInfoActivity;
import com.almevex.preschoolmathgame.activities.TaskActivity;
import com.almevex.preschoolmathgame.billing.BillingManager;
import com.almevex.preschoolmathgame.view.CustomConstraintLayout;
import com.android.billingclient.api.PlayStoreStandIn;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    private final PrefConfig prefs = new PrefConfig(RuntimeEnvironment.getApplication());

    /**
     * The store's contents are static and would leak into the next test without this reset.
     */
    @After
    public void emptyTheStore() {
        PlayStoreStandIn.reset();
    }

    /** Home, settings button, parental gate, settings, subscription info. */
    private static SubscriptionInfoActivity openSubscription() {
        SettingsActivity settings = SettingsTest.openSettings();
        click(settings, R.id.subscription_info);
        return follow(settings);
    }

    /**
     * Builds a subscription with one offer of two phases: a free trial of the given ISO 8601
     * period at zero micros, then a paid phase at the given price and micros.
     */
    private static ProductDetails plan(String id, String price, long micros, String trialPeriod) {
        return new ProductDetails(id, "subs", Collections.singletonList(
                new ProductDetails.SubscriptionOfferDetails("offer-" + id, Arrays.asList(
                        new ProductDetails.PricingPhase("Free", 0, trialPeriod),
                        new ProductDetails.PricingPhase(price, micros, "P1M")))));
    }

    private static void sellBothPlans() {
        PlayStoreStandIn.setProducts(
                plan("premathgame_monthly", "$7.99", 7_990_000, "P3D"),
                plan("premathgame_yearly", "$59.99", 59_990_000, "P2W"));
    }

    /**
     * Builds an owned plan. Whether it is acknowledged and auto-renewing decides which state the
     * screen shows. The last argument stays 1, a value the app stores, unlike the 7 used in
     * aPurchaseAboveSixOrNotPurchasedIsNotStored.
     */
    private static Purchase owned(String plan, boolean acknowledged, boolean autoRenewing) {
        return new Purchase(plan, "token-" + plan, Purchase.PurchaseState.PURCHASED,
                acknowledged, autoRenewing, 1);
    }

    private static String text(SubscriptionInfoActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void cachedPricesShowFirstThenTheStorePricesSavingAndTrial() {
        Global global = new Global(RuntimeEnvironment.getApplication());
        global.setSubscriptionPriceMonthly("$6.99");
        global.setSubscriptionPriceMonthlyMicros(6_990_000);
        global.setSubscriptionPriceYearly("$49.99");
        global.setSubscriptionPriceYearlyMicros(49_990_000);
        // The store is still empty here, so the screen can only show the prices cached in Global.
        SubscriptionInfoActivity cached = openSubscription();
        assertEquals("$6.99", text(cached, R.id.monthly));
        assertEquals("$49.99", text(cached, R.id.yearly));
        // Worked saving: paying monthly costs 12 × 6.99 = 83.88 a year, and 49.99 / 83.88 ≈ 0.596,
        // a 40.4% saving. The expected text is 41, so the percentage is rounded up.
        assertEquals("Save 41%", text(cached, R.id.save_tv));
        assertEquals(View.VISIBLE, cached.findViewById(R.id.subscribe_btn).getVisibility());
        assertEquals(View.VISIBLE, cached.findViewById(R.id.restore).getVisibility());

        sellBothPlans();
        // With products in the store, a fresh screen shows the store prices instead of the cached
        // ones. Here 12 × 7.99 = 95.88 and 59.99 / 95.88 ≈ 0.626, a 37.4% saving, shown as 38.
        SubscriptionInfoActivity screen = openSubscription();
        assertEquals("$7.99", text(screen, R.id.monthly));
        assertEquals("$59.99", text(screen, R.id.yearly));
        assertEquals("Save 38%", text(screen, R.id.save_tv));
        // Yearly is selected on opening, so the trial text comes from the yearly plan's P2W
        // period: 2 × 7 = 14 days.
        assertTrue(screen.findViewById(R.id.yearly_ccl).isSelected());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.free_trial_tv).getVisibility());
        assertEquals("14 days of free trial", text(screen, R.id.free_trial_tv));
    }

    @Test
    public void freeTrialDaysAreReadFromTheTrialPeriod() {
        // Each pair gives a trial period and the days it must show: P3D is 3, P2W is 2 × 7 = 14,
        // and P1W2D is 7 + 2 = 9, counting seven days per week.
        String[][] periods = {{"P3D", "3"}, {"P2W", "14"}, {"P1W2D", "9"}};
        for (String[] period : periods) {
            PlayStoreStandIn.setProducts(plan("premathgame_yearly", "$59.99", 59_990_000, period[0]));
            SubscriptionInfoActivity screen = openSubscription();
            assertEquals(period[1] + " days of free trial", text(screen, R.id.free_trial_tv));
        }
    }

    @Test
    public void aTileIsSelectedByTheFirstTapAndBoughtByTheSecond() {
        sellBothPlans();
        SubscriptionInfoActivity screen = openSubscription();
        // A first tap on an unselected tile only selects it and switches the trial text to that
        // plan; nothing is launched yet.
        click(screen, R.id.monthly_ccl);
        assertTrue(screen.findViewById(R.id.monthly_ccl).isSelected());
        assertFalse(screen.findViewById(R.id.yearly_ccl).isSelected());
        assertEquals("3 days of free trial", text(screen, R.id.free_trial_tv));
        assertTrue(PlayStoreStandIn.getLaunchedProductIds().isEmpty());

        // A tap on the already selected tile buys that plan, and so does the subscribe button, so
        // the monthly id is launched twice.
        click(screen, R.id.monthly_ccl);
        click(screen, R.id.subscribe_btn);
        assertEquals(Arrays.asList("premathgame_monthly", "premathgame_monthly"),
                PlayStoreStandIn.getLaunchedProductIds());
        // The launched flows end canceled, so nothing is stored as subscribed.
        assertFalse(prefs.getSharedPrefBoolean("subscription"));
    }

    @Test
    public void theSubscribedPlanIsMarkedAndNotBoughtAgain() {
        sellBothPlans();
        // An acknowledged, auto-renewing yearly purchase counts as an active subscription to that
        // plan.
        PlayStoreStandIn.setPurchases(owned("premathgame_yearly", true, true));
        SubscriptionInfoActivity screen = openSubscription();
        CustomConstraintLayout yearly = screen.findViewById(R.id.yearly_ccl);
        assertTrue(yearly.isSubscribed());
        // With yearly owned, monthly is the tile selected on opening.
        assertTrue(screen.findViewById(R.id.monthly_ccl).isSelected());
        // Selecting the subscribed tile and then tapping it again must not launch a flow for a
        // plan that is already owned.
        click(screen, R.id.yearly_ccl);
        click(screen, R.id.yearly_ccl);
        assertTrue(PlayStoreStandIn.getLaunchedProductIds().isEmpty());
        // An active, renewing subscription shows no error message.
        assertEquals(View.GONE, screen.findViewById(R.id.error_msg_cl).getVisibility());
    }

    @Test
    public void canceledOnHoldAndGracePeriodShowTheirMessagesAndManageOpensTheStore() {
        sellBothPlans();
        // Because it is not auto-renewing, this owned yearly plan counts as canceled and shows the
        // resubscribe message and button.
        PlayStoreStandIn.setPurchases(owned("premathgame_yearly", true, false));
        SubscriptionInfoActivity screen = openSubscription();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.error_msg_cl).getVisibility());
        assertEquals(screen.getString(R.string.resubscribe), text(screen, R.id.error_msg_content));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.re_subscribe_tv).getVisibility());

        click(screen, R.id.update);
        Intent manage = shadowOf(screen).getNextStartedActivity();
        // Manage opens Google Play's subscriptions page through a plain URL.
        assertEquals("https://play.google.com/store/account/subscriptions", manage.getDataString());

        // The callback held by BillingManager is fed the other state names directly, and each one
        // must swap the message text.
        BillingManager.getCallBack().onCallBack("on_hold");
        assertEquals(screen.getString(R.string.hold_on), text(screen, R.id.error_msg_content));
        BillingManager.getCallBack().onCallBack("grace_period");
        assertEquals(screen.getString(R.string.payment_problem), text(screen, R.id.error_msg_content));
    }

    @Test
    public void restoringNothingSaysSoAndADroppedConnectionCanBeRefreshed() {
        sellBothPlans();
        SubscriptionInfoActivity screen = openSubscription();
        // Restoring with no owned purchase shows a toast and stores nothing.
        click(screen, R.id.restore);
        assertEquals(screen.getString(R.string.nothing_to_restore), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getSharedPrefBoolean("subscription"));

        // The disconnect reaches the screen through a posted callback, so the looper must run
        // before the not-connected state shows.
        PlayStoreStandIn.disconnect();
        idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.not_connected_tv).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.subscribe_btn).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.restore).getVisibility());

        // Refresh reconnects, which hides the notice and the refresh button and brings the
        // subscribe button back.
        click(screen, R.id.connect_refresh_btn);
        assertEquals(View.GONE, screen.findViewById(R.id.not_connected_tv).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.connect_refresh_btn).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.subscribe_btn).getVisibility());
    }

    @Test
    public void aReportedPurchaseIsAcknowledgedStoredAndOpensTheLockedGames() {
        // Progress stored under counting_2_count and counting_2_points must be zeroed by the
        // restore at the end of this test.
        prefs.setSharedPrefInt("counting_2_count", 1);
        prefs.setSharedPrefInt("counting_2_points", 3);
        sellBothPlans();
        MainActivity main = startApp();
        // This is a second route to the screen: tapping sub-game 1 of counting while it is locked,
        // then passing the gate.
        click(main, R.id.counting_ll);
        TaskActivity task = follow(main);
        tapSubGame(task, 1);
        passGate();
        SubscriptionInfoActivity screen = follow(task);

        // A new, unacknowledged yearly purchase, reported the way the store reports one after a
        // bought flow.
        Purchase purchase = new Purchase("premathgame_yearly", "token-1",
                Purchase.PurchaseState.PURCHASED, false, true, 1);
        PlayStoreStandIn.reportPurchase(purchase);
        idle();
        // The test checks this same Purchase object, so the app's acknowledgement must reach this
        // instance through the store's token lookup.
        assertTrue(purchase.isAcknowledged());
        assertTrue(prefs.getSharedPrefBoolean("subscription"));
        assertEquals("premathgame_yearly", prefs.getSharedPrefString("currentPlan"));
        assertEquals("token-1", prefs.getSharedPrefString("purchaseToken"));
        Global global = new Global(RuntimeEnvironment.getApplication());
        // The free trial is marked used only for the plan that was bought.
        assertTrue(global.isFreeTrialUsed("premathgame_yearly"));
        assertFalse(global.isFreeTrialUsed("premathgame_monthly"));

        // Reopening counting shows sub-game 1 with its lock hidden.
        click(main, R.id.counting_ll);
        RecyclerView pager = follow(main).findViewById(R.id.pager);
        View lock = pager.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lock_cl);
        assertEquals(View.GONE, lock.getVisibility());

        // Restoring again with the stored purchase must reset the seeded progress to 0.
        click(screen, R.id.restore);
        assertEquals(0, prefs.getSharedPrefInt("counting_2_count"));
        assertEquals(0, prefs.getSharedPrefInt("counting_2_points"));
    }

    @Test
    public void aPurchaseAboveSixOrNotPurchasedIsNotStored() {
        sellBothPlans();
        // This purchase is acknowledged and renewing, yet with 7 as its last argument it is not
        // stored.
        PlayStoreStandIn.setPurchases(new Purchase("premathgame_monthly", "token-7",
                Purchase.PurchaseState.PURCHASED, true, true, 7));
        SubscriptionInfoActivity screen = openSubscription();
        assertFalse(prefs.getSharedPrefBoolean("subscription"));
        assertEquals("", prefs.getSharedPrefString("currentPlan"));

        // A pending purchase found by restore is not stored either.
        PlayStoreStandIn.setPurchases(new Purchase("premathgame_monthly", "token-p",
                Purchase.PurchaseState.PENDING, false, true, 1));
        click(screen, R.id.restore);
        assertFalse(prefs.getSharedPrefBoolean("subscription"));
        assertEquals("", prefs.getSharedPrefString("purchaseToken"));
    }
}
