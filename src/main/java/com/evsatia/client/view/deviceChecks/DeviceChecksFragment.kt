package com.evsatia.client.view.deviceChecks

import dagger.android.support.DaggerFragment

/**
 * Base for each check screen. getFragmentTag() keys its place in the view model's order. The navigation
 * calls throw ClassCastException outside DeviceChecksActivity.
 */
abstract class DeviceChecksFragment : DaggerFragment() {

    abstract fun getFragmentTag(): String
    abstract fun getCheckType(): DeviceCheckType
    abstract fun isCheckRequired(): Boolean

    fun goForward(fromFragmentTag: String) {
        (activity as DeviceChecksActivity).navigateForward(this)
    }

    fun goBack(fromFragmentTag: String) {
        (activity as DeviceChecksActivity).navigateBack()
    }

    fun goUp(fromFragmentTag: String) {
        (activity as DeviceChecksActivity).navigateUp(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
