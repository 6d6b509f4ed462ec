/*
 * Runs a counting round: a random number of one picture appears on the blackboard, four numbered
 * options are offered, and the child drags the option matching the count onto the board.
 * onCreateView builds the views, then showTask draws the count and showOptions labels the options
 * and starts the hint countdown. Drops arrive in onDrag, which passes the option index to
 * checkAnswer. A right answer scores a point and starts the next round, or every fifth point shows
 * the winning screen; a wrong answer shakes the option and restarts the countdown. The timer and
 * the showHint LiveData together decide when the hand hint appears.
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

import java.util.Arrays;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class Counting2Fragment extends BaseFragment implements OnTouchListener, CallBackListener {
    private ConstraintLayout rootView, interrogative, option1, option2, option3, option4;
    private View view;
    /**
     * Picture names passed to Global.showImageItems; showTask picks one of them by random index
     * each round.
     */
    private final List<String> imagesList = Arrays.asList(
            "bear", "paper_plane", "candy", "woodpecker", "octopus", "frog", "tortoise");
    private LinearLayout taskLayout;
    private Context context;
    /**
     * quantity is the count shown this round; theOptionOfCorrectAnswer is the slot index, 0 to 3,
     * whose label equals it.
     */
    private int layoutWidth, layoutHeight, height, quantity, theOptionOfCorrectAnswer;
    /**
     * Blackboard bounds in its own coordinates, filled after layout in initViews; onDrag accepts a
     * drop only inside them. Until that post runs, all four edges are zero.
     */
    private final Rect endPointRec = new Rect();
    /**
     * Set by a drop on the board and read at ACTION_DRAG_ENDED, so a drag that ended elsewhere
     * restores the options; it is then cleared for the next drag.
     */
    private boolean dropped = false;
    private boolean isTouchListenerEnabled = true;
    private ImageView hintImageView, option1Iv, option2Iv, option3Iv, option4Iv;
    private TextView option1Tv, option2Tv, option3Tv, option4Tv;
    /**
     * One-shot countdown of Constants.HINT_WAIT_TIME. Ticks do nothing; on finish it publishes
     * whether a drag began meanwhile, and the showHint observer turns that into hiding or showing
     * the hand.
     */
    private final CountDownTimer timer = new CountDownTimer(Constants.HINT_WAIT_TIME, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            //report whether the blackboard has been touched in the last 10 seconds
            showHint.postValue(isBoardTouchForTenSec);
        }
    };
    private boolean isBoardTouchForTenSec = true; //assume we have touched the blackboard in the last 10 secs
    /**
     * Starts at false, so an observer added in onResume first receives false and shows the hand if
     * it already exists.
     */
    private final MutableLiveData<Boolean> showHint = new MutableLiveData<>(false);


    /**
     * Inflates the layout and caches views. Size-dependent work is queued with post, because
     * widths and heights are zero until the first layout pass.
     */
    private void initViews(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_counting2, container, false);
        context = container.getContext();
        // For subscribed players, the point counter kept by Global is cleared each time this view
        // is built.
        if (this.global.isSubscribed())
            this.global.clearCurrentPoints();

        //find views
        taskLayout = view.findViewById(R.id.task_layout);
        rootView = view.findViewById(R.id.blackboardView);
        LinearLayout optionsLayout = view.findViewById(R.id.options_layout);

        //once the blackboardView has been created we can get width and height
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
        option2Iv = view.findViewById(R.id.option2_iv);
        option3Iv = view.findViewById(R.id.option3_iv);
        option4Iv = view.findViewById(R.id.option4_iv);

        //once our views have been initialized & displayed we can get height
        float allowedTextHeightPercentage = context.getResources().getInteger(R.integer.text_padding_percent) / 100f;
        option1.post(() -> global.setTextSizeMatchParent(option1Tv, option1, allowedTextHeightPercentage));
        option2.post(() -> global.setTextSizeMatchParent(option2Tv, option2, allowedTextHeightPercentage));
        option3.post(() -> global.setTextSizeMatchParent(option3Tv, option3, allowedTextHeightPercentage));
        option4.post(() -> global.setTextSizeMatchParent(option4Tv, option4, allowedTextHeightPercentage));
        // The answer text on the board is sized from option1's height, the same way as the option
        // labels.
        option1.post(() -> global.setTextSizeMatchParent((TextView) view.findViewById(R.id.answer_tv), option1, allowedTextHeightPercentage));
        //make the interrogative as wide as an option and as high as an option's image
        option1.post(() -> {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(option1.getWidth(), option1Iv.getHeight());
            interrogative.setLayoutParams(params);
        });

        // The same exit-to-bottom layout animation is set on both the solution row and the options
        // row.
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(context,
                R.anim.layout_animation_exit_to_bottom);
        ((LinearLayout) view.findViewById(R.id.solution_layout)).setLayoutAnimation(animation);
        optionsLayout.setLayoutAnimation(animation);
    }

    /**
     * Makes all four options visible again; called after a drag that ended off the board or
     * without a drop.
     */
    private void setOptionsVisibility() {
        option1.setVisibility(View.VISIBLE);
        option2.setVisibility(View.VISIBLE);
        option3.setVisibility(View.VISIBLE);
        option4.setVisibility(View.VISIBLE);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showOptions() {
        setOptionsVisibility();
        // checkAnswer expects the strings "0" to "3" for option1 to option4, matching the indices
        // passed here.
        global.myOnDragListener(option1, 0, this);
        global.myOnDragListener(option2, 1, this);
        global.myOnDragListener(option3, 2, this);
        global.myOnDragListener(option4, 3, this);

        //get ready to display the hint after ten secs
        isBoardTouchForTenSec = false;
        // The countdown starts once option1 is laid out; a wrong answer restarts it directly.
        option1.post(timer::start);

        rootView.setOnDragListener(this::onDrag);

        // Chooses which of the four slots holds the correct count; the hint switch below handles
        // slots 0 to 3.
        this.theOptionOfCorrectAnswer = global.generateRandomNumber(0, 4);

        // Each distractor is redrawn until it differs from quantity and from every earlier option,
        // so the four labels are distinct. Example: quantity 7, correct slot 2. option[0] may draw
        // 7 and redraw to 3; option[1] avoids 3 and 7, say 9; option[2] is 7; option[3] avoids 3,
        // 9 and 7. The loops end only if the generator can yield at least three values besides
        // quantity.
        int[] option = new int[4];
        //first option
        if (this.theOptionOfCorrectAnswer != 0) {
            int rnd;
            do {
                rnd = global.generateRandomNumber(1, 11);
            } while (rnd == quantity);
            option[0] = rnd;
        } else option[0] = quantity;
        option1Tv.setText(String.valueOf(option[0]));

        //second option
        if (this.theOptionOfCorrectAnswer != 1) {
            int rnd;
            do {
                rnd = global.generateRandomNumber(1, 11);
            } while (rnd == option[0] || rnd == quantity);
            option[1] = rnd;
        } else option[1] = quantity;
        option2Tv.setText(String.valueOf(option[1]));

        //third option
        if (this.theOptionOfCorrectAnswer != 2) {
            int rnd;
            do {
                rnd = global.generateRandomNumber(1, 11);
            } while (rnd == option[0] || rnd == option[1] || rnd == quantity);
            option[2] = rnd;
        } else option[2] = quantity;
        option3Tv.setText(String.valueOf(option[2]));

        //forth option
        if (this.theOptionOfCorrectAnswer != 3) {
            int rnd;
            do {
                rnd = global.generateRandomNumber(1, 11);
            } while (rnd == option[0] || rnd == option[1] || rnd == option[2] || rnd == quantity);
            option[3] = rnd;
        } else option[3] = quantity;
        option4Tv.setText(String.valueOf(option[3]));

        //add hand leading on view after height and width of view has been calculated
        option1.post(() -> {

            hintImageView = global.getHintAnimatedDrawableImageView(option1.getWidth(), option1.getHeight());
            switch (this.theOptionOfCorrectAnswer) {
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

    private void showTask() {
        this.quantity = global.generateRandomNumber(1, 11);
        int index = global.generateRandomNumber(0, imagesList.size());
        // Without clearing, the new pictures would be appended after the previous round's
        // pictures.
        taskLayout.removeAllViews();
        global.showImageItems(quantity, taskLayout, imagesList.get(index), 4, 0, 15);
    }

    private void showWinningLayout() {
        ConstraintLayout winningCl = view.findViewById(R.id.wining_cl);
        winningCl.setVisibility(View.VISIBLE);
        ImageView winningIv = view.findViewById(R.id.wining_iv);
        // The finished game is counted under counting_2_count before deciding whether play
        // continues.
        global.addGameCount("counting_2_count");
        // After two seconds, either a fresh round starts with the answer slot reset to gray, or,
        // when Global allows no more games, the host is told to reset its index, show the parental
        // gate and go back. That branch requires the context to be a TaskActivity.
        new Handler().postDelayed(() -> {
            if (!isAdded()) return; // the player has left the game
            if (global.canContinueGame("counting_2")) {
                winningCl.setVisibility(View.GONE);
                ((ImageView) view.findViewById(R.id.answer_bg)).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.gray_round));
                view.findViewById(R.id.answer_iv).setVisibility(View.VISIBLE);
                view.findViewById(R.id.answer_tv).setVisibility(View.GONE);
                showTask();
                showOptions();
            } else {
                ((TaskActivity) context).changedItemIndex = 0;
                ((TaskActivity) context).setShowParentalGate(true);
                ((TaskActivity) context).onBackPressed();
            }
        }, 2000);
        // The winning image grows from zero to full size over 1200 ms while the delayed step
        // waits.
        global.scaleView(winningIv, 0f, 1f, 1200);
    }

    /**
     * Handles drag events on the board. Returning true for every event, including
     * ACTION_DRAG_STARTED, keeps the board receiving the rest of the drag.
     */
    public boolean onDrag(View v, DragEvent event) {
        int action = event.getAction();
        switch (action) {
            case DragEvent.ACTION_DRAG_STARTED:
                hintImageView.setVisibility(View.GONE);
                // A drag counts as a touch of the board, so the running countdown shows no hint.
                isBoardTouchForTenSec = true;
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                break;
            case DragEvent.ACTION_DRAG_LOCATION:
                break;

            case DragEvent.ACTION_DROP:
                dropped = true;
                // getX and getY are relative to the board, so they are compared against the
                // board's own bounds; a drop outside them restores the options.
                if (event.getX() >= endPointRec.left && event.getX() <= endPointRec.right
                        && event.getY() >= endPointRec.top && event.getY() <= endPointRec.bottom) {
                    //valid item location
                    checkAnswer(event.getClipDescription().getMimeType(0));
                } else {
                    setOptionsVisibility();
                }
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                // ACTION_DRAG_ENDED follows any ACTION_DROP; when no drop reached the board, the
                // options are restored here.
                if (!dropped) {
                    setOptionsVisibility();
                }
                dropped = false;
                break;
        }
        // Every drag event hides the hand, not only the start of a drag.
        hintImageView.setVisibility(View.GONE);
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void checkAnswer(String option) {
        if (String.valueOf(this.theOptionOfCorrectAnswer).equals(option)) {
            view.findViewById(R.id.answer_iv).setVisibility(View.GONE);
            view.findViewById(R.id.answer_tv).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.answer_tv)).setText(String.valueOf(this.quantity));
            switch (option) {
                case "0":
                    ((ImageView) view.findViewById(R.id.answer_bg)).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.purple_round));
                    break;
                case "1":
                    ((ImageView) view.findViewById(R.id.answer_bg)).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.yellow_round));
                    break;
                case "2":
                    ((ImageView) view.findViewById(R.id.answer_bg)).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.blue_round));
                    break;
                case "3":
                    ((ImageView) view.findViewById(R.id.answer_bg)).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.red_round));
                    break;
            }
            view.findViewById(R.id.answer_tv).setVisibility(View.VISIBLE);
            // With these listeners removed, options ignore touches until enableViews attaches them
            // again.
            option1.setOnTouchListener(null);
            option2.setOnTouchListener(null);
            option3.setOnTouchListener(null);
            option4.setOnTouchListener(null);

            new Handler().postDelayed(() -> {
                global.addCurrentPoints("counting_2");
                // Each right answer adds a point; the fifth resets the counter to 0, adds a star
                // and shows the winning screen instead of the next round.
                if (global.getCurrentPoints("counting_2") == 5) {
                    global.setCurrentPoints("counting_2", 0);
                    global.addStars("counting_2_stars");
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
            // Wrong answer: the dropped option is made visible and shaken, the touch flag is
            // cleared and the hint countdown starts again.
            Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
            switch (option) {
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

    @SuppressLint("ClickableViewAccessibility")
    private void disableAllViewsExcept(int exception) {
        if (option1.getId() != exception)
            option1.setOnTouchListener(null);
        if (option2.getId() != exception)
            option2.setOnTouchListener(null);
        if (option3.getId() != exception)
            option3.setOnTouchListener(null);
        if (option4.getId() != exception)
            option4.setOnTouchListener(null);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void enableViews() {
        // The options are null before initViews has run, and in that case nothing is attached.
        if (option1 != null && option2 != null && option3 != null && option4 != null) {
            option1.setOnTouchListener(this);
            option2.setOnTouchListener(this);
            option3.setOnTouchListener(this);
            option4.setOnTouchListener(this);
        }
    }

    @Override
    public boolean isEnabled() {
        return isTouchListenerEnabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabling sets the flag read by onTouch and, 500 ms later, reattaches touch listeners to
        // all four options. The flag stays false until setEnabled(true) is called, so onTouch
        // keeps returning false until then.
        isTouchListenerEnabled = enabled;
        if (!isTouchListenerEnabled)
            new Handler().postDelayed(this::enableViews, 500);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: showTask sets quantity before showOptions uses it to label the options.
        initViews(inflater, container);
        showTask();
        showOptions();
        return view;
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onFinish from posting to showHint after the fragment is destroyed.
        timer.cancel();
        super.onDestroy();
    }


    @Override
    @SuppressLint({"ClickableViewAccessibility", "NonConstantResourceId"})
    public boolean onTouch(View v, MotionEvent event) {
        // While disabled, the touch is not consumed.
        if (isEnabled()) {
            int action = event.getAction();
            switch (action) {

                case MotionEvent.ACTION_DOWN:
                    ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(Constants.VIBRATE_DURATION);
                    disableAllViewsExcept(v.getId());
                    switch (v.getId()) {
                        case R.id.option1:
                            break;
                        case R.id.option2:
                            break;
                        case R.id.option3:
                            break;
                        case R.id.option4:
                            break;
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_MOVE:
                    return true;

            }
            return true;
        }
        return false;
    }

    @Override
    public void onCallBack(String data) {
        // Answers arriving through the callback take the same path as a drop on the board.
        checkAnswer(data);
    }

    @Override
    public void onCallBack() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (global.isShowHintActivated()) {
            // onResume runs on every return to the screen, so the observer is added once per view: a
            // new one would get the stored value at once.
            if (showHint.hasObservers()) return;
            // The observer is tied to the view's lifecycle, so it is removed with the view and
            // hasObservers is false again for the next view.
            showHint.observe(getViewLifecycleOwner(), aBoolean -> {
                // False means no drag began before the countdown ended, so the hand is shown; true
                // hides it.
                if (!aBoolean) {
                    if (hintImageView != null)
                        hintImageView.setVisibility(View.VISIBLE);
                } else {
                    if (hintImageView != null)
                        hintImageView.setVisibility(View.GONE);
                }
            });
        }
    }
}
