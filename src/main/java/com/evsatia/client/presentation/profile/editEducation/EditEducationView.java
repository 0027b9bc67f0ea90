/*
 * Links the education fragment and its presenter: the view emits entries to save and renders the
 * outcome of each save.
 */
package com.evsatia.client.presentation.profile.editEducation;

import com.evsatia.client.profile.Education;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

public interface EditEducationView extends MvpView {
  void render(EducationViewState vs);

  Observable<Education> submitEvents();
}
