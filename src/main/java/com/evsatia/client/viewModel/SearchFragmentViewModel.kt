/*
 * Abstract generic ViewModel base whose init block only constructs one LiveData.
 */
package com.evsatia.client.viewModel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

abstract class SearchFragmentViewModel<T> : ViewModel() {
    init {
        MutableLiveData<T>()
    }
}
