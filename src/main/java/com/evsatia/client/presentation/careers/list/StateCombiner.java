/*
 * Passes the career list model through unchanged and discards the Result, so in withLatestFrom it
 * only ties emission to the interest stream having produced a value.
 */
package com.evsatia.client.presentation.careers.list;

import com.evsatia.client.util.Result;

import io.reactivex.functions.BiFunction;

public final class StateCombiner implements BiFunction<CareerListModel, Result, CareerListModel> {

  /**
   * Stateless, so one shared instance serves every subscription.
   */
  public static final StateCombiner INSTANCE = new StateCombiner();

  private StateCombiner() {}

  @Override
  public CareerListModel apply(CareerListModel careerListModel, Result result) throws Exception {
    return careerListModel;
  }

}
