/*
 * Builds ViewModels for ViewModelProvider from an injected map of providers keyed by ViewModel
 * class.
 */
package com.evsatia.client.di

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(private val creators: @JvmSuppressWildcards Map<Class<out ViewModel>, Provider<ViewModel>>) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator: Provider<ViewModel>? = creators[modelClass]
        if (creator == null) {
            // If there is no exact key, the first entry whose class is a subtype of modelClass is
            // used, so when several match, the map's iteration order decides.
            for ((cls, clazz) in creators) {
                if (modelClass.isAssignableFrom(cls)) {
                    creator = clazz
                    break
                }
            }
        }

        if (creator == null) {
            throw IllegalArgumentException("unknown model class $modelClass")
        }

        try {
            return creator.get() as T
        } catch (e: Exception) {
            // Any failure inside the provider surfaces as a RuntimeException that wraps the cause.
            throw RuntimeException(e)
        }

    }
}
