/*
 * Runs the accessibility questions screen, bound to AccessibilityViewModel, and turns its events
 * into dialogs and spoken announcements. onCreate gets the fragment's view model and hands it the
 * activity-scoped onboarding view model, so it must run before onCreateView binds the layout to
 * that view model. onViewCreated then observes the error-message and screen-state LiveData using
 * the view's lifecycle owner, so the observers stop when the view is destroyed.
 */
package com.evsatia.client.view.accessibility

import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evsatia.client.R
import com.evsatia.client.analytics.Analytics
import com.evsatia.client.analytics.ScreenName
import com.evsatia.client.databinding.AccessibilityBindingBase
import com.evsatia.client.di.ViewModelFactory
import com.evsatia.client.presentation.onboarding.flow.OnboardingFlowViewModel
import com.evsatia.client.ui.GameInfoDialog
import com.evsatia.client.ui.MessageDialog
import com.evsatia.client.util.Resource
import com.evsatia.client.util.ResultStatus
import com.evsatia.client.viewModel.accessibilityScreen.AccessibilityEvent
import com.evsatia.client.viewModel.accessibilityScreen.AccessibilityViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class AccessibilityFragment : DaggerFragment() {
    @Inject
    lateinit var viewModelProviderFactory: ViewModelFactory
    lateinit var viewModel: AccessibilityViewModel
    private var onboardingViewModel: OnboardingFlowViewModel? = null
    private var binding: AccessibilityBindingBase? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.trackScreenView(context, ScreenName.GAME_CONFIGURATION)

        // Scoped to this fragment, so it survives configuration changes but is not shared with
        // sibling fragments.
        viewModel = ViewModelProviders.of(this, viewModelProviderFactory)[AccessibilityViewModel::class.java]
        activity?.let {
            // Scoped to the activity, so fragments of the same activity get the same
            // OnboardingFlowViewModel instance.
            onboardingViewModel = ViewModelProviders.of(it, viewModelProviderFactory)[OnboardingFlowViewModel::class.java]
        }
        // Passes null when the fragment has no activity at this point.
        viewModel.setOnboardingFlowViewModel(onboardingViewModel)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate<AccessibilityBindingBase?>(inflater, R.layout.accessibility_questions, container, false)?.apply {
            // Lets LiveData expressions in the layout update only while the view lifecycle is
            // active.
            setLifecycleOwner(viewLifecycleOwner)
            setViewModel(this@AccessibilityFragment.viewModel)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeAnnouncements()

        observeViewState()
    }

    private fun observeAnnouncements() {
        viewModel.getErrorMessage().observe(viewLifecycleOwner, Observer {
            // A null value or a null second element both give the default message; otherwise the
            // second element is inserted into the formatted error string.
            if (it?.second == null) {
                view?.announceForAccessibility(getString(R.string.accessibility_default_error))
            } else if (it?.second != null) {
                view?.announceForAccessibility(getString(R.string.accessibility_error_message, it.second))
            }
        })
    }

    private fun observeViewState() {
        viewModel.getScreenState().observe(viewLifecycleOwner, Observer {
            // Values with any other status, and SUCCESS values with null data, are ignored.
            if (it?.status == ResultStatus.SUCCESS) {
                it.data?.also {
                    when (it) {
                        AccessibilityEvent.SELECT_ACCESSIBILITY_ERROR -> showErrorDialog()
                        AccessibilityEvent.DATA_USE_CLICKED -> handleDataUseClick()
                        AccessibilityEvent.ADDITIONAL_ASSITANCE_CLICKED -> handleAdditionalAssistance()
                        else -> { }
                    }
                }
            }
        })
    }

    private fun showErrorDialog() {

        val alert = AlertDialog.Builder(context)
                .setTitle(getString(R.string.accessibility_error_title))
                .setMessage(getString(R.string.accessibility_error_body))
                .setPositiveButton(getString(R.string.error_positive_dialog), null)
                .create()

        alert.show()
    }

    private fun handleAdditionalAssistance() {
        // requireContext throws if the fragment is not attached.
        val dialog = GameInfoDialog(requireContext())
        dialog.show()
    }

    private fun handleDataUseClick() {
        val dialog = MessageDialog(requireContext())
        dialog.titleText = getString(R.string.data_use_title)
        dialog.detailsText = getString(R.string.data_use_message)
        dialog.show()
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
