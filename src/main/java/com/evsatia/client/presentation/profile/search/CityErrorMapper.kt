/*
 * Wraps any error from a city search into a failure Result, so subscribers receive the error as a
 * value.
 */
package com.evsatia.client.presentation.profile.search

import com.evsatia.client.profile.City
import com.evsatia.client.util.Result
import io.reactivex.functions.Function

internal object CityErrorMapper : Function<Throwable, Result<List<City>>> {
    override fun apply(error: Throwable): Result<List<City>> {
        return Result.failure(error)
    }
}
