/*
 * Runs a counting round: four rows each show a random number of copies of one picture, four option
 * cards show the same numbers shuffled, and the child links each option to its row by drawing a
 * line on a drawing layer. Touches reach onTouch, which uses checkSelection to find the option and
 * row a stroke starts and ends on, draws the freehand stroke with onDraw, and on release checks
 * the pair against the task_answer map built when the round was dealt. A correct pair is redrawn
 * as a straight line and kept in the saved bitmap; a wrong pair shakes the option and wipes the
 * stroke. When all four options are matched, changeTask scores the round and either deals a new
 * one or shows the winning screen. A countdown timer, restarted when a round is dealt and after
 * each judged stroke, feeds a LiveData that animates a hand from the first unmatched option to its
 * row if no valid stroke began during the wait.
 */
package com.almevex.preschoolmathgame.fragments;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class Counting1Fragment extends BaseFragment implements CallBackListener,
        View.OnTouchListener {
    /**
     * Static, so shared by every instance of this fragment. Holds the row key "answerN" the
     * current stroke touched, and the next field holds the option key "taskN"; both are null until
     * checkSelection finds a hit.
     */
    private static String selectedAnswer;
    private static String selectedTask;
    /**
     * Drawable names resolved by getDrawableByIdentifier; showTask picks four positions in this
     * list, one picture per row.
     */
    private final List<String> imagesList = Arrays.asList("bear", "paper_plane", "candy", "woodpecker", "octopus", "frog", "tortoise");
    /**
     * Maps an option key "taskN" to the row key "answerM" whose picture count equals the number
     * shown on option N; read when judging a stroke and when placing the hint.
     */
    private final HashMap<String, String> task_answer = new HashMap<>();
    /**
     * Indexed by row: true once that row is matched, so a new stroke cannot start on it.
     */
    private final boolean[] selectedAnswers = {false, false, false, false};
    /**
     * Indexed by option: true once that option is matched; four trues end the round, and the hint
     * targets the first false entry.
     */
    private final boolean[] doneTasks = {false, false, false, false};
    // Posts whether the board was touched; the hint is shown when it was not.
    private final CountDownTimer timer = new CountDownTimer(Constants.HINT_WAIT_TIME, 1000) {
        public void onTick(long millisUntilFinished) {
        }

        public void onFinish() {
            showHint.postValue(isBoardTouchForTenSec);
        }
    };
    /**
     * A posted true hides the hint in the observer; false makes it be placed and animated.
     */
    private final MutableLiveData<Boolean> showHint = new MutableLiveData<>(false);
    /**
     * Right edge of the guideline in pixels, read after layout and 0 until then; it is added to
     * option positions and passed to the option hit tests.
     */
    public int guidelineRight;
    private Path nPath;
    private View view;
    private Context context;
    /**
     * Freehand path of the stroke in progress; it is non-null only after an ACTION_DOWN on an
     * unmatched option or row, which gates ACTION_MOVE and ACTION_UP.
     */
    private Path mPath;
    /**
     * Option index (taskIndex) and row index (answerIndex) of the latest checkSelection hit; a
     * miss leaves their earlier values in place.
     */
    private int taskIndex, answerIndex;
    /**
     * True when the stroke began on an option card and false when it began on a row; it decides
     * which side checkSelection looks for on release.
     */
    private boolean isStartDrawFromTask = true;
    /**
     * bmp is the image shown on drawIv and is redrawn while dragging; mBitmap is the baseline that
     * holds the straight lines of matched pairs, restored by clear() and replaced by save().
     */
    private Bitmap mBitmap, bmp;
    private ImageView drawIv;
    private ConstraintLayout[] answerViews;
    private ImageView hintImageView;
    /**
     * Last recorded touch point, updated on down and move, so release is judged at the last move
     * point rather than at the up event's position.
     */
    private float x1, y1;
    private ObjectAnimator hintAnimator;
    /**
     * Cleared when a round is dealt and after each judged stroke, and set by a valid stroke start;
     * the timer posts it, so the hint appears only if no valid stroke began during the wait.
     */
    private boolean isBoardTouchForTenSec = true;
    /**
     * Start and end of the hint hand in blackboard pixel coordinates, set by
     * setHintImageViewLocation.
     */
    private int hintStartX, hintEndX, hintStartY, hintEndY;
    private ConstraintLayout blackboardView;
    private LinearLayout task1Layout, task2Layout, task3Layout, task4Layout;
    private ConstraintLayout task1LayoutParent, task2LayoutParent, task3LayoutParent, task4LayoutParent;
    private ConstraintLayout option1, option2, option3, option4;
    private TextView option1Tv, option2Tv, option3Tv, option4Tv;
    private ImageView option1Iv, option2Iv, option3Iv, option4Iv;

    /**
     * Inflates the board, resets this game's current points, wires the views and touch handling,
     * defers size-dependent setup with post() until after layout, and then deals the first round.
     */
    @SuppressLint("ClickableViewAccessibility")
    private View getView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_counting1, container, false);
        // A subscribed player has all current points cleared first; in either case this game's
        // count restarts at 0.
        if (global.isSubscribed())
            global.clearCurrentPoints();
        global.setCurrentPoints("counting_1", 0);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_exit_to_bottom);
        LinearLayout tasks = view.findViewById(R.id.tasks), optionsLayout = view.findViewById(R.id.options_layout);
        tasks.setLayoutAnimation(controller);
        optionsLayout.setLayoutAnimation(controller);
        blackboardView = view.findViewById(R.id.blackboardView);
        task1Layout = view.findViewById(R.id.task1_layout);
        task2Layout = view.findViewById(R.id.task2_layout);
        task3Layout = view.findViewById(R.id.task3_layout);
        task4Layout = view.findViewById(R.id.task4_layout);
        task1LayoutParent = view.findViewById(R.id.task1);
        task2LayoutParent = view.findViewById(R.id.task2);
        task3LayoutParent = view.findViewById(R.id.task3);
        task4LayoutParent = view.findViewById(R.id.task4);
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
        // Option cards in screen order, indexed by option; used for the stroke-start hit test and
        // for the shake after a wrong pair.
        answerViews = new ConstraintLayout[]{option1, option2, option3, option4};
        float textPadding = context.getResources().getInteger(R.integer.text_padding_percent) / 100f;
        // Text sizing is posted because the image sizes are known only after layout.
        option1Iv.post(() -> global.setTextSizeMatchParent(option1Tv, option1Iv, textPadding));
        option2Iv.post(() -> global.setTextSizeMatchParent(option2Tv, option2Iv, textPadding));
        option3Iv.post(() -> global.setTextSizeMatchParent(option3Tv, option3Iv, textPadding));
        option4Iv.post(() -> global.setTextSizeMatchParent(option4Tv, option4Iv, textPadding));
        drawIv = view.findViewById(R.id.draw_iv);
        drawIv.setOnTouchListener(this);
        view.findViewById(R.id.guideline25).post(() -> {
            guidelineRight = view.findViewById(R.id.guideline25).getRight();
        });
        // The hint hand is sized from option1's measured size; its constraints are unset so that
        // only setX/setY in animateHintImageView place it.
        option1.post(() -> {
            hintImageView = global.getHintAnimatedDrawableImageView(option1.getWidth(),
                    option1.getHeight(), R.drawable.counting_hint_animated_drawable);
            hintImageView.setVisibility(View.INVISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) hintImageView.getLayoutParams();
            layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            hintImageView.setLayoutParams(layoutParams);
            blackboardView.addView(hintImageView);
        });
        // With no attached activity, the view is returned before the drawing bitmaps and the first
        // round are set up.
        if (getActivity() == null) return view;
        // After layout, a blank bitmap the size of the drawing layer is shown and snapshotted as
        // the first baseline; showTask below runs at once, before this.
        drawIv.post(() -> {
            bmp = Bitmap.createBitmap(drawIv.getWidth(), drawIv.getHeight(), Bitmap.Config.ARGB_8888);
            drawIv.setImageBitmap(bmp);
            mBitmap = global.createBitmapFromView(drawIv);
        });
        showTask();
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for resource lookups, the vibrator service and the TaskActivity cast.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return getView(inflater, container);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The LiveData is observed only when the hint setting is on; otherwise the timer still
        // posts, but nothing reacts.
        if (global.isShowHintActivated()) {
            // Observed once per view, so a later resume does not deliver the stored value again.
            // LiveData delivers the current value on observe, so the null check covers a resume
            // before the hint view exists.
            if (showHint.hasObservers()) return;
            showHint.observe(getViewLifecycleOwner(), hide -> {
                if (hide || hintImageView == null) {
                    if (hintImageView != null)
                        hintImageView.setVisibility(View.INVISIBLE);
                    return;
                }
                setHintImageViewLocation();
            });
        }
    }

    /**
     * Deals a round: draws four counts and four picture positions, fills each row with its count
     * of one picture, arms the hint timer and writes the shuffled counts onto the options.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showTask() {
        List<Integer> ints = new ArrayList<>();
        // Each later call receives the numbers drawn so far as its third argument.
        ints.add(global.generateRandomNumber(1, 11));
        ints.add(global.generateRandomNumber(1, 11, ints));
        ints.add(global.generateRandomNumber(1, 11, ints));
        ints.add(global.generateRandomNumber(1, 11, ints));

        List<Integer> indexes = new ArrayList<>();
        indexes.add(global.generateRandomNumber(1, imagesList.size()));
        indexes.add(global.generateRandomNumber(1, imagesList.size(), indexes));
        indexes.add(global.generateRandomNumber(1, imagesList.size(), indexes));
        indexes.add(global.generateRandomNumber(1, imagesList.size(), indexes));

        // The same row layouts are reused every round, so they are emptied before they are
        // refilled.
        task1Layout.removeAllViews();
        task2Layout.removeAllViews();
        task3Layout.removeAllViews();
        task4Layout.removeAllViews();
        Drawable drawable1 = global.getDrawableByIdentifier(imagesList.get(indexes.get(0)));
        Drawable drawable2 = global.getDrawableByIdentifier(imagesList.get(indexes.get(1)));
        Drawable drawable3 = global.getDrawableByIdentifier(imagesList.get(indexes.get(2)));
        Drawable drawable4 = global.getDrawableByIdentifier(imagesList.get(indexes.get(3)));
        // Row k gets ints.get(k) copies of its picture.
        global.addImagesToLayout(task1Layout, drawable1, ints.get(0), 10);
        global.addImagesToLayout(task2Layout, drawable2, ints.get(1), 10);
        global.addImagesToLayout(task3Layout, drawable3, ints.get(2), 10);
        global.addImagesToLayout(task4Layout, drawable4, ints.get(3), 10);
        // Resets the touch flag and starts the wait after layout; if no valid stroke begins before
        // onFinish, it posts false and the hint is shown.
        isBoardTouchForTenSec = false;
        option1.post(timer::start);
        showAnswers(ints);
    }

    /**
     * Shuffles a copy of the counts so the options are ordered differently from the rows, builds
     * the option-to-row map from both orders, then labels option k with the k-th shuffled value.
     */
    private void showAnswers(List<Integer> ints) {
        List<Integer> possibleIntsShuffle = new ArrayList<>(ints);
        Collections.shuffle(possibleIntsShuffle);
        findTheAppropriateAnswersToTheTasks(ints, possibleIntsShuffle);
        option1Tv.setText(String.valueOf(possibleIntsShuffle.get(0)));
        option2Tv.setText(String.valueOf(possibleIntsShuffle.get(1)));
        option3Tv.setText(String.valueOf(possibleIntsShuffle.get(2)));
        option4Tv.setText(String.valueOf(possibleIntsShuffle.get(3)));
    }

    /**
     * For each row i, finds the first option j showing the same number and maps "task(j+1)" to
     * "answer(i+1)". Example: rows [3, 7, 1, 9] and options [9, 3, 7, 1] give task2→answer1,
     * task3→answer2, task4→answer3 and task1→answer4, so option 1 (9) belongs to row 4. The map is
     * never cleared; with four distinct counts, all four keys are overwritten each round.
     */
    private void findTheAppropriateAnswersToTheTasks(List<Integer> question, List<Integer> possibleAnswers) {
        for (int i = 0; i < question.size(); i++) {
            for (int j = 0; j < possibleAnswers.size(); j++) {
                if (!Objects.equals(possibleAnswers.get(j), question.get(i)))
                    continue;
                String task = "task" + (j + 1);
                String answer = "answer" + (i + 1);
                task_answer.put(task, answer);
                break;
            }
        }
    }

    /**
     * Takes the first unmatched option, finds its row through task_answer, resolves both views by
     * their "optionN"/"taskN" id names, computes a path from inside the option to near the row's
     * right side and animates it; if every option is matched, nothing happens.
     */
    private void setHintImageViewLocation() {
        for (int i = 0; i < doneTasks.length; i++) {
            if (doneTasks[i]) continue;
            int optionId = context.getResources().getIdentifier("id/option" + (i + 1), "ConstraintLayout", context.getPackageName());
            // The row number is the task_answer value with "answer" removed, so "answer4" resolves
            // id task4.
            int taskId = context.getResources().getIdentifier("id/task" + task_answer.get("task" + (i + 1)).replace("answer", ""), "ConstraintLayout", context.getPackageName());
            ConstraintLayout option = view.findViewById(optionId);
            ConstraintLayout task = view.findViewById(taskId);
            // size is a third of the hint's width; the end point is moved up and left by this
            // amount.
            float size = hintImageView.getWidth() * 1f / 3;
            // Adding guidelineRight brings the option's left edge into blackboard coordinates, and
            // a third of the option's width is added after that.
            hintStartX = (int) (option.getLeft() + guidelineRight + option.getWidth() * 1f / 3);
            hintStartY = (int) (option.getTop() + option.getHeight() * 1f / 3 - hintImageView.getWidth() * 1f / 4);
            hintEndY = (int) (task.getTop() + task.getHeight() / 2f - size);
            // End x is the row's left edge plus task1Layout's width, and that same width is used
            // whichever row is targeted.
            hintEndX = (int) (task.getLeft() + task1Layout.getWidth() - size);
            animateHintImageView();
            break;
        }
    }

    /**
     * Shows the hand at the start point and moves it to the end point and back without end, 2000
     * ms each way with ease-in-out, until the next call cancels it; starting a stroke only hides
     * the hand.
     */
    private void animateHintImageView() {
        hintImageView.setVisibility(View.VISIBLE);
        hintImageView.setX(hintStartX);
        hintImageView.setY(hintStartY);
        // The hint shown before stops, so only one animator moves the hand.
        if (hintAnimator != null)
            hintAnimator.cancel();
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(hintImageView,
                PropertyValuesHolder.ofFloat("x", hintStartX, hintEndX),
                PropertyValuesHolder.ofFloat("y", hintStartY, hintEndY));
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.setDuration(2000);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        ((AnimationDrawable) hintImageView.getDrawable()).stop();
        ((AnimationDrawable) hintImageView.getDrawable()).start();
        // The drawable was stopped and started just above, which runs its frames again from the
        // first; the cast requires the hint drawable to be an AnimationDrawable.
        objectAnimator.start();
        hintAnimator = objectAnimator;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // Masking drops the pointer-index bits; only down, up and move are handled, and every
        // other action is consumed with no effect.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // Restoring the baseline wipes any freehand stroke left from the previous gesture.
                clear();
                ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(Constants.VIBRATE_DURATION);
                x1 = event.getX();
                y1 = event.getY();
                // A new line is judged only by what it touches itself.
                selectedAnswer = null;
                selectedTask = null;
                // Options are tested with guidelineRight; a start on any option, matched or not,
                // sets this flag.
                isStartDrawFromTask = global.isInRectangle(x1, y1, answerViews[0], guidelineRight)
                        || global.isInRectangle(x1, y1, answerViews[1], guidelineRight)
                        || global.isInRectangle(x1, y1, answerViews[2], guidelineRight)
                        || global.isInRectangle(x1, y1, answerViews[3], guidelineRight);
                boolean isStartFromAvailableAnswers = isStartDrawFromTask
                        || global.isInRectangle(x1, y1, task1LayoutParent)
                        || global.isInRectangle(x1, y1, task2LayoutParent)
                        || global.isInRectangle(x1, y1, task3LayoutParent)
                        || global.isInRectangle(x1, y1, task4LayoutParent);
                // A touch outside all eight targets is consumed but starts no new path.
                if (!isStartFromAvailableAnswers) return true;
                checkSelection(isStartDrawFromTask);
                // A start on an option or row that is already matched drops the path, so the
                // gesture draws nothing.
                if ((isStartDrawFromTask && doneTasks[taskIndex])
                        || (!isStartDrawFromTask && selectedAnswers[answerIndex])) {
                    mPath = null;
                    return true;
                }
                // ACTION_UP sets mPath to null after every stroke, so a fresh path starts here at
                // the touch point.
                if (mPath == null) {
                    mPath = new Path();
                    nPath = new Path();
                    nPath.reset();
                    mPath.reset();
                    mPath.moveTo(x1, y1);
                }
                // A valid start counts as touching the board, so a pending timer finish posts true
                // and keeps the hint hidden.
                isBoardTouchForTenSec = true;
                if (hintImageView != null)
                    hintImageView.setVisibility(View.INVISIBLE);
                break;
            }
            case MotionEvent.ACTION_UP:
                if (mPath == null) break;
                // Looks for the opposite kind of target at the last move point: a row when the
                // stroke began on an option, and the reverse; a stroke ending on the same kind
                // leaves the other key null, so nothing is judged.
                checkSelection(!isStartDrawFromTask);
                if (selectedAnswer != null && selectedTask != null) {
                    // With task1→answer4, a stroke between option 1 and row 4 in either direction
                    // is correct.
                    if (selectedAnswer.equals(task_answer.get(selectedTask)))
                        selectedCorrectAnswer();
                    else
                        selectedIncorrectAnswer();
                    // After a judged stroke, the hint wait starts over.
                    isBoardTouchForTenSec = false;
                    timer.start();
                }
                // The path is dropped whether or not a pair was judged; an unjudged stroke stays
                // on screen until the next clear().
                mPath.reset();
                nPath.reset();
                mPath = null;
                nPath = null;
                global.startMediaPlayer("positive_pops_swoosh_effect");
                break;
            case MotionEvent.ACTION_MOVE: {
                if (mPath == null) break;
                // The segment is drawn to the previously stored point before x1/y1 take this
                // event's position, so the line trails the finger by one event.
                onDraw(mPath);
                x1 = event.getX();
                y1 = event.getY();
                break;
            }
        }
        return true;
    }

    /**
     * When isStartFromTask is true and the point lies in an option, sets the option key and
     * taskIndex; when it is false and the point lies in a row, sets the row key and answerIndex.
     * Tests run in option1, row1, option2, … order, the first hit wins, and a miss changes
     * nothing.
     */
    private void checkSelection(boolean isStartFromTask) {
        if (global.isInRectangle(x1, y1, option1, guidelineRight) && isStartFromTask) {
            taskIndex = 0;
            selectedTask = "task1";
        } else if (global.isInRectangle(x1, y1, task1LayoutParent) && !isStartFromTask) {
            answerIndex = 0;
            selectedAnswer = "answer1";
        } else if (global.isInRectangle(x1, y1, option2, guidelineRight) && isStartFromTask) {
            taskIndex = 1;
            selectedTask = "task2";
        } else if (global.isInRectangle(x1, y1, task2LayoutParent) && !isStartFromTask) {
            answerIndex = 1;
            selectedAnswer = "answer2";
        } else if (global.isInRectangle(x1, y1, option3, guidelineRight) && isStartFromTask) {
            taskIndex = 2;
            selectedTask = "task3";
        } else if (global.isInRectangle(x1, y1, task3LayoutParent) && !isStartFromTask) {
            answerIndex = 2;
            selectedAnswer = "answer3";
        } else if (global.isInRectangle(x1, y1, option4, guidelineRight) && isStartFromTask) {
            taskIndex = 3;
            selectedTask = "task4";
        } else if (global.isInRectangle(x1, y1, task4LayoutParent) && !isStartFromTask) {
            answerIndex = 3;
            selectedAnswer = "answer4";
        }
    }

    /**
     * Shakes the option card of the stroke, plays the sound and wipes the freehand stroke; the
     * arrays and the map are left unchanged.
     */
    private void selectedIncorrectAnswer() {
        if (answerViews != null)
            answerViews[taskIndex].startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake));
        global.startMediaPlayer("positive_pops_swoosh_effect");
        clear();
    }

    /**
     * Resolves the row and option views by their id names and draws a straight teal line from the
     * option's left edge (plus guidelineRight and a padding) to the row's right edge, both at
     * vertical centre. It then marks both sides matched and ends the round when all four options
     * are done.
     */
    private void selectedCorrectAnswer() {
        int taskId = context.getResources().getIdentifier("id/task" + (answerIndex + 1), "ConstraintLayout", context.getPackageName());
        int optionId = context.getResources().getIdentifier("id/option" + (taskIndex + 1), "ConstraintLayout", context.getPackageName());
        ConstraintLayout task = view.findViewById(taskId);
        ConstraintLayout option = view.findViewById(optionId);
        float optionX = option.getLeft() + guidelineRight + context.getResources().getDimension(R.dimen.standard_small_padding_size_px);
        float optionY = option.getTop() + option.getHeight() / 2f;
        float taskY = task.getTop() + task.getHeight() / 2f;
        float taskX = task.getRight();
        if (isStartDrawFromTask) {
            nPath.moveTo(optionX, optionY);
            nPath.quadTo(optionX, optionY, taskX, taskY);
            nPath.lineTo(taskX, taskY);
        } else {
            nPath.moveTo(taskX, taskY);
            nPath.quadTo(taskX, taskY, optionX, optionY);
            nPath.lineTo(optionX, optionY);
        }
        x1 = taskX;
        y1 = taskY;
        // onDraw(float...) wipes the freehand stroke, draws this line and saves it, so the line
        // survives later clear() calls.
        onDraw(optionX, optionY, taskX, taskY);
        // doneTasks is indexed by option and selectedAnswers by row, the same indexing onTouch
        // uses to block strokes that start on matched items.
        doneTasks[taskIndex] = true;
        selectedAnswers[answerIndex] = true;
        boolean isAllDone = true;
        for (boolean doneTask : doneTasks) {
            if (!doneTask) {
                isAllDone = false;
                break;
            }
        }
        if (isAllDone)
            changeTask();
    }

    /**
     * True only when every option entry in doneTasks is set.
     */
    private boolean areAllTasksSolved() {
        boolean isAllDone = true;
        for (boolean doneTask : doneTasks) {
            if (!doneTask) {
                isAllDone = false;
                break;
            }
        }
        return isAllDone;
    }

    /**
     * Reads the solved state before the arrays are reset. After 500 ms it installs a blank
     * baseline and wipes the board, adds a point, and then either deals the next round or, at 5
     * points, resets the count, adds a star and shows the winning screen. The sounds start at
     * once, before the delayed work.
     */
    private void changeTask() {
        boolean allTasksSolved = areAllTasksSolved();
        for (int i = 0; i < doneTasks.length; i++) {
            doneTasks[i] = false;
            selectedAnswers[i] = false;
        }
        // During the 500 ms the last matched line stays visible; the new blank mBitmap has bmp's
        // size, and clear() then shows it.
        new Handler().postDelayed(() -> {
            mBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
            drawIv.setImageBitmap(bmp);
            clear();
            global.addCurrentPoints("counting_1");
            // Example: the fifth solved round takes the count from 4 to 5, which resets it to 0
            // and awards a star instead of dealing another round.
            if (global.getCurrentPoints("counting_1") == 5) {
                global.setCurrentPoints("counting_1", 0);
                global.addStars("counting_1_stars");
                showWinningLayout();
                return;
            }
            showTask();
        }, 500);
        global.startMediaPlayer("positive_pops_swoosh_effect");
        // changeTask is called only from selectedCorrectAnswer after all four options are matched,
        // so this is true there and both sounds start.
        if (allTasksSolved)
            global.startMediaPlayer("nice_game_complete");
    }

    /**
     * Required by CallBackListener; both overloads do nothing here.
     */
    @Override
    public void onCallBack() {
    }

    @Override
    public void onCallBack(String str) {
    }

    /**
     * Shows the winning overlay, counts a finished game and scales the image in. After 2000 ms it
     * either hides the overlay and deals a new round, or returns from the host TaskActivity behind
     * a parental gate.
     */
    private void showWinningLayout() {
        ConstraintLayout winningCl = view.findViewById(R.id.wining_cl);
        winningCl.setVisibility(View.VISIBLE);
        ImageView winningIv = view.findViewById(R.id.wining_iv);
        global.addGameCount("counting_1_count");
        new Handler().postDelayed(() -> {
            if (!isAdded()) return; // the player has left the game
            // When the game cannot continue, the host must be a TaskActivity for these casts to
            // succeed.
            if (global.canContinueGame("counting_1")) {
                winningCl.setVisibility(View.GONE);
                showTask();
            } else {
                ((TaskActivity) context).changedItemIndex = 0;
                ((TaskActivity) context).setShowParentalGate(true);
                ((TaskActivity) context).onBackPressed();
            }
        }, 2000);
        global.scaleView(winningIv, 0, 1, 1200);
    }

    /**
     * Makes the current image the baseline that clear() returns to.
     */
    private void save() {
        mBitmap = bmp;
        drawIv.setImageBitmap(bmp);
    }

    /**
     * Discards anything drawn since the last save() by showing the baseline again.
     */
    private void clear() {
        bmp = mBitmap;
        drawIv.setImageBitmap(bmp);
    }

    /**
     * Snapshots the drawing layer into a new bmp, extends the path to the stored point and strokes
     * the whole path in cardinal; the baseline is untouched, so clear() removes this stroke.
     */
    public void onDraw(Path path) {
        bmp = global.createBitmapFromView(drawIv);
        Canvas canvas = new Canvas(bmp);
        drawIv.draw(canvas);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(context, R.color.cardinal));
        paint.setStrokeWidth(context.getResources().getDimension(R.dimen.standard_small_padding_size_px));
        path.lineTo(x1, y1);
        canvas.drawPath(path, paint);
        drawIv.setImageBitmap(bmp);
    }

    /**
     * Wipes the freehand stroke, draws one straight teal segment between the two points on a fresh
     * snapshot and saves it as the baseline, so matched lines build up over a round until
     * changeTask swaps in a blank mBitmap.
     */
    public void onDraw(float startX, float startY, float endX, float endY) {
        clear();
        bmp = global.createBitmapFromView(drawIv);
        Canvas canvas = new Canvas(bmp);
        drawIv.draw(canvas);
        Path mPath = new Path();
        mPath.moveTo(startX, startY);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(context, R.color.teal));
        paint.setStrokeWidth(context.getResources().getDimension(R.dimen.standard_small_padding_size_px));
        mPath.lineTo(endX, endY);
        canvas.drawPath(mPath, paint);
        save();
    }

}
