/*
 * Draws one side of a dot comparison as a random cloud of non-overlapping circles. setState stores
 * the layout, the total dot count and the side, then invalidates. Every onDraw builds a fresh
 * placement sized to the canvas, so dot positions change on each redraw. Placement is rejection
 * sampling: each dot gets a random radius, and random positions are tried until one clears all
 * earlier dots. The first leftTarget or rightTarget dots, depending on the side, are drawn in the
 * primary button color and the rest in the stroke color.
 */
package com.evsatia.client.ui.games.magnitude;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evsatia.client.R;
import com.evsatia.client.games.magnitudes.model.MagnitudeLayout;
import com.evsatia.client.util.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class CircleView extends View {

    private Paint paint;
    /**
     * Margin kept between a dot's edge and the canvas edge when positions are chosen.
     */
    private long dotPadding = 17; // in pixels
    /**
     * Radii are drawn uniformly from minRadius up to maxRadius.
     */
    private double maxRadius = 20;
    private double minRadius = 10;

    private MagnitudeLayout coords;
    private boolean isLeft;

    private int highlightCount;
    private long animDuration = 200;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(RxUtils.dpToPixelsFloat(1.0F));
        paint.setStyle(Paint.Style.FILL);
    }

    // Brute force all dot placements
    private List<Dot> generateDots(int count, double minRadius, double maxRadius, long width, double height) {
        // A count of zero yields an empty list. A failed placement is retried once with every dot
        // at the smallest radius; if that also fails, no dots are drawn.
        List<Dot> out = placeDots(count, minRadius, maxRadius, width, height);

        if (out == null) {
            out = placeDots(count, minRadius, minRadius, width, height);
        }

        return out == null ? new ArrayList<Dot>() : out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until setState has supplied a layout.
        if (coords == null) {
            return;
        }

        drawFrame(canvas, highlightCount);
    }

    public void setState(MagnitudeLayout coords, int highlightCount, boolean isLeft) {
        this.highlightCount = highlightCount;
        this.isLeft = isLeft;
        this.coords = coords;

        invalidate();
    }

    private void drawDotList(List<Dot> positions, int count, Canvas canvas) {
        canvas.save();

        // Shifts every dot 20 px right and down; save and restore keep the shift off anything
        // drawn later.
        canvas.translate(20, 20);

        for (int i = 0; i < positions.size(); i++) {
            CircleView.Dot d = positions.get(i);

            // Only list order decides the color. With count 3 and 7 dots, dots 0 to 2 are
            // highlighted; a count above the list size highlights every dot.
            if (i < count) {
                paint.setColor(getResources().getColor(R.color.buttonPrimary));
            } else {
                paint.setColor(getResources().getColor(R.color.circleStroke));
            }

            // Drawn circles are 1.3 times the placement radius. Two radius-10 dots placed the
            // minimum 30 apart (10 + 10 + 10 buffer) therefore show as radius-13 circles with a 4
            // px gap.
            float circleRadius = (float) d.radius * 1.3F;
            canvas.drawCircle((float) d.x, (float) d.y, circleRadius, paint);
        }

        canvas.restore();
    }

    public void drawFrame(Canvas canvas, int highlightCount) {
        // highlightCount is the total number of dots; the side's target count only picks how many
        // of them are highlighted.
        List<Dot> positions = generateDots(highlightCount, minRadius, maxRadius, canvas.getWidth(), canvas.getHeight());

        if (isLeft) {
            // Left
            int count = coords.leftTarget;

            // Draw dots
            drawDotList(positions, count, canvas);
        } else {
            // Right
            int count = coords.rightTarget;

            // Draw dots
            drawDotList(positions, count, canvas);
        }
    }

    // Brute force non-overlapping placements
    private List<Dot> placeDots(int count, double minRadius, double maxRadius, long width, double height) {
        // A single dot that cannot be placed fails the whole layout with null, and the dots
        // already placed are discarded.
        List<Dot> dots = new ArrayList<>();

        Coords crd;
        for (int i = 0; i < count; i++) {
            // When minRadius equals maxRadius, as in the fallback pass, every radius is exactly
            // minRadius.
            double radius = Math.random() * (maxRadius - minRadius) + minRadius;
            crd = findDotPosition(dots, radius, 10, width, height);

            if (crd == null) {
                return null;
            }

            int attempts = crd.attempts;
            dots.add(new Dot(crd.x, crd.y, radius));
        }

        return dots;
    }

    private Coords findDotPosition(List<Dot> previous, double radius, double buffer, double width, double height) {

        boolean success = false;
        double x = 0, y = 0;
        int attempts = 0;

        // Worked example: width 300, radius 10 and padding 17 give maxWidth 300 - 30 - 34 - 2 =
        // 234, so x falls in [28, 262).
        double maxWidth = width - radius * 3 - dotPadding * 2 - 2;
        double maxHeight = height - radius * 3 - dotPadding * 2 - 2;

        while (!success) {
            x = Math.random() * maxWidth + radius + dotPadding + 1;
            y = 1 + (Math.random() * maxHeight + radius + dotPadding);

            boolean overlap = false;

            // Comparing squared distances avoids a square root; the loop stops at the first dot
            // that overlaps.
            for (int i = 0; i < previous.size(); i++) {
                double distx = x - previous.get(i).x;
                double disty = y - previous.get(i).y;

                double n = radius + previous.get(i).radius + buffer; // necessary distance between both + buffer
                overlap = n * n > distx * distx + disty * disty;

                if (overlap) {
                    break;
                }
            }

            // With no earlier dots the first try always succeeds.
            success = !overlap;
            attempts++;

            // Infinite loop failsafe
            if (attempts > 100000) {
                return null;
            }
        }

        return new Coords(x, y, attempts);
    }

    /**
     * Result of a placement search: the chosen position and how many tries it took.
     */
    public class Coords {

        double x;
        double y;
        int attempts;

        public Coords(double x, double y, int attempts) {
            this.x = x;
            this.y = y;
            this.attempts = attempts;
        }

        @Override
        public String toString() {
            return "Coords{" +
                    "x=" + x +
                    ", y=" + y +
                    ", attempts=" + attempts +
                    '}';
        }
    }

    /**
     * Declared as an inner class, so toString can include the owning view's side.
     */
    public class Dot {
        double x;
        double y;
        double radius;

        public Dot(double x, double y, double radius) {
            this.x = x;
            this.y = y;
            this.radius = radius;
        }

        @Override
        public String toString() {
            return "Dot{" +
                    "x=" + x +
                    ", y=" + y +
                    ", radius=" + radius +
                    ", isLeft=" + isLeft +
                    '}';
        }
    }
}
