/*
 * Runs one drag-and-drop round of matching a shape to its outline. showTask picks a random target
 * shape and tint for the board, and showOptions fills three tiles with the correct shape and two
 * distinct wrong ones. A drop on the board (handleDragEvent) or a string callback (onCallBack)
 * reaches checkAnswer. A match scores a point and starts a new round, or shows the winning layout
 * after five points; a miss shakes the tile. A CountDownTimer, the isBoardTouchForTenSec flag and
 * the showHint LiveData work together to reveal a hint on the correct tile when no drag has
 * started.
 */
package com.almevex.preschoolmathgame.fragments;

import android.annotation.SuppressLint;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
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
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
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
import java.util.Collections;
import java.util.List;

public class Shapes2Fragment extends BaseFragment implements OnTouchListener, CallBackListener {
    private View view;
    private ConstraintLayout option1,option2,option3;
    private LinearLayout optionsLayout;
    private ConstraintLayout rootView;
    private ConstraintLayout interrogativeIv;
    private ImageView option1Iv,option2Iv,option3Iv,hintImageView;
    /**
     * Board bounds in the board's own coordinates, filled after layout by the post in initViews
     * and compared with drop coordinates in handleDragEvent.
     */
    private final Rect endPointRec = new Rect();
    /**
     * Index of the current target shape into shapeImages; the tiles also use a shape's index into
     * colors as its tint.
     */
    private int shapeIndex;
    /**
     * Resource names resolved through Global; their positions are shared with colors, which has
     * one more entry, so every shape index is a valid color index.
     */
    private final List<String> shapeImages = Arrays.asList("zero_sided", "three_sided", "four_sided","five_sided",
            "six_sided" ,"seven_sided","eight_sided", "nine_sided", "ten_sided");
    private final List<String> colors = Arrays.asList("yellow_crayola", "candy_pink", "carolina_blue", "indigo", "orange",
            "red", "plump_purple", "teal",  "maximum_green", "lightGreen");
    /**
     * Set by ACTION_DROP so that ACTION_DRAG_ENDED can tell whether the tiles still need
     * restoring; it is reset at the end of every drag.
     */
    private boolean dropped = false;
    /**
     * Grows a view from zero to full size around its centre; fillAfter keeps the revealed answer
     * at full size after the animation ends.
     */
    private ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1.0f, 0, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    /**
     * Absolute target angle for the next tap: 90, then 270, then 450. The first tap turns the
     * shape a quarter turn and each later tap a half turn.
     */
    private int rotationAngle=90;
    private boolean isTouchListenerEnabled = true;
    private Context context;
    private int index;
    /**
     * Index of the tile holding the correct shape; checkAnswer compares it as a string with the
     * drag status "0", "1" or "2".
     */
    private int theOptionOfCorrectAnswer;
    /**
     * Fires once, HINT_WAIT_TIME after each start; the per-second ticks do nothing.
     */
    private final CountDownTimer timer=new CountDownTimer(Constants.HINT_WAIT_TIME,1000){
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Every timer start in this class first sets the flag to false and a drag sets it true;
            // the onResume observer treats false as "show hint".
            showHint.postValue(isBoardTouchForTenSec);
        }
    };
    /**
     * True once a drag has started since the timer was last restarted, so the timer's post then
     * hides the hint instead of showing it.
     */
    private boolean isBoardTouchForTenSec=true;
    /**
     * Receives the flag when the timer finishes; onResume's observer shows the hint for false.
     */
    private  final MutableLiveData<Boolean> showHint =new MutableLiveData<>(false);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initViews must run first because showTask and showOptions use the inflated view, the
        // context and the option fields it sets.
        initViews(inflater, container);
        showTask();
        showOptions();
        return view;
    }


    private void initViews(LayoutInflater inflater, ViewGroup container){
        view = inflater.inflate(R.layout.fragment_shapes2, container,false);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(true);
        // Reads the context from container, so container must not be null here.
        context=container.getContext();
        if(global.isSubscribed()){
            global.clearCurrentPoints();
        }
        rootView = view.findViewById(R.id.blackboardView);
        optionsLayout = view.findViewById(R.id.options_layout);
        interrogativeIv = view.findViewById(R.id.interrogative);
        // Posted so that the board's width and height are read after layout; before layout both
        // would be 0.
        rootView.post(()->{
            endPointRec.bottom = rootView.getHeight();
            endPointRec.top = 0;
            endPointRec.left = 0;
            endPointRec.right = rootView.getWidth();
        });

        option1 = view.findViewById(R.id.option1);
        option2 = view.findViewById(R.id.option2);
        option3 = view.findViewById(R.id.option3);

        option1Iv = view.findViewById(R.id.option1_ic);
        option2Iv = view.findViewById(R.id.option2_ic);
        option3Iv = view.findViewById(R.id.option3_ic);

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context,
                R.anim.layout_animation_exit_to_bottom);
        optionsLayout.setLayoutAnimation(controller);
    }

    /**
     * Brings all three tiles back after a drag that missed the board or ended without a drop.
     */
    private void setOptionsVisibility() {
        option1.setVisibility(View.VISIBLE);
        option2.setVisibility(View.VISIBLE);
        option3.setVisibility(View.VISIBLE);

    }

    @SuppressLint({"ClickableViewAccessibility", "UseCompatLoadingForDrawables"})
    private void showOptions() {
        setOptionsVisibility();

        Drawable drawable1;
        int option1Random, option2Random, option3Random;
        // The switch and the three branches below handle the values 0, 1 and 2.
        theOptionOfCorrectAnswer=global.generateRandomNumber(0,3);


        if(theOptionOfCorrectAnswer!=0){
            // Each wrong tile excludes the target and the earlier picks, so all three tiles
            // differ. Example: target 4, correct tile 1: tile 0 draws excluding [4] and gets, say,
            // 2; tile 1 is 4; tile 2 draws excluding [4, 2, 4].
            option1Random = global.generateRandomNumber(0, shapeImages.size(),Collections.singletonList(shapeIndex));
            drawable1 = global.getDrawableByIdentifier(shapeImages.get(option1Random));
            option1Iv.setImageDrawable(drawable1);
        }
        else {
            option1Random=shapeIndex;
            drawable1 = global.getDrawableByIdentifier(shapeImages.get(option1Random));
            option1Iv.setImageDrawable(drawable1);

        }

        Drawable drawable2;
        if(theOptionOfCorrectAnswer!=1){
            option2Random = global.generateRandomNumber(0, shapeImages.size(),Arrays.asList(shapeIndex,option1Random));
            drawable2 = global.getDrawableByIdentifier(shapeImages.get(option2Random));
            option2Iv.setImageDrawable(drawable2);
        }
        else{
            option2Random=shapeIndex;
            drawable2 = global.getDrawableByIdentifier(shapeImages.get(option2Random));
            option2Iv.setImageDrawable(drawable2);

        }

        Drawable drawable3;
        if(theOptionOfCorrectAnswer!=2){
           option3Random = global.generateRandomNumber(0, shapeImages.size(),Arrays.asList(shapeIndex,option1Random,option2Random));
            drawable3 = global.getDrawableByIdentifier(shapeImages.get(option3Random));
            option3Iv.setImageDrawable(drawable3);
        }
        else {
            option3Random=shapeIndex;
            drawable3 = global.getDrawableByIdentifier(shapeImages.get(option3Random));
            option3Iv.setImageDrawable(drawable3);

        }

        // The tint comes from each tile's own shape index, so the correct tile's colour can differ
        // from the board's randomly chosen tint.
        option1Iv.setColorFilter(global.getColorByIdentifier(colors.get(option1Random)));
        option2Iv.setColorFilter(global.getColorByIdentifier(colors.get(option2Random)));
        option3Iv.setColorFilter(global.getColorByIdentifier(colors.get(option3Random)));

        // The numbers 0–2 line up with theOptionOfCorrectAnswer and with the status strings that
        // checkAnswer compares.
        global.myOnDragListener(option1, 0, this);
        global.myOnDragListener(option2, 1, this);
        global.myOnDragListener(option3, 2, this);
        // Cleared before the timer starts, so if no drag begins before it ends, the posted false
        // makes the hint appear.
        isBoardTouchForTenSec=false;
        option1.post(timer::start);
        rootView.setOnDragListener(this::handleDragEvent);
        // Posted so the tile size is known; a new hint view sized to the tile is created each
        // round and added to the correct tile.
        option1.post(()->{
            hintImageView=global.getHintAnimatedDrawableImageView(option1.getWidth(),option1.getHeight());
            switch (theOptionOfCorrectAnswer) {
                case 0 -> option1.addView(hintImageView);
                case 1 -> option2.addView(hintImageView);
                case 2 -> option3.addView(hintImageView);
            }


        });
    }



    @SuppressLint("UseCompatLoadingForDrawables")
    private void showTask() {
        ImageView imageView = view.findViewById(R.id.shape_iv);
        // The tap listener also turns answer_iv2 to the same angle without animating it, so the
        // revealed answer matches the board's orientation.
        imageView.setOnClickListener(v -> {
            imageView.animate().rotation(rotationAngle).setDuration(500).start();
            view.findViewById(R.id.answer_iv2).setRotation(rotationAngle);
            rotationAngle+=180;
        });

        // The tint is chosen independently of the shape, so repeated rounds can pair any shape
        // with any colour.
        shapeIndex = global.generateRandomNumber(0, shapeImages.size());
        Drawable drawable = global.getDrawableByIdentifier(shapeImages.get(shapeIndex));
        int color=global.generateRandomNumber(0,colors.size());
        @ColorInt int colorInt = global.getColorByIdentifier(colors.get(color));

        imageView.clearColorFilter();
        // Resets both rotations each round; rotationAngle itself is not reset, so the next tap
        // continues from its last value.
        imageView.setRotation(0);
        view.findViewById(R.id.answer_iv2).setRotation(0);

        imageView.setImageDrawable(drawable);
        imageView.setColorFilter(colorInt);
        global.scaleView(imageView,0,1.0f,1000);
        global.scaleView(interrogativeIv,0,1.0f,1000);
    }

    /**
     * Shows the win overlay and counts one finished game. Two seconds later it either starts a
     * fresh round or leaves the game.
     */
    private void showWinningLayout() {
        ConstraintLayout layout=view.findViewById(R.id.wining_cl);
        layout.setVisibility(View.VISIBLE);
        ImageView winningIv=view.findViewById(R.id.wining_iv);
        global.addGameCount("shapes_2_count");

        new Handler().postDelayed(()->{
            if(!isAdded()) return; // the player has left the game
            // When the game may not continue, it flags the parental gate and goes back;
            // SubGamesFragment.onResume then sees the flag and shows the gate.
            if(global.canContinueGame("shapes_2")){
                layout.setVisibility(View.GONE);
                ((ImageView)view.findViewById(R.id.answer_bg)).setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_interrogative_shapes));
                ((ImageView)view.findViewById(R.id.answer_iv)).setImageResource(0);

                showTask();
                showOptions();

            }else{
                ((TaskActivity)context).changedItemIndex=0;
                ((TaskActivity)context).setShowParentalGate(true);
                ((TaskActivity)context).onBackPressed();
            }

        },2000);
        global.scaleView(winningIv,0,1f,1200);

    }

    /**
     * status is the dropped tile's index as a string. A match reveals the shape, blocks tile
     * clicks and, after 500 ms, scores a point and moves on. A miss shakes that tile and restarts
     * the hint countdown.
     */
    private void checkAnswer(String status) {
        if (String.valueOf(theOptionOfCorrectAnswer).equals(status)) {
            ((ImageView) view.findViewById(R.id.answer_iv2)).setImageDrawable(global.getDrawableByIdentifier(shapeImages.get(shapeIndex)));
            view.findViewById(R.id.answer_iv2).startAnimation(scaleAnimation);
            option1.setClickable(false);
            option2.setClickable(false);
            option3.setClickable(false);
            new Handler().postDelayed(() -> {
                global.addCurrentPoints("shapes_2");
                // Example: with 4 points the add makes 5, so points return to 0, a star is added
                // and the winning layout shows; with 2 points it becomes 3 and a new round starts.
                if (global.getCurrentPoints("shapes_2") == 5) {
                    global.setCurrentPoints("shapes_2", 0);
                    global.addStars("shapes_2_stars");
                    ((ImageView) view.findViewById(R.id.answer_bg)).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_interrogative_shapes));
                    ((ImageView) view.findViewById(R.id.answer_iv2)).setImageResource(0);
                    showWinningLayout();
                } else {
                    ((ImageView) view.findViewById(R.id.answer_bg)).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_interrogative_shapes));
                    ((ImageView) view.findViewById(R.id.answer_iv2)).setImageResource(0);
                    showTask();
                    showOptions();
                }
                ((ViewGroup)hintImageView.getParent()).removeView(hintImageView);
            }, 500);
        } else {
            Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
            switch (status){
                case "0" -> {
                    option1.setVisibility(View.VISIBLE);
                    option1.startAnimation(shake);
                }
                case "1" -> {
                    option2.setVisibility(View.VISIBLE);
                    option2.startAnimation(shake);
                }
                case "2" -> {
                    option3.setVisibility(View.VISIBLE);
                    option3.startAnimation(shake);
                }
            }
            // start() restarts the countdown from its full duration, and the cleared flag lets the
            // hint show again if the player stays idle.
            isBoardTouchForTenSec=false;
            timer.start();
        }
    }

    /**
     * Drag listener for the board. A drag start hides the hint and marks the board as touched. A
     * drop inside endPointRec passes the clip's first MIME type to checkAnswer as the tile index.
     * Returning true keeps the board receiving the rest of each drag.
     */
    public boolean handleDragEvent(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED -> {

                hintImageView.setVisibility(View.GONE);
                isBoardTouchForTenSec=true;
            }
            case DragEvent.ACTION_DROP -> {
                dropped = true;
                // Drop coordinates are relative to the board, so this compares them with the
                // board's own bounds; a drop outside them restores the tiles.
                if (event.getX() >= this.endPointRec.left && event.getX() <= this.endPointRec.right) {
                    if (event.getY() >= this.endPointRec.top && event.getY() <= this.endPointRec.bottom) {
                        ClipDescription description = event.getClipData().getDescription();
                        String status = description.getMimeType(0);
                        checkAnswer(status);
                    } else
                        setOptionsVisibility();
                } else
                    setOptionsVisibility();
            }
            // ACTION_DRAG_ENDED arrives after a drop as well as after a cancelled drag, so the
            // tiles are restored only when no drop was recorded.
            case DragEvent.ACTION_DRAG_ENDED -> {
                if (!dropped) {
                    setOptionsVisibility();
                }
                dropped = false;
            }
        }
        // The hint is hidden after every drag event, not only at the start.
        hintImageView.setVisibility(View.GONE);
        return true;
    }


    @Override
    public void onCallBack() {

    }

    @Override
    public boolean isEnabled() {
        return this.isTouchListenerEnabled;
    }

    /**
     * Takes the same answer path as a drop on the board.
     */
    @Override
    public void onCallBack(String status) {
        checkAnswer(status);
    }




    @Override
    public void onDestroy() {
        // Stops a pending countdown so onFinish does not post a hint value after the fragment is
        // gone.
        timer.cancel();
        super.onDestroy();
    }


    /**
     * When enabled, a press vibrates and detaches the other two tiles' touch listeners, so only
     * the pressed tile responds. While disabled it returns false and the touch is not consumed.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!isEnabled())
            return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN -> {
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(Constants.VIBRATE_DURATION);
                disableAllViewsExcept(v.getId());
            }
            case MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE -> {

            }

        }
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void enableViews() {
        // Returns early before initViews has assigned the tiles.
        if (option1 == null || option2 == null || option3 == null)
            return;
        option1.setOnTouchListener(this);
        option2.setOnTouchListener(this);
        option3.setOnTouchListener(this);

    }

    /**
     * Disabling blocks touches at once and reattaches all tile listeners 500 ms later. onTouch
     * still returns false until setEnabled(true) is called.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.isTouchListenerEnabled = enabled;
        if (!enabled) {
            new Handler().postDelayed(this::enableViews, 500);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void disableAllViewsExcept(int id) {

        if (option1.getId() != id) {
            option1.setOnTouchListener(null);
        }
        if (option2.getId() != id) {
            option2.setOnTouchListener(null);
        }
        if (option3.getId() != id) {
            option3.setOnTouchListener(null);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The observer is bound to the view lifecycle, so it is dropped when the view is
        // destroyed; a recreated view registers a new one.
        if(global.isShowHintActivated()){
            // Observed once per view, so a resume does not deliver the stored value again.
            if(showHint.hasObservers()) return;
            // LiveData delivers its current value on registration: the initial false arrives
            // before the hint view exists, so the null checks skip it.
            showHint.observe(getViewLifecycleOwner(),aBoolean -> {
                if(!aBoolean){
                    if(hintImageView !=null) hintImageView.setVisibility(View.VISIBLE);
                }else{
                    if(hintImageView !=null) hintImageView.setVisibility(View.GONE);
                }

            });
        }
    }

}
