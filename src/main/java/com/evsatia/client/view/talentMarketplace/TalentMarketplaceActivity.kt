/*
 * Hosts the talent marketplace screens in one container and swaps CachedViewFragment instances in
 * as the activity-scoped TalentMarketplaceActivityViewModel emits navigation events. onCreate
 * binds the view model and reads the resource extras before observeViewModel subscribes, and
 * showFragment turns each event into a fragment transaction. An event without a fragment leads to
 * a dialog whose action calls openResourceOrFinish. That method either passes the stored resource
 * id and type to MarketplaceClientSpecificActivity or just closes. Back presses run the platform
 * handling first and then notify the view model through goBack.
 */
package com.evsatia.client.view.talentMarketplace

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.WindowManager
import com.evsatia.client.R
import com.evsatia.client.databinding.TalentMarketplaceActivityBinding
import com.evsatia.client.di.ViewModelFactory
import com.evsatia.client.presentation.markeplace.MarketplaceClientSpecificActivity
import com.evsatia.client.util.NavigationTarget
import com.evsatia.client.util.showDialogWithAction
import com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceActivityViewModel
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

class TalentMarketplaceActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelFactory

    /**
     * Assigned in onCreate; observeViewModel and onBackPressed both dereference it, so neither may
     * run before onCreate has set it.
     */
    private lateinit var viewModel: TalentMarketplaceActivityViewModel

    lateinit var viewBinding: TalentMarketplaceActivityBinding

    /**
     * Both are read from the launching intent in onCreate, and openResourceOrFinish forwards to
     * the resource screen only when both are non-null.
     */
    private var resourceType: String? = null
    private var resourceId: String? = null
    /**
     * Every transaction in showFragment replaces whatever fragment currently sits in this
     * container.
     */
    private var containerId: Int = R.id.content

    private fun observeViewModel(){
        // Each event pairs the fragment to show with a navigation direction; a null event yields
        // nulls for both, which showFragment treats as a missing resource and answers with the
        // error dialog.
        viewModel.getNavigationEvents().observe(this, Observer { resource ->
            val fragment: CachedViewFragment? = resource?.first
            val target: NavigationTarget? = resource?.second
            showFragment(fragment, target)
        })
    }

    /**
     * With both extras present, the resource screen is opened before this activity finishes; with
     * either one missing, the activity only finishes.
     */
    fun openResourceOrFinish() {
        if (resourceId != null && resourceType != null) {
            val intent = Intent(this, MarketplaceClientSpecificActivity::class.java)
            intent.putExtra("resource_id", resourceId)
            intent.putExtra("resource_type", resourceType)
            startActivity(intent)
            finish()
        } else {
            finish()
        }
    }

    /**
     * super pops the fragment back stack when it holds an entry, and only TOP navigation adds
     * entries; otherwise it finishes the activity. The view model is notified afterwards in both
     * cases.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        viewModel.goBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.talent_marketplace_activity)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        viewModel = ViewModelProviders.of(this, viewModelProviderFactory)
                .get(TalentMarketplaceActivityViewModel::class.java)
        viewBinding = DataBindingUtil.setContentView(this, R.layout.talent_marketplace_activity)
        viewBinding.lifecycleOwner = this
        viewBinding.viewModel = this.viewModel

        resourceType = intent.getStringExtra("resource_type")
        resourceId = intent.getStringExtra("resource_id")

        observeViewModel()
    }

    /**
     * Replaces the existing Fragment.
     *
     * @param fragment           the new Fragment to be shown
     * @param navigationTarget A {@link com.evsatia.client.util.NavigationTarget}
     * value.
     */
    private fun showFragment(fragment: CachedViewFragment?, navigationTarget: NavigationTarget?) {
        if (fragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            // FORWARD keeps its transaction off the back stack, TOP puts it on so that a back
            // press pops it, and BACK adds nothing and swaps the animation pairs used by FORWARD.
            // A null target replaces the fragment with no animation and no back stack entry.
            when (navigationTarget) {
                NavigationTarget.FORWARD -> {
                    transaction.disallowAddToBackStack()
                    // The first two arguments animate this transaction's enter and exit; the last
                    // two are the enter and exit used if it is later popped.
                    transaction.setCustomAnimations(
                            R.anim.slide_right_in, R.anim.slide_right_out,
                            R.anim.slide_left_in, R.anim.slide_left_out)
                }
                NavigationTarget.BACK -> {
                    transaction.setCustomAnimations(
                            R.anim.slide_left_in, R.anim.slide_left_out,
                            R.anim.slide_right_in, R.anim.slide_right_out)
                }
                NavigationTarget.TOP -> {
                    transaction.addToBackStack(null)
                    transaction.setCustomAnimations(
                            R.anim.slide_right_in, R.anim.slide_right_out,
                            R.anim.slide_left_in, R.anim.slide_left_out)
                }
                else -> {}
            }
            transaction.replace(containerId, fragment, null)
            transaction.commit()
        } else {
            showDialogWithAction(this, message = R.string.error_no_resource) {
                openResourceOrFinish()
            }
        }
    }


}
