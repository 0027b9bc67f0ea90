/*
 * Converts a page of countries into a success Result that carries only the page's results list,
 * ignoring the page's other fields.
 */
package com.evsatia.client.presentation.profile.search

import com.evsatia.client.profile.Country
import com.evsatia.client.util.Page
import com.evsatia.client.util.Result
import io.reactivex.functions.Function

internal object CountryPageMapper : Function<Page<Country>, Result<List<Country>>> {
    override fun apply(page: Page<Country>): Result<List<Country>> {
        return Result.success(page.results)
    }
}
