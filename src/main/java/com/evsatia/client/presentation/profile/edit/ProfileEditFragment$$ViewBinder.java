/*
 * Looks up each view the profile edit fragment needs by resource id in the given source, checks
 * its type, and stores it in the matching fragment field. The avatar view also gets a debounced
 * click listener that calls showPictureChooser on the fragment. bind returns a Holder that records
 * the avatar view, and the Holder's unbind has an empty body.
 */
package com.evsatia.client.presentation.profile.edit;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.R;
import com.evsatia.client.presentation.shared.ErrorView;

public class ProfileEditFragment$$ViewBinder<T extends ProfileEditFragment>
implements ViewBinder<T>
{

	@Override
	public Unbinder bind(final Finder finder, final T target, Object source)
	{
		// The holder is created first so the avatar view can be recorded in it during binding.
		Holder<T> holder = createHolder(target);

		View view;
		// The quoted text names the field in the error that findRequiredView raises when the id is
		// not in the layout, so a missing view fails here instead of leaving a null field.
		view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
		finder.castView(view, R.id.toolbar, "field 'mToolbar'");
		target.mToolbar = (Toolbar) view;
		view = (View) finder.findRequiredView(source, R.id.error, "field 'mError'");
		finder.castView(view, R.id.error, "field 'mError'");
		target.mError = (ErrorView) view;
		view = (View) finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
		finder.castView(view, R.id.loading, "field 'mLoading'");
		target.mLoading = (ProgressBar) view;
		// mContent is declared as a plain View, so no castView check is needed.
		target.mContent = (View) finder.findRequiredView(source, R.id.content, "field 'mContent'");
		view = (View) finder.findRequiredView(source, R.id.avatar, "field 'mAvatar' and method 'showPictureChooser'");
		finder.castView(view, R.id.avatar, "field 'mAvatar'");
		target.mAvatar = (ImageView) view;
		holder.avatarView = (View) view;
		// The debouncing listener drops a click that follows another too closely, so rapid taps
		// call showPictureChooser once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clickedView)
			{
				target.showPictureChooser();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.first_name, "field 'mFirstName'");
		finder.castView(view, R.id.first_name, "field 'mFirstName'");
		target.mFirstName = (EditText) view;
		view = (View) finder.findRequiredView(source, R.id.last_name, "field 'mLastName'");
		finder.castView(view, R.id.last_name, "field 'mLastName'");
		target.mLastName = (EditText) view;
		view = (View) finder.findRequiredView(source, R.id.email, "field 'mEmail'");
		finder.castView(view, R.id.email, "field 'mEmail'");
		target.mEmail = (EditText) view;

		return holder;
	}

	protected Holder<T> createHolder(T target)
	{
		return new Holder<>(target);
	}

	protected static class Holder<T extends ProfileEditFragment> implements Unbinder
	{

		View avatarView;

		protected Holder(T target)
		{
		}

		@Override
		public void unbind() {
		}
	}
}
