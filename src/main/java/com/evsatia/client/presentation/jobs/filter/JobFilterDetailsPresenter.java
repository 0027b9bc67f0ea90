/*
 * Turns each lookup request from the details view into one repository call and renders the Result
 * that call produces. Requests pass through switchMap, so a new request drops the pending lookup
 * from the one before, and the view receives results only for its latest request.
 */
package com.evsatia.client.presentation.jobs.filter;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.evsatia.client.core.MatchRepository2;
import com.evsatia.client.core.SkillRepository;
import com.evsatia.client.util.Result;

import io.reactivex.Observable;
import javax.inject.Inject;

public class JobFilterDetailsPresenter extends MviBasePresenter<JobFilterDetailsView, Result<?>> {

  private MatchRepository2 careerRepository;
  private SkillRepository cityRepository;

  @Inject
  public JobFilterDetailsPresenter(MatchRepository2 careerRepository,
      SkillRepository cityRepository) {
    this.careerRepository = careerRepository;
    this.cityRepository = cityRepository;
  }

  @Override
  protected void bindIntents() {
    Observable<Result<?>> lookups = intent(JobFilterDetailsView::lookupRequests)
        .switchMap(filter -> {
          // The filter value is cast by type: city filters carry an Integer id and career filters
          // a String slug. Any other type renders a Result whose value is null.
          switch (filter.type) {
            case CITIES:
              return cityRepository.getSkill((Integer) filter.value);
            case CAREERS:
              return careerRepository.getMatchBySlug((String) filter.value);
            default:
              return Observable.just(new Result<>(null));
          }
        });
    subscribeViewState(lookups, (v, result) -> v.render(result));
  }
}
