/*
 * ConstraintLayout whose drawable state can carry two custom states, subscribed and pending
 * subscription, beside selected, so a background selector can style each. The setters keep pending
 * exclusive: turning pending on clears selected and subscribed, and turning subscribed or selected
 * on clears pending. Each setter refreshes the drawable state so onCreateDrawableState merges the
 * current flags.
 */
package com.almevex.preschoolmathgame.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.almevex.preschoolmathgame.R;

public class CustomConstraintLayout extends ConstraintLayout {

  private static final int[] STATE_SUBSCRIBED = {R.attr.state_subscribed};
  private static final int[] STATE_PENDING_SUBSCRIPTION = {R.attr.state_pending_subscription};

  private boolean mIsSubscribed = false;
  private boolean mIsPendingSubscription = false;

  public CustomConstraintLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomConstraintLayout);
    if (getBackground() != null) {
      getBackground().setState(R.styleable.CustomConstraintLayout);
    }
    typedArray.recycle();

    refreshDrawableState();
  }

  @Override
  public void addOnLayoutChangeListener(View.OnLayoutChangeListener listener) {
    super.addOnLayoutChangeListener(listener);
  }

  public boolean isPendingSubscription() {
    return mIsPendingSubscription;
  }

  public boolean isSubscribed() {
    return mIsSubscribed;
  }

  @Override
  public int[] onCreateDrawableState(int extraSpace) {
    // Two extra slots are reserved because up to two custom states may be merged below.
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);

    if (mIsSubscribed) {
      ViewGroup.mergeDrawableStates(drawableState, STATE_SUBSCRIBED);
    }

    if (mIsPendingSubscription) {
      ViewGroup.mergeDrawableStates(drawableState, STATE_PENDING_SUBSCRIPTION);
    }

    return drawableState;
  }

  /**
   * The cross-calls between setters stop after one step, since they only ever pass false and a
   * false value triggers no further cross-call.
   */
  public void setPendingSubscription(boolean pendingSubscription) {

    mIsPendingSubscription = pendingSubscription;
    if (mIsPendingSubscription) {
      setSelected(false);
      setSubscribed(false);
    }
    refreshDrawableState();
  }

  @Override
  public void setSelected(boolean selected) {

    if (selected) setPendingSubscription(false);
    // Pending is cleared before the superclass updates selection, so the refresh that follows
    // already sees pending off.
    super.setSelected(selected);
  }

  public void setSubscribed(boolean subscribed) {

    mIsSubscribed = subscribed;
    if (mIsSubscribed) setPendingSubscription(false);
    refreshDrawableState();
  }
}
