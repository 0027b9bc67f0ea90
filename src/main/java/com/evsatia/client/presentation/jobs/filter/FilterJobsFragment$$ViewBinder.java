/*
 * Wires every view field of FilterJobsFragment from the given source in one pass: the toolbars,
 * the keyword and search fields, the three RecyclerViews, the search progress bar and error view,
 * plus three plain View fields. Each lookup is required, so a layout missing any of these ids
 * makes bind fail rather than leave a field null. The returned unbinder does nothing when unbound,
 * so the fields keep their views afterward.
 */
package com.evsatia.client.presentation.jobs.filter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.R;
import com.evsatia.client.presentation.shared.ErrorView;

public class FilterJobsFragment$$ViewBinder<T extends FilterJobsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.keyword, "field 'mKeywordSearch'");
    finder.castView(view, R.id.keyword, "field 'mKeywordSearch'");
    target.mKeywordSearch = (EditText) view;
    // mFilterEmpty, mSearchView and mSearchEmpty are typed as plain View, so they are assigned
    // straight from the lookup with no cast step.
    target.mFilterEmpty = finder.findRequiredView(source, R.id.filterEmpty, "field 'mFilterEmpty'");
    view = finder.findRequiredView(source, R.id.filterList, "field 'mFilterList'");
    finder.castView(view, R.id.filterList, "field 'mFilterList'");
    target.mFilterList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.filterOptions, "field 'mFilterOptionList'");
    finder.castView(view, R.id.filterOptions, "field 'mFilterOptionList'");
    target.mFilterOptionList = (RecyclerView) view;
    // The search panel views are all bound here, even though the fragment keeps that panel hidden
    // until a city or career search is opened.
    target.mSearchView = finder.findRequiredView(source, R.id.searchBar, "field 'mSearchView'");
    view = finder.findRequiredView(source, R.id.searchField, "field 'mSearchField'");
    finder.castView(view, R.id.searchField, "field 'mSearchField'");
    target.mSearchField = (EditText) view;
    view = finder.findRequiredView(source, R.id.searchToolbar, "field 'mSearchToolbar'");
    finder.castView(view, R.id.searchToolbar, "field 'mSearchToolbar'");
    target.mSearchToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.searchResults, "field 'mSearchList'");
    finder.castView(view, R.id.searchResults, "field 'mSearchList'");
    target.mSearchList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.searchProgress, "field 'mSearchProgress'");
    finder.castView(view, R.id.searchProgress, "field 'mSearchProgress'");
    target.mSearchProgress = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.searchError, "field 'mSearchError'");
    finder.castView(view, R.id.searchError, "field 'mSearchError'");
    target.mSearchError = (ErrorView) view;
    target.mSearchEmpty = finder.findRequiredView(source, R.id.searchEmpty, "field 'mSearchEmpty'");
    return unbinder;
  }

  /**
   * Overridable hook; bind returns whatever unbinder this produces.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  /**
   * Holds no reference to the target.
   */
  protected static class FragmentUnbinder<T extends FilterJobsFragment> implements Unbinder {
    protected FragmentUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}
