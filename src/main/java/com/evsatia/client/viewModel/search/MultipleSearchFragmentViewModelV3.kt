package com.evsatia.client.viewModel.search

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.MutableLiveData

/**
 * No members are kept; T only types the holders built in init.
 */
abstract class MultipleSearchFragmentViewModelV3<T> : ViewModel() {

    init {
        // Two live data holders are created but not kept.
        MutableLiveData<T>()
        MutableLiveData<T>()
    }

}
