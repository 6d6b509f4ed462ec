/*
 * Builds one subtraction exercise: a first quantity is drawn, then a second whose upper bound is
 * the first plus one. The first quantity is pictured as that many images, with the subtracted ones
 * dimmed, and three options are filled so that exactly one holds the difference. onCreateView
 * inflates the layout and sets the animations, then showTask sets both quantities before
 * showOptions reads them. The image grid is built in a posted callback that uses the items
 * layout's measured size. Only the undimmed images are clickable, and each click reports the
 * remaining count to Global.countingItems. Option touches go to Global.onTouchOption the same way
 * as in the adding game.
 */
package com.almevex.preschoolmathgame.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.almevex.preschoolmathgame.Constants;
import com.almevex.preschoolmathgame.Global;
import com.almevex.preschoolmathgame.R;
import com.almevex.preschoolmathgame.interfaces.CallBackListener;

public class SubtractingFunFragment extends Fragment implements View.OnTouchListener {
    private Context context;
    private View view;
    private int quantity1;
    private int quantity2;
    private RelativeLayout rootView;
    private LinearLayout optionsLayout;
    private ImageView interrogativeIv;
    private int theOptionOfCorrectAnswer;
    private CallBackListener callBackListener;
    /**
     * Measured size of the items layout, captured in the callback posted by showTask and used to
     * size the item images.
     */
    private int layoutHeight;
    private int layoutWidth;

    /**
     * Gives a row weight 1 and MATCH_PARENT in both directions, so rows added to the same parent
     * share its space. The items inside each row run horizontally.
     */
    private void setLayoutParams(LinearLayout itemsLayout) {
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        itemParams.weight = 1;
        itemParams.gravity = Gravity.CENTER;
        itemsLayout.setLayoutParams(itemParams);
        itemsLayout.setOrientation(LinearLayout.HORIZONTAL);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showOptions() {
        // Fills the three option views so that exactly one holds the difference and the others are
        // distinct values that differ from it.
        int samples = 3;
        TextView[] textViewOptions = new TextView[samples];

        textViewOptions[0] = this.view.findViewById(R.id.option1);
        textViewOptions[1] = this.view.findViewById(R.id.option2);
        textViewOptions[2] = this.view.findViewById(R.id.option3);

        textViewOptions[0].setOnTouchListener(this);
        textViewOptions[1].setOnTouchListener(this);
        textViewOptions[2].setOnTouchListener(this);

        // Example: 7 - 3 gives 4. If quantity2 equals quantity1 the answer is 0, while distractors
        // are drawn with 1 as the lower bound.
        int correctAnswer = quantity1 - quantity2;

        // Chosen first, so each branch below knows whether its slot receives the difference or a
        // redrawn distractor.
        theOptionOfCorrectAnswer = Global.generateRandomNumber(0, samples);
        int[] options = new int[samples + 1];

        if (theOptionOfCorrectAnswer != 0) {
            do {
                options[0] = Global.generateRandomNumber(1, 11);
            } while (options[0] == correctAnswer);
        } else {
            options[0] = correctAnswer;
        }
        textViewOptions[0].setText(String.valueOf(options[0]));

        if (theOptionOfCorrectAnswer != 1) {
            do {
                options[1] = Global.generateRandomNumber(1, 11);
            } while (options[1] == options[0] || options[1] == correctAnswer);
        } else {
            options[1] = correctAnswer;
        }
        textViewOptions[1].setText(String.valueOf(options[1]));

        if (theOptionOfCorrectAnswer != 2) {
            do {
                options[2] = Global.generateRandomNumber(1, 11);
            } while (options[2] == options[0] || options[2] == options[1] || options[2] == correctAnswer);
        } else {
            options[2] = correctAnswer;
        }
        textViewOptions[2].setText(String.valueOf(options[2]));
    }

    private void showTask() {

        // quantity1 is the number of pictured items and quantity2 the number taken away. The upper
        // bound of quantity2 is tied to quantity1.
        quantity1 = Global.generateRandomNumber(1, 11);
        quantity2 = Global.generateRandomNumber(0, quantity1 + 1);

        // Picks one numbered drawable, used for every item image in this task.
        int randomValue1 = Global.generateRandomNumber(1, 5);

        TextView questionTv = view.findViewById(R.id.question_tv);

        TextView shuttle = view.findViewById(R.id.shuttle);

        // The question text is set right away, unlike the adding game, which sets it inside its
        // posted callback.
        questionTv.setText(quantity1 + " - " + quantity2 + " =");

        LinearLayout itemsLayout = view.findViewById(R.id.items_layout);
        // Posted so the layout's measured size is read after onCreateView returns, not while the
        // view is still unmeasured.
        itemsLayout.post(() -> {

            layoutHeight = itemsLayout.getMeasuredHeight();
            layoutWidth = itemsLayout.getMeasuredWidth();

            int quantityOfImageViews = quantity1;
            // Kept by index so the dimming loop and the click listeners can address items in their
            // laid-out order.
            ImageView[] imageViews = new ImageView[quantityOfImageViews];
            String imageSrcName = "@drawable/subtracting_ic_" + randomValue1;

            {
                // more than three items are laid out in two rows
                if (quantityOfImageViews > 3) {
                    // Example with 7 items: ceil(3.5) gives 4 per row. In an 800 x 400 layout each
                    // image is then min(800/4, 400/2) = 200 px.
                    int quantityOfItemsInRow = (int) Math.ceil(quantityOfImageViews / 2.0d);
                    int size = Math.min(layoutWidth / quantityOfItemsInRow, layoutHeight / 2);
                    LinearLayout rowItemsLayout = new LinearLayout(context);
                    setLayoutParams(rowItemsLayout);
                    for (int i = 0; i < quantityOfImageViews; i++) {
                        // The row breaks when i reaches the count divided by 2 with integer
                        // division. With 7 items the first row gets 3 and the second gets 4, the
                        // larger row that ceil sized for.
                        if (quantityOfImageViews / 2 == i) {
                            itemsLayout.addView(rowItemsLayout);
                            rowItemsLayout = new LinearLayout(context);
                            setLayoutParams(rowItemsLayout);
                        }
                        imageViews[i] = Global.createAImageView(context, size, size, imageSrcName);
                        rowItemsLayout.addView(imageViews[i]);
                    }
                    // The last row is added after the loop, because the loop adds a row only when
                    // it starts the next one.
                    itemsLayout.addView(rowItemsLayout);
                } else {
                    // Three or fewer items share one row, each sized by the smaller of its share of
                    // the width and the height of itemsLayout.
                    int size = Math.min(layoutWidth / quantityOfImageViews, layoutHeight);
                    LinearLayout rowItemsLayout = new LinearLayout(context);
                    setLayoutParams(rowItemsLayout);
                    for (int i = 0; i < quantityOfImageViews; i++) {
                        imageViews[i] = Global.createAImageView(context, size, size, imageSrcName);
                        rowItemsLayout.addView(imageViews[i]);
                    }
                    itemsLayout.addView(rowItemsLayout);
                }

                // fade out the subtracted items at the end
                for (int i = quantityOfImageViews - 1; i >= quantityOfImageViews - quantity2; i--) {
                    // Example: 7 items with quantity2 3 dims indices 6, 5 and 4. With quantity2 0
                    // the loop body never runs.
                    imageViews[i].setAlpha(.5f);
                }
            }

            int leftMargin = (int) context.getResources().getDimension(R.dimen.left_margin);
            // Only the undimmed leading images get click listeners. Each click passes the
            // remaining count, e.g. 4 for 7 - 3, to Global.countingItems along with the clicked
            // view.
            for (int i = 0; i < quantityOfImageViews - quantity2; i++) {
                imageViews[i].setOnClickListener(view -> {
                    Global.countingItems(view, shuttle, quantityOfImageViews - quantity2, "Subtracting_fun", leftMargin);
                });

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() instanceof CallBackListener) {
            callBackListener = (CallBackListener) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_subtracting_fun, container, false);

        // The context comes from the container, so this fragment expects a container when its view
        // is created.
        context = container.getContext();
        rootView = view.findViewById(R.id.blackboardView);
        optionsLayout = view.findViewById(R.id.options_layout);
        interrogativeIv = view.findViewById(R.id.interrogative);

        LayoutAnimationController layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_exit_to_bottom);
        LinearLayout contentLayout = view.findViewById(R.id.content_layout);
        contentLayout.setLayoutAnimation(layoutAnimation);
        LinearLayout questionLayout = view.findViewById(R.id.question_ll);
        questionLayout.setLayoutAnimation(layoutAnimation);
        optionsLayout.setLayoutAnimation(layoutAnimation);

        showTask();
        showOptions();
        return view;
    }

    @SuppressLint({"NonConstantResourceId", "ClickableViewAccessibility"})
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false while a callback is in progress leaves the touch unconsumed, so the
        // options do not respond.
        if (callBackListener.isCallBack()) return false;

        int interrogativeWidth = interrogativeIv.getWidth();
        int optionWidth = view.getMeasuredWidth();

        // Half the width difference between the option and the question-mark image is added to
        // both margins. Example: a 100 px option over a 60 px image adds 20 px.
        float difference = ((optionWidth - interrogativeWidth) / 2f);

        int leftMargin = (int) (context.getResources().getDimension(R.dimen.left_margin) + difference);
        int marginSize = (int) (context.getResources().getDimension(R.dimen.margin_size) + difference);

        boolean correctAnswer = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // vibrate on press, then handle it like move and up
                ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(Constants.VIBRATE_DURATION);
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int theOption = 0;
                // option1, or any unmatched id, stays slot 0.
                switch (view.getId()) {
                    case R.id.option2:
                        theOption = 1;
                        break;
                    case R.id.option3:
                        theOption = 2;
                        break;
                }
                correctAnswer = (theOption == theOptionOfCorrectAnswer);
                // Runs for down, move and up alike. The true flag matches the adding game, and
                // correctness comes from comparing the slot with theOptionOfCorrectAnswer.
                Global.onTouchOption(context, rootView, optionsLayout, view, leftMargin, marginSize, interrogativeIv, theOption, event, callBackListener, true, correctAnswer);
                break;
        }
        return true;
    }
}
