/*
 * Turns three calls on ApiManager's API into RxJava observables of Result through
 * RxUtils.fromRetrofitResult. getCompanyMatches rebuilds each result so that a failure carries
 * only its error and a success carries only its page. getCompany passes the result through
 * unchanged, and setFavorite sends the flag as the string "yes" or "no".
 */
package com.evsatia.client.core;

import android.util.Log;

import com.evsatia.client.core.model.match.Match;
import com.evsatia.client.support.api.ApiManager;
import com.evsatia.client.util.Page;
import com.evsatia.client.util.Result;
import com.evsatia.client.util.RxUtils;

import io.reactivex.Observable;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CompanyMatchesManager {

  private ApiManager api;

  @Inject
  public CompanyMatchesManager(ApiManager api) {
    this.api = api;
  }

  public Observable<Result<Page<Match>>> getCompanyMatches() {
    return RxUtils.fromRetrofitResult(
        api.getEvsatiaApi().getMarketplaceMatches())
        .map(resp -> {
          if (resp.hasError()) {
            return new Result<>(resp.error);
          }
          Page<Match> page = resp.value;
          return new Result<>(page);
        });
  }

  public Observable<Result<Match>> getCompany(int id) {
    return RxUtils.fromRetrofitResult(
        api.getEvsatiaApi().getCompanyMatches(id));
  }

  public Observable<Result<Match>> setFavorite(int id, boolean favorite) {
    Log.d("CompanyMatchesManager", "setFavorite: saved bool val = " + favorite);
    return RxUtils.fromRetrofitResult(
        api.getEvsatiaApi().recordPositionInterest(id, favorite ? "yes" : "no"));
  }

}
