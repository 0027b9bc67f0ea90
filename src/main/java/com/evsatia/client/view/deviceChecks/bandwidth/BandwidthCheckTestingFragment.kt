/*
 * Runs a bandwidth check in the background while showing a looping progress animation, and moves
 * the flow on when the view model signals a pass. onCreate gets the view model, gives it the app's
 * files directory and starts the check on an IO thread, with results delivered on the main thread.
 * The subscription is kept in a CompositeDisposable that onDestroy releases. The layout is bound
 * to the view model, and onViewCreated starts an endless two-second progress loop that onPause
 * cancels.
 */
package com.evsatia.client.view.deviceChecks.bandwidth

import com.evsatia.client.util.requireView
import android.animation.ValueAnimator
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import com.evsatia.client.R
import com.evsatia.client.databinding.BandwidthDeviceCheckTestingBinding
import com.evsatia.client.di.ViewModelFactory
import com.evsatia.client.view.deviceChecks.DeviceCheckType
import com.evsatia.client.view.deviceChecks.DeviceChecksFragment
import com.evsatia.client.viewModel.deviceChecks.BandwidthDeviceCheckTestingViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class BandwidthCheckTestingFragment : DeviceChecksFragment() {

    @Inject lateinit var viewModelProviderFactory: ViewModelFactory
    lateinit var viewModel: BandwidthDeviceCheckTestingViewModel
    lateinit var layoutBinding: BandwidthDeviceCheckTestingBinding

    private val disposables: CompositeDisposable = CompositeDisposable()
    private var animator: ValueAnimator? = null

    companion object {
        private val defaultCheckType = DeviceCheckType.NONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelProviderFactory).get(BandwidthDeviceCheckTestingViewModel::class.java)
        // Every emission of getPassed advances the flow, whatever value it carries, because the
        // observer ignores the value and only calls goForward with this fragment's tag.
        viewModel.getPassed.observe(this, Observer {
            goForward(getFragmentTag())
        })
        // Assigned before runBandwidthCheck is called; when the fragment has no context yet,
        // filesDir is not assigned at all.
        context?.let { viewModel.filesDir = it.filesDir }
        // Subscribed once in onCreate rather than per view, so recreating the view does not
        // restart the check.
        viewModel.runBandwidthCheck()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe().addTo(disposables)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root is not attached here because the fragment manager adds the returned view to the
        // container itself.
        layoutBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        layoutBinding.setViewModel(viewModel)
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // push updates to the views.
        layoutBinding.lifecycleOwner = this
        layoutBinding.executePendingBindings()
        return layoutBinding.root
    }

    private val layoutId: Int
        get() {
            return R.layout.bandwidth_device_check_testing_fragment
        }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops delivery from a check that is still running when the fragment is
        // destroyed.
        disposables.dispose()
    }

    override fun onPause() {
        super.onPause()
        // The loop is only created in onViewCreated, so after a pause it does not resume until the
        // view is created again.
        animator?.cancel()
    }

    override fun getCheckType(): DeviceCheckType = defaultCheckType

    override fun isCheckRequired() = false

    override fun getFragmentTag() = "BW_CHK_TESTING_FRAGMENT"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The range runs from 0 to the progress bar's own max, so the animation always spans the
        // whole bar.
        animator = ValueAnimator.ofInt(0, requireView().findViewById<ProgressBar>(R.id.progress).max)
        animator?.duration = 2000
        animator?.addUpdateListener { valueAnimator ->
            val progressValue = valueAnimator.animatedValue as Int
            requireView().findViewById<ProgressBar>(R.id.progress).progress = progressValue
        }
        animator?.start()
        // Example: with a max of 100, the bar fills from 0 to 100 over 2000 ms, then jumps back to
        // 0 and fills again until cancelled.
        animator?.repeatMode = ValueAnimator.RESTART
        animator?.repeatCount = ValueAnimator.INFINITE
    }

}
