/*
 * Wraps any error from a country search into a failure Result, so subscribers receive the error as
 * a value.
 */
package com.evsatia.client.presentation.profile.search

import com.evsatia.client.profile.Country
import com.evsatia.client.util.Result
import io.reactivex.functions.Function

internal object CountryErrorMapper : Function<Throwable, Result<List<Country>>> {
    override fun apply(error: Throwable): Result<List<Country>> {
        return Result.failure(error)
    }
}
