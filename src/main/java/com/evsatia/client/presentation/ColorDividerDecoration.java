/*
 * Draws a solid horizontal line under each RecyclerView item except the last visible one. The
 * constructors fix the colour and convert the height with RxUtils.dpToPixels. getItemOffsets then
 * reserves that many pixels below every item, and onDraw paints into that gap, reusing one Paint
 * and one Rect for every draw pass.
 */
package com.evsatia.client.presentation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evsatia.client.R;
import com.evsatia.client.util.RxUtils;

public class ColorDividerDecoration extends RecyclerView.ItemDecoration
{
  private Paint paint = new Paint();
  private Rect bounds = new Rect();
  private int dividerHeight;

  /**
   * Default divider: the colorGreyLight resource at 1 dp.
   */
  public ColorDividerDecoration(Context context)
  {
    this(context.getResources().getColor(R.color.colorGreyLight), 1);
  }

  public ColorDividerDecoration(int color, int heightDp)
  {
    paint.setColor(color);
    dividerHeight = RxUtils.dpToPixels(heightDp);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
  {
    outRect.set(0, 0, 0, dividerHeight);
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
  {
    // Stops one short of the child count, so the last attached child keeps its reserved gap but
    // gets no line.
    for (int i = 0; i < parent.getChildCount() - 1; i++) {
      View child = parent.getChildAt(i);
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      // The line starts just below the child's bottom margin and spans the parent's full width,
      // ignoring its padding.
      int top = child.getBottom() + params.bottomMargin;
      int bottom = top + dividerHeight;
      bounds.set(0, top, parent.getWidth(), bottom);
      c.drawRect(bounds, paint);
    }
  }
}
