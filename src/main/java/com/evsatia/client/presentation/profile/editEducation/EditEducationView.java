package com.evsatia.client.presentation.profile.editEducation;

import com.evsatia.client.profile.Education;

import d.e.a.l.b_2;

import io.reactivex.Observable;

/**
 * Contract the presenter binds to: submitEvents drives saves and render receives each outcome.
 */
public interface EditEducationView extends b_2 {
  void render(EducationViewState vs);

  Observable<Education> submitEvents();
}
