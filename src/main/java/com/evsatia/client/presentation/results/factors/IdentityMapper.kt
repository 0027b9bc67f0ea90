/*
 * Supplies an RxJava Function whose shared IDENTITY instance returns each list of factors
 * unchanged, for use as a map step.
 */
package com.evsatia.client.presentation.results.factors

import io.reactivex.functions.Function

class IdentityMapper<T,R> : Function<T,R> {
    companion object {
        val IDENTITY =  IdentityMapper<List<Factor>, List<Factor>>()

    }

    override fun apply(t: T): R {
        return passThrough(t as List<Factor>) as R
    }

    fun passThrough(factors: List<Factor>) : List<Factor> {
        return factors
    }
}
