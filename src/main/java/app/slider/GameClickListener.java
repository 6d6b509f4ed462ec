/*
 * Click handler for one game card in the slider: it either raises the parental gate or opens the
 * game through the adapter's callbacks, reaching the adapter's Global and scroll flag through the
 * view holder.
 */
package app.slider;

import android.view.View;

import com.almevex.preschoolmathgame.adapters.GameSliderAdapter;
import com.almevex.preschoolmathgame.models.SubGame;

public final class GameClickListener implements View.OnClickListener {
    public final GameSliderAdapter.GameSliderViewHolder holder;
    public final SubGame subGame;
    public final int position;

    public GameClickListener(GameSliderAdapter.GameSliderViewHolder holder,
                             SubGame subGame,
                             int position) {

        this.holder = holder;
        this.subGame = subGame;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A user without a subscription whose count for this game is already above zero goes to
        // the parental gate instead; a count of zero or an active subscription skips it.
        if (holder.adapter.global.getGameCount(subGame.getGameId()) > 0
                && !holder.adapter.global.isSubscribed()) {
            GameSliderAdapter.triggerParentalGate(holder.adapter, holder.itemLayout);
        } else if (!holder.adapter.isScrolling) {
            GameSliderAdapter.getCallbacks(holder.adapter).openGame(subGame, position);
        }
    }
}
