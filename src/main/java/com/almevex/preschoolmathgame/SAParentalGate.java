/*
 * Shows a dialog that asks the user to tap the ball of a named color among four, and reports the
 * outcome through a static Interface listener. show() first fills the shared imageIndexes array
 * with four distinct indexes into the parallel colorNames and IMAGES arrays, then loads those
 * drawables and picks the target from the same four. Each view's tap goes through OnClickColor and
 * onColorChosen into selectColor, which compares that view's color index with the target. A match
 * reports success and dismisses the dialog, a miss swaps the prompt for guidance, and the close
 * button reports failure.
 */
package com.almevex.preschoolmathgame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.ParentalGateDismissListener;

import com.almevex.preschoolmathgame.activities.MainActivity;

import java.util.Random;

public class SAParentalGate {

    /**
     * colorNames and IMAGES are parallel: the same index gives the color word in the prompt and
     * the drawable name of its ball, so their order must stay in step.
     */
    private static final String[] colorNames = {"PURPLE", "GREEN", "BLUE", "YELLOW", "ORANGE","PINK","RED"};

    private static final String[] IMAGES={"ic_purple_ball","ic_green_ball","ic_blue_ball","ic_yellow_ball","ic_orange_ball","ic_pink_ball","ic_red_ball"};

    public static int[] getImageIndexes() {
        return imageIndexes;
    }

    /**
     * This array is shared across calls. show() refills it, and the click handlers read it when
     * tapped, so a later show() changes what an earlier dialog's buttons compare against.
     */
    private static final int[] imageIndexes = new int[4];

    public static Rect backgroundRect = new Rect();

    /**
     * The default listener does nothing, so results are dropped until setListener supplies one,
     * and a null passed there keeps the current listener.
     */
    private static Interface listener = new Interface() {

        @Override
        public void parentalGateSuccess() {

        }

        @Override
        public void parentalGateFailure() {

        }
    };

    public static void setListener(Interface listeners) {
        listener = listeners == null ? listener : listeners;
    }

    private static final OnClickColor onClickListener = new OnClickColor() {

        @Override
        public void onClickColor1(Dialog dialog, int randomColorSelected, Context context) {
            // Each handler passes the index shown in its own slot, 0 to 3, so the four views
            // differ only in which entry of imageIndexes they report.
            onColorChosen(dialog, randomColorSelected, getImageIndexes()[0],context);
        }

        @Override
        public void onClickColor2(Dialog dialog, int randomColorSelected, Context context) {
            onColorChosen(dialog, randomColorSelected, getImageIndexes()[1],context);
        }

        @Override
        public void onClickColor3(Dialog dialog, int randomColorSelected, Context context) {
            onColorChosen(dialog, randomColorSelected, getImageIndexes()[2],context);
        }

        @Override
        public void onClickColor4(Dialog dialog, int randomColorSelected, Context context) {
            onColorChosen(dialog, randomColorSelected, getImageIndexes()[3],context);
        }
    };

    public interface OnClickColor {
        void onClickColor1(Dialog dialog, int randomColorSelected, Context context);

        void onClickColor2(Dialog dialog, int randomColorSelected, Context context);

        void onClickColor3(Dialog dialog, int randomColorSelected, Context context);

        void onClickColor4(Dialog dialog, int randomColorSelected, Context context);
    }

    public interface Interface {
        void parentalGateSuccess();

        void parentalGateFailure();
    }

    /**
     * Checks a tapped color against the requested one.
     *
     * @param randomColorSelected index of the requested color
     */
    public static void onColorChosen(Dialog dialog, int randomColorSelected, int colorSelectedWithRandomIndex,Context context) {
        selectColor(dialog, randomColorSelected, colorSelectedWithRandomIndex, context);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public static void show(Context context) {
        generateRandomColors();
        Dialog parentDialog = new Dialog(context);
        parentDialog.setCancelable(true);
        parentDialog.setContentView(R.layout.dialog_parental_gate);
        parentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window stays non-focusable while it is shown, so the immersive flags set after
        // show() apply before it takes focus. The flag is cleared at the end so the dialog can
        // take key input again.
        parentDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The dialog takes three quarters of each screen dimension; for example, a 1920 by 1080
        // pixel screen gives a 1440 by 810 window.
        int height = (int) (displaymetrics.heightPixels * 0.75);
        int width = (int) (displaymetrics.widthPixels * 0.75);
        parentDialog.getWindow().setLayout(width, height);
        parentDialog.getWindow().setGravity(Gravity.CENTER);
        TextView okBtn = parentDialog.findViewById(R.id.ok);
        TextView message = parentDialog.findViewById(R.id.message);
        ImageView title = parentDialog.findViewById(R.id.title);
        parentDialog.setOnDismissListener(new ParentalGateDismissListener(context));
        ImageView color1 = parentDialog.findViewById(R.id.color1);
        ImageView color2 = parentDialog.findViewById(R.id.color2);
        ImageView color3 = parentDialog.findViewById(R.id.color3);
        ImageView color4 = parentDialog.findViewById(R.id.color4);

        // getIdentifier looks each drawable up by name at run time. An IMAGES entry with no
        // matching drawable yields 0, and getDrawable then throws.
        color1.setImageDrawable(context.getResources().getDrawable(context.getResources().getIdentifier(IMAGES[getImageIndexes()[0]],"drawable",context.getPackageName())));
        color2.setImageDrawable(context.getResources().getDrawable(context.getResources().getIdentifier(IMAGES[getImageIndexes()[1]],"drawable",context.getPackageName())));
        color3.setImageDrawable(context.getResources().getDrawable(context.getResources().getIdentifier(IMAGES[getImageIndexes()[2]],"drawable",context.getPackageName())));
        color4.setImageDrawable(context.getResources().getDrawable(context.getResources().getIdentifier(IMAGES[getImageIndexes()[3]],"drawable",context.getPackageName())));

        // The target is drawn from the four distinct indexes just shown, so exactly one view
        // always matches it.
        int randomColorSelected = getImageIndexes()[randomNumberBetween(0, 3)];
        String messageText = String.format(context.getString(R.string.select_color), colorNames[randomColorSelected]);
        message.setText(messageText);

        if (context instanceof MainActivity ) {
            ((MainActivity) context).autoTextSize(message, messageText.length());
        }

        color1.setOnClickListener(v -> onClickListener.onClickColor1(parentDialog, randomColorSelected,context));
        color2.setOnClickListener(v -> onClickListener.onClickColor2(parentDialog, randomColorSelected,context));
        color3.setOnClickListener(v -> onClickListener.onClickColor3(parentDialog, randomColorSelected,context));
        color4.setOnClickListener(v -> onClickListener.onClickColor4(parentDialog, randomColorSelected,context));

        parentDialog.findViewById(R.id.close).setVisibility(View.VISIBLE);
        // A back press, allowed by setCancelable(true), dismisses the dialog without going through
        // this handler, so it does not report failure.
        parentDialog.findViewById(R.id.close).setOnClickListener(view1 -> {
            listener.parentalGateFailure();
            parentDialog.dismiss();
        });

        parentDialog.show();
        int SUBSCRIPTION_SYSTEM_UI = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        parentDialog.getWindow().getDecorView().setSystemUiVisibility(SUBSCRIPTION_SYSTEM_UI);
        parentDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    private static void generateRandomColors() {
        // Each pick retries until it avoids every earlier pick. With at most three of the seven
        // values taken, each try succeeds with a chance of at least 4 in 7.
        imageIndexes[0] = randomNumberBetween(0, 6);
        int number;
        do {
            number = randomNumberBetween(0, 6);
        }
        while (number == imageIndexes[0]);
        imageIndexes[1] = number;
        do {
            number = randomNumberBetween(0, 6);
        }
        while (number == imageIndexes[0] || number == imageIndexes[1]);
        imageIndexes[2] = number;
        do {
            number = randomNumberBetween(0, 6);
        }
        while (number == imageIndexes[0] || number == imageIndexes[1] || number == imageIndexes[2]);
        imageIndexes[3] = number;
    }

    private static int randomNumberBetween(int min, int max) {
        Random random = new Random();
        // The range includes both ends: (0, 6) calls nextInt(7) and gives 0 to 6, and (0, 3) gives
        // 0 to 3.
        return random.nextInt((max - min) + 1) + min;
    }

    private static void selectColor(Dialog dialog, int randomColorSelected, int colorSelected, Context context) {
        try {
            // If the listener's success call throws, the catch below also reports failure, so one
            // tap can produce both calls.
            if (colorSelected == randomColorSelected) {
                listener.parentalGateSuccess();
                dialog.dismiss();
            } else {
                TextView message = dialog.findViewById(R.id.message);
                TextView wrongMessage = dialog.findViewById(R.id.wrong_message);
                wrongMessage.setVisibility(View.VISIBLE);
                String messageText=dialog.getContext().getString(R.string.seek_guidance);
                message.setText(messageText);
                // A wrong tap hides colors_layout and shows the guidance text. The listener is not
                // told, and the dialog stays open until it is closed.
                dialog.findViewById(R.id.colors_layout).setVisibility(View.GONE);
                if (context instanceof MainActivity) {
                    ((MainActivity) context).autoTextSize(message, message.getText().length());
                    ((MainActivity) context).autoTextSize(wrongMessage, wrongMessage.getText().length());
                }
            }
        } catch (Exception e) {
            // Any exception in this method, such as a missing view, becomes a failure report
            // instead of escaping the click.
            listener.parentalGateFailure();
        }
    }
}
