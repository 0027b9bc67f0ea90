package com.evsatia.client.view.deviceChecks

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import com.evsatia.client.R
import com.evsatia.client.databinding.DeviceChecksActivityBinding
import com.evsatia.client.di.ViewModelFactory
import com.evsatia.client.model.video.UserQuestionSet
import com.evsatia.client.util.hasAudioPermission
import com.evsatia.client.util.hasStoragePermission
import com.evsatia.client.util.hasVideoPermission
import com.evsatia.client.viewModel.deviceChecks.DeviceChecksActivityViewModel
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

/**
 * Hosts the device-check fragments in one container. Any check whose permissions are already
 * granted is skipped.
 */
class DeviceChecksActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelFactory
    lateinit var activityViewModel: DeviceChecksActivityViewModel
    lateinit var activityDataBinding: DeviceChecksActivityBinding

    private var containerId = R.id.device_check_fragment_container
    private var userQuestionSet: UserQuestionSet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.device_check_activity)
        // If the extra is missing or of another type, this is null and the view model receives
        // null.
        userQuestionSet = intent.getSerializableExtra("userQuestionSetData") as? UserQuestionSet

        activityViewModel = ViewModelProviders.of(this, viewModelProviderFactory).get(DeviceChecksActivityViewModel::class.java)

        // Sets the content view again through data binding, so the bound layout replaces the one
        // inflated above.
        activityDataBinding = DataBindingUtil.setContentView(this, R.layout.device_check_activity)
        activityDataBinding.setLifecycleOwner(this)
        activityDataBinding.setViewModel(activityViewModel)

        // In each navigation pair, first is the fragment and second means forward. A null value is
        // treated as backward with no fragment.
        activityViewModel.getNavigation().observe(this, Observer {

            val forward = it != null && it.second
            val fragmentTag = it?.first

            if (forward) {
                navigateForward(fragmentTag)
            } else {
                navigateBack(fragmentTag)
            }
        })

        // This second observer also receives every navigation value. It replaces the container
        // directly, or finishes when the fragment is null.
        activityViewModel.getNavigation().observe(this, Observer {
            it?.let { navigateToFragment(it.first) }
        })

        activityViewModel.setQuestionSetFromActivity(userQuestionSet)
        activityViewModel.startQuestionSet(userQuestionSet)
        // With no starting fragment, the view model is asked for the first one in its order.
        navigateForward()
    }

    private fun navigateToFragment(fragment: DeviceChecksFragment?) {
        fragment?.let {
            val transaction = supportFragmentManager.beginTransaction()

            transaction.replace(containerId, it, null)
            transaction.commit()
        } ?: finish()
    }

    fun navigateUp(fragment: DeviceChecksFragment) {
        var currentFragment: DeviceChecksFragment? = activityViewModel.advanceFrom(fragment.getFragmentTag())
        // Keeps advancing while the candidate's permissions are already granted. A null candidate
        // means the sequence is exhausted.
        while (currentFragment != null && hasPermissions(currentFragment.getCheckType())) {
            currentFragment = activityViewModel.findNextFragment(currentFragment.getFragmentTag())
        }

        commitFragment(currentFragment, true)
    }

    fun navigateBack(fromFragmentTag: DeviceChecksFragment? = null) {
        var currentFragment: DeviceChecksFragment? = fromFragmentTag ?: activityViewModel.popNextFragment()

        while (currentFragment != null && hasPermissions(currentFragment.getCheckType())) {
            currentFragment = activityViewModel.findNextFragment(currentFragment.getFragmentTag())
        }

        commitFragment(currentFragment, false)
    }

    fun navigateForward(fromFragmentTag: DeviceChecksFragment? = null) {
        var currentFragment: DeviceChecksFragment? = activityViewModel.findNextFragment(fromFragmentTag?.getFragmentTag())

        while (currentFragment != null && hasPermissions(currentFragment.getCheckType())) {
            currentFragment = activityViewModel.findNextFragment(currentFragment.getFragmentTag())
        }

        commitFragment(currentFragment, true)

    }

    /**
     * NONE and null return false, so those screens are never skipped. Combined types need both
     * permissions.
     */
    private fun hasPermissions(type: DeviceCheckType?): Boolean {
        return when (type) {
            DeviceCheckType.AUDIO -> {
                hasAudioPermission()
            }
            DeviceCheckType.VIDEO -> {
                hasVideoPermission()
            }
            DeviceCheckType.STORAGE -> {
                hasStoragePermission()
            }
            DeviceCheckType.STORAGE_AND_VIDEO -> {
                hasStoragePermission() && hasVideoPermission()
            }
            DeviceCheckType.STORAGE_AND_AUDIO -> {
                hasStoragePermission() && hasAudioPermission()
            }
            DeviceCheckType.NONE, null -> {
                false
            }
        }
    }

    /**
     * A null fragment means no check is left to show, so the activity finishes. Backward
     * transitions mirror the forward animations.
     */
    private fun commitFragment(fragment: DeviceChecksFragment?, forward: Boolean) {
        if (fragment != null) {
            if (forward) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                transaction.replace(containerId, fragment, null)
                transaction.commit()
            } else {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_left)
                transaction.replace(containerId, fragment, null)
                transaction.commit()
            }
        } else {
            finish()
        }
    }

    /**
     * super is not called. The view model publishes a navigation value, and the observers decide
     * what to show or whether to finish.
     */
    override fun onBackPressed() {
        activityViewModel.publishNavigation()
    }

    companion object
}
