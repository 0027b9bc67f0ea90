/*
 * Binds SurveyWebView's web view and toolbar into its fields and wires the done button to
 * onDoneButtonClick. Unlike the two fields, the done button is looked up by id alone with no cast,
 * so any View type works there, and it is the only view kept in the Binding.
 */
package com.evsatia.client.presentation.video.interviewComplete;

import com.evsatia.client.R;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evsatia.client.presentation.EvsatiaActivity$$ViewBinder;

public class SurveyWebView$$ViewBinder<T extends SurveyWebView> extends EvsatiaActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    Binding<T> binding = createBinding(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    finder.castView(view, R.id.webview, "field 'mWebView'");
    // The web view must be bound here before onCreate calls loadUrl on it, or that call hits a
    // null field.
    target.mWebView = (WebView) view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // Casting to the support Toolbar means the layout must use that class, not the framework
    // Toolbar.
    target.mToolbar = (Toolbar) view;
    view = (View) finder.findRequiredView(source, R.id.done, "method 'onDoneButtonClick'");
    binding.doneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDoneButtonClick();
      }
    });
    return binding;
  }

  protected Binding<T> createBinding(T target) {
    return new Binding<T>(target);
  }

  protected static class Binding<T extends SurveyWebView> implements Unbinder {
    View doneButtonView;
    protected Binding(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}
