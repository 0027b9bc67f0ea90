/*
 * Converts a page of cities into a success Result that carries only the page's results list.
 */
package com.evsatia.client.presentation.profile.search

import com.evsatia.client.profile.City
import com.evsatia.client.util.Page
import com.evsatia.client.util.Result
import io.reactivex.functions.Function

internal object CityPageMapper : Function<Page<City>, Result<List<City>>> {
    override fun apply(page: Page<City>): Result<List<City>> {
        return Result.success(page.results)
    }
}
