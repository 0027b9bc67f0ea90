/*
 * Binds a fixed position to a ClickHandler so one handler can serve many views: each click
 * forwards the stored position and the clicked view to handleClick.
 */
package com.evsatia.client.ui.click;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
  final ClickHandler handler;
  final int          position;

  public ClickListener(ClickHandler handler, int position) {
    this.handler = handler;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    handler.handleClick(position, view);
  }

  public interface ClickHandler { void handleClick(int position, View view); }
}
