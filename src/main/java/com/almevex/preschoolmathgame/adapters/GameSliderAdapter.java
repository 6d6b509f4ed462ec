/*
 * Shows a list of SubGame entries in a RecyclerView, each as a picture and a name sized to a third
 * of a screen measure. An entry is drawn as locked, with a lock overlay and a grey tint, when
 * Global reports a game count above zero for it and there is no subscription. Clicks go to
 * GameClickListener, which gets the holder and can reach this adapter through the holder's adapter
 * field and the static triggerParentalGate and getCallbacks helpers. The injected constructor
 * leaves gameList and callbacks unset until setGameList and setCallbacks are called. The other
 * constructor takes them directly and builds its own Global.
 */
package com.almevex.preschoolmathgame.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.slider.GameClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevex.preschoolmathgame.Global;
import com.almevex.preschoolmathgame.R;
import com.almevex.preschoolmathgame.SAParentalGate;
import com.almevex.preschoolmathgame.activities.SubscriptionInfoActivity;
import com.almevex.preschoolmathgame.models.SubGame;
import com.almevex.preschoolmathgame.view.CustomTextView;

import java.util.List;

import javax.inject.Inject;

public class GameSliderAdapter extends RecyclerView.Adapter<GameSliderAdapter.GameSliderViewHolder> {

    private List<SubGame> gameList;

    private Callbacks callbacks;

    /**
     * Read once from global.getRealScreenHeight() at construction and never updated. Each item's
     * width is a third of it.
     */
    private final int width;

    public boolean isScrolling = false;

    @Inject
    public Context context;

    @Inject
    public Global global;

    @Inject
    public GameSliderAdapter(Context context, Global global) {
        this.context = context;
        this.global = global;
        width = global.getRealScreenHeight();
    }

    public class GameSliderViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView image;
        public CustomTextView title;
        public ConstraintLayout itemLayout, lockLayout;
        /**
         * Gives code that holds only a holder, such as the click listener, a way back to the
         * enclosing adapter.
         */
        public final GameSliderAdapter adapter = GameSliderAdapter.this;

        public GameSliderViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.slider_iv);
            title = itemView.findViewById(R.id.slider_tv);

            itemLayout = itemView.findViewById(R.id.itemView);
            // The lock overlay is looked up inside itemLayout, so R.id.lock_cl must be a
            // descendant of R.id.itemView in game_slider_item.
            lockLayout = itemLayout.findViewById(R.id.lock_cl);

            // These params come from inflate(..., parent, false), which uses the parent's params.
            // Example: with width 1080, each item is 1080 / 3 = 360 pixels wide.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = width / 3;
            itemView.setLayoutParams(layoutParams);
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        private void onBind(SubGame game, int position) {
            // The drawable is resolved by name, so game.getPicture() must match a drawable
            // resource name. getIdentifier returns 0 for an unknown name, and getDrawable(0) then
            // throws Resources.NotFoundException.
            image.setImageDrawable(context.getDrawable(context.getResources().getIdentifier(game.getPicture(), "drawable", context.getPackageName())));
            title.setText(game.getName());

            // locked games lead through the parental gate to the subscription screen
            itemLayout.setOnClickListener(new GameClickListener(this, game, position));
            // Both branches set the overlay and the filter. A recycled holder may still show the
            // lock state of the item it held before.
            if (global.getGameCount(game.getGameId()) > 0 && !global.isSubscribed()) {
                lockLayout.setVisibility(View.VISIBLE);
                this.image.setColorFilter(ContextCompat.getColor(context, R.color.gray), PorterDuff.Mode.MULTIPLY);
            } else {
                lockLayout.setVisibility(View.GONE);
                this.image.clearColorFilter();
            }
        }
    }

    /**
     * Registers a fresh listener on SAParentalGate, then shows the gate. Success opens
     * SubscriptionInfoActivity from the adapter's context, and failure does nothing.
     */
    private void showParentalGate(View view) {

        SAParentalGate.setListener(new SAParentalGate.Interface() {
            @Override
            public void parentalGateSuccess() {
                Intent intent = new Intent(context, SubscriptionInfoActivity.class);
                context.startActivity(intent);
            }

            @Override
            public void parentalGateFailure() {

            }
        });
        SAParentalGate.show(context);
    }

    /**
     * Static bridge that lets code holding only the adapter reference open the parental gate.
     */
    public static void triggerParentalGate(GameSliderAdapter adapter, View view) {
        adapter.showParentalGate(view);
    }

    public static Callbacks getCallbacks(GameSliderAdapter adapter) {
        return adapter.callbacks;
    }

    /**
     * Keeps the given list reference itself, without copying it. Creates its own Global from the
     * context instead of receiving one.
     */
    public GameSliderAdapter(List<SubGame> games, Context context, Callbacks callbacks) {
        this.gameList = games;
        this.context = context;
        this.callbacks = callbacks;
        global = new Global(context);
        width = global.getRealScreenHeight();
    }

    @Override
    public int getItemCount() {
        // gameList must have been set, either by this constructor or by setGameList, before the
        // RecyclerView asks for the count.
        return this.gameList.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyListChanged() {
        notifyDataSetChanged();
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setGameList(List<SubGame> games) {
        // Later changes made to the caller's list show up in the adapter only after another notify
        // call.
        this.gameList = games;
        notifyListChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull GameSliderViewHolder holder, int position) {
            holder.onBind(gameList.get(position), position);
    }

    @NonNull
    @Override
    public GameSliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so that the holder constructor finds
        // layout params to resize.
        View view = LayoutInflater.from(context).inflate(R.layout.game_slider_item, parent, false);
        return new GameSliderViewHolder(view);
    }

    public interface Callbacks {
        void openGame(SubGame game, int position);
    }
}
