/*
 * Gives a RecyclerView view holder its own MVI presenter, created lazily on first use and then
 * kept for the holder's lifetime. The holder registers itself as an attach-state listener. The
 * presenter gets the holder as its view whenever the item view enters the window and is detached
 * when it leaves, and re-attaching reuses the same instance.
 */
package com.evsatia.client.presentation;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hannesdorfmann.mosby3.mvi.MviPresenter;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public abstract class PresenterViewHolder<V extends MvpView, P extends MviPresenter<V, ?>>
  extends RecyclerView.ViewHolder
  implements View.OnAttachStateChangeListener
{
  private P presenter;

  public abstract P createPresenter();

  public PresenterViewHolder(View itemView)
  {
    super(itemView);
    itemView.addOnAttachStateChangeListener(this);
  }

  public final P getPresenter()
  {
    if (presenter == null) {
      presenter = createPresenter();
    }
    return presenter;
  }

  @Override
  public void onViewAttachedToWindow(View v)
  {
    // Unchecked cast: subclasses must also implement V.
    getPresenter().attachView((V) this);
  }

  @Override
  public void onViewDetachedFromWindow(View v)
  {
    getPresenter().detachView(false);
  }
}
