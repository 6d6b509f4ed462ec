/*
 * Builds one shape exercise: a random shape number is drawn, one square shape image for it fills
 * the task area, and four answer options are filled so that exactly one holds that number.
 * onCreateView runs initViews, showTask and showOptions in that order. showTask must set quantity
 * before showOptions reads it as the correct answer, and showOptions looks up the question-mark
 * image that onTouch later uses. Pressing the shape sends the touch point to
 * Global.countingShapesAngles. A touch on an option goes to Global.onTouchOption with its
 * correctness, unless the host's CallBackListener reports a callback.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.almevex.preschoolmathgame.Constants;
import com.almevex.preschoolmathgame.Global;
import com.almevex.preschoolmathgame.R;
import com.almevex.preschoolmathgame.interfaces.CallBackListener;

public class ShapesFragment extends Fragment implements View.OnTouchListener {
    private Context context;
    private View view;
    /**
     * The drawn shape number, never 1 or 2. It selects the drawable and is also the correct
     * answer.
     */
    private int quantity;
    private RelativeLayout rootView;
    private LinearLayout optionsLayout;
    private ImageView interrogativeIv;
    private int theOptionOfCorrectAnswer;
    private CallBackListener callBackListener;
    /**
     * Measured size of the task layout, read inside the callback posted by showTask.
     */
    private int layoutHeight;
    private int layoutWidth;

    /**
     * Inflates the layout and takes the context from the container, so a container is required.
     * Unlike the other two games, the question-mark image is looked up later, in showOptions.
     */
    private void initViews(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_shapes, container, false);

        context = container.getContext();
        rootView = view.findViewById(R.id.blackboardView);
        optionsLayout = view.findViewById(R.id.options_layout);

        LayoutAnimationController layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_exit_to_bottom);
        LinearLayout contentLayout = view.findViewById(R.id.solution_layout);
        contentLayout.setLayoutAnimation(layoutAnimation);

        optionsLayout.setLayoutAnimation(layoutAnimation);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showOptions() {
        // onTouch uses this image view, so showOptions must run before any option touch is
        // handled.
        interrogativeIv = view.findViewById(R.id.interrogative);
        int samples = 4;
        TextView[] textViewOptions = new TextView[samples];

        textViewOptions[0] = this.view.findViewById(R.id.option1);
        textViewOptions[1] = this.view.findViewById(R.id.option2);
        textViewOptions[2] = this.view.findViewById(R.id.option3);
        textViewOptions[3] = this.view.findViewById(R.id.option4);

        textViewOptions[0].setOnTouchListener(this);
        textViewOptions[1].setOnTouchListener(this);
        textViewOptions[2].setOnTouchListener(this);
        textViewOptions[3].setOnTouchListener(this);

        // The answer is the shape number itself, so 0 is possible. Distractors are also drawn with
        // 0 as the lower bound.
        int correctAnswer = quantity;

        // Four slots here. Each later slot rejects the correct value and all earlier values, so
        // all four shown numbers are distinct.
        theOptionOfCorrectAnswer = Global.generateRandomNumber(0, samples);
        int[] options = new int[samples];

        if (theOptionOfCorrectAnswer != 0) {
            do {
                options[0] = Global.generateRandomNumber(0, 10);
            } while (options[0] == correctAnswer);
        } else {
            options[0] = correctAnswer;
        }
        textViewOptions[0].setText(String.valueOf(options[0]));

        if (theOptionOfCorrectAnswer != 1) {
            do {
                options[1] = Global.generateRandomNumber(0, 10);
            } while (options[1] == options[0] || options[1] == correctAnswer);
        } else {
            options[1] = correctAnswer;
        }
        textViewOptions[1].setText(String.valueOf(options[1]));

        if (theOptionOfCorrectAnswer != 2) {
            do {
                options[2] = Global.generateRandomNumber(0, 10);
            } while (options[2] == options[0] || options[2] == options[1] || options[2] == correctAnswer);
        } else {
            options[2] = correctAnswer;
        }
        textViewOptions[2].setText(String.valueOf(options[2]));

        if (theOptionOfCorrectAnswer != 3) {
            do {
                options[3] = Global.generateRandomNumber(0, 10);
            } while (options[3] == options[0] || options[3] == options[1] || options[3] == options[2] || options[3] == correctAnswer);
        } else {
            options[3] = correctAnswer;
        }
        textViewOptions[3].setText(String.valueOf(options[3]));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showTask() {
        LinearLayout taskLayout = this.view.findViewById(R.id.task_layout);
        TextView shuttle = this.view.findViewById(R.id.shuttle);

        // Redrawn until the value is neither 1 nor 2. For example, a draw of 2 loops again, while
        // a draw of 0 or 3 is kept.
        do {
            quantity = Global.generateRandomNumber(0, 10);
        } while (quantity == 1 || quantity == 2);
        // Posted so the measured size is read later rather than during onCreateView. The image is
        // a square of the smaller side, e.g. 400 px for a 600 x 400 layout.
        taskLayout.post(() -> {
            layoutHeight = taskLayout.getMeasuredHeight();
            layoutWidth = taskLayout.getMeasuredWidth();
            int size = Math.min(layoutWidth, layoutHeight);
            {
                ImageView imageView = Global.createAImageView(context, size, size, "@drawable/shape_ic_" + quantity);
                // Only a nonzero shape gets a touch handler, so the image for 0 ignores touches.
                if (quantity != 0) {
                    imageView.setOnTouchListener((view, event) -> onShapeTouch(shuttle, view, event));
                }
                taskLayout.addView(imageView);
            }
        });
    }

    /**
     * On a press, passes the touch coordinates within the shape view, the shuttle view and the
     * shape number to Global.countingShapesAngles. It returns false for every event, so the event
     * is never consumed here.
     */
    public boolean onShapeTouch(TextView shuttle, View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Global.countingShapesAngles((int) event.getX(), (int) event.getY(), shuttle, quantity, 0);
                break;
        }
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() instanceof CallBackListener) {
            callBackListener = (CallBackListener) getActivity();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews(inflater, container);
        showTask();
        showOptions();
        return view;
    }

    @SuppressLint({"ClickableViewAccessibility", "NonConstantResourceId"})
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false while a callback is in progress leaves the touch unconsumed.
        if (callBackListener.isCallBack()) return false;

        // Unlike the adding and subtracting games, these margins are the plain dimensions, with no
        // adjustment for the width of the question-mark image.
        int leftMargin = (int) context.getResources().getDimension(R.dimen.left_margin);
        int marginSize = (int) context.getResources().getDimension(R.dimen.margin_size);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // vibrate on press, then handle it like move and up
                ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(Constants.VIBRATE_DURATION);
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int theOption = 0;
                boolean correctAnswer = false;
                // option1, or any unmatched id, stays slot 0.
                switch (view.getId()) {
                    case R.id.option2:
                        theOption = 1;
                        break;
                    case R.id.option3:
                        theOption = 2;
                        break;
                    case R.id.option4:
                        theOption = 3;
                        break;
                }
                correctAnswer = (theOption == theOptionOfCorrectAnswer);
                // The false flag sets this game apart from the other two, which pass true.
                Global.onTouchOption(context, rootView, optionsLayout, view, leftMargin, marginSize, interrogativeIv, theOption, event, callBackListener, false, correctAnswer);
                break;
        }
        return true;
    }
}
