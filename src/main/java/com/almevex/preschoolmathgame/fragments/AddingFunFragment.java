/*
 * Builds one addition exercise: two random quantities are shown as a written sum and as two rows
 * of item images, and three answer options are filled so that exactly one of them holds the sum.
 * onCreateView inflates the layout, sets the exit animations, then calls showTask before
 * showOptions, because showOptions reads the quantity1 and quantity2 that showTask has just drawn.
 * A touch on an option goes to Global.onTouchOption with a flag saying whether that option is the
 * correct one. Touches are refused while the host activity's CallBackListener reports a callback.
 */
package com.almevex.preschoolmathgame.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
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

public class AddingFunFragment extends Fragment implements View.OnTouchListener {
    private Context context;
    private View view;
    private int quantity1;
    private int quantity2;
    private RelativeLayout rootView;
    private LinearLayout optionsLayout;
    private ImageView interrogative_iv;
    /**
     * Slot index of the option view that shows the sum; set in showOptions and compared against
     * the touched slot in onTouch.
     */
    private int theOptionOfCorrectAnswer;
    /**
     * Assigned in onActivityCreated only when the host activity implements CallBackListener.
     */
    private CallBackListener callBackListener;

    /**
     * Fills the three option views. Slot theOptionOfCorrectAnswer gets the sum, and every other
     * slot is redrawn until it differs from the sum and from each earlier slot, so all three shown
     * numbers are distinct.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showOptions() {
        int samples = 3;
        TextView[] textViewOptions = new TextView[samples];

        textViewOptions[0] = this.view.findViewById(R.id.option1);
        textViewOptions[1] = this.view.findViewById(R.id.option2);
        textViewOptions[2] = this.view.findViewById(R.id.option3);

        textViewOptions[0].setOnTouchListener(this);
        textViewOptions[1].setOnTouchListener(this);
        textViewOptions[2].setOnTouchListener(this);

        // Example: quantity1 3 and quantity2 4 give 7, so 7 goes in the chosen slot and any
        // distractor draw of 7 is rejected.
        int correctAnswer = quantity1 + quantity2;

        // Chosen before any slot is filled, so each branch below knows whether to place the sum or
        // a distractor.
        theOptionOfCorrectAnswer = Global.generateRandomNumber(0, samples);
        int[] options = new int[samples];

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
        // Both addends are drawn with the same bounds; their sum is what showOptions places in the
        // correct slot.
        quantity1 = Global.generateRandomNumber(1, 6);
        quantity2 = Global.generateRandomNumber(1, 6);
        LinearLayout itemsLayout1 = this.view.findViewById(R.id.items_layout1);
        LinearLayout itemsLayout2 = this.view.findViewById(R.id.items_layout2);
        TextView shuttle = this.view.findViewById(R.id.shuttle);
        // Queued with post, so this block runs after onCreateView has returned and after
        // showOptions has already filled the options.
        itemsLayout1.post(() -> {

            TextView questionTv = view.findViewById(R.id.question_tv);
            questionTv.setText(quantity1 + " + " + quantity2 + " =");

            int randomValue1 = Global.generateRandomNumber(1, 10);
            // One numbered image set is picked for both rows; the first row uses the name ending
            // in 1 and the second the name ending in 2.
            String imgSrcName = "@drawable/adding_ic_" + randomValue1 + "_";

            {
                // Global keeps both quantities as shared state, set before either row of images is
                // built.
                Global.setQuantity1(quantity1);
                Global.setQuantity2(quantity2);
                int leftMargin = (int) context.getResources().getDimension(R.dimen.left_margin);

                // Each row shows its own quantity of images in its own layout, sharing the shuttle
                // view, the game tag and the left margin.
                Global.showImageItems(context, quantity1, itemsLayout1, imgSrcName + "1", shuttle, "Adding_fun", leftMargin);
                Global.showImageItems(context, quantity2, itemsLayout2, imgSrcName + "2", shuttle, "Adding_fun", leftMargin);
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
        // The inflated view is kept in a field because showTask, showOptions and the posted
        // callback look up their children from it.
        view = inflater.inflate(R.layout.fragment_adding_fun, container, false);

        // The context comes from the container, so a container must be supplied when the view is
        // created.
        context = container.getContext();
        rootView = view.findViewById(R.id.blackboardView);
        optionsLayout = view.findViewById(R.id.options_layout);
        interrogative_iv = view.findViewById(R.id.interrogative);

        // One exit-to-bottom layout animation is shared by the content, question and option
        // layouts.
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
        // option does not react.
        if (callBackListener.isCallBack()) return false;

        int interrogativeWidth = interrogative_iv.getWidth();
        int optionWidth = view.getMeasuredWidth();

        // Half the width difference between the touched option and the question-mark image is
        // added to both margins. Example: an option 120 px wide over an 80 px image adds 20 px.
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
                // option1, or any view whose id matches neither case, stays slot 0.
                switch (view.getId()) {
                    case R.id.option2:
                        theOption = 1;
                        break;
                    case R.id.option3:
                        theOption = 2;
                        break;
                }
                correctAnswer = (theOption == theOptionOfCorrectAnswer);
                // Runs for each down, move and up event. It passes true as the flag that
                // ShapesFragment passes as false, and reports whether this slot is correct.
                Global.onTouchOption(context, rootView, optionsLayout, view, leftMargin, marginSize, interrogative_iv, theOption, event, callBackListener, true, correctAnswer);
                break;
        }
        return true;
    }
}
