/*
 * Draws a three-peg tower board from a TowerState, plus an optional held disk floating above one
 * peg. All sizes derive from unitSize, which is width / 12.5 and recomputed on every draw. Each
 * column is 3.5 units wide and the next starts 4.5 units later, so three columns span 0 to 12.5
 * units. update stores the state and requests a redraw. onDraw flips the canvas vertically, then
 * drawBoard draws the held disk and each peg through drawColumn and drawTile. setColorBlind must
 * be called before the first draw to fill the drawable table.
 */
package com.evsatia.client.ui.games.towers;

import com.evsatia.client.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.evsatia.client.game.model.TowerState;
import com.evsatia.client.util.RxUtils;

import java.util.List;

public class TowersView extends View {

    /**
     * Set in drawBoard and read by drawColumn and drawTile during the same draw pass.
     */
    private float unitSize;
    private int fillColor;
    private int strokeColor;
    private Drawable[] tileDrawables;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();
    /**
     * -1 means no held disk; any other value indexes tileDrawables, so it must be 0 to 4.
     */
    private int pendingTile;
    private int pendingColumn;
    /**
     * Null until the first update call; onDraw reads its pegs list, which needs at least three
     * entries.
     */
    private TowerState column;

    public TowersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(RxUtils.dpToPixelsFloat(1));
        fillColor = getResources().getColor(R.color.towers_fill);
        strokeColor = getResources().getColor(R.color.towers_stroke);
    }

    /**
     * tile and column describe the held disk and the peg it hovers over.
     */
    public void update(TowerState col, int tile, int column) {
        this.column = col;
        this.pendingTile = tile;
        this.pendingColumn = column;
        invalidate();
    }

    @Override protected void onDraw(Canvas canvas) {
        // In the layout editor no state exists, so a solid green placeholder is drawn instead.
        if (isInEditMode()) {
            canvas.drawColor(0xff00ff00);
            return;
        }

        // Draw board
        canvas.scale(1f, -1f, canvas.getWidth() / 2, canvas.getHeight() / 2);
        // After the flip about the centre, y=0 is the bottom edge, so bases sit at the bottom and
        // disks stack upward with growing y.
        drawBoard(canvas, canvas.getWidth(), column);
    }

    public void setColorBlind(boolean colorBlind) {
        // Index order is green, red, blue, pink, yellow; red has no colour-blind variant.
        tileDrawables = new Drawable[5];
        tileDrawables[0] = getResources().getDrawable(colorBlind ? R.drawable.tower_green_cb : R.drawable.tower_green);
        tileDrawables[1] = getResources().getDrawable(R.drawable.tower_red);
        tileDrawables[2] = getResources().getDrawable(colorBlind ? R.drawable.tower_blue_cb : R.drawable.tower_blue);
        tileDrawables[3] = getResources().getDrawable(colorBlind ? R.drawable.tower_pink_cb : R.drawable.tower_pink);
        tileDrawables[4] = getResources().getDrawable(colorBlind ? R.drawable.tower_yellow_cb : R.drawable.tower_yellow);
    }

    private void drawBoard(Canvas canvas, int width, TowerState column) {
        // For example, width 500 gives unitSize 40 and columnWidth 140.
        this.unitSize = width / 12.5f;
        int columnWidth = (int)(unitSize * 3.5f);

        // Draw pending tile
        if (pendingTile != -1) {
            canvas.save();
            // Centres the held disk over its peg (1.75 is half of 3.5) at 7 units up, above the
            // 6-unit peg. With unitSize 40, peg 2 puts it at x=430, y=280.
            canvas.translate(unitSize * 1.75f + pendingColumn * unitSize * 4.5f, unitSize * 7);
            drawTile(canvas, pendingTile);
            canvas.restore();
        }

        // 1st Peg
        drawColumn(canvas, columnWidth, column.pegs.get(0));

        // 2nd Peg
        canvas.translate(unitSize * 4.5f, 0);
        // Each translate is cumulative and drawColumn restores its own changes, so the third
        // column starts at 9 units.
        drawColumn(canvas, columnWidth, column.pegs.get(1));

        // 3rd Peg
        canvas.translate(unitSize * 4.5f, 0);
        drawColumn(canvas, columnWidth, column.pegs.get(2));
    }
    /**
     * Draws at the current origin, which is the column's bottom-left corner; the outer
     * save/restore leaves the caller's origin unchanged.
     */
    private void drawColumn(Canvas canvas, float width, List<Integer> column) {
        canvas.save();

        float diskHeight = unitSize * 0.5f;
        // 8/6f keeps float division; 8/6 alone would give 1.
        float baseHeight = unitSize * (8 / 6f);
        float baseChamfer = diskHeight / 2;
        // The stroke is centred on the shape edge, so insetting by half its width keeps the
        // outline inside the filled area.
        float baseStroke = paint.getStrokeWidth() / 2;

        // Draw the peg
        canvas.save();
        // The peg is 1 unit wide and 6 units tall, centred in the column. It is drawn before the
        // base so the base covers its foot.
        canvas.translate(width / 2, 0);

        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);
        rect.set(-unitSize / 2, 0, unitSize / 2, 6 * unitSize);
        canvas.drawRoundRect(rect, baseChamfer, baseChamfer, paint);

        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        rect.set(-unitSize / 2, baseStroke, unitSize / 2, 6 * unitSize - baseStroke);
        canvas.drawRoundRect(rect, baseChamfer, baseChamfer, paint);
        canvas.restore();

        // Draw the base
        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);
        rect.set(0, 0, width, baseHeight);
        canvas.drawRoundRect(rect, baseChamfer, baseChamfer, paint);

        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        rect.set(baseStroke, baseStroke, width - baseStroke, baseHeight - baseStroke);
        canvas.drawRoundRect(rect, baseChamfer, baseChamfer, paint);

        // Draw the tiles
        canvas.translate(width / 2, 0);
        paint.setStyle(Paint.Style.FILL);
        canvas.translate(0, baseHeight);
        // Index 0 is drawn first, just above the base, so it is the bottom disk. Each next disk is
        // 0.5 units higher.
        for (int y = 0; y < column.size(); ++y) {
            drawTile(canvas, column.get(y));
            canvas.translate(0, diskHeight);
        }
        canvas.restore();
    }

    private void drawTile(Canvas canvas, int tile) {
        // 17/6 units is narrower than the 3.5-unit column; the -width/2 shift centres it on the
        // current x.
        float width = unitSize * 2.8333333f; // (17/6)
        float height = unitSize * 0.5f;
        paint.setColor(0xffffffff);
        // An index outside 0 to 4, or a draw before setColorBlind, fails here.
        Drawable drawable = tileDrawables[tile];
        drawable.setBounds(0, 0, (int)width, (int)height);
        canvas.save();
        canvas.translate(-width / 2, 0);
        drawable.draw(canvas);
        canvas.restore();
    }
}
