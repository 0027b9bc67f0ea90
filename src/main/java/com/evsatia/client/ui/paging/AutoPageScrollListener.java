/*
 * Scroll listener that asks a PageLoader for the next page when the user scrolls near the end of a
 * RecyclerView. A loading flag blocks overlapping requests until the returned task completes, and
 * auto-loading can be switched off entirely.
 */
package com.evsatia.client.ui.paging;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import bolts.Task;

public class AutoPageScrollListener extends RecyclerView.OnScrollListener {
  private int threshold;
  private PageLoader pageLoader;
  private boolean loading;
  private boolean autoLoadDisabled;

  public AutoPageScrollListener(int threshold, PageLoader pageLoader) {
    this.threshold = threshold;
    this.pageLoader = pageLoader;
  }

  /**
   * pass in false to disable auto-loadClientSpecificMatches when user scrolls within threshold.
   */
  public void setAutoLoadEnabled(boolean enabled) {
    autoLoadDisabled = !enabled;
  }

  public void setLoading(boolean isLoading) {
    this.loading = isLoading;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    if (!loading && !autoLoadDisabled) {
      // The layout manager must be a LinearLayoutManager, or this cast throws.
      int lastItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
      int totalItems = recyclerView.getAdapter().getItemCount();
      // With threshold 5 and 40 items, last visible position 36 gives 4 < 5 and loads, while
      // position 35 gives 5 and does not.
      if (totalItems - lastItem < threshold && pageLoader.canLoadMore()) {
        Log.d("AutoPageScrollListener", "Kicking off auto loadClientSpecificMatches");
        loading = true;
        Task<Void> task = pageLoader.loadNextPage();
        if(task != null) {
          // continueWith runs whether the task succeeded or failed, on the UI thread, so loading
          // clears in either case.
          task.continueWith(e -> {
            loading = false;
            return null;
          }, Task.UI_THREAD_EXECUTOR);
        }
      }
    }
  }

  public interface PageLoader {
    Task<Void> loadNextPage();

    boolean canLoadMore();
  }
}
