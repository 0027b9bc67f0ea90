/*
 * This wraps another PagerAdapter and forwards every PagerAdapter call to it unchanged, the
 * deprecated View-based overloads included, so the wrapper acts exactly like the wrapped adapter
 * until a subclass overrides a method. Its only state is the delegate and one observer registered
 * on the delegate at construction.
 */
package com.evsatia.client.presentation.games;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * A PagerAdapter that passes every call on to the adapter it wraps. Subclasses (RtlViewPager's
 * RtlPagerAdapter) override single calls to change the positions. A data change of the wrapped
 * adapter is passed on to this adapter's observers, so the ViewPager that holds the wrapper sees it.
 */
public class DelegatingPagerAdapter extends PagerAdapter {

  private final PagerAdapter delegate;

  public DelegatingPagerAdapter(PagerAdapter delegate) {
    this.delegate = delegate;
    // Nothing here unregisters this observer, so the delegate holds it, and through it the
    // wrapper, for the delegate's whole life.
    delegate.registerDataSetObserver(new DataSetObserver() {
      @Override
      public void onChanged() {
        // The qualified super call runs PagerAdapter's own notifyDataSetChanged even if a subclass
        // overrides it. Calling notifyDataSetChanged on the wrapper is not forwarded to the
        // delegate, so only changes signalled on the delegate reach both.
        DelegatingPagerAdapter.super.notifyDataSetChanged();
      }

      @Override
      public void onInvalidated() {
        // Invalidation is passed on as a plain change, so the wrapper's observers see onChanged,
        // never onInvalidated.
        DelegatingPagerAdapter.super.notifyDataSetChanged();
      }
    });
  }

  public PagerAdapter getDelegate() {
    return delegate;
  }

  @Override
  public int getCount() {
    return delegate.getCount();
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return delegate.isViewFromObject(view, object);
  }

  @Override
  public void startUpdate(ViewGroup container) {
    delegate.startUpdate(container);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // Positions go to the delegate unmapped. A subclass that reorders pages must map them the same
    // way here, in destroyItem, setPrimaryItem, getPageTitle and getPageWidth.
    return delegate.instantiateItem(container, position);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    delegate.destroyItem(container, position, object);
  }

  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object) {
    delegate.setPrimaryItem(container, position, object);
  }

  @Override
  public void finishUpdate(ViewGroup container) {
    delegate.finishUpdate(container);
  }

  /**
   * PagerAdapter's ViewGroup methods call these View forms by default, so forwarding both keeps a
   * delegate working whichever form it overrides.
   */
  @SuppressWarnings("deprecation")
  @Override
  public Object instantiateItem(View container, int position) {
    return delegate.instantiateItem(container, position);
  }

  @SuppressWarnings("deprecation")
  @Override
  public void destroyItem(View container, int position, Object object) {
    delegate.destroyItem(container, position, object);
  }

  @SuppressWarnings("deprecation")
  @Override
  public void setPrimaryItem(View container, int position, Object object) {
    delegate.setPrimaryItem(container, position, object);
  }

  @Override
  public int getItemPosition(Object object) {
    return delegate.getItemPosition(object);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return delegate.getPageTitle(position);
  }

  @Override
  public float getPageWidth(int position) {
    return delegate.getPageWidth(position);
  }

  @Override
  public Parcelable saveState() {
    return delegate.saveState();
  }

  @Override
  public void restoreState(Parcelable state, ClassLoader loader) {
    delegate.restoreState(state, loader);
  }
}
