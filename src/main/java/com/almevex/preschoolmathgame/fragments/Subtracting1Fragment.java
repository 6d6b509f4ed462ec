/*
 * Runs a drag-and-drop subtraction round: showTask draws two random quantities and pictures the
 * first one with the subtracted share dimmed, and showOptions fills three answer slots with the
 * difference and two distinct distractors. A drop on the board reaches checkAnswer through onDrag
 * or the onCallBack listener. checkAnswer either scores and starts the next round or shakes the
 * wrong slot. A CountDownTimer, the isBoardTouchForTenSec flag and the showHint LiveData together
 * reveal a hint on the correct slot when no drag starts in time. Every fifth point shows a winning
 * screen and then continues or returns the host TaskActivity.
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
import android.view.Gravity;
import android.view.LayoutInflater;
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

import java.util.Arrays;
import java.util.List;

public class Subtracting1Fragment extends BaseFragment implements CallBackListener {
    private View view;
    private final List<String> imagesList = Arrays.asList("bear", "paper_plane", "candy", "woodpecker", "octopus", "frog", "tortoise");
    private ConstraintLayout rootView, option1, option2, option3, interrogative;
    private LinearLayout optionsLayout, itemsLayout;
    /**
     * Drop target in rootView coordinates, filled only after layout in onCreateView's posted
     * runnable; until then it stays all zeros.
     */
    private final Rect endPointRec = new Rect();
    /**
     * Set by ACTION_DROP and read and cleared by the ACTION_DRAG_ENDED that follows, so an option
     * dropped nowhere is still made visible again.
     */
    private boolean dropped = false;
    private TextView question1, question2, option1Tv, option2Tv, option3Tv, answerTv;
    private ImageView option1Iv, option2Iv, option3Iv, answerIv, hintImageView;
    /**
     * quantity1 and quantity2 are the minuend and subtrahend of the current round;
     * theOptionOfCorrectAnswer is the slot index (0, 1 or 2 in the switches) that holds quantity1
     * - quantity2.
     */
    private int quantity1, quantity2, theOptionOfCorrectAnswer, layoutWidth, layoutHeight;
    private Context context;
    /**
     * Each start restarts the full HINT_WAIT_TIME countdown; only onFinish does any work.
     */
    private final CountDownTimer timer = new CountDownTimer(Constants.HINT_WAIT_TIME, 1_000L) {
        public void onTick(long millisUntilFinished) {
        }

        public void onFinish() {
            // postValue rather than setValue, so the observer in onResume receives the flag on the
            // main thread.
            showHint.postValue(isBoardTouchForTenSec);
        }
    };
    /**
     * Set to true by ACTION_DRAG_STARTED and to false whenever the timer starts, so the value
     * posted at the end of a run tells whether a drag began during that run.
     */
    private boolean isBoardTouchForTenSec = true;
    /**
     * The observer shows the hint on false and hides it on true.
     */
    private final MutableLiveData<Boolean> showHint = new MutableLiveData<>(false);

    /**
     * Compares the dropped slot's index string with the correct slot. A hit shows the difference
     * in the answer circle, tinted by slot, and locks the options, then scores after 500 ms. A
     * miss vibrates, shakes that option and restarts the hint timer.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void checkAnswer(String textInOption) {
        // textInOption is the slot index as a string ("0", "1" or "2"), so it is compared with the
        // index of the correct slot, not with the number printed on it.
        if (String.valueOf(theOptionOfCorrectAnswer).equals(textInOption)) {
            view.findViewById(R.id.answer_iv).setVisibility(View.GONE);
            view.findViewById(R.id.answer_tv).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.answer_tv)).setText(String.valueOf(quantity1 - quantity2));
            // The answer circle takes a colour tied to the slot the correct answer came from.
            switch (textInOption) {
                case "0":
                    ((ImageView) view.findViewById(R.id.answer_bg)).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.purple_round));
                    break;
                case "1":
                    ((ImageView) view.findViewById(R.id.answer_bg)).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pink_round));
                    break;
                case "2":
                    ((ImageView) view.findViewById(R.id.answer_bg)).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.blue_round));
                    break;
            }
            view.findViewById(R.id.answer_tv).setVisibility(View.VISIBLE);
            // Clearing the touch listeners keeps the player from dragging another option during
            // the 500 ms before the next round.
            option1.setOnTouchListener(null);
            option2.setOnTouchListener(null);
            option3.setOnTouchListener(null);

            // Five correct answers reset the points to 0 and award a star. Any other count resets
            // the answer circle to gray and builds a new round. The old hint view is removed after
            // showOptions runs because the new one is only created and assigned in showOptions'
            // posted runnable, so hintImageView still refers to the old view at that moment.
            new Handler().postDelayed(() -> {
                global.addCurrentPoints("subtracting_1");
                if (global.getCurrentPoints("subtracting_1") == 5) {
                    global.setCurrentPoints("subtracting_1", 0);
                    global.addStars("subtracting_1_stars");
                    showWinningLayout();
                } else {
                    ((ImageView) view.findViewById(R.id.answer_bg)).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.gray_round));
                    view.findViewById(R.id.answer_iv).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.answer_tv).setVisibility(View.GONE);
                    showTask();
                    showOptions();
                }
                ((ViewGroup) hintImageView.getParent()).removeView(hintImageView);
            }, 500);
        } else {
            // On a wrong drop the option reappears, since its visibility may have changed during
            // the drag.
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(Constants.VIBRATE_DURATION);

            Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake);
            switch (textInOption) {
                case "0":
                    option1.setVisibility(View.VISIBLE);
                    option1.startAnimation(animation);
                    break;
                case "1":
                    option2.setVisibility(View.VISIBLE);
                    option2.startAnimation(animation);
                    break;
                case "2":
                    option3.setVisibility(View.VISIBLE);
                    option3.startAnimation(animation);
                    break;
            }
            // Both places that start the timer set this flag to false first, so the hint appears
            // when the 10 s run out without a drag.
            isBoardTouchForTenSec = false;
            timer.start();
        }
    }

    /**
     * Each row fills its parent and has weight 1, so two rows split itemsLayout's space equally
     * and the pictures in a row are centred.
     */
    private void setLayoutParams(LinearLayout linearLayout) {
        LinearLayout.LayoutParams itemsLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        itemsLayoutParams.gravity = Gravity.CENTER;
        itemsLayoutParams.weight = 1;
        linearLayout.setLayoutParams(itemsLayoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
    }

    private void setOptionsVisibility() {
        option1.setVisibility(View.VISIBLE);
        option2.setVisibility(View.VISIBLE);
        option3.setVisibility(View.VISIBLE);
    }

    /**
     * Registers the three options as drag sources tagged 0, 1 and 2, starts the hint timer after
     * the next layout pass, places the correct difference in a random slot and fills the others
     * with distinct distractors. It must run after showTask, which sets the quantities
     * synchronously.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showOptions() {
        setOptionsVisibility();
        global.myOnDragListener(option1, 0, this);
        global.myOnDragListener(option2, 1, this);
        global.myOnDragListener(option3, 2, this);

        isBoardTouchForTenSec = false;
        option1.post(timer::start);
        rootView.setOnDragListener(this::onDrag);

        // For example, quantity1 = 7 and quantity2 = 3 give 4.
        int numberOfTheCorrectAnswer = quantity1 - quantity2;
        theOptionOfCorrectAnswer = global.generateRandomNumber(0, 3);
        int[] options = new int[3];

        // randomly select the place for the correct answer
        int randomNumber;
        // Each distractor is redrawn until it differs from the correct answer and from every slot
        // filled before it. Slot 0 checks only the answer, slot 1 also checks slot 0, and slot 2
        // checks both, so the three numbers shown are pairwise distinct.
        if (theOptionOfCorrectAnswer == 0) {
            options[0] = numberOfTheCorrectAnswer;
        } else {
            // find a random number that is not equal other options
            // and the correct answer
            do {
                randomNumber = global.generateRandomNumber(1, 11);
            } while (randomNumber == numberOfTheCorrectAnswer);
            options[0] = randomNumber;
        }
        option1Tv.setText(String.valueOf(options[0]));

        if (theOptionOfCorrectAnswer == 1) {
            options[1] = numberOfTheCorrectAnswer;
        } else {
            // find a random number that is not equal other options
            // and the correct answer
            do {
                randomNumber = global.generateRandomNumber(1, 11);
            } while (randomNumber == options[0]
                    || randomNumber == numberOfTheCorrectAnswer);
            options[1] = randomNumber;
        }
        option2Tv.setText(String.valueOf(options[1]));

        if (theOptionOfCorrectAnswer == 2) {
            options[2] = numberOfTheCorrectAnswer;
        } else {
            // find a random number that is not equal other options
            // and the correct answer
            do {
                randomNumber = global.generateRandomNumber(1, 11);
            } while (randomNumber == options[0]
                    || randomNumber == options[1]
                    || randomNumber == numberOfTheCorrectAnswer);
            options[2] = randomNumber;
        }
        option3Tv.setText(String.valueOf(options[2]));

        // Posted because the hint view is sized from option1's measured width and height, which
        // are only known after layout; the hint goes into whichever slot holds the correct answer.
        option1.post(() -> {
            hintImageView = global.getHintAnimatedDrawableImageView(option1.getWidth(), option1.getHeight());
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
            }
        });
    }

    // show the task (several pictures of the selected graphic object)
    private void showTask() {
        // The quantities and the picture are chosen immediately, so showOptions can use them right
        // away; only building the pictures waits for itemsLayout to be measured.
        quantity1 = global.generateRandomNumber(1, 11);
        // The upper bound is tied to quantity1, so the subtracted amount scales with the count
        // shown.
        quantity2 = global.generateRandomNumber(0, quantity1 + 1);
        int randomPicturePosition = global.generateRandomNumber(0, imagesList.size());
        question1.setText(String.valueOf(quantity1));
        question2.setText(String.valueOf(quantity2));

        itemsLayout.post(() -> {
            // Clears the previous round's pictures before the new ones are added.
            itemsLayout.removeAllViews();
            layoutHeight = itemsLayout.getMeasuredHeight();
            layoutWidth = itemsLayout.getMeasuredWidth();

            ImageView[] imageViewArray = new ImageView[quantity1];
            String imageViewSrc = "@drawable/" + imagesList.get(randomPicturePosition);

            // With more than three pictures they are split into two rows: the first row closes
            // when i reaches quantity1 / 2, so 7 pictures give 3 then 4. The square side is the
            // smaller of layoutWidth divided by the longer row's size (ceil(7 / 2) = 4) and half
            // the height; for example, 800 x 300 gives min(200, 150) = 150. With three or fewer
            // pictures, one row is used and the side is min(layoutWidth / quantity1,
            // layoutHeight).
            if (quantity1 > 3) {
                int width = Math.min((layoutWidth / (int) Math.ceil(quantity1 / 2.0)), (layoutHeight / 2));
                LinearLayout linearLayout = new LinearLayout(context);
                setLayoutParams(linearLayout);
                for (int i = 0; i < quantity1; i++) {
                    if ((quantity1 / 2) == i) {
                        itemsLayout.addView(linearLayout);
                        linearLayout = new LinearLayout(context);
                        setLayoutParams(linearLayout);
                    }
                    // create an ImageView from drawable
                    imageViewArray[i] = global.createAImageView(width, width, imageViewSrc, 12);
                    linearLayout.addView(imageViewArray[i]);
                }
                itemsLayout.addView(linearLayout);
            } else {
                // insert the created ImageViews into layout's parts, each a square of its share
                int width = Math.min(layoutWidth / quantity1, layoutHeight);
                LinearLayout linearLayout = new LinearLayout(context);
                setLayoutParams(linearLayout);
                for (int i = 0; i < quantity1; i++) {
                    // create an ImageView from drawable
                    imageViewArray[i] = global.createAImageView(width, width, imageViewSrc, 35);
                    linearLayout.addView(imageViewArray[i]);
                }
                itemsLayout.addView(linearLayout);
            }

            // Dims the last quantity2 pictures to show what is taken away; for example, quantity1
            // = 7 and quantity2 = 3 dim indexes 6, 5 and 4, leaving 4 fully visible.
            for (int i = quantity1 - 1; i >= quantity1 - quantity2; i--) {
                imageViewArray[i].setAlpha(.5f);
            }
        });
    }

    /**
     * Shows the winning overlay with a 1200 ms scale-in and counts a finished game, then after
     * 2000 ms either starts a new round or hands control back to TaskActivity.
     */
    private void showWinningLayout() {
        ConstraintLayout winingLayout = view.findViewById(R.id.wining_cl);
        winingLayout.setVisibility(View.VISIBLE);
        ImageView winingIv = view.findViewById(R.id.wining_iv);
        global.addGameCount("subtracting_1_count");

        new Handler().postDelayed(() -> {
            // Without this check, the view and context used below would belong to a fragment that
            // is no longer attached.
            if (!isAdded()) return; // the player has left the game
            if (global.canContinueGame("subtracting_1")) {
                winingLayout.setVisibility(View.GONE);
                ((ImageView) view.findViewById(R.id.answer_bg)).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.gray_round));
                answerIv.setVisibility(View.VISIBLE);
                answerTv.setVisibility(View.GONE);
                showTask();
                showOptions();
            } else {
                ((TaskActivity) context).changedItemIndex = 0;
                ((TaskActivity) context).setShowParentalGate(true);
                ((TaskActivity) context).onBackPressed();
            }
        }, 2000);

        global.scaleView(winingIv, 0, 1, 1200);
    }

    /**
     * Drag listener for the board. Returning true for every event keeps this view receiving the
     * rest of the drag after ACTION_DRAG_STARTED.
     */
    public boolean onDrag(View view, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                // Any started drag counts as board activity, which makes the next posted timer
                // value hide the hint.
                hintImageView.setVisibility(View.GONE);
                isBoardTouchForTenSec = true;
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                break;
            case DragEvent.ACTION_DROP:
                dropped = true;
                // A drop counts only inside endPointRec, which spans the board from (0, 0) to its
                // width and height; outside it the options are restored and the device vibrates.
                if (event.getX() >= endPointRec.left
                        && event.getX() <= endPointRec.right
                        && event.getY() >= endPointRec.top
                        && event.getY() <= endPointRec.bottom) {
                    // The slot index travels as the first MIME type of the drag's clip
                    // description.
                    String textInOption = event.getClipData().getDescription().getMimeType(0);
                    checkAnswer(textInOption);
                } else {
                    setOptionsVisibility();
                    Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(Constants.VIBRATE_DURATION);
                }
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                // A drag that ended without a drop leaves the options hidden unless they are made
                // visible here.
                if (!dropped) {
                    setOptionsVisibility();
                }
                dropped = false;
                break;
        }
        // The hint is hidden on every drag event, not only when a drag starts.
        hintImageView.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_subtracting_1, container, false);

        // For subscribed users, the current points are cleared each time the view is created.
        if (global.isSubscribed())
            global.clearCurrentPoints();

        rootView = view.findViewById(R.id.blackboardView);
        optionsLayout = view.findViewById(R.id.options_layout);
        interrogative = view.findViewById(R.id.interrogative);
        itemsLayout = view.findViewById(R.id.items_layout);

        // The drop rectangle is filled after layout, since the board's width and height are zero
        // before then.
        rootView.post(() -> {
            endPointRec.bottom = rootView.getHeight();
            endPointRec.top = 0;
            endPointRec.left = 0;
            endPointRec.right = rootView.getWidth();
        });

        question1 = view.findViewById(R.id.question_1_tv);
        question2 = view.findViewById(R.id.question_2_tv);
        option1 = view.findViewById(R.id.option1);
        option2 = view.findViewById(R.id.option2);
        option3 = view.findViewById(R.id.option3);
        option1Tv = view.findViewById(R.id.option1_tv);
        option2Tv = view.findViewById(R.id.option2_tv);
        option3Tv = view.findViewById(R.id.option3_tv);
        option1Iv = view.findViewById(R.id.option1_iv);
        option2Iv = view.findViewById(R.id.option2_iv);
        option3Iv = view.findViewById(R.id.option3_iv);
        option1Iv.measure(View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
        answerTv = view.findViewById(R.id.answer_tv);
        answerIv = view.findViewById(R.id.answer_iv);
        float textPadding = (float) context.getResources().getInteger(R.integer.text_padding_percent) / 100;

        // Text sizes are matched to the option images after layout, shrunk by the
        // text_padding_percent resource value divided by 100.
        option1Iv.post(() -> global.setTextSizeMatchParent(option1Tv, option1Iv, textPadding));
        option2Iv.post(() -> global.setTextSizeMatchParent(option2Tv, option2Iv, textPadding));
        option3Iv.post(() -> global.setTextSizeMatchParent(option3Tv, option3Iv, textPadding));

        ImageView answerBg = view.findViewById(R.id.answer_bg);
        // Sizes the answer circle to option1's image and fits the question and answer texts to it,
        // so all circles match.
        answerBg.post(() -> {
            global.setViewExactSizes(option1Iv.getHeight(), option1Iv.getWidth(), answerBg);
            global.setTextSizeMatchParent(question1, answerBg, textPadding);
            global.setTextSizeMatchParent(question2, answerBg, textPadding);
            global.setTextSizeMatchParent(answerTv, answerBg, textPadding);
        });

        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_exit_to_bottom);
        ((ConstraintLayout) view.findViewById(R.id.content_layout)).setLayoutAnimation(animation);
        ((ConstraintLayout) view.findViewById(R.id.question_ll)).setLayoutAnimation(animation);
        optionsLayout.setLayoutAnimation(animation);

        // showTask must run before showOptions, because showOptions computes the correct answer
        // from the quantities that showTask sets.
        showTask();
        showOptions();

        return view;
    }

    @Override
    public void onCallBack() {
    }

    @Override
    public void onCallBack(String s) {
        // Lets the drag listeners installed through global report a dropped slot index directly.
        checkAnswer(s);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onFinish from posting to showHint after the fragment is gone.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The observer is bound to the view lifecycle, so it is removed with the view and can be
        // added again when a new view is created.
        if (global.isShowHintActivated()) {
            // Observed once per view, so a resume does not deliver the stored value again.
            if (showHint.hasObservers()) return;
            showHint.observe(getViewLifecycleOwner(), aBoolean -> {
                if (!aBoolean && hintImageView != null)
                    hintImageView.setVisibility(View.VISIBLE);
                else if (hintImageView != null)
                    hintImageView.setVisibility(View.GONE);
            });
        }
    }
}
