/*
 * Connects the feedback fragment's views to its fields and click handlers. For each id, it looks
 * up the view in the given source through the Finder and assigns it to the matching field of the
 * target. The submit, happy, sad and skip views also get a debounced click listener that calls the
 * target's handler, and these four views are kept on the returned bindings object. The checkbox is
 * only assigned. bind has to run before any of the target's view fields or click handlers are
 * used.
 */
package com.evsatia.client.presentation.exitScreen.feedback;

import com.evsatia.client.R;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class FeedbackFragment$$ViewBinder<T extends FeedbackFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        FeedbackFragmentBindings unbinder = this.createBindings(target);
        // The description string names both the field and the handler, so if the view is missing
        // or has the wrong type, the error Finder reports points at both.
        View view = (View)finder.findRequiredView(source, R.id.submit, "field \'mSubmit\' and method \'onSubmitClick\'");
        finder.castView(view, R.id.submit, "field \'mSubmit\'");
        target.mSubmit = (Button)view;
        unbinder.submitView = view;
        // DebouncingOnClickListener ignores a click that repeats too quickly, so a double tap
        // reaches onSubmitClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSubmitClick();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.happyFace, "field \'mHappyFace\' and method \'onHappyClick\'");
        finder.castView(view, R.id.happyFace, "field \'mHappyFace\'");
        target.mHappyFace = (ImageView)view;
        unbinder.happyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onHappyClick();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.sadFace, "field \'mSadFace\' and method \'onSadClick\'");
        finder.castView(view, R.id.sadFace, "field \'mSadFace\'");
        target.mSadFace = (ImageView)view;
        unbinder.sadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSadClick();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.skip, "field \'mSkip\' and method \'onSkipClick\'");
        finder.castView(view, R.id.skip, "field \'mSkip\'");
        target.mSkip = (TextView)view;
        unbinder.skipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSkipClick();
            }
        });
        // The checkbox gets no click binding here; the fragment attaches its own checked-change
        // listener in onViewReady.
        view = (View)finder.findRequiredView(source, R.id.checkBox, "field \'mCheckBox\'");
        finder.castView(view, R.id.checkBox, "field \'mCheckBox\'");
        target.mCheckBox = (CheckBox)view;
        return unbinder;
    }

    /**
     * bind calls this to create the holder and then fills its view fields.
     */
    protected FeedbackFragment$$ViewBinder.FeedbackFragmentBindings<T> createBindings(T target) {
        return new FeedbackFragment$$ViewBinder.FeedbackFragmentBindings(target);
    }

    /**
     * Keeps references to the four views that received click listeners.
     */
    protected static class FeedbackFragmentBindings<T extends FeedbackFragment> implements Unbinder {
        View submitView;
        View happyView;
        View sadView;
        View skipView;

        protected FeedbackFragmentBindings(T target) {
        }

        public void unbind() {
        }
    }
}
