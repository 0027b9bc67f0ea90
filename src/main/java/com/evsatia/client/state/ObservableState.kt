/*
 * Exposes a read-only liveData and a postValue setter; reset replaces the holder, so observers of
 * the old liveData get no later values.
 */
package com.evsatia.client.state

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData

open class ObservableState<T> {
	private var mutableLiveData = MutableLiveData<T>()

	val liveData: LiveData<T>
			get() = mutableLiveData

	fun reset() {
		mutableLiveData = MutableLiveData<T>()
	}

	fun postValue(value: T?) {
		mutableLiveData.postValue(value)
	}
}
