/*
 * Runs one compare-the-quantities exercise: each round shows two rows of pictures with random
 * counts drawn between 1 and 9, and the child drags one of three sign options (bigger, equal,
 * smaller, tagged "0", "1", "2") onto the board. Board drag events flow through handleDrag to
 * checkAnswer, and onCallBack(String) also routes there. A right answer scores the round and
 * builds the next one with showTask and showOptions, or shows the winning layout after ten points;
 * a wrong answer shakes the option. A countdown timer and the showHint live data share the
 * isBoardTouchForTenSec flag to reveal a hint view on the correct option when the child stays
 * idle. Touch listeners on the options are removed and re-attached so only one option is handled
 * at a time.
 */
package com.almevex.preschoolmathgame.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.almevex.preschoolmathgame.Constants;
import com.almevex.preschoolmathgame.R;
import com.almevex.preschoolmathgame.activities.TaskActivity;
import com.almevex.preschoolmathgame.interfaces.CallBackListener;
import com.almevex.preschoolmathgame.interfaces.OnTouchListener;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CompareFragment extends BaseFragment implements CallBackListener, OnTouchListener {
    private View view;
    private int quantity1;
    private int quantity2;
    private ConstraintLayout big;
    private ConstraintLayout equals;
    private ConstraintLayout small;
    /**
     * Picture names handed to showImageItems; each round picks one index per row from the whole
     * list.
     */
    private final List<String> imagesList = Arrays.asList(
            "ic_aircraft_pink",
            "basketball",
            "donut",
            "duck",
            "pizza",
            "fish",
            "globus",
            "red_car",
            "bear",
            "helicopter",
            "ic_aircraft",
            "ic_colored_ball",
            "ice_cream",
            "jellyfish",
            "octopus",
            "plane",
            "frog"
    );
    private ImageView answer_iv;
    private ImageView answer_bg;
    private ConstraintLayout rootView;
    private LinearLayout optionsLayout;
    private ConstraintLayout interrogative;
    private Context context;
    private final Rect endPointRec = new Rect();
    private boolean dropped = false; //A flag used to check setOption needs to be called or not
    /**
     * Read by onTouch through isEnabled; once setEnabled(false) clears it, options ignore touches
     * until it is set true again.
     */
    private boolean isTouchListenerEnabled = true;
    private ImageView hintImageView;
    /* once ten seconds pass, it posts the hint flag */
    private final CountDownTimer timer = new CountDownTimer(Constants.HINT_WAIT_TIME, 1000) {
        public void onTick(long millisUntilFinished) {
        }

        public void onFinish() {
            // Posts the flag as it stands when the wait ends: false (no drag since the timer
            // started) makes the observer show the hint, true hides it.
            showHint.postValue(isBoardTouchForTenSec);
        }
    };
    /**
     * Records whether a drag has started since the timer was last started; showOptions and a wrong
     * answer clear it, ACTION_DRAG_STARTED sets it.
     */
    private boolean isBoardTouchForTenSec = true;

    /* it work along with time observer */
    private final MutableLiveData<Boolean> showHint = new MutableLiveData<>(false);


    @Override
    public void onCallBack() {

    }

    @SuppressLint("ClickableViewAccessibility")
    private void checkAnswer(String tag) {
        // Tag "0" means the first quantity is bigger, "1" equal, "2" smaller; e.g. 7 and 3 make
        // only "0" valid, and an unknown tag always counts as wrong.
        boolean isValid;
        switch (tag) {
            case "0":
                isValid = quantity1 > quantity2;
                break;
            case "1":
                isValid = quantity1 == quantity2;
                break;
            case "2":
                isValid = quantity1 < quantity2;
                break;
            default:
                isValid = false;
        }

        if (isValid) {
            switch (tag) {
                case "0":
                    answer_bg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.green_round));
                    this.answer_iv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_big_comparison));
                    break;

                case "1":
                    answer_bg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.blue_round));
                    this.answer_iv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_equal_comparison));
                    break;

                case "2":
                    answer_bg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.red_round));
                    this.answer_iv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_small_comparison));
                    break;
                default:
                    break;
            }

            // Once the correct option is chosen, it is not allowed to register any touch event on other options
            big.setOnTouchListener(null);
            equals.setOnTouchListener(null);
            small.setOnTouchListener(null);

            // The 500 ms pause leaves the coloured sign on screen before the score changes and the
            // board is rebuilt.
            new Handler().postDelayed(() -> {
                global.addCurrentPoints("compare");
                global.addStars("compare_stars");
                answer_iv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.gray_round));
                this.answer_iv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_interrogative));

                // At exactly ten points the counter resets to zero and the winning layout takes
                // over instead of a new task; showWinningLayout builds the next task itself after
                // its delay if play may continue.
                if (global.getCurrentPoints("compare") == 10) {
                    global.setCurrentPoints("compare", 0);
                    showWinningLayout();
                } else {
                    // showTask sets the new quantities before the runnable posted by showOptions
                    // reads them to place the hint.
                    showTask();
                    showOptions();
                }
                ((ViewGroup) hintImageView.getParent()).removeView(hintImageView);
            }, 500);
        } else {
            // A wrong option is made visible again and shaken, and no points are given.
            Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
            switch (tag) {
                case "0":
                    big.setVisibility(View.VISIBLE);
                    big.startAnimation(shake);
                    break;

                case "1":
                    equals.setVisibility(View.VISIBLE);
                    equals.startAnimation(shake);
                    break;

                case "2":
                    small.setVisibility(View.VISIBLE);
                    small.startAnimation(shake);
                    break;
                default:
                    break;
            }

            // Restarting the idle wait with the flag cleared lets the hint appear if the child
            // does not try again before the timer ends.
            isBoardTouchForTenSec = false;

            /* A method will execute once timer will finish */
            this.timer.start();
        }
    }

    /**
     * Called on ACTION_DOWN so that once one option is grabbed the other two stop getting touch
     * events; the touched option keeps its listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void disableAllViewsExcept(int selectedViewId) {
        if (this.big.getId() != selectedViewId) {
            this.big.setOnTouchListener(null);
        }
        if (this.small.getId() != selectedViewId) {
            this.small.setOnTouchListener(null);
        }
        if (this.equals.getId() != selectedViewId) {
            this.equals.setOnTouchListener(null);
        }
    }

    /**
     * Re-attaches this fragment as touch listener on all three options; skipped until showOptions
     * has looked them up.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void enableViews() {
        if (big != null && small != null && equals != null) {
            this.big.setOnTouchListener(this);
            this.small.setOnTouchListener(this);
            this.equals.setOnTouchListener(this);
        }
    }

    /**
     * Resets the answer background to grey and brings all three options back, used after a drop
     * outside the board or a cancelled drag so no option stays hidden.
     */
    private void setOptionsVisibility() {
        this.answer_bg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.gray_round));
        this.big.setVisibility(View.VISIBLE);
        this.equals.setVisibility(View.VISIBLE);
        this.small.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the three options, makes them visible, restarts the idle timer and registers each
     * with its tag for dragging; the hint is placed after layout so it can copy the big option's
     * size.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showOptions() {
        this.big = view.findViewById(R.id.bigTv_cl);
        this.equals = view.findViewById(R.id.equal_cl);
        this.small = view.findViewById(R.id.small_cl);

        setOptionsVisibility();
        // Clears the drag flag so the timer, started once the option has been laid out, asks for
        // the hint unless a drag begins first.
        isBoardTouchForTenSec = false;
        big.post(this.timer::start);
        this.global.myOnDragListener(this.big, 0, this);
        this.global.myOnDragListener(this.equals, 1, this);
        this.global.myOnDragListener(this.small, 2, this);
        // add hint to the correct option, sized like the big option
        big.post(() -> {
            //will be executed after draw is done
            hintImageView = this.global.getHintAnimatedDrawableImageView(big.getWidth(), big.getHeight());
            // Picks the option matching the current quantities, e.g. 4 and 4 puts the hint on
            // equals; the quantities are read when this runs, after showTask has set them.
            if (quantity1 > quantity2) {
                big.addView(hintImageView);
            } else if (quantity1 == quantity2) {
                equals.addView(hintImageView);
            } else {
                small.addView(hintImageView);
            }
        });
    }

    /**
     * Draws two new quantities, writes them as text and fills each row with that many copies of a
     * randomly chosen picture.
     */
    private void showTask() {
        quantity1 = this.global.generateRandomNumber(1, 9);
        quantity2 = this.global.generateRandomNumber(1, 9);
        TextView question = view.findViewById(R.id.question_tv);
        TextView question2 = view.findViewById(R.id.items_count2);
        question.setText(String.valueOf(quantity1));
        question2.setText(String.valueOf(quantity2));

        LinearLayout itemsLayout1 = view.findViewById(R.id.items_layout1);
        LinearLayout itemsLayout2 = view.findViewById(R.id.items_layout2);
        int imageIndex1 = this.global.generateRandomNumber(0, this.imagesList.size() - 1);
        int imageIndex2 = this.global.generateRandomNumber(0, this.imagesList.size() - 1, Collections.singletonList(imageIndex1));

        ImageView option1IV = view.findViewById(R.id.option1_iv);
        // Sizes the answer background to match option1 once that image has a real height and width
        // after layout.
        option1IV.post(() -> {
            ImageView bg = view.findViewById(R.id.answer_bg);
            bg.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
            this.global.setViewExactSizes(option1IV.getHeight(), option1IV.getWidth(), view.findViewById(R.id.answer_bg));
        });
        // Clears the previous round's pictures so the rows do not keep growing.
        itemsLayout1.removeAllViews();
        itemsLayout2.removeAllViews();


        global.showImageItems(quantity1, itemsLayout1, this.imagesList.get(imageIndex1), 3, 8);
        global.showImageItems(quantity2, itemsLayout2, this.imagesList.get(imageIndex2), 3, 8);

    }

    /**
     * Counts a finished game, pops in the winning image over 1200 ms and after two seconds either
     * starts a new round or leaves for the parental gate.
     */
    private void showWinningLayout() {
        ConstraintLayout winingLayout = view.findViewById(R.id.wining_cl);
        winingLayout.setVisibility(View.VISIBLE);
        ImageView winingImageView = view.findViewById(R.id.wining_iv);

        global.addGameCount("compare_count");
        new Handler().postDelayed(() -> { //close winning layout
            if (!isAdded()) return; // the player has left the game
            // When no more play is allowed, the activity's item index resets and back navigation
            // is triggered with the parental gate flag set.
            if (global.canContinueGame("compare")) {
                winingLayout.setVisibility(View.GONE);
                ImageView background = view.findViewById(R.id.answer_bg);
                background.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.gray_round));
                showTask();
                showOptions();
            } else {
                ((TaskActivity) context).changedItemIndex = 0;
                ((TaskActivity) context).setShowParentalGate(true);
                ((TaskActivity) context).onBackPressed();
            }
        }, 2000);
        global.scaleView(winingImageView, 0, 1, 1200);
    }

    /**
     * Receives every drag event on the board and returns true, so the board keeps getting the rest
     * of a drag after ACTION_DRAG_STARTED.
     */
    public boolean handleDrag(View view, DragEvent dragEvent) {
        switch (dragEvent.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                this.hintImageView.setVisibility(View.GONE);
                // Marks activity so a timer that ends during or after this drag posts true and
                // keeps the hint hidden.
                isBoardTouchForTenSec = true;
                break;

            case DragEvent.ACTION_DROP:
                // Lets ACTION_DRAG_ENDED know the drop was already handled, so it does not restore
                // the options a second time.
                dropped = true;
                // The event position is local to the board and endPointRec spans the board's full
                // size, so any point on the board passes.
                if (dragEvent.getX() >= this.endPointRec.left && dragEvent.getX() <= this.endPointRec.right) {
                    if (dragEvent.getY() >= this.endPointRec.top && dragEvent.getY() <= this.endPointRec.bottom) {
                        // The option's tag travels as the first MIME type of the clip description.
                        String tag = dragEvent.getClipData().getDescription().getMimeType(0);
                        this.checkAnswer(tag);
                        break;
                    }
                }
                // A drop outside the rectangle gives no answer and only restores the options.
                this.setOptionsVisibility();
                break;

            case DragEvent.ACTION_DRAG_ENDED:
                if (!dropped) {
                    // Drag-n-Drop is cancelled in the middle, so lets retain the views which were visible at the start
                    this.setOptionsVisibility();
                }
                // Reset so the next drag starts as not dropped.
                dropped = false;
                break;
        }

        this.hintImageView.setVisibility(View.GONE);
        return true;
    }

    @Override
    public boolean isEnabled() {
        return this.isTouchListenerEnabled;
    }

    /**
     * Judges a tag reported through CallBackListener exactly as a board drop would.
     */
    @Override
    public void onCallBack(String tag) {
        this.checkAnswer(tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the board and caches views and the container's context, so a null container fails
     * here; subscribers start from zero points.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.fragment_compare, container, false);
        this.context = container.getContext();
        if (this.global.isSubscribed()) {
            global.clearCurrentPoints();
        }
        this.rootView = view.findViewById(R.id.blackboardView);
        this.optionsLayout = view.findViewById(R.id.options_layout);
        this.interrogative = view.findViewById(R.id.interrogative);
        this.answer_iv = view.findViewById(R.id.answer_iv);
        this.answer_bg = view.findViewById(R.id.answer_bg);

        // Width and height are only known after layout, so the drop rectangle is filled in a
        // posted runnable.
        this.rootView.post(() -> {
            this.endPointRec.bottom = this.rootView.getHeight();
            this.endPointRec.top = 0;
            this.endPointRec.left = 0;
            this.endPointRec.right = this.rootView.getWidth();
        });

        this.rootView.setOnDragListener(this::handleDrag);

        // The same exit-to-bottom layout animation is set on the content and options layouts.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_exit_to_bottom);
        ((ConstraintLayout) view.findViewById(R.id.content_layout)).setLayoutAnimation(controller);
        optionsLayout.setLayoutAnimation(controller);

        // showOptions runs first, but its hint placement is posted, so by the time it reads the
        // quantities showTask has already set them.
        showOptions();
        showTask();
        return view;
    }

    /**
     * Attaches at most one hint observer, tied to the view lifecycle, and only when hints are
     * switched on; false shows the hint, true hides it.
     */
    @Override
    public void onResume() {
        super.onResume();

        // observe the hint flag only when hints are activated
        if (global.isShowHintActivated()) {
            //observe once per view, so a resume does not deliver the stored value again
            if (this.showHint.hasObservers()) return;
            showHint.observe(getViewLifecycleOwner(), isHide -> {
                if (!isHide && hintImageView != null) {
                    hintImageView.setVisibility(View.VISIBLE);
                } else if (hintImageView != null) {
                    hintImageView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * On ACTION_DOWN it vibrates and locks out the other options; every event is consumed unless
     * touch handling is disabled.
     */
    @SuppressLint({"NonConstantResourceId", "ClickableViewAccessibility"})
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                ((Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(Constants.VIBRATE_DURATION);
                this.disableAllViewsExcept(view.getId());
            }
            break;
        }
        return true;
    }

    /**
     * Disabling stores the flag and, 500 ms later, re-attaches listeners on all three options;
     * onTouch still rejects touches until the flag is set true again.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.isTouchListenerEnabled = enabled;
        if (!enabled) {
            new Handler().postDelayed(this::enableViews, 500);
        }
    }
}
