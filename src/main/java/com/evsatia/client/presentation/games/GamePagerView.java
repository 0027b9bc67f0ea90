/*
 * Shows games as a horizontally paged row of cards: setGames stores the list and makes
 * GameCardAdapter rebuild every page, the adapter inflates one card per game and sets its status
 * views, icon and clicks, and CardScaleListener shrinks and lowers cards as the pager scrolls. The
 * adapter and the listener share the outer games list and the adapter's map of live pages by
 * position, which the listener reads on every scroll. Since RtlViewPager wraps both, they always
 * see logical positions even in RTL.
 */
package com.evsatia.client.presentation.games;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.game.Game;
import com.evsatia.client.game.GameManager;
import com.evsatia.client.presentation.EvsatiaActivity;
import com.evsatia.client.util.KeyValueStore;
import com.evsatia.client.util.RxUtils;

import java.util.List;

public class GamePagerView extends RtlViewPager {

    /**
     * Used both for the view's side padding and by getInternalPadding, where RtlViewPager
     * subtracts twice this value from the width to get a page's width when mapping scroll offsets.
     */
    private static int sidePadding = 64;

    private List<Game> games;

    public GamePagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new GameCardAdapter());
        addOnPageChangeListener(new CardScaleListener());
        // Keeps up to four pages alive on each side of the current one, so the neighbours that
        // CardScaleListener scales are usually attached; if one is not, getCardView returns null
        // and it is skipped.
        setOffscreenPageLimit(4);
        // With clipping off, neighbouring cards draw into the side padding and scaled cards are
        // not cut at the page edge.
        setClipToPadding(false);
        setClipChildren(false);
        int padding = (int) RxUtils.dpToPixelsFloat(sidePadding);
        setPadding(padding, 0, padding, 0);
    }

    public void setGames(List<Game> games) {
        this.games = games;
        // getAdapter returns the unwrapped GameCardAdapter; because its getItemPosition answers
        // POSITION_NONE, every existing page is destroyed and built again from the new list.
        getAdapter().notifyDataSetChanged();
        invalidate();
    }

    @Override
    protected int getInternalPadding() {
        return sidePadding;
    }


    /**
     * Used as a plain holder of itemView and its bound children; the fields are package-private so
     * the ButterKnife binder can fill them in the constructor.
     */
    static class Holder extends RecyclerView.ViewHolder {

        public Game game;

        ImageView gameIcon;

        TextView name;

        View play;

        View complete;

        View locked;

        /**
         * The complete and play views; each gets the click listener set in instantiateItem.
         */
        View[] gameSelectors;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    private class GameCardAdapter extends PagerAdapter {

        /**
         * Pages currently attached, keyed by position: instantiateItem adds and destroyItem
         * removes, so getCardView finds only live cards.
         */
        private SparseArray<View> views = new SparseArray<>();

        public GameCardAdapter() {}

        public CardView getCardView(int index) {
            View root = views.get(index);
            if (root != null) {
                // Assumes the item layout's root holds the CardView as its first child; any other
                // layout would throw a ClassCastException here.
                return (CardView) ((ViewGroup) root).getChildAt(0);
            }

            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int i, Object o) {
            views.remove(i);
            container.removeView(((Holder) o).itemView);
        }

        @Override
        public int getCount() {
            // With no list set there are zero pages, so instantiateItem never reads a null games
            // list.
            return games != null ? games.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int i) {
            Game game = games.get(i);
            ViewGroup root = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.item_new_game, container, false);
            GamePagerView.Holder holder = new GamePagerView.Holder(root);
            // The store supplies the "countryApiKey" string that getIconUrl uses to build the icon
            // address.
            KeyValueStore cache = BaseApplication.component.keyValueStore();

            Log.d("GamePagerView", "instantiateItem: slug = " + game.slug);

            holder.name.setText(game.localizedName);

            holder.game = game;
            // The tag pairs the page view with its key object: isViewFromObject compares
            // holder.game to this tag by identity.
            root.setTag(game);

            // At most one of the three views shows: complete wins, otherwise play if unlocked,
            // else locked. For complete true and locked true only the complete view shows;
            // INVISIBLE keeps each view's space in the layout.
            holder.complete.setVisibility(game.complete ? View.VISIBLE : View.INVISIBLE);
            holder.play.setVisibility(!game.complete && !game.locked ? View.VISIBLE : View.INVISIBLE);
            holder.locked.setVisibility(!game.complete && game.locked ? View.VISIBLE : View.INVISIBLE);

            com.bumptech.glide.DrawableTypeRequest iconRequest = com.bumptech.glide.Glide.with(getContext())
                    .load(game.getIconUrl(cache.getString("countryApiKey")));
            // The game's own icon shows until the server's has loaded, and stays when it cannot be had.
            iconRequest.placeholder(GameManager.nameToResource(GameManager.getNameFromSlug(game.slug)));
            iconRequest.fitCenter();
            iconRequest.into(holder.gameIcon);

            for (final View selector : holder.gameSelectors) {
                if (game.locked || game.complete) {
                    // A click casts the view's context to EvsatiaActivity, so the pager must be
                    // placed in one, and passes the Game under the key "game" to NewGameActivity.
                    selector.setOnClickListener(v -> {
                        EvsatiaActivity context = (EvsatiaActivity) getContext();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("game", game);
                        context.navigateTo("NewGameActivity", bundle);
                    });
                } else {
                    selector.setOnClickListener(v -> {
                        EvsatiaActivity context = (EvsatiaActivity) getContext();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("game", game);
                        context.navigateTo("NewGameActivity", bundle);
                    });
                }
            }

            container.addView(root);
            // Recording the root lets CardScaleListener reach this card while scrolling.
            views.put(i, root);

            // The holder, not the view, is the page's key object that destroyItem and
            // isViewFromObject receive back.
            return holder;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return ((Holder) object).game == view.getTag();
        }

        /**
         * Returning POSITION_NONE for every page forces a full rebuild, so a new list from
         * setGames is never mixed with stale cards.
         */
        @Override
        public int getItemPosition(Object object) {
            // called when notifyDataSetChanged
            return POSITION_NONE;
        }
    }

    private class CardScaleListener extends ViewPager.SimpleOnPageChangeListener {
        /**
         * delta 0 leaves a card at scale 1 with 12 elevation, delta 1 gives scale 0.8 with 4; for
         * delta 0.5 the scale is 0.9 and the elevation 12 - 0.5 * 8 = 8, both linear in between,
         * and the elevation is converted by dpToPixelsFloat.
         */
        private void applyCardScale(int position, float delta) {
            CardView cardView = ((GameCardAdapter) getAdapter()).getCardView(position);
            if (cardView == null) return;

            // card currently getting scaled
            float scale = 1 - 0.2f * delta;
            cardView.setScaleY(scale);
            cardView.setScaleX(scale);

            float startElevation = 12;
            float endElevation = 4;
            cardView.setCardElevation(RxUtils.dpToPixelsFloat(startElevation - delta * (startElevation - endElevation)));
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            timber.log.Timber.d(position + "  ||  " + positionOffset);
            // Page position shrinks as its offset grows and page position + 1 grows back, while
            // the pages one before and two after stay fully shrunk; at offset 0.25 page position
            // is at 0.95 and the next at 0.85.
            applyCardScale(position - 1, 1);
            applyCardScale(position, positionOffset);
            applyCardScale(position + 1, 1 - positionOffset);
            applyCardScale(position + 2, 1);
        }
    }
}
