/*
 * Adds spacing around the items of a RecyclerView driven by a LinearLayoutManager. The first item
 * gets firstEdge before it, the last gets lastEdge after it, and each boundary between two items
 * gets half the spacing from each side. Offsets go on top and bottom for vertical lists and on
 * left and right for horizontal ones, and they are swapped when the layout is reversed.
 */
package com.evsatia.client.presentation;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evsatia.client.util.RxUtils;

import timber.log.Timber;

public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration
{
  private int firstEdge;
  private int spacing;
  private int lastEdge;

  public EdgeSpacingDecoration(int firstEdgeDp, int spaceDp, int lastEdgeDp)
  {
    this.firstEdge = RxUtils.dpToPixels(firstEdgeDp);
    this.lastEdge = RxUtils.dpToPixels(lastEdgeDp);
    this.spacing = RxUtils.dpToPixels(spaceDp);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
  {
    int position = parent.getChildAdapterPosition(view);
    int itemCount = parent.getAdapter().getItemCount();
    boolean isFirstItem = position == 0;
    boolean isLastItem = position == itemCount - 1;

    // Throws ClassCastException unless the layout manager is a LinearLayoutManager or a subclass
    // of it.
    LinearLayoutManager layout = (LinearLayoutManager) parent.getLayoutManager();
    boolean isVertical = layout.getOrientation() == LinearLayoutManager.VERTICAL;
    boolean isInverted = layout.getReverseLayout();

    // Example: with spacing 16 px, each inner edge gets 8 px, so two neighbours sit 16 px apart. A
    // single-item list is both first and last, so it gets both edge values.
    int start = isFirstItem ? firstEdge : spacing / 2;
    int end = isLastItem ? lastEdge : spacing / 2;
    // reversed layouts put the first item at the bottom / right edge
    if (isInverted) {
      int tmp = start;
      start = end;
      end = tmp;
    }

    if (isVertical) {
      Timber.d("OFFSETS: " + start + " | " + end);
      outRect.set(0, start, 0, end);
    } else {
      outRect.set(start, 0, end, 0);
    }
  }
}
