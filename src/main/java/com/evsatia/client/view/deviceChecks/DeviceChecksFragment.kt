package com.evsatia.client.view.deviceChecks

import dagger.android.support.DaggerFragment

/**
 * Base for each check screen. fragmentTag keys its place in the view model's order. The navigation
 * calls throw ClassCastException outside DeviceChecksActivity.
 */
abstract class DeviceChecksFragment : DaggerFragment() {

    abstract val fragmentTag: String
    abstract val checkType: DeviceCheckType
    abstract val isCheckRequired: Boolean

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
