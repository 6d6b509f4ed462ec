/*
 * Runs one round of a counting game: a picture with some number of shapes is shown, and the child
 * drags one of four numbered options onto the board. showTask picks the quantity and draws its
 * picture, then showOptions fills the four options with distinct numbers, one of them correct, and
 * restarts the hint countdown. onDrag or onCallBack passes the chosen option index to checkAnswer.
 * A correct answer scores a point and starts a new round, or after five points awards a star and
 * shows the winning layout; a wrong answer shakes the option. The countdown, the drag handler and
 * a LiveData observer share isBoardTouchForTenSec to decide when the animated hint over the
 * correct option appears.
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.almevex.preschoolmathgame.Constants;
import com.almevex.preschoolmathgame.R;
import com.almevex.preschoolmathgame.activities.TaskActivity;
import com.almevex.preschoolmathgame.interfaces.CallBackListener;
import com.almevex.preschoolmathgame.interfaces.OnTouchListener;

public class Shapes1Fragment extends BaseFragment implements CallBackListener, OnTouchListener {

    /**
     * Bounds of the board in its own coordinates, filled once the board is laid out; a drop counts
     * only when its point falls inside. Until then every side is zero.
     */
    private final Rect endPointRec = new Rect();
    private ImageView answerIv, option1Iv, option2Iv, option3Iv, option4Iv;
    private ConstraintLayout option1, option2, option3, option4, interrogative, rootView;
    private TextView option1Tv, option2Tv, option3Tv, option4Tv, answerTv;
    private View view;
    /**
     * Set by ACTION_DROP and read by the ACTION_DRAG_ENDED that follows, so the options are
     * restored whether the drop landed outside the board or never happened.
     */
    private boolean dropped = false;
    private ImageView hintImageView;
    /**
     * Index 0 to 3 of the option that holds the right number, and the number of shapes shown in
     * the task.
     */
    private int theOptionOfCorrectAnswer, quantity;
    private int layoutWidth, layoutHeight;


    /**
     * Read by onTouch; while false, touches are not consumed.
     */
    private boolean isTouchListenerEnabled = true;
    /**
     * Counts down Constants.HINT_WAIT_TIME; showOptions and a wrong answer restart it, and only
     * onFinish does any work.
     */
    private final CountDownTimer timer = new CountDownTimer(Constants.HINT_WAIT_TIME, 1000) {
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // false unless a drag started since the countdown began. The observer treats false as
            // "show the hint".
            showHint.postValue(isBoardTouchForTenSec);
        }
    };
    /**
     * Cleared when a round begins or an answer is wrong, and set when a drag starts; its value
     * when the countdown ends decides whether the hint appears.
     */
    private boolean isBoardTouchForTenSec = true;
    private Context context;
    /**
     * Hint signal; postValue lets the timer callback reach the observer registered in onResume.
     */
    private final MutableLiveData<Boolean> showHint = new MutableLiveData<>(false);

    /**
     * Compares the chosen option index, given as a string such as "2", with the correct index. On
     * a match the number replaces the placeholder, the answer circle takes the colour of the
     * chosen option, and the option containers stop taking touches. 500 ms later a point is added.
     * Example: with four points, a fifth correct answer makes the count 5, so points go back to 0,
     * a star is added and the winning layout shows; otherwise the answer slot is reset and a new
     * round is built.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void checkAnswer(String optionAlphabet) {

        if (String.valueOf(theOptionOfCorrectAnswer).equals(optionAlphabet)) {
            answerIv.setVisibility(View.GONE);
            answerTv.setVisibility(View.VISIBLE);
            answerTv.setText(String.valueOf(quantity));
            switch (optionAlphabet) {
                case "0":
                    ((ImageView) view.findViewById(R.id.answer_bg)).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.yellow_round));
                    break;
                case "1":
                    ((ImageView) view.findViewById(R.id.answer_bg)).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.orange_round));
                    break;

                case "2":
                    ((ImageView) view.findViewById(R.id.answer_bg)).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.green_round));
                    break;
                case "3":
                    ((ImageView) view.findViewById(R.id.answer_bg)).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.purple_round));
                    break;
            }
            answerTv.setVisibility(View.VISIBLE);
            option1.setOnTouchListener(null);
            option2.setOnTouchListener(null);
            option3.setOnTouchListener(null);
            option4.setOnTouchListener(null);
            // The hint removed at the end of this runnable is the old round's. showOptions creates
            // the new one in a posted runnable, which runs only after this one has finished.
            new Handler().postDelayed(() -> {
                global.addCurrentPoints("shapes_1");
                if (global.getCurrentPoints("shapes_1") == 5) {
                    global.setCurrentPoints("shapes_1", 0);
                    global.addStars("shapes_1_stars");
                    showWinningLayout();
                } else {
                    ((ImageView) view.findViewById(R.id.answer_bg)).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.gray_round));
                    answerIv.setVisibility(View.VISIBLE);
                    answerTv.setVisibility(View.GONE);
                    showTask();
                    showOptions();
                }
                ((ViewGroup) hintImageView.getParent()).removeView(hintImageView);
            }, 500);
        } else {
            // On a wrong answer the chosen option is made visible again and shakes. The flag is
            // cleared and the countdown restarts, so the hint appears if no new drag starts before
            // the countdown ends.
            Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
            switch (optionAlphabet) {
                case "0":
                    option1.setVisibility(View.VISIBLE);
                    option1.startAnimation(shake);
                    break;
                case "1":
                    option2.setVisibility(View.VISIBLE);
                    option2.startAnimation(shake);
                    break;
                case "2":
                    option3.setVisibility(View.VISIBLE);
                    option3.startAnimation(shake);
                    break;
                case "3":
                    option4.setVisibility(View.VISIBLE);
                    option4.startAnimation(shake);
                    break;
            }
            isBoardTouchForTenSec = false;
            timer.start();
        }
    }

    @Override
    public void onCallBack() {
    }

    /**
     * Clears the touch listeners of the other three option labels, so only the pressed one reacts;
     * enableViews puts them back.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void disableAllViewsExcept(int viewId) {
        if (option1Tv.getId() != viewId)
            option1Tv.setOnTouchListener(null);
        if (option2Tv.getId() != viewId)
            option2Tv.setOnTouchListener(null);
        if (option3Tv.getId() != viewId)
            option3Tv.setOnTouchListener(null);
        if (option4Tv.getId() != viewId)
            option4Tv.setOnTouchListener(null);
    }

    /**
     * Attaches this fragment again as touch listener to all four labels, and does nothing if any
     * label is not yet bound.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void enableViews() {
        if (option1Tv != null && option2Tv != null && option3Tv != null && option4Tv != null) {
            option1Tv.setOnTouchListener(this);
            option2Tv.setOnTouchListener(this);
            option3Tv.setOnTouchListener(this);
            option4Tv.setOnTouchListener(this);
        }
    }

    /**
     * Inflates the layout and binds the views; sizes that depend on layout are computed in posted
     * runnables, which run after measurement. Current points are cleared when
     * global.isSubscribed() is true. Must run before showTask and showOptions, which use the bound
     * views.
     */
    private void initViews(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_shapes1, container, false);
        context = container.getContext();
        if (global.isSubscribed())
            global.clearCurrentPoints();
        rootView = view.findViewById(R.id.blackboardView);
        // Filled in a posted runnable because the board's width and height are still zero before
        // layout.
        rootView.post(() -> {
            endPointRec.bottom = rootView.getHeight();
            endPointRec.top = 0;
            endPointRec.left = 0;
            endPointRec.right = rootView.getWidth();
        });
        interrogative = view.findViewById(R.id.interrogative);
        option1 = view.findViewById(R.id.option1);
        option2 = view.findViewById(R.id.option2);
        option3 = view.findViewById(R.id.option3);
        option4 = view.findViewById(R.id.option4);
        option1Tv = view.findViewById(R.id.option1_tv);
        option2Tv = view.findViewById(R.id.option2_tv);
        option3Tv = view.findViewById(R.id.option3_tv);
        option4Tv = view.findViewById(R.id.option4_tv);
        option1Iv = view.findViewById(R.id.option1_iv);
        option1Iv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
        option2Iv = view.findViewById(R.id.option2_iv);
        option3Iv = view.findViewById(R.id.option3_iv);
        option4Iv = view.findViewById(R.id.option4_iv);
        answerIv = view.findViewById(R.id.answer_iv);
        answerTv = view.findViewById(R.id.answer_tv);
        LinearLayout optionsLayout = view.findViewById(R.id.options_layout);
        // The resource integer is a percentage, so 20 becomes 0.2; the same factor is passed to
        // every text-size fit below.
        int percent = context.getResources().getInteger(R.integer.text_padding_percent);
        float paddingPercent = percent / 100f;
        option1Iv.post(() -> {
            global.setTextSizeMatchParent(option1Tv, option1Iv, paddingPercent);
            global.setViewExactSizes(option1Iv.getHeight(), option1Iv.getWidth(),
                    view.findViewById(R.id.answer_bg));
        });
        option2Iv.post(() -> global.setTextSizeMatchParent(option2Tv, option2Iv, paddingPercent));
        option3Iv.post(() -> global.setTextSizeMatchParent(option3Tv, option3Iv, paddingPercent));
        option4Iv.post(() -> global.setTextSizeMatchParent(option4Tv, option4Iv, paddingPercent));
        answerIv.post(() -> global.setTextSizeMatchParent(answerTv, answerIv, paddingPercent));
        option1Iv.post(() -> {
            global.setTextSizeMatchParent(answerTv, option1Iv, paddingPercent);
        });
        // The question-mark container takes the width and height that option1's image has after
        // measurement.
        option1Iv.post(() -> interrogative.setLayoutParams(
                new LinearLayout.LayoutParams(option1Iv.getWidth(), option1Iv.getHeight())));
        // One exit-to-bottom layout animation is shared by the solution row and the options row.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(
                context, R.anim.layout_animation_exit_to_bottom);
        ((LinearLayout) view.findViewById(R.id.solution_layout)).setLayoutAnimation(controller);
        optionsLayout.setLayoutAnimation(controller);
    }

    @Override
    public boolean isEnabled() {
        return isTouchListenerEnabled;
    }

    /**
     * Disabling schedules enableViews 500 ms later, which attaches again the listeners cleared by
     * disableAllViewsExcept. The flag itself stays false until set again.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        isTouchListenerEnabled = isEnabled;
        if (!isEnabled)
            new Handler().postDelayed(this::enableViews, 500);
    }

    /**
     * Builds the views and then the first round. The order matters: showTask sets quantity, which
     * showOptions places into the correct option.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        initViews(inflater, container);
        showTask();
        showOptions();
        return view;
    }

    @Override
    public void onDestroy() {
        // Cancelling stops a pending onFinish from posting to showHint after the fragment is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Observed once per view, so a resume does not deliver the stored value again. No observer
        // exists unless the hint feature is activated.
        if (global.isShowHintActivated()) {
            if (showHint.hasObservers()) return;
            showHint.observe(getViewLifecycleOwner(), value -> {
                if (!value && hintImageView != null) {
                    hintImageView.setVisibility(View.VISIBLE);
                } else if (hintImageView != null) {
                    hintImageView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Makes all four option containers visible again, as after a drop that did not lead to an
     * answer.
     */
    private void setOptionsVisibility() {
        option1.setVisibility(View.VISIBLE);
        option2.setVisibility(View.VISIBLE);
        option3.setVisibility(View.VISIBLE);
        option4.setVisibility(View.VISIBLE);
    }

    /**
     * Registers each container's drag listener with its index 0 to 3, clears the touch flag,
     * starts the countdown after layout, and assigns the numbers. Each wrong slot is drawn again
     * until it differs from quantity and from every earlier slot, so all four numbers are
     * distinct. Example: with quantity 5 and correct index 2 the result might be 3, 8, 5, 0. Slots
     * 0 and 1 avoid 5 and each other, slot 2 takes 5, and slot 3 avoids 3, 8 and 5.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showOptions() {
        setOptionsVisibility();
        global.myOnDragListener(option1, 0, this);
        global.myOnDragListener(option2, 1, this);
        global.myOnDragListener(option3, 2, this);
        global.myOnDragListener(option4, 3, this);
        isBoardTouchForTenSec = false;
        option1.post(timer::start);
        rootView.setOnDragListener(this::onDrag);
        // Only indices 0 through 3 have a matching option slot and hint case below.
        theOptionOfCorrectAnswer = global.generateRandomNumber(0, 4);
        int[] prevGeneratedNumbers = new int[4];
        if (theOptionOfCorrectAnswer == 0) {
            prevGeneratedNumbers[0] = quantity;
        } else {
            int val;
            do {
                val = global.generateRandomNumber(0, 10);
            } while (val == quantity);
            prevGeneratedNumbers[0] = val;
        }
        option1Tv.setText(String.valueOf(prevGeneratedNumbers[0]));
        if (theOptionOfCorrectAnswer == 1) {
            prevGeneratedNumbers[1] = quantity;
        } else {
            int val;
            do {
                val = global.generateRandomNumber(0, 10);
            } while (val == prevGeneratedNumbers[0] || val == quantity);
            prevGeneratedNumbers[1] = val;
        }
        option2Tv.setText(String.valueOf(prevGeneratedNumbers[1]));
        if (theOptionOfCorrectAnswer == 2) {
            prevGeneratedNumbers[2] = quantity;
        } else {
            int val;
            do {
                val = global.generateRandomNumber(0, 10);
            } while (val == prevGeneratedNumbers[0] || val == prevGeneratedNumbers[1] ||
                    val == quantity);
            prevGeneratedNumbers[2] = val;
        }
        option3Tv.setText(String.valueOf(prevGeneratedNumbers[2]));
        if (theOptionOfCorrectAnswer == 3) {
            prevGeneratedNumbers[3] = quantity;
        } else {
            int val;
            do {
                val = global.generateRandomNumber(0, 10);
            } while (val == prevGeneratedNumbers[0] || val == prevGeneratedNumbers[1] ||
                    val == prevGeneratedNumbers[2] || val == quantity);
            prevGeneratedNumbers[3] = val;
        }
        option4Tv.setText(String.valueOf(prevGeneratedNumbers[3]));
        // After layout, a new hint sized like option1 is attached to the container of the correct
        // option; checkAnswer later removes it from that parent.
        option1.post(() -> {
            hintImageView = global.getHintAnimatedDrawableImageView(option1.getWidth(),
                    option1.getHeight());
            switch (theOptionOfCorrectAnswer) {
                case 0:
                    option1.addView(hintImageView);
                    break;
                case 1:
                    option2.addView(hintImageView);
                    break;
                case 2:
                    option3.addView(hintImageView);
                    break;
                case 3:
                    option4.addView(hintImageView);
                    break;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showTask() {
        LinearLayout taskLayout = view.findViewById(R.id.task_layout);
        do {
            quantity = global.generateRandomNumber(0, 10);
        } while (quantity == 1 || quantity == 2);
        taskLayout.post(() -> {
            taskLayout.removeAllViews();
            // Read inside the posted runnable so the values are the measured size of the laid-out
            // row.
            layoutHeight = taskLayout.getMeasuredHeight();
            layoutWidth = taskLayout.getMeasuredWidth();
            int widthOrHeight = Math.min(layoutWidth, layoutHeight);
            ImageView quantityImageView = global.createAImageView(widthOrHeight, widthOrHeight,
                    "@drawable/shape_ic_" + quantity, 10);
            taskLayout.addView(quantityImageView);
        });
    }

    /**
     * Shows the winning layout, counts a finished game and scales the winning image in over 1200
     * ms. After 2000 ms, if the fragment is still attached, another round starts with the answer
     * slot reset. When global.canContinueGame refuses, the activity instead gets index 0, the
     * parental gate flag and a back press.
     */
    private void showWinningLayout() {
        ConstraintLayout winningLayout = this.view.findViewById(R.id.wining_cl);
        winningLayout.setVisibility(View.VISIBLE);
        ImageView winningIv = this.view.findViewById(R.id.wining_iv);
        global.addGameCount("shapes_1_count");
        new Handler().postDelayed(() -> {
            if (!isAdded()) return; // the player has left the game
            if (global.canContinueGame("shapes_1")) {
                winningLayout.setVisibility(View.GONE);
                ((ImageView) this.view.findViewById(R.id.answer_bg)).setImageDrawable(
                        ContextCompat.getDrawable(this.context, R.drawable.gray_round));
                answerIv.setVisibility(View.VISIBLE);
                answerTv.setVisibility(View.GONE);
                showTask();
                showOptions();
            } else {
                ((TaskActivity) this.context).changedItemIndex = 0;
                ((TaskActivity) this.context).setShowParentalGate(true);
                ((TaskActivity) this.context).onBackPressed();
            }
        }, 2000);
        global.scaleView(winningIv, 0.0f, 1.0f, 1200);
    }

    /**
     * Drag listener of the board. Starting a drag hides the hint and sets the flag, so a countdown
     * that is running will not show it.
     */
    public boolean onDrag(View v, DragEvent event) {
        final int action = event.getAction();
        switch (action) {
            case DragEvent.ACTION_DRAG_STARTED: {
                hintImageView.setVisibility(View.GONE);
                isBoardTouchForTenSec = true;
            }
            break;
            case DragEvent.ACTION_DROP: {
                dropped = true;
                float x = event.getX();
                float y = event.getY();
                // The drop point is in board coordinates and is checked against endPointRec. The
                // first MIME type of the clip description is the value checkAnswer compares with
                // the correct index.
                if (x >= endPointRec.left && x <= endPointRec.right && y >= endPointRec.top &&
                        y <= endPointRec.bottom) {
                    checkAnswer(event.getClipData().getDescription().getMimeType(0));
                } else {
                    setOptionsVisibility();
                }
            }
            break;
            case DragEvent.ACTION_DRAG_ENDED: {
                // Without a drop, the dragged option's container is made visible again; dropped is
                // then reset for the next drag.
                if (!dropped) {
                    setOptionsVisibility();
                }
                dropped = false;
            }
        }
        // Every event hides the hint; returning true keeps the board receiving the drag's later
        // events.
        hintImageView.setVisibility(View.GONE);
        return true;
    }

    @SuppressLint({"ClickableViewAccessibility", "NonConstantResourceId"})
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!isEnabled())
            return false;
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(Constants.VIBRATE_DURATION);
                disableAllViewsExcept(v.getId());
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_OUTSIDE:
                break;
        }
        switch (v.getId()) {
            case R.id.option1_tv:
                break;
            case R.id.option2_tv:
                break;
            case R.id.option3_tv:
                break;
            case R.id.option4_tv:
                break;
        }
        return true;
    }

    /**
     * Receives the option index as text and handles it exactly like a drop on the board.
     */
    @Override
    public void onCallBack(String text) {
        checkAnswer(text);
    }
}
