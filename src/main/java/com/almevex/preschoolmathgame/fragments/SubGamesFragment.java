/*
 * Shows a carousel of sub games and opens the chosen one on top of itself. setSubGames fills the
 * list, and onViewCreated builds the adapter or reattaches the existing one. A tap calls openGame,
 * which scrolls to the item if needed, maps its id to a game fragment and type, adds it on the
 * back stack and hides the pager. onResume shows the pager again and, when TaskActivity has
 * flagged the parental gate, shows the gate; passing it opens subscription info, and the next
 * resume refreshes the adapter.
 */
package com.almevex.preschoolmathgame.fragments;

import android.animation.AnimatorInflater;
import android.animation.StateListAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.almevex.preschoolmathgame.R;
import com.almevex.preschoolmathgame.SAParentalGate;
import com.almevex.preschoolmathgame.activities.SubscriptionInfoActivity;
import com.almevex.preschoolmathgame.activities.TaskActivity;
import com.almevex.preschoolmathgame.adapters.GameSliderAdapter;
import com.almevex.preschoolmathgame.models.SubGame;
import com.almevex.preschoolmathgame.utils.MyCarouselRecyclerview;

import java.util.ArrayList;
import java.util.List;

public class SubGamesFragment extends BaseFragment implements GameSliderAdapter.Callbacks {
    private  MyCarouselRecyclerview pager;
    private GameSliderAdapter sliderAdapter;
    /**
     * The adapter is built with this list, and setSubGames replaces its contents in place instead
     * of swapping the reference.
     */
    private final List<SubGame> subGames = new ArrayList<>();
    private StateListAnimator listAnimator;
    /**
     * Set when the gate is passed, so the next onResume refreshes the adapter exactly once.
     */
    private boolean fromSubscriptionPage = false;
    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sub_games, container,false);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResume() {
        super.onResume();
        // openGame hides the pager, and this makes it visible again when the fragment resumes.
        if(pager!=null){
            pager.setVisibility(View.VISIBLE);
        }
        // The flag is set by a game that ends, as in Shapes2Fragment's winning layout. The
        // fromSubscriptionPage check below is a separate if, so both branches can run on one
        // resume.
        if (((TaskActivity) context).isShowParentalGate()) {
            ((TaskActivity) context).runOnUiThread(()-> {if(sliderAdapter!=null) sliderAdapter.notifyListChanged();});
            showParentalGate();
        }if(fromSubscriptionPage){
            if(sliderAdapter!=null)  sliderAdapter.notifyListChanged();
            fromSubscriptionPage =false;
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pager=view.findViewById(R.id.pager);
        // Kept invisible until an adapter is attached below.
        pager.setVisibility(View.INVISIBLE);
        listAnimator= AnimatorInflater.loadStateListAnimator(context, R.animator.button_enlarge_selection_anim);

        // setSubGames must have filled the list before the view is created; otherwise only a toast
        // appears and no adapter is set. A recreated view reuses the adapter it already has.
        if(!subGames.isEmpty()){
            if(sliderAdapter == null){
                initSubGames();
            }
            else {
             pager.setAdapter(sliderAdapter);
             pager.setVisibility(View.VISIBLE);
            }
        }else{
            Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initSubGames() {
        pager.setInfinite(false);
        pager.setIntervalRatio(1.0f);
        sliderAdapter= new GameSliderAdapter(subGames,context,this);
        pager.setAdapter(sliderAdapter);
        pager.setClipToPadding(false);
        pager.setVisibility(View.VISIBLE);
    }



    @Override
    public void openGame(SubGame subGame, int position) {
        // True when the tapped card is not the centred one, so the pager first scrolls to it.
        boolean scrolling = position != pager.getSelectedPosition();
        if(scrolling){
            pager.smoothScrollToPosition(pager,new RecyclerView.State(),position);
        }
        if(subGame!=null){
            BaseFragment fragment =null;
            // type stays 0 for counting_1 and for unknown ids; an unknown id leaves fragment null,
            // so nothing opens but the activity's type is still set.
            int type=0;
            switch (subGame.getGameId()){
                case "counting_1" -> {
                    fragment =new Counting1Fragment();
                }
                case "counting_2" -> {
                    fragment =new Counting2Fragment();
                    type=1;
                }
                case "compare" -> {
                    fragment =new CompareFragment();
                    type=2;}
                case "adding_1" -> {
                    fragment =new Adding1Fragment();
                    type=3;}
                case "subtracting_1" -> {
                    fragment =new Subtracting1Fragment();
                    type=4;}
                case "shapes_1" ->{
                    fragment=new Shapes1Fragment();
                    type=5;

                }
                case "shapes_2" ->{
                    fragment=new Shapes2Fragment();
                    type=6;

                }
            }
            TaskActivity activity= (TaskActivity) context;
            activity.type=type;
            if(fragment!=null){

                FragmentTransaction transaction= activity.getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack(null);
                // The game is added on top rather than replacing this fragment, which is why the
                // pager is hidden afterwards.
                transaction.add(R.id.fragment_container,fragment);
                if(scrolling){
                    // Marks the adapter busy for the 600 ms scroll. The commit then allows state
                    // loss because it runs late, possibly after the activity has saved its state.
                    sliderAdapter.isScrolling=true;
                    new Handler().postDelayed(()->{
                        sliderAdapter.isScrolling=false;
                        transaction.commitAllowingStateLoss();
                        new Handler().postDelayed(()->{
                            pager.setVisibility(View.GONE);
                        },100);
                    },600);

                }
                else {
                    transaction.commit();
                    new Handler().postDelayed(() -> pager.setVisibility(View.GONE), 100);
                }

            }
        }

    }


    private void showParentalGate() {
        // The listener is set statically and each call replaces the previous one; a failed gate
        // does nothing.
        SAParentalGate.setListener(new SAParentalGate.Interface() {
            @Override
            public void parentalGateSuccess() {
                fromSubscriptionPage = true;
                startActivity(new Intent(context, SubscriptionInfoActivity.class));

            }

            @Override
            public void parentalGateFailure() {

            }
        });
        SAParentalGate.show(context);
    }



    /**
     * Replaces the list contents and refreshes an existing adapter; before an adapter exists,
     * onViewCreated picks up the new list.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setSubGames(List<SubGame> subGames) {
        this.subGames.clear();
        this.subGames.addAll(subGames);
        if(sliderAdapter !=null){
            sliderAdapter.notifyListChanged();
        }
    }
}
