/*
 * Draws one numbered circle per game along the bottom of the view, coloured by completion or lock
 * state, plus a small dot that follows the pager's scroll position. onPageScrolled stores a
 * fractional page index and redraws, and setGames replaces the list and redraws. Nothing is drawn
 * until setGames has supplied a list. setPager must be called for the dot to move.
 */
package com.evsatia.client.presentation.games.play;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.evsatia.client.R;
import com.evsatia.client.game.Game;
import com.evsatia.client.util.RxUtils;

import java.util.List;

public class PlayGamesProgressView extends View implements ViewPager.OnPageChangeListener {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @ColorInt
    private int incompleteColor;
    @ColorInt
    private int completeColor;
    @ColorInt private int lockedColor;

    private float scrollPosition;
    private List<Game> games;

    public PlayGamesProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        paint.setStyle(Paint.Style.FILL);

        TypedArray a = context.obtainStyledAttributes(new int[]{
                R.attr.colorGameButtonComplete,
                R.attr.colorGameButtonIncomplete
        });

        // Index 1 is the incomplete colour and index 0 the complete colour, matching the order of
        // the attribute array. Red and green are used when the theme lacks them.
        incompleteColor = a.getColor(1, Color.RED);
        completeColor = a.getColor(0, Color.GREEN);

        paint.setColor(Color.WHITE);
        paint.setAlpha(51);
        // The locked colour is read back from the paint after white is set with alpha 51 of 255,
        // so it keeps that alpha.
        lockedColor = paint.getColor();    // translucent white

        scrollPosition = 0f;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (games == null) return;

        int gameCount = games.size();
        final boolean ltr = ViewCompat.getLayoutDirection(this) != ViewCompat.LAYOUT_DIRECTION_RTL;

        // Each game gets an equal horizontal slot, e.g. a width of 600 with 4 games gives slots of
        // 150.
        float xOffset = canvas.getWidth() / (float) gameCount;

        // The radius makes the circle fit both the slot and the view height: a slot of 150 and a
        // height of 100 give a radius of 50.
        float radius = Math.min(xOffset, canvas.getHeight()) / 2;

        for (int i = 0; i < gameCount; i++) {
            Game g = games.get(i);

            @ColorInt int color;

            // Complete takes priority over locked; a game that is neither uses the incomplete
            // colour.
            if (g.complete || g.locked) {
                color = g.complete ? completeColor : lockedColor;
            } else {
                color = incompleteColor;
            }

            paint.setColor(color);

            canvas.save();
            // In RTL layouts slot i is mirrored to gameCount - i - 1. The origin moves to the
            // slot's left edge plus the radius, and to one radius above the bottom, where the
            // circle is drawn at 80% of the radius.
            canvas.translate((ltr ? i : (gameCount - i - 1)) * xOffset + radius, canvas.getHeight() - radius);
            canvas.drawCircle(0, 0, radius * 0.8f, paint);

            String number = Integer.toString(i + 1);
            paint.setColor(Color.WHITE);
            paint.setTextSize(RxUtils.dpToPixelsFloat(12f));
            float w = paint.measureText(number);
            // The number is centred by shifting it left by half its width, and lowered by a third
            // of the text size so it sits near the circle's centre.
            canvas.drawText(number, w / -2f, paint.getTextSize() / 3f, paint);

            canvas.restore();
        }

        // The dot reuses the white paint left from the last number. It is centred in the slot at
        // the fractional scroll position: page 1 with offset 0.5 and slot 150 gives x = 1.5*150 +
        // 75 = 300.
        canvas.drawCircle((ltr ? scrollPosition : (gameCount - scrollPosition - 1)) * xOffset + xOffset / 2, radius, RxUtils.dpToPixelsFloat(4), paint);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Adding the offset to the page index gives a continuous value, so the dot glides between
        // slots.
        scrollPosition = position + positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setGames(List<Game> games) {
        this.games = games;
        invalidate();
    }

    public void setPager(ViewPager pagerRef) {
        pagerRef.addOnPageChangeListener(this);
    }
}
