/*
 * Draws one numbered circle per question along the bottom of the view, plus a small dot that
 * follows the pager's scroll. Each circle's colour comes from its question's state. setQuestions
 * supplies the list and setPager registers this view as a page-change listener. onPageScrolled
 * updates scrollPosition, and each invalidate leads to onDraw reading both. In right-to-left
 * layouts the circles and the dot are mirrored.
 */
package com.evsatia.client.presentation.video.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.evsatia.client.R;
import com.evsatia.client.model.video.Question;
import com.evsatia.client.util.RxUtils;

import java.util.List;

public class PlayQuestionsProgressView extends View implements ViewPager.OnPageChangeListener {
    /**
     * One Paint is shared by the circles, the numbers and the dot, so its colour is set again
     * before each thing is drawn.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Question> questions;

    private int availableColor;
    private int completedColor;
    private int lockedColor;

    private float scrollPosition;

    public PlayQuestionsProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);

        // Reads two theme attributes: index 0 becomes the available colour (red if unset) and
        // index 1 becomes the completed colour (green if unset).
        TypedArray ta = context.obtainStyledAttributes(new int[]{R.attr.pm_gradient_start, R.attr.pm_gradient_middle});
        availableColor = ta.getColor(0, Color.RED);
        completedColor = ta.getColor(1, Color.GREEN);
        paint.setColor(Color.WHITE);
        // The locked colour is white at alpha 0x33 out of 0xFF. It is read back from the paint
        // because setAlpha changes the alpha of the paint's colour.
        paint.setAlpha(0x33);
        lockedColor = paint.getColor();

        scrollPosition = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (questions == null) {
            return;
        }

        boolean reverse = ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL;

        final int qCount = questions.size();
        // Example: a width of 600 with 5 questions gives cellWidth 120, and a height of 80 gives
        // radius 40. Each circle is drawn with radius 32, centred 40 px above the bottom edge.
        float cellWidth = canvas.getWidth() / (float) qCount;
        float radius = Math.min(cellWidth, canvas.getHeight()) / 2f;
        for (int i = 0; i < qCount; i++) {
            Question q = questions.get(i);
            int fillColor;
            // A question that is both complete and locked is drawn in the completed colour.
            if (q.isComplete() || q.isLocked()) {
                fillColor = q.isComplete() ? completedColor : lockedColor;
            } else {
                fillColor = availableColor;
            }

            paint.setColor(fillColor);

            canvas.save();

            // Mirrors the slot in RTL: with 5 questions, question 0 goes in slot 4.
            int pos = reverse ? qCount - i - 1 : i;
            // Moves the origin to the circle's centre. save/restore undoes this so each pass
            // starts from the canvas origin.
            canvas.translate((cellWidth * pos) + cellWidth / 2f, canvas.getHeight() - radius);
            canvas.drawCircle(0, 0, 0.8f * radius, paint);

            String questionNumber = Integer.toString(i + 1);
            paint.setColor(Color.WHITE);
            paint.setTextSize(RxUtils.dpToPixelsFloat(12));
            // Centres the text horizontally by half its measured width. A baseline one third of
            // the text size below the centre roughly centres the digits vertically. The label
            // comes from i, not pos, so in RTL the numbers run right to left.
            canvas.drawText(questionNumber, -paint.measureText(questionNumber) / 2f, paint.getTextSize() / 3f, paint);

            canvas.restore();
        }

        // Example with cellWidth 120: scrollPosition 1.5 gives x = 1.5*120 + 60 = 240. In RTL with
        // 5 questions it gives (5-1.5-1)*120 + 60 = 360. The dot uses the white left in the paint
        // by the last number.
        final float x = (reverse ? qCount - scrollPosition - 1 : scrollPosition) * cellWidth + cellWidth / 2;
        canvas.drawCircle(x, radius, RxUtils.dpToPixelsFloat(4), paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Adding the offset to the page index gives a continuous fractional page, so the dot
        // glides between circles.
        scrollPosition = position + positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setPager(ViewPager pager) {
        // Without this call scrollPosition stays 0 and the dot never moves.
        pager.addOnPageChangeListener(this);
    }

    public void setQuestions(List<Question> questions) {
        // Passing null stops all drawing, because onDraw returns early.
        this.questions = questions;
        invalidate();
    }
}
