/*
 * Progress lives in PrefConfig under keys built from a sub-game id plus a suffix, so the count and
 * points methods, canContinueGame and updateGameCounts all read the same stored ints. Sound works
 * two ways: volumeControl and stopBackgroundSoundService start or stop BackgroundSoundService for
 * the looping music, while startMediaPlayer plays one-off effects. The view helpers build
 * ImageViews from drawable names, lay them out in weighted rows and wire dragging, tap counting
 * and drag-and-drop, so a game only supplies its layouts and a CallBackListener. The random
 * helpers and realScreenHeight are static, so they behave the same for every Global instance.
 */
package com.almevex.preschoolmathgame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.almevex.preschoolmathgame.interfaces.CallBackListener;
import com.almevex.preschoolmathgame.models.SubGame;
import com.almevex.preschoolmathgame.services.BackgroundSoundService;
import com.almevex.preschoolmathgame.utils.MyShadowBuilder;

import java.util.List;
import java.util.Random;

import javax.inject.Inject;

/**
 * Helpers shared by every screen: settings and progress kept in PrefConfig, random numbers, sounds
 * and the views the games build at run time.
 */
public class Global {

    /**
     * Every sub-game id, for clearing points and play counts. Progress keys add a suffix to the id:
     * counting_1_points, counting_1_count.
     */
    private static final String[] GAME_IDS = {Constants.COUNTING1, Constants.COUNTING2,
            Constants.SHAPES1, Constants.SHAPES2, Constants.ADDING1, Constants.SUBTRACTING1,
            Constants.COMPARE, Constants.SORTING_ASCENDING, Constants.SORTING_DESCENDING,
            Constants.SORTING_LEARNING, Constants.MULTIPLICATION1, Constants.MULTIPLICATION2,
            Constants.MULTIPLICATION3, Constants.DIVISION1, Constants.DIVISION2,
            Constants.SCHULTE_CLASSIC, Constants.SCHULTE_STEP_BY_STEP};

    /**
     * One generator shared by every caller and every Global instance.
     */
    private static final Random random = new Random();

    /**
     * Static, so a Global built elsewhere (GameSliderAdapter makes its own) sees the value that
     * MainActivity measured.
     */
    private static int realScreenHeight;

    private static int quantity1, quantity2;

    /**
     * Reads and writes every stored setting and progress value below.
     */
    PrefConfig prefConfig;
    /**
     * Used for resource lookups, new views and service intents; the views built here are created
     * with this context.
     */
    Context context;

    /**
     * Constructor that Dagger uses when it injects a Global.
     */
    @Inject
    public Global(PrefConfig prefConfig, Context context) {
        this.prefConfig = prefConfig;
        this.context = context;
    }

    /**
     * For code outside injection: it wraps the context in a new PrefConfig.
     */
    public Global(Context context) {
        this(new PrefConfig(context), context);
    }

    /**
     * Gives min <= n < max: (0, 4) picks one of four slots.
     */
    public static int generateRandomNumber(int min, int max) {
        // nextInt needs a positive bound, so min must be below max; equal bounds throw
        // IllegalArgumentException. Example: (3, 7) gives 3 plus 0..3, so 3 to 6.
        return min + random.nextInt(max - min);
    }

    /**
     * Draws again while the value is one of the taken ones, so the range must hold a free value.
     */
    public static int generateRandomNumber(int min, int max, List<Integer> taken) {
        // Example: (0, 4) with taken [1, 2] keeps drawing until it gets 0 or 3; if every value in
        // the range is taken the loop never ends.
        int number;
        do {
            number = generateRandomNumber(min, max);
        } while (taken.contains(number));
        return number;
    }

    public boolean isSubscribed() {
        return prefConfig.getSharedPrefBoolean(Constants.SUBSCRIPTION);
    }

    /**
     * Reads the key "<gameId>_count".
     */
    public int getGameCount(String gameId) {
        return prefConfig.getSharedPrefInt(gameId + "_count");
    }

    /**
     * Uses key exactly as given, adding no suffix, and stores the old value plus one.
     */
    public void addGameCount(String key) {
        prefConfig.setSharedPrefInt(key, prefConfig.getSharedPrefInt(key) + 1);
    }

    /**
     * Writes 0 for every id in GAME_IDS; keys for any other id are left as they are.
     */
    public void clearGameCounts() {
        for (String gameId : GAME_IDS) {
            prefConfig.setSharedPrefInt(gameId + "_count", 0);
        }
    }

    /**
     * Copies the stored counts into the models so the carousel shows current progress; the list
     * order is kept.
     */
    public void updateGameCounts(List<SubGame> subGames) {
        for (SubGame subGame : subGames) {
            subGame.setGameCount(getGameCount(subGame.getGameId()));
        }
    }

    /**
     * Without a subscription a game goes on only while it has not been finished before; the same
     * rule locks it in the carousel.
     */
    public boolean canContinueGame(String gameId) {
        // Example: unsubscribed with a count of 1 gives false, and with a count of 0 gives true.
        return isSubscribed() || getGameCount(gameId) == 0;
    }

    public void setCurrentPoints(String gameId, int points) {
        prefConfig.setSharedPrefInt(gameId + "_points", points);
    }

    public int getCurrentPoints(String gameId) {
        return prefConfig.getSharedPrefInt(gameId + "_points");
    }

    public void addCurrentPoints(String gameId) {
        // Read, then write the value plus one: stored 4 becomes 5.
        setCurrentPoints(gameId, getCurrentPoints(gameId) + 1);
    }

    public void clearCurrentPoints() {
        for (String gameId : GAME_IDS) {
            setCurrentPoints(gameId, 0);
        }
    }

    public void addStars(String key) {
        addGameCount(key);
    }

    /**
     * Hints, music and sounds are on until the user turns them off.
     */
    public boolean isShowHintActivated() {
        // The two-argument read returns true when the key was never written.
        return prefConfig.getSharedPrefBoolean("show_hint", true);
    }

    public void setShowHintActivated(boolean activated) {
        prefConfig.setSharedPrefBoolean("show_hint", activated);
    }

    /**
     * Reads the background_music or sound setting, flips it when toggle is true, shows it on the
     * view (which may be null) and starts or stops the music.
     */
    public void volumeControl(View view, String key, boolean toggle) {
        // Same default of true as the other readers, so a key that was never written reads as on.
        boolean on = prefConfig.getSharedPrefBoolean(key, true);
        if (toggle) {
            on = !on;
            // The new value is written only when toggling; with toggle false the call just
            // refreshes the icon and the music.
            prefConfig.setSharedPrefBoolean(key, on);
        }
        // Any key other than BACKGROUND_MUSIC is treated as the sound setting: only the icon
        // changes and the service is left alone.
        boolean music = Constants.BACKGROUND_MUSIC.equals(key);
        // instanceof is false for null, so a null view skips the icon.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(music
                    ? (on ? R.drawable.ic_music_on : R.drawable.ic_music_off)
                    : (on ? R.drawable.ic_sound_on : R.drawable.ic_sound_off));
        }
        if (music && on) {
            // The service starts its player on each start request unless it is already playing, so
            // calling this again does not restart the music.
            context.startService(new Intent(context, BackgroundSoundService.class)
                    .setAction(Constants.ACTION_START_MUSIC));
        } else if (music) {
            // Stopping the service destroys it, which releases its player.
            context.stopService(new Intent(context, BackgroundSoundService.class));
        }
    }

    /**
     * Screens call this when they pause or stop, also when the next screen of the app is already
     * in front, so the music stops only once no screen of the app is in front.
     */
    public void stopBackgroundSoundService() {
        ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo();
        // Fills the given object in place with this process's state; only importance is read.
        ActivityManager.getMyMemoryState(app);
        if (app.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            context.stopService(new Intent(context, BackgroundSoundService.class));
        }
    }

    /**
     * Plays a sound from res/raw once, while the sound setting is on.
     */
    public void startMediaPlayer(String rawName) {
        // With sound off, no player is created at all.
        if (!prefConfig.getSharedPrefBoolean(Constants.SOUND, true)) return;
        MediaPlayer mediaPlayer = MediaPlayer.create(context,
                context.getResources().getIdentifier(rawName, "raw", context.getPackageName()));
        // Guards against a player that could not be created.
        if (mediaPlayer == null) return;
        // Every call makes its own player, so sounds can overlap; each one is released when it
        // finishes.
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();
    }

    /**
     * The display string and the micros number are kept under separate keys; nothing here keeps
     * them in step.
     */
    public String getSubscriptionPriceMonthly() {
        return prefConfig.getSharedPrefString("subscription_price_monthly");
    }

    public void setSubscriptionPriceMonthly(String price) {
        prefConfig.setSharedPrefString("subscription_price_monthly", price);
    }

    public String getSubscriptionPriceYearly() {
        return prefConfig.getSharedPrefString("subscription_price_yearly");
    }

    public void setSubscriptionPriceYearly(String price) {
        prefConfig.setSharedPrefString("subscription_price_yearly", price);
    }

    public long getSubscriptionPriceMonthlyMicros() {
        return prefConfig.getSharedPrefLong("subscription_price_monthly_micros");
    }

    public void setSubscriptionPriceMonthlyMicros(long micros) {
        prefConfig.setSharedPrefLong("subscription_price_monthly_micros", micros);
    }

    public long getSubscriptionPriceYearlyMicros() {
        return prefConfig.getSharedPrefLong("subscription_price_yearly_micros");
    }

    public void setSubscriptionPriceYearlyMicros(long micros) {
        prefConfig.setSharedPrefLong("subscription_price_yearly_micros", micros);
    }

    public void setFreeTrialUsed(String productId) {
        // Key is "<productId>_" plus FREE_TRIAL; it is only ever set to true here and never
        // cleared.
        prefConfig.setSharedPrefBoolean(productId + "_" + Constants.FREE_TRIAL, true);
    }

    public boolean isFreeTrialUsed(String productId) {
        return prefConfig.getSharedPrefBoolean(productId + "_" + Constants.FREE_TRIAL);
    }

    public void hideSystemUI(Activity activity) {
        // Sticky immersive mode hides the bars again after a swipe shows them; the layout flags
        // lay the content out as if the bars were absent, so views do not jump when they appear.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public boolean isTablet() {
        // Keeps only the size bits, so LARGE and XLARGE screens count as tablets and SMALL or
        // NORMAL ones do not.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public int getRealScreenHeight() {
        // Reads 0 until setRealScreenHeight has run.
        return realScreenHeight;
    }

    public void setRealScreenHeight(int height) {
        realScreenHeight = height;
    }

    public void freeMemory() {
        // Only asks the runtime to collect; it gives no guarantee that anything is freed.
        Runtime.getRuntime().gc();
    }

    public Drawable getDrawableByIdentifier(String name) {
        // An unknown name gives id 0, which the resource lookup rejects by throwing.
        return ContextCompat.getDrawable(context,
                context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
    }

    public int getColorByIdentifier(String name) {
        return ContextCompat.getColor(context,
                context.getResources().getIdentifier(name, "color", context.getPackageName()));
    }

    /**
     * The name may carry its type, as in "@drawable/bear". The margin is kept inside the w x h
     * square, so a row of such images fills exactly the width it was sized for.
     */
    public ImageView createAImageView(int width, int height, String name, int margin) {
        ImageView imageView = createAImageView(context, width, height, name);
        imageView.setPadding(margin, margin, margin, margin);
        return imageView;
    }

    public static ImageView createAImageView(Context context, int width, int height, String name) {
        ImageView imageView = new ImageView(context);
        // LinearLayout params, so these views are meant for a LinearLayout parent.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(context.getResources()
                .getIdentifier(name.replaceFirst("^@", ""), "drawable", context.getPackageName()));
        return imageView;
    }

    /**
     * Adds count copies of the picture in one row, sharing the row's width.
     */
    public void addImagesToLayout(LinearLayout layout, Drawable drawable, int count, int margin) {
        for (int i = 0; i < count; i++) {
            // newDrawable gives each view its own drawable built from the same image, because one
            // Drawable instance can be shown by only one view.
            layout.addView(sharedWidthImageView(drawable.getConstantState().newDrawable(), margin, margin));
        }
    }

    /**
     * A picture that takes an equal share of its row's width.
     */
    private ImageView sharedWidthImageView(Drawable drawable, int horizontalMargin, int verticalMargin) {
        ImageView imageView = new ImageView(context);
        // Width 0 with weight 1 lets the row's weights set the width: in a row of 3, each picture
        // gets a third of the row, less its margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1);
        params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageDrawable(drawable);
        return imageView;
    }

    /**
     * Shows quantity pictures in rows of at most itemsInRow. margins: one margin for all sides, or
     * a horizontal and a vertical one.
     */
    public void showImageItems(int quantity, LinearLayout layout, String name, int itemsInRow,
                               int... margins) {
        // Example: margins (8) gives 8 on all sides, (8, 4) gives 8 horizontally and 4 vertically,
        // and no margins gives 0.
        int horizontal = margins.length > 0 ? margins[0] : 0;
        int vertical = margins.length > 1 ? margins[1] : horizontal;
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < quantity; i++) {
            // Starts a new row every itemsInRow pictures; itemsInRow must be positive, since 0
            // would divide by zero here.
            if (i % itemsInRow == 0) {
                row = new LinearLayout(context);
                // The weight sum is the full row count, so a short last row keeps the same picture
                // width: 7 pictures with 3 per row give rows of 3, 3 and 1, and the lone picture
                // takes one third of the width, not the whole row.
                row.setWeightSum(itemsInRow);
                row.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
                layout.addView(row);
            }
            // Builds a fresh drawable for each picture, so no two views share one instance.
            row.addView(sharedWidthImageView(getDrawableByIdentifier(name), horizontal, vertical));
        }
    }

    /**
     * Pictures of another version's screens: each tap counts the tapped picture.
     */
    public static void showImageItems(Context context, int quantity, LinearLayout layout,
                                      String name, TextView shuttle, String tag, int leftMargin) {
        // Each square's side is the smaller of the layout height and an equal share of its width:
        // width 600, height 150 and quantity 5 give min(150, 120) = 120. Math.max avoids dividing
        // by zero when quantity is 0, and before the layout has been measured both sizes are 0.
        int size = Math.min(layout.getHeight(), layout.getWidth() / Math.max(quantity, 1));
        for (int i = 0; i < quantity; i++) {
            ImageView imageView = createAImageView(context, size, size, name);
            imageView.setOnClickListener(v -> countingItems(v, shuttle, quantity, tag, leftMargin));
            layout.addView(imageView);
        }
    }

    /**
     * Counts a tapped picture once: the shuttle moves over it and shows the running count.
     */
    public static void countingItems(View item, TextView shuttle, int quantity, String tag,
                                     int leftMargin) {
        // The tag marks a picture as already counted, so a second tap on it changes nothing; tag
        // must not be null.
        if (tag.equals(item.getTag())) return;
        item.setTag(tag);
        String shown = shuttle.getText().toString();
        // Text that is not all digits, such as an empty string, starts the count at 1; "2" becomes
        // 3, and the shown value never goes above quantity.
        int count = shown.matches("\\d+") ? Integer.parseInt(shown) + 1 : 1;
        shuttle.setText(String.valueOf(Math.min(count, quantity)));
        // item.getX is relative to the item's parent; leftMargin shifts it into the shuttle's
        // coordinates.
        shuttle.setX(item.getX() + leftMargin);
        shuttle.setVisibility(View.VISIBLE);
    }

    /**
     * Counts a tap on one of the shape's corners, shown at the tap: after the last corner it starts
     * again from one.
     */
    public static void countingShapesAngles(int x, int y, TextView shuttle, int quantity, int offset) {
        String shown = shuttle.getText().toString();
        // Wraps after the last corner: with quantity 4, "2" becomes 3 and "4" becomes 1. quantity
        // must be positive, since 0 would divide by zero.
        int count = shown.matches("\\d+") ? Integer.parseInt(shown) % quantity + 1 : 1;
        shuttle.setText(String.valueOf(count));
        shuttle.setX(x + offset);
        shuttle.setY(y + offset);
        shuttle.setVisibility(View.VISIBLE);
    }

    public static void setQuantity1(int quantity) {
        quantity1 = quantity;
    }

    public static void setQuantity2(int quantity) {
        quantity2 = quantity;
    }

    /**
     * Another version's answer by touch: the option follows the finger, and on release over the
     * question mark (widened by marginSize) the choice is reported through the listener. A right
     * answer stays there, centred when centred is set; anything else goes back to its place.
     */
    public static void onTouchOption(Context context, RelativeLayout board, LinearLayout optionsLayout,
                                     View option, int leftMargin, int marginSize, ImageView interrogative,
                                     int theOption, MotionEvent event, CallBackListener listener,
                                     boolean centred, boolean correctAnswer) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Event coordinates are relative to the option itself, so this puts its centre under
            // the finger: with width 100, a touch at x 80 moves it 30 to the right.
            option.setTranslationX(option.getTranslationX() + event.getX() - option.getWidth() / 2f);
            option.setTranslationY(option.getTranslationY() + event.getY() - option.getHeight() / 2f);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Screen coordinates let the option and the target be compared even when they sit in
            // different parents.
            int[] optionAt = new int[2];
            int[] targetAt = new int[2];
            option.getLocationOnScreen(optionAt);
            interrogative.getLocationOnScreen(targetAt);
            // Widened by marginSize on every side: a 100x100 target at (200, 300) with margin 20
            // accepts centres from (180, 280) to (320, 420).
            Rect target = new Rect(targetAt[0] - marginSize, targetAt[1] - marginSize,
                    targetAt[0] + interrogative.getWidth() + marginSize,
                    targetAt[1] + interrogative.getHeight() + marginSize);
            boolean onTarget = target.contains(optionAt[0] + option.getWidth() / 2,
                    optionAt[1] + option.getHeight() / 2);
            if (onTarget && correctAnswer && centred) {
                // Moves by the gap between the two screen positions plus half the difference in
                // size, so the option's centre lands on the target's centre.
                option.setTranslationX(option.getTranslationX() + targetAt[0] - optionAt[0]
                        + (interrogative.getWidth() - option.getWidth()) / 2f);
                option.setTranslationY(option.getTranslationY() + targetAt[1] - optionAt[1]
                        + (interrogative.getHeight() - option.getHeight()) / 2f);
            } else if (!onTarget || !correctAnswer) {
                option.setTranslationX(0);
                option.setTranslationY(0);
            }
            // The listener hears about every drop on the target, right or wrong, and may be null.
            if (onTarget && listener != null) {
                listener.onCallBack(String.valueOf(theOption));
            }
        }
    }

    /**
     * Sets the text size so the text fills the view's height, less the padding ratio at top and
     * bottom.
     */
    public void setTextSizeMatchParent(TextView textView, View view, float paddingRatio) {
        // Height is 0 before layout, so nothing is changed then.
        if (view.getHeight() == 0) return;
        // Example: height 200 with ratio 0.1 leaves 80% of the height, 160 px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getHeight() * (1 - 2 * paddingRatio));
    }

    public void setViewExactSizes(int height, int width, View view) {
        // The view must already have layout params, from its parent or set earlier, or this read
        // is null.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        params.width = width;
        view.setLayoutParams(params);
    }

    public void scaleView(View view, float from, float to, long duration) {
        // Scales about the view's centre on both axes.
        ScaleAnimation animation = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        // Keeps the final scale drawn after the animation ends; as a view animation it does not
        // change the view's real bounds.
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    public Bitmap createBitmapFromView(View view) {
        // The view must already be laid out: Bitmap.createBitmap throws for a width or height of
        // 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public boolean isInRectangle(float x, float y, View view) {
        return isInRectangle(x, y, view, 0);
    }

    /**
     * offsetX moves the view's bounds into the caller's coordinates.
     */
    public boolean isInRectangle(float x, float y, View view, int offsetX) {
        // Edges count as inside; getLeft and the other bounds are relative to the view's parent,
        // so x and y must be in that parent's coordinates too.
        return x >= view.getLeft() + offsetX && x <= view.getRight() + offsetX
                && y >= view.getTop() && y <= view.getBottom();
    }

    public ImageView getHintAnimatedDrawableImageView(int width, int height) {
        return getHintAnimatedDrawableImageView(width, height, R.drawable.hint_animated_drawable);
    }

    /**
     * The hand starts hidden and centred in a ConstraintLayout parent; the games show it when no
     * touch came for a while.
     */
    public ImageView getHintAnimatedDrawableImageView(int width, int height, int drawableRes) {
        ImageView imageView = new ImageView(context);
        // Each edge is tied to the matching parent edge, which centres the view.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(width, height);
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        imageView.setLayoutParams(params);
        imageView.setImageResource(drawableRes);
        imageView.setVisibility(View.GONE);
        ((AnimationDrawable) imageView.getDrawable()).start();
        return imageView;
    }

    /**
     * A touch on the option starts dragging it; the drop target reads the option's index from the
     * clip description's first MIME type. The option is hidden while it is dragged.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void myOnDragListener(View option, int index, CallBackListener listener) {
        option.setOnTouchListener((view, event) -> {
            // Only a press starts a drag; other events return false and are left unhandled.
            if (event.getAction() != MotionEvent.ACTION_DOWN) return false;
            String text = String.valueOf(index);
            // The label, the single MIME type and the item all carry the index as text: index 2
            // gives "2".
            ClipData data = new ClipData(text, new String[]{text}, new ClipData.Item(text));
            // The shadow is a snapshot of the view as it looks now.
            Drawable shadow = new BitmapDrawable(context.getResources(), createBitmapFromView(view));
            // The view goes along as the drag's local state; if no drag starts, the option stays
            // visible and the listener is not called.
            if (view.startDragAndDrop(data, new MyShadowBuilder(view, shadow), view, 0)) {
                view.setVisibility(View.INVISIBLE);
                listener.onCallBack();
            }
            // Returns true even when no drag started, so the press is consumed either way.
            return true;
        });
    }
}
