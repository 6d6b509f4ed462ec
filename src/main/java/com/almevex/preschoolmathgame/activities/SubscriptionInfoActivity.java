/*
 * Shows the monthly and yearly subscription plans, fills their prices first from values kept in
 * global and then from live product details, and starts a purchase when a plan card that is
 * already selected is tapped again. The billing manager is built in onCreate with this activity as
 * its listener. Connection results reach the screen through connectedToGooglePlay and
 * notConnectedToGooglePlay, prices through getProductDetailsList, and subscription state through
 * onCallBack(String), which drives updateUI. The productDetails list, the free-trial flags and
 * texts, and currentState are shared between those entry points and onClick, so clicks do nothing
 * until product details have arrived.
 */
package com.almevex.preschoolmathgame.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.ProductDetails;
import com.almevex.preschoolmathgame.R;
import com.almevex.preschoolmathgame.billing.BillingManager;
import com.almevex.preschoolmathgame.interfaces.CallBackListener;
import com.almevex.preschoolmathgame.view.CustomConstraintLayout;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SubscriptionInfoActivity extends BaseActivity implements View.OnClickListener, CallBackListener {
    /**
     * Replaced by a fresh instance when the refresh button is tapped and destroyed in onDestroy;
     * every billing call goes through whichever instance is current.
     */
    private BillingManager mBillingManager;
    private TextView monthly, yearly, saveTv, subscriptionOfferTv, subscribeTrialTv, subscribeTv, freeTrialTv;
    private CustomConstraintLayout monthlyLayout, yearlyLayout;
    /**
     * Last product list received in getProductDetailsList; it is final, so it is cleared and
     * refilled rather than reassigned. onClick returns at once while it is empty.
     */
    private final List<ProductDetails> productDetails = new ArrayList<>();
    /**
     * True once a plan's trial counts as used. While false, selecting that plan shows the trial
     * button label and the trial text.
     */
    private boolean isYearlyFreeTrialUsed = false;
    private boolean isMonthlyFreeTrialUsed = false;
    /**
     * Trial label built from the first pricing phase's period, for example P1W gives 7 days in the
     * free_trial string; stays empty until product details arrive.
     */
    private String yearlyFreeTrialText = "";
    private String monthlyFreeTrialText = "";
    /**
     * Written in getSubMessageString and read later by the runnable that updates saveTv.
     */
    private String saveMsg = "";
    /**
     * State last passed to updateUI while subscribed. onClick compares it to "canceled" to choose
     * between the subscribe and resubscribe paths; it stays empty until a subscribed state
     * arrives.
     */
    private String currentState = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_info);
        // Also repeated in onResume and onWindowFocusChanged.
        global.hideSystemUI(this);

        // Built before init wires the click listeners, so onClick always finds a manager to call.
        mBillingManager = new BillingManager(this, this);
        init();
    }

    /**
     * Method to format a double value
     *
     * @param val value which shall be formatted
     * @return formatted double value
     */
    private String formatDouble(double val) {
        Locale l = Locale.getDefault();
        // Symbols from the default locale decide the grouping and decimal characters, so one value
        // can print as 1,234.5 or 1.234,5.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(l);
        // At most two fraction digits, with grouping; trailing zeros are dropped, so 5.0 prints as
        // "5" and 1234.5 as "1,234.5" in an English locale.
        String numberPattern = "#,###,###.##";
        DecimalFormat df = new DecimalFormat(numberPattern, symbols);
        // CEILING rounds up, so the shown figure is never below the true amount: 49.99 a year is
        // 4.165833 a month, shown as 4.17.
        df.setRoundingMode(RoundingMode.CEILING);
        return df.format(val);
    }

    /**
     * this method is used to get subscription message string in the UI.
     *
     * @param yearly  yearly price in micros
     * @param monthly monthly price in micros
     */
    private void getSubMessageString(long yearly, long monthly) {
        // Micros are millionths of the currency unit, so dividing by 12,000,000 gives the monthly
        // share in one step: 59,990,000 micros gives 4.999.
        double yearlyPerMonth = yearly / 12000000.0;
        String yearlyPerMonthText = formatDouble(yearlyPerMonth);
        // The formatted figure is the only argument passed to the subscription_offer string.
        String subscriptionOffer = String.format(getString(R.string.subscription_offer), yearlyPerMonthText);
        subscriptionOfferTv.setText(subscriptionOffer);

        // Monthly price in currency units, compared with yearlyPerMonth to get the saving.
        double monthlyPrice = monthly / 1000000.0;
        // The saving percentage is truncated by the int cast, then subtracted from 100. For
        // example, yearlyPerMonth = 5.0 and monthlyPrice = 7.99 give 0.6258 → 62, so the message
        // shows "38%".
        int value = 100 - (int) ((yearlyPerMonth / monthlyPrice) * 100);
        saveMsg = String.format(getString(R.string.sub_save_msg), value + "%");
        // runOnUiThread runs the update at once when already on the main thread and posts it
        // otherwise.
        runOnUiThread(() -> saveTv.setText(saveMsg));
    }

    /**
     * It is used to get the number of days for free trial
     *
     * @param billingPeriod billing period such as P3D, P2W or P1W2D
     * @return number of days such as 3, 14 or 9; empty if it can not be determined
     */
    private String getTheNumberOfFreeTrialDays(String billingPeriod) {
        String days = "";
        if (billingPeriod != null && !billingPeriod.isEmpty()) {
            // Removes the P of the ISO 8601 period, so P3D becomes 3D and P1W2D becomes 1W2D.
            billingPeriod = billingPeriod.replace("P", "");
            // Day-only period: removing D leaves the count, so 3D gives "3".
            if (billingPeriod.contains("D") && !billingPeriod.contains("W")) {
                days = billingPeriod.replace("D", "");
            } else if (billingPeriod.contains("W") && !billingPeriod.contains("D")) {
                // Week-only period: weeks times 7, so 2W gives 14.
                days = String.valueOf(Integer.parseInt(billingPeriod.replace("W", "")) * 7);
            } else if (billingPeriod.contains("W") && billingPeriod.contains("D")) {
                // Mixed period: 1W2D loses its D to become 1W2, splits on W into "1" and "2", and
                // gives 7 + 2 = 9.
                String day = billingPeriod.replace("D", "");
                String[] d = day.split("W");
                int dayZero = Integer.parseInt(d[0]) * 7;
                int dayOne = Integer.parseInt(d[1]);
                int totalDays = dayZero + dayOne;
                days = String.valueOf(totalDays);
            }
        }
        // Empty for null or empty input and for periods with neither D nor W, such as P1M.
        return days;
    }

    /**
     * this method is used to initialize the required variables
     */
    private void init() {
        monthlyLayout = findViewById(R.id.monthly_ccl);
        monthly = findViewById(R.id.monthly);
        saveTv = findViewById(R.id.save_tv);
        TextView restore = findViewById(R.id.restore);
        subscribeTrialTv = findViewById(R.id.subscribe_trial_tv);
        subscriptionOfferTv = findViewById(R.id.subscription_offer_tv);
        subscribeTv = findViewById(R.id.subscribe_tv);
        freeTrialTv = findViewById(R.id.free_trial_tv);
        // This button only replays a click on whichever plan card is selected; see onClick.
        ConstraintLayout subscribe_btn = findViewById(R.id.subscribe_btn);

        yearlyLayout = findViewById(R.id.yearly_ccl);
        yearly = findViewById(R.id.yearly);
        // The cards, the subscribe button and restore all use this activity's onClick, which
        // switches on the view id.
        yearlyLayout.setOnClickListener(this);
        monthlyLayout.setOnClickListener(this);
        subscribe_btn.setOnClickListener(this);
        restore.setOnClickListener(this);

        TextView terms = findViewById(R.id.terms);
        // LinkMovementMethod makes the links inside the terms and privacy texts tappable.
        terms.setMovementMethod(LinkMovementMethod.getInstance());
        TextView privPol = findViewById(R.id.priv_pol);
        privPol.setMovementMethod(LinkMovementMethod.getInstance());

        // Cached prices fill the cards before any product details arrive.
        setLocalSubscriptionData();
    }

    /**
     * this method is used to set last month and year subscription prices now.
     */
    private void setLocalSubscriptionData() {
        // Trial text stays hidden until product details show that a trial is still open.
        freeTrialTv.setVisibility(View.GONE);
        monthly.setText(global.getSubscriptionPriceMonthly());
        yearly.setText(global.getSubscriptionPriceYearly());
        // Cached micros fill the offer and savings texts by the same arithmetic used for live
        // prices.
        getSubMessageString(global.getSubscriptionPriceYearlyMicros(), global.getSubscriptionPriceMonthlyMicros());
    }

    /**
     * this method is to set messages in resubscribe option
     *
     * @param plan state of current plan
     */
    private void setResubscribeMessage(String plan) {
        // The update view gets its listener on every call, whatever the state.
        findViewById(R.id.update).setOnClickListener(this);
        // Known states set a message and show the panel; an empty state hides it; any other
        // non-empty state shows the panel with whatever text it already holds. Every case that
        // shows the panel also hides the free-trial text.
        switch (plan) {
            case "canceled":
                ((TextView) findViewById(R.id.error_msg_content)).setText(getString(R.string.resubscribe));
                findViewById(R.id.error_msg_cl).setVisibility(View.VISIBLE);
                findViewById(R.id.free_trial_tv).setVisibility(View.GONE);
                break;
            case "on_hold":
                ((TextView) findViewById(R.id.error_msg_content)).setText(getString(R.string.hold_on));
                findViewById(R.id.error_msg_cl).setVisibility(View.VISIBLE);
                findViewById(R.id.free_trial_tv).setVisibility(View.GONE);
                break;
            case "grace_period":
                ((TextView) findViewById(R.id.error_msg_content)).setText(getString(R.string.payment_problem));
                findViewById(R.id.error_msg_cl).setVisibility(View.VISIBLE);
                findViewById(R.id.free_trial_tv).setVisibility(View.GONE);
                break;
            // The not-subscribed path in updateUI passes an empty string.
            case "":
                findViewById(R.id.error_msg_cl).setVisibility(View.GONE);
                break;
            default:
                findViewById(R.id.error_msg_cl).setVisibility(View.VISIBLE);
                findViewById(R.id.free_trial_tv).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * this method is to set UI according to subscription state of user.
     */
    private void updateUI(String state) {
        // Without a manager or an active subscription the yearly card is chosen. The click is
        // simulated only when the card is not yet selected, because a click on a selected card
        // starts a purchase.
        if (mBillingManager == null || !mBillingManager.isCurrentlySubscribed()) {
            if (yearlyLayout != null && !yearlyLayout.isSelected()) yearlyLayout.performClick();
            setResubscribeMessage("");
            return;
        }

        // Stored before the plan checks because the simulated clicks below run onClick, which
        // reads currentState.
        currentState = state;
        setResubscribeMessage(currentState);

        // The yearly card is marked subscribed and recolored: white for the yearly texts and
        // stars, royal purple for the monthly ones.
        if (mBillingManager.getCurrentPlan().equals("premathgame_yearly")) {
            yearlyLayout.setSubscribed(true);
            ((TextView) findViewById(R.id.yearly_tv)).setTextColor(Color.WHITE);
            ((TextView) findViewById(R.id.monthly_tv)).setTextColor(getResources().getColor(R.color.royal_purple));
            monthly.setTextColor(getResources().getColor(R.color.royal_purple));
            yearly.setTextColor(Color.WHITE);
            saveTv.setTextColor(getResources().getColor(R.color.royal_purple));
            ((ImageView) findViewById(R.id.purple_ball)).getDrawable().setTint(Color.WHITE);
            ((ImageView) findViewById(R.id.star_monthly_1)).setColorFilter(getResources().getColor(R.color.royal_purple));
            ((ImageView) findViewById(R.id.star_monthly_2)).setColorFilter(getResources().getColor(R.color.royal_purple));
            ((ImageView) findViewById(R.id.star_yearly_1)).setColorFilter(Color.WHITE);
            ((ImageView) findViewById(R.id.star_yearly_2)).setColorFilter(Color.WHITE);
            subscriptionOfferTv.setTextColor(Color.WHITE);
            monthlyLayout.setSubscribed(false);

            // Canceled yearly: deselecting first makes the click select the card again and show
            // the resubscribe label, not start a purchase. Otherwise the monthly card is selected
            // to offer the other plan, provided product details have arrived.
            if (currentState.equals("canceled")) {
                yearlyLayout.setSelected(false);
                yearlyLayout.performClick();
            } else {
                yearlyLayout.setSelected(false);
                if (!monthlyLayout.isSelected()) monthlyLayout.performClick();
            }

        } else if (mBillingManager.getCurrentPlan().equals("premathgame_monthly")) {
            // Mirror of the yearly branch with the colors swapped.
            monthlyLayout.setSubscribed(true);

            yearly.setTextColor(getResources().getColor(R.color.royal_purple));
            monthly.setTextColor(Color.WHITE);
            ((ImageView) findViewById(R.id.star_monthly_1)).setColorFilter(Color.WHITE);
            ((ImageView) findViewById(R.id.star_monthly_2)).setColorFilter(Color.WHITE);
            ((ImageView) findViewById(R.id.star_yearly_1)).setColorFilter(getResources().getColor(R.color.royal_purple));
            ((ImageView) findViewById(R.id.star_yearly_2)).setColorFilter(getResources().getColor(R.color.royal_purple));
            ((TextView) findViewById(R.id.monthly_tv)).setTextColor(Color.WHITE);
            ((TextView) findViewById(R.id.yearly_tv)).setTextColor(getResources().getColor(R.color.royal_purple));
            saveTv.setTextColor(Color.WHITE);
            ((ImageView) findViewById(R.id.purple_ball)).getDrawable().setTint(getResources().getColor(R.color.royal_purple));
            subscriptionOfferTv.setTextColor(getResources().getColor(R.color.royal_purple));
            yearlyLayout.setSubscribed(false);

            // Same deselect-then-click order as the yearly branch, so the click only selects a
            // card and never launches a purchase.
            if (currentState.equals("canceled")) {
                monthlyLayout.setSelected(false);
                monthlyLayout.performClick();
            } else {
                monthlyLayout.setSelected(false);
                if (!yearlyLayout.isSelected()) yearlyLayout.performClick();
            }
        }
    }

    /**
     * this method is called when the app is connected to google play and setting the other UI configurations according to that.
     */
    public void connectedToGooglePlay() {
        // Undoes notConnectedToGooglePlay: hides the offline notice and retry button and shows the
        // purchase controls.
        findViewById(R.id.not_connected_tv).setVisibility(View.GONE);
        findViewById(R.id.connect_refresh_btn).setVisibility(View.GONE);
        findViewById(R.id.sub_btn_cl).setVisibility(View.VISIBLE);
        findViewById(R.id.subscribe_btn).setVisibility(View.VISIBLE);
        findViewById(R.id.restore).setVisibility(View.VISIBLE);
    }

    /**
     * this method is called to display prices from google play.
     */
    public void getProductDetailsList(List<ProductDetails> productDetailsList) {
        // Copied before the empty check, so an empty result also clears earlier products and
        // leaves onClick inert.
        productDetails.clear();
        productDetails.addAll(productDetailsList);
        if (productDetailsList.isEmpty())
            return;

        // A plan missing from the list keeps its total at 0; both totals still go to
        // getSubMessageString.
        long yearlyValue = 0, monthlyValue = 0;
        for (ProductDetails pd : productDetails) {
            String productId = pd.getProductId();
            // Used as the index into the pricing phase list; only the first subscription offer is
            // read.
            int offerToken_index = 0;
            boolean isFreeTrialUsed = false;

            List<ProductDetails.PricingPhase> pricingPhaseList = pd.getSubscriptionOfferDetails().get(offerToken_index).getPricingPhases().getPricingPhaseList();

            // With more than one pricing phase the first is the free trial and the price is read
            // from the second phase. With a single phase that phase is the price, and no trial is
            // left to offer.
            if (pricingPhaseList.size() > 1) {
                offerToken_index = 1;
            } else {
                global.setFreeTrialUsed(productId);
            }

            ProductDetails.PricingPhase pricingPhase = pricingPhaseList.get(offerToken_index);

            if ("premathgame_yearly".equals(productId)) {
                String finalPrice_year = pricingPhase.getFormattedPrice();

                // When global reports the trial as used it is recorded again; otherwise the trial
                // length comes from phase 0's period, so P3D gives 3 in the free_trial text.
                isYearlyFreeTrialUsed = isFreeTrialUsed || global.isFreeTrialUsed(productId);
                if (!isYearlyFreeTrialUsed) {
                    String period = pricingPhaseList.get(0).getBillingPeriod();
                    String day = getTheNumberOfFreeTrialDays(period);
                    yearlyFreeTrialText = String.format(getString(R.string.free_trial), day);
                } else {
                    global.setFreeTrialUsed(productId);
                }

                yearlyValue = pricingPhase.getPriceAmountMicros();
                // post sets the text on the view's thread; the price goes into a local variable
                // that the lambda captures.
                yearly.post(() -> yearly.setText(finalPrice_year));
            } else if ("premathgame_monthly".equals(productId)) {
                // Same rules as the yearly branch, keyed on the monthly product id.
                isMonthlyFreeTrialUsed = isFreeTrialUsed || global.isFreeTrialUsed(productId);
                if (!isMonthlyFreeTrialUsed) {
                    String period = pricingPhaseList.get(0).getBillingPeriod();
                    String day = getTheNumberOfFreeTrialDays(period);
                    monthlyFreeTrialText = String.format(getString(R.string.free_trial), day);
                } else {
                    global.setFreeTrialUsed(productId);
                }

                monthlyValue = pricingPhase.getPriceAmountMicros();
                String finalPrice_month = pricingPhase.getFormattedPrice();
                monthly.post(() -> monthly.setText(finalPrice_month));
            }
        }
        // Recomputes the offer and savings texts from live micros, replacing the cached figures
        // set by setLocalSubscriptionData.
        getSubMessageString(yearlyValue, monthlyValue);
    }

    /**
     * this method is called when the app is not connected to google play and setting the other UI configurations according to that.
     */
    public void notConnectedToGooglePlay() {
        findViewById(R.id.not_connected_tv).setVisibility(View.VISIBLE);
        // The retry button gets its click listener only here.
        findViewById(R.id.connect_refresh_btn).setOnClickListener(this);
        findViewById(R.id.connect_refresh_btn).setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the hidden controls' space in the layout.
        findViewById(R.id.sub_btn_cl).setVisibility(View.INVISIBLE);
        findViewById(R.id.subscribe_btn).setVisibility(View.INVISIBLE);
        findViewById(R.id.restore).setVisibility(View.INVISIBLE);
    }

    /**
     * this method is used for CallBackListener implementation, calls on updated of subscription state
     *
     * @param state state of subscription
     */
    @Override
    public void onCallBack(String state) {
        // Every state report goes to updateUI, which also asks the manager whether a subscription
        // is active.
        updateUI(state);
    }

    /**
     * The callback without a state is ignored on this screen.
     */
    @Override
    public void onCallBack() {

    }

    /**
     * this method is used for click listeners
     *
     * @param v view
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // BaseActivity's handler runs first for every view.
        super.onClick(v);
        // No view responds until product details exist, including update, refresh and restore.
        if (productDetails.isEmpty())
            return;

        ProductDetails planDetails = null;
        switch (v.getId()) {
            // Two taps: the first selects the card, a second tap on the selected card finds the
            // product and launches billing.
            case R.id.monthly_ccl:
                // Normal path unless the current plan is monthly and canceled; that case takes the
                // resubscribe branch.
                if (mBillingManager.getCurrentPlan() == null || !mBillingManager.getCurrentPlan().equals("premathgame_monthly") || !currentState.equals("canceled")) {
                    findViewById(R.id.re_subscribe_tv).setVisibility(View.INVISIBLE);
                    findViewById(R.id.subscribe_tv).setVisibility(View.VISIBLE);
                    findViewById(R.id.subscribe_trial_tv).setVisibility(View.INVISIBLE);
                    // Tapping the active plan's own card only resets the labels above.
                    if(monthlyLayout.isSubscribed()) return;
                    if (!monthlyLayout.isSelected()) {
                        monthlyLayout.setSelected(true);
                    } else {
                        for (ProductDetails pd : productDetails) {
                            String productId = pd.getProductId();
                            if (productId.equals("premathgame_monthly")) {
                                planDetails = pd;
                                break;
                            }
                        }
                        if (planDetails != null) {
                            // true here and false on the resubscribe path below.
                            mBillingManager.launchBillingFlow(planDetails, 1, true);
                        }
                    }

                    // An open trial swaps in the trial button label and shows this plan's trial
                    // text.
                    if (!isMonthlyFreeTrialUsed) {
                        subscribeTv.setVisibility(View.INVISIBLE);
                        subscribeTrialTv.setVisibility(View.VISIBLE);
                        freeTrialTv.setText(monthlyFreeTrialText);
                        freeTrialTv.setVisibility(View.VISIBLE);
                    } else {
                        subscribeTv.setVisibility(View.VISIBLE);
                        subscribeTrialTv.setVisibility(View.INVISIBLE);
                        freeTrialTv.setVisibility(View.GONE);
                    }
                    // Deselecting the other card means the subscribe button replays this card.
                    yearlyLayout.setSelected(false);
                } else {
                    // Canceled monthly plan: the first tap shows the resubscribe label and a
                    // second tap relaunches billing for the same product.
                    if (!monthlyLayout.isSelected()) {
                        findViewById(R.id.re_subscribe_tv).setVisibility(View.VISIBLE);
                        findViewById(R.id.subscribe_tv).setVisibility(View.INVISIBLE);
                        findViewById(R.id.subscribe_trial_tv).setVisibility(View.INVISIBLE);
                        monthlyLayout.setSelected(true);
                    } else {
                        for (ProductDetails pd : productDetails) {
                            String productId = pd.getProductId();
                            if (productId.equals("premathgame_monthly")) {
                                planDetails = pd;
                                break;
                            }
                        }
                        if (planDetails != null) {
                            mBillingManager.launchBillingFlow(planDetails, 1, false);
                        }
                    }
                    yearlyLayout.setSelected(false);
                }
                break;

            // Same two-tap flow as the monthly card, for the yearly product.
            case R.id.yearly_ccl:
                if (mBillingManager.getCurrentPlan() == null || !mBillingManager.getCurrentPlan().equals("premathgame_yearly") || !currentState.equals("canceled")) {
                    findViewById(R.id.re_subscribe_tv).setVisibility(View.INVISIBLE);
                    findViewById(R.id.subscribe_tv).setVisibility(View.VISIBLE);
                    findViewById(R.id.subscribe_trial_tv).setVisibility(View.INVISIBLE);
                    if(yearlyLayout.isSubscribed()) return;
                    if (!yearlyLayout.isSelected()) {
                        yearlyLayout.setSelected(true);
                    } else {
                        // The yearly product is looked up only on API 24 and above. Below that,
                        // planDetails stays null and no billing flow starts.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            for (ProductDetails pd : productDetails) {
                                String productId = pd.getProductId();
                                if (productId.equals("premathgame_yearly")) {
                                    planDetails = pd;
                                    break;
                                }
                            }
                        }
                        if (planDetails != null) {
                            mBillingManager.launchBillingFlow(planDetails, 1, true);
                        }
                    }

                    if (!isYearlyFreeTrialUsed) {
                        subscribeTv.setVisibility(View.INVISIBLE);
                        subscribeTrialTv.setVisibility(View.VISIBLE);
                        freeTrialTv.setText(yearlyFreeTrialText);
                        freeTrialTv.setVisibility(View.VISIBLE);
                    } else {
                        subscribeTv.setVisibility(View.VISIBLE);
                        subscribeTrialTv.setVisibility(View.INVISIBLE);
                        freeTrialTv.setVisibility(View.GONE);
                    }
                    monthlyLayout.setSelected(false);
                } else {
                    if (!yearlyLayout.isSelected()) {
                        findViewById(R.id.re_subscribe_tv).setVisibility(View.VISIBLE);
                        findViewById(R.id.subscribe_tv).setVisibility(View.INVISIBLE);
                        findViewById(R.id.subscribe_trial_tv).setVisibility(View.INVISIBLE);
                        yearlyLayout.setSelected(true);
                    } else {
                        for (ProductDetails pd : productDetails) {
                            String productId = pd.getProductId();
                            if (productId.equals("premathgame_yearly")) {
                                planDetails = pd;
                                break;
                            }
                        }
                        if (planDetails != null) {
                            mBillingManager.launchBillingFlow(planDetails, 1, false);
                        }
                    }
                    monthlyLayout.setSelected(false);
                }
                break;

            case R.id.subscribe_btn:
                // The card is already selected, so the replayed click starts billing, or only
                // resets labels when it is the subscribed plan. Nothing happens when neither card
                // is selected.
                if (monthlyLayout.isSelected()) {
                    monthlyLayout.performClick();
                } else if (yearlyLayout.isSelected()) {
                    yearlyLayout.performClick();
                }
                break;

            case R.id.update:
                // Opens the store's subscription management page in whichever app handles the view
                // intent.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")));
                break;

            case R.id.connect_refresh_btn:
                Toast.makeText(this, "Refreshed.", Toast.LENGTH_SHORT).show();
                // The old manager is destroyed before its replacement is built with this activity
                // again.
                mBillingManager.destroy();
                mBillingManager = new BillingManager(this, this);
                break;

            case R.id.restore:
                // Restore is the only caller here that passes true.
                mBillingManager.checkSubscription(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Background sound is stopped on pause and again on stop.
        global.stopBackgroundSoundService();
    }

    @Override
    public void onResume() {
        super.onResume();
        global.hideSystemUI(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This screen passes no volume switch view.
        global.volumeControl(null, "background_music", false);
    }

    @Override
    public void onStop() {
        super.onStop();
        global.stopBackgroundSoundService();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        global.hideSystemUI(this);
    }

    @Override
    public void onDestroy() {
        if (mBillingManager != null) {
            // Releases whichever manager is current, including one built by refresh.
            mBillingManager.destroy();
        }
        super.onDestroy();
    }
}
