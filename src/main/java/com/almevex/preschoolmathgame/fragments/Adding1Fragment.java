/*
 * Runs one addition round after another: two random counts appear as rows of pictures, and the
 * child drags one of three numbered options onto the board. showTask picks the counts, and
 * showOptions fills the options with the sum and two different decoys, arms the idle timer and
 * places the hint. A drop on the board or a listener callback reaches checkAnswer. A right answer
 * scores a point after 500 ms, and the fifth point shows the winning screen, which either starts a
 * new round or leaves. The timer, the board-touched flag and the showHint LiveData together decide
 * when the hint appears.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.almevex.preschoolmathgame.Constants;
import com.almevex.preschoolmathgame.R;
import com.almevex.preschoolmathgame.activities.TaskActivity;
import com.almevex.preschoolmathgame.interfaces.CallBackListener;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Implements CallBackListener so the option listeners set up in showOptions can hand the chosen
 * option index back as text.
 */
public class Adding1Fragment extends BaseFragment implements CallBackListener {

    private View view;
    private ConstraintLayout interrogative;
    private ConstraintLayout rootView;
    private Context context;
    private TextView option1Tv;
    private TextView option2Tv;
    private TextView option3Tv;
    private TextView answerTv;
    private TextView question1;
    private TextView question2;
    private LinearLayout itemsLayout1;
    private LinearLayout itemsLayout2;
    private ConstraintLayout option1;
    private ConstraintLayout option2;
    private ConstraintLayout option3;
    private ImageView hintImageView;

    /**
     * Picture names for the two item rows; showTask picks two different indexes, so the two
     * addends never share a picture.
     */
    private final List<String> imagesList = Arrays.asList(
            "bear",
            "paper_plane",
            "candy",
            "woodpecker",
            "octopus",
            "frog",
            "tortoise");

    /**
     * Bounds of the board in its own coordinates, filled after layout in onCreateView; a drop
     * outside them counts as a miss and skips the answer check.
     */
    private final Rect endPointRec = new Rect();
    /**
     * Set on ACTION_DROP and cleared on ACTION_DRAG_ENDED, so the end event knows whether the
     * options still have to be shown again.
     */
    private boolean dropped = false;
    private boolean isTouchListenerEnabled = true;
    /**
     * Index 0, 1 or 2 of the option that holds the sum; checkAnswer compares its text form with
     * the selected option string.
     */
    private int theOptionOfCorrectAnswer;
    private int quantity1, quantity2;
    /**
     * Idle timer for the hint: when it runs out it publishes isBoardTouchForTenSec, and the
     * observer in onResume shows the hint only if that is still false, meaning no drag has started
     * since the timer was armed.
     */
    private final CountDownTimer timer = new CountDownTimer(Constants.HINT_WAIT_TIME, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            showHint.postValue(isBoardTouchForTenSec);

        }
    };

    /**
     * Set true by any drag start, and false each time the timer is armed, in showOptions and after
     * a wrong answer.
     */
    private boolean isBoardTouchForTenSec = true;
    /**
     * Starts false, so the observer shows the hint as soon as it is attached; later values come
     * only from the timer.
     */
    private final MutableLiveData<Boolean> showHint = new MutableLiveData<>(false);
    private ImageView option1Iv;
    private ImageView option2Iv;
    private ImageView option3Iv;
    private ImageView answerIv;


    @SuppressLint("ClickableViewAccessibility")
    private void checkAnswer(String selectedOption) {
        // selectedOption is an option index as text, so with the sum in the second option only "1"
        // matches.
        if (String.valueOf(theOptionOfCorrectAnswer).equals(selectedOption)) {
            // Replaces the empty answer picture with the sum, for example 3 and 4 show 7, on a
            // circle coloured after the chosen option.
            answerIv.setVisibility(View.GONE);
            answerTv.setVisibility(View.VISIBLE);
            answerTv.setText(String.valueOf((quantity1 + quantity2)));
            switch (selectedOption) {
                case "0": {
                    ((ImageView) view.findViewById(R.id.answer_bg)).setImageDrawable(ContextCompat.getDrawable(context,R.drawable.purple_round));
                    break;
                }
                case "1": {
                    ((ImageView) view.findViewById(R.id.answer_bg)).setImageDrawable(ContextCompat.getDrawable(context,R.drawable.yellow_round));
                    break;
                }
                case "2": {
                    ((ImageView) view.findViewById(R.id.answer_bg)).setImageDrawable(ContextCompat.getDrawable(context,R.drawable.blue_round));
                    break;
                }
            }


            answerTv.setVisibility(View.VISIBLE);
            // Removes the options' touch listeners for the rest of this round, before the delayed
            // step below runs.
            option1.setOnTouchListener(null);
            option2.setOnTouchListener(null);
            option3.setOnTouchListener(null);

            // After 500 ms the point is counted; the fifth point resets the count to zero, adds a
            // star and shows the winning screen, and any other count resets the answer circle and
            // starts the next task.
            new Handler().postDelayed(() -> {
                global.addCurrentPoints("adding_1");
                if (global.getCurrentPoints("adding_1") == 5) {
                    global.setCurrentPoints("adding_1",0);
                    global.addStars("adding_1_stars");
                    showWinningLayout();
                } else {
                    ((ImageView) view.findViewById(R.id.answer_bg)).setImageDrawable(ContextCompat.getDrawable(context,R.drawable.gray_round));
                    answerIv.setVisibility(View.VISIBLE);
                    answerTv.setVisibility(View.GONE);
                    showTask();
                    showOptions();
                }
                ((ViewGroup) hintImageView.getParent()).removeView(hintImageView);
            }, 500);

        } else {
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(Constants.VIBRATE_DURATION);
            Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
            switch (selectedOption) {
                case "0": {
                    option1.setVisibility(View.VISIBLE);
                    option1.startAnimation(shake);
                    break;
                }
                case "1": {
                    option2.setVisibility(View.VISIBLE);
                    option2.startAnimation(shake);
                    break;
                }
                case "2": {
                    option3.setVisibility(View.VISIBLE);
                    option3.startAnimation(shake);
                    break;
                }
            }
            isBoardTouchForTenSec = false;
            timer.start();
        }
    }

    /**
     * Restores all three options after a drag, whether it missed the board or ended without a
     * drop.
     */
    private void setOptionsVisibility() {
        option1.setVisibility(View.VISIBLE);
        option2.setVisibility(View.VISIBLE);
        option3.setVisibility(View.VISIBLE);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showOptions() {
        // Each option gets a drag listener with its index 0, 1 or 2 and this fragment as callback,
        // which ties every option to checkAnswer.
        setOptionsVisibility();
        global.myOnDragListener(option1, 0, this);
        global.myOnDragListener(option2, 1, this);
        global.myOnDragListener(option3, 2, this);

        // Marks the board untouched and starts the idle timer once the view is laid out.
        isBoardTouchForTenSec = false;
        option1.post(timer::start);

        // The board receives the drags, and handleDragEvent reads each drop and passes it on.
        rootView.setOnDragListener(this::handleDragEvent);
        int answer = quantity1 + quantity2;

        // The switch below treats the result as 0, 1 or 2.
        theOptionOfCorrectAnswer = global.generateRandomNumber(0, 3);
        int[] options = new int[3];

        // Each decoy is drawn again until it differs from the sum and from the earlier options, so
        // all three values differ; with 3 + 4 and the sum in the middle, options[1] is 7 and the
        // other two are any other distinct values.
        if (theOptionOfCorrectAnswer != 0) {
            int temp;
            do {
                temp = global.generateRandomNumber(1, 11);
            } while (temp == answer);
            options[0] = temp;
        } else {
            options[0] = answer;
        }
        option1Tv.setText(String.valueOf(options[0]));


        if (theOptionOfCorrectAnswer != 1) {
            int temp;
            do {
                temp = global.generateRandomNumber(1, 11);
            } while (temp == options[0] || temp == answer);
            options[1] = temp;
        } else {
            options[1] = answer;
        }

        option2Tv.setText(String.valueOf(options[1]));


        if (theOptionOfCorrectAnswer != 2) {
            int temp;
            do {
                temp = global.generateRandomNumber(1, 11);
            } while (temp == options[0] || temp == options[1] || temp == answer);
            options[2] = temp;
        } else {
            options[2] = answer;
        }

        option3Tv.setText(String.valueOf(options[2]));

        // Runs after layout so that option1's size is known; a new hint view of that size goes
        // into the correct option.
        option1.post(() -> {
            hintImageView = global.getHintAnimatedDrawableImageView(option1.getWidth(), option1.getHeight());
            switch (theOptionOfCorrectAnswer) {
                case 0: {
                    option1.addView(hintImageView);
                    break;
                }
                case 1: {
                    option2.addView(hintImageView);
                    break;
                }
                case 2: {
                    option3.addView(hintImageView);
                    break;
                }
            }
        });
    }

    private void showTask() {
        // Kept in fields because showOptions and checkAnswer both derive the sum from them.
        quantity1 = global.generateRandomNumber(1, 6);
        quantity2 = global.generateRandomNumber(1, 6);
        // Deferred with post, so the rows are filled after the next layout pass rather than during
        // onCreateView.
        itemsLayout1.post(() -> {
            question1.setText(String.valueOf(quantity1));
            question2.setText(String.valueOf(quantity2));
            int index1 = global.generateRandomNumber(0, imagesList.size());
            // The singleton list excludes index1, so the two rows show different pictures, and the
            // old rows are cleared before the new items are added.
            int index2 = global.generateRandomNumber(0, imagesList.size(), Collections.singletonList(index1));
            itemsLayout1.removeAllViews();
            itemsLayout2.removeAllViews();
            global.showImageItems(quantity1, itemsLayout1, imagesList.get(index1), 3);
            global.showImageItems(quantity2, itemsLayout2, imagesList.get(index2), 3);
        });
    }

    /**
     * Counts a finished game, shows the winning screen with a scale-in, and after 2000 ms either
     * starts a new round or leaves.
     */
    private void showWinningLayout() {
        ConstraintLayout winingCl = view.findViewById(R.id.wining_cl);
        winingCl.setVisibility(View.VISIBLE);
        ImageView wininIv = view.findViewById(R.id.wining_iv);

        global.addGameCount("adding_1_count");
        new Handler().postDelayed(() -> {
            if (!isAdded()) return; // the player has left the game
            // When global.canContinueGame refuses, the context must be a TaskActivity, otherwise
            // the cast throws; the item index is reset, the parental gate requested and back
            // navigation triggered.
            if (global.canContinueGame("adding_1")) {
                winingCl.setVisibility(View.GONE);
                answerIv.setVisibility(View.VISIBLE);
                answerTv.setVisibility(View.GONE);
                ((ImageView) view.findViewById(R.id.answer_bg)).setImageDrawable(ContextCompat.getDrawable(context,R.drawable.gray_round));

                showTask();
                showOptions();
            } else {
                ((TaskActivity) context).changedItemIndex = 0;
                ((TaskActivity) context).setShowParentalGate(true);
                ((TaskActivity) context).onBackPressed();
            }

        }, 2000);

        global.scaleView(wininIv, 0f, 1f, 1200);
    }


    /**
     * Drag listener of the whole board; returning true for every event keeps the board receiving
     * this drag through to its end.
     */
    public boolean handleDragEvent(@NonNull View v, @NonNull DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED: {
                // Any drag start hides the hint and marks the board touched, so when the running
                // timer finishes the hint stays hidden.
                hintImageView.setVisibility(View.GONE);
                isBoardTouchForTenSec = true;
                break;
            }
            case DragEvent.ACTION_DRAG_LOCATION: {
                break;
            }
            case DragEvent.ACTION_DROP: {
                dropped = true;
                // A drop outside endPointRec restores the options and vibrates without checking;
                // inside it, the option index arrives as the first MIME type of the clip
                // description.
                if (event.getX() < endPointRec.left || event.getX() > endPointRec.right || event.getY() < endPointRec.top || event.getY() > endPointRec.bottom) {
                    setOptionsVisibility();
                    ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(Constants.VIBRATE_DURATION);
                } else {
                    String selectedValue = event.getClipData().getDescription().getMimeType(0);
                    checkAnswer(selectedValue);
                }
                break;
            }
            case DragEvent.ACTION_DRAG_ENDED: {
                // A drag that ended with no drop on the board still gets its options shown again;
                // the flag is then cleared for the next drag.
                if (!dropped) {
                    setOptionsVisibility();
                }
                dropped = false;
                break;
            }
        }
        // Hides the hint after every drag event, not only the start.
        hintImageView.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void onCallBack(String selectedValue) {
        checkAnswer(selectedValue);
    }

    @Override
    public void onCallBack() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching; the container's context is kept for drawables, vibration and
        // the TaskActivity cast, so container must not be null.
        view = inflater.inflate(R.layout.fragment_adding_1, container, false);
        context = container.getContext();
        // Current points start again from zero only when global.isSubscribed() is true.
        if (global.isSubscribed()) {
            global.clearCurrentPoints();
        }


        rootView = view.findViewById(R.id.blackboardView);
        LinearLayout optionsLayout = view.findViewById(R.id.options_layout);
        interrogative = view.findViewById(R.id.interrogative);


        // Width and height are zero before layout, so the drop bounds are filled in a post.
        rootView.post(() -> {
            endPointRec.bottom = rootView.getHeight();
            endPointRec.top = 0;
            endPointRec.left = 0;
            endPointRec.right = rootView.getWidth();
        });

        option1 = view.findViewById(R.id.option1);
        option2 = view.findViewById(R.id.option2);
        option3 = view.findViewById(R.id.option3);
        option1Tv = view.findViewById(R.id.option1_tv);
        option2Tv = view.findViewById(R.id.option2_tv);
        option3Tv = view.findViewById(R.id.option3_tv);
        answerTv = view.findViewById(R.id.answer_tv);
        answerIv = view.findViewById(R.id.answer_iv);
        option1Iv = view.findViewById(R.id.option1_iv);
        option2Iv = view.findViewById(R.id.option2_iv);
        option3Iv = view.findViewById(R.id.option3_iv);

        option1Iv.measure(View.MeasureSpec.makeMeasureSpec(
                View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(
                        View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.EXACTLY));

        // text_padding_percent as a fraction, for example a value of 20 gives 0.2, passed to every
        // text-sizing call below.
        float ratio = context.getResources().getInteger(R.integer.text_padding_percent) / 100f;
        // Each option's text is sized to its picture once that picture is laid out.
        option1Iv.post(() -> global.setTextSizeMatchParent(option1Tv, option1Iv, ratio));
        option2Iv.post(() -> global.setTextSizeMatchParent(option2Tv, option2Iv, ratio));
        option3Iv.post(() -> global.setTextSizeMatchParent(option3Tv, option3Iv, ratio));


        question1 = view.findViewById(R.id.question_tv_1);
        question2 = view.findViewById(R.id.question_tv_2);
        itemsLayout1 = view.findViewById(R.id.items_layout1);
        itemsLayout2 = view.findViewById(R.id.items_layout2);



        ImageView answerBg = view.findViewById(R.id.answer_bg);
        // The answer circle takes option1Iv's laid-out size, and the question and answer texts are
        // then sized against it.
        answerBg.post(() -> {
            global.setViewExactSizes(option1Iv.getHeight(), option1Iv.getWidth(), answerBg);
            global.setTextSizeMatchParent(question1, answerBg, ratio);
            global.setTextSizeMatchParent(question2, answerBg, ratio);
            global.setTextSizeMatchParent(answerTv, answerBg, ratio);
        });

        // One layout animation is shared by the content, question and options layouts.
        LayoutAnimationController exitToBottom = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_exit_to_bottom);

        ConstraintLayout contentLayout1 = view.findViewById(R.id.content_layout);
        contentLayout1.setLayoutAnimation(exitToBottom);

        ConstraintLayout contentLayout2 = view.findViewById(R.id.question_ll);
        contentLayout2.setLayoutAnimation(exitToBottom);

        optionsLayout.setLayoutAnimation(exitToBottom);
        // The first round starts here; later rounds start from checkAnswer or showWinningLayout.
        showTask();
        showOptions();

        return view;
    }

    @Override
    public void onDestroy() {
        // Stops the idle timer so it cannot post to showHint after the fragment is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (global.isShowHintActivated()) {
            // Observed once per view: a new observer would get the stored value at once and show the
            // hint before ten idle seconds.
            if (showHint.hasObservers()) return;
            // Tied to the view's lifecycle owner, so the observer goes away with the view; false
            // shows the hint and true hides it.
            showHint.observe(getViewLifecycleOwner(), aBoolean -> {
                if (!aBoolean && hintImageView != null) {
                    hintImageView.setVisibility(View.VISIBLE);
                } else {
                    if (hintImageView != null) {
                        hintImageView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
