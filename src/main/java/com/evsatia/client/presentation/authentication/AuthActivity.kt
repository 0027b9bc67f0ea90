/*
 * Hosts the authentication screen. It builds the auth view model and the marketplace-transfer view
 * model from the injected factory, binds the layout, and hands the launching intent to the auth
 * view model. Four LiveData observers turn view-model output into navigation, and each route ends
 * in navigateTo. navigateTo either swaps a login or registration fragment into the content
 * container, or hands off to onboarding and finishes. The marketplace flow received from the
 * transfer view model is kept in a field so that later navigation can forward it.
 */
package com.evsatia.client.presentation.authentication

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import com.evsatia.client.R
import com.evsatia.client.app.AppConfig
import com.evsatia.client.databinding.AuthBinding
import com.evsatia.client.di.ViewModelFactory
import com.evsatia.client.auth.Session
import com.evsatia.client.presentation.authentication.registration.RegistrationFragment
import com.evsatia.client.presentation.authentication.registration.SupportDialog
import com.evsatia.client.presentation.markeplace.MarketplaceFlow
import com.evsatia.client.presentation.markeplace.MarketPlaceInternalTransferData
import com.evsatia.client.presentation.markeplace.TransferScreenFragment
import com.evsatia.client.presentation.onboarding.flow.OnboardingFlowActivity
import com.evsatia.client.util.ResultStatus
import com.evsatia.client.util.Resource
import com.evsatia.client.util.RxUtils
import com.evsatia.client.util.fadeIn
import com.evsatia.client.util.setBackgroundImage
import com.evsatia.client.view.LoginFragment
import com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceTransferScreenViewModel
import com.evsatia.client.viewModel.talentMarketplace.TransferDestination
import dagger.android.support.DaggerAppCompatActivity
import kotlinx.android.synthetic.main.auth_activity.*
import javax.inject.Inject

class AuthActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelFactory
    /**
     * This is nullable and set in onCreate; every use goes through safe calls.
     */
    private var authViewModel: AuthViewModel? = null
    private var talentMarketplaceViewModel: TalentMarketplaceTransferScreenViewModel? = null
    lateinit var authActivityBinding: AuthBinding

    /**
     * Holds the last marketplace flow received from the transfer view model. navigateTo passes it
     * to onboarding as the TalentMarketplaceTransfer extra, so it is null unless a marketplace
     * screen state arrived first.
     */
    private var talentMarketplaceTransfer: MarketplaceFlow? = null


    // region FUNCTIONS
    private fun showWelcomeViews() {
        // Called after every fragment push in navigateTo; all five views get the same 1000 value
        // passed to fadeIn.
        welcome.fadeIn(1000)
        login.fadeIn(1000)
        signUp.fadeIn(1000)
        tos.fadeIn(1000)
        logo.fadeIn(1000)
    }

    private fun hideWelcomeViews() {
        // Acts on the same views as showWelcomeViews, except the logo, with a value of 1. It is
        // called from onBackPressed only when the back stack is empty.
        welcome.fadeIn(1)
        login.fadeIn(1)
        signUp.fadeIn(1)
        tos.fadeIn(1)
    }

    /**
     * This setter and the getter below are used within this class only by
     * observeMarketplaceActions.
     */
    fun setTalentMarketplaceTransfer(t: MarketplaceFlow?) {
        talentMarketplaceTransfer = t
    }

    fun getTalentMarketplaceTransfer(): MarketplaceFlow? {
        return talentMarketplaceTransfer
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super.onBackPressed pops the fragment stack first, so a count of zero means the last
        // fragment added by navigateTo was just removed.
        if (supportFragmentManager.backStackEntryCount == 0) {
            hideWelcomeViews()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models come from the same factory, scoped to this activity, so they survive
        // configuration changes.
        authViewModel = ViewModelProviders.of(this, viewModelProviderFactory)
                .get(AuthViewModel::class.java)

        talentMarketplaceViewModel = ViewModelProviders.of(this, viewModelProviderFactory)
                .get(TalentMarketplaceTransferScreenViewModel::class.java)
        // This must precede handleIntent below. Otherwise a TalentMarketplaceTransfer intent only
        // marks a transfer pending, and checkAuthAndRoute is never called.
        authViewModel?.setTalentMarketplaceViewModel(talentMarketplaceViewModel)

        authActivityBinding = DataBindingUtil.setContentView(this, R.layout.auth_activity)
        authActivityBinding.viewModel = authViewModel
        // Lets the binding observe the view model's LiveData with this activity's lifecycle.
        authActivityBinding.setLifecycleOwner(this)

        // handleIntent posts its fragment requests before any observer is registered. The
        // observers added below still receive them, because LiveData delivers its latest value to
        // new observers.
        authViewModel?.handleIntent(intent)

        background.setBackgroundImage(
                "https://www.company.example/static/external/landing/img/banner/homepage_mobile.jpg", backgroundOverlay)

        observeSessionResult()
        observeAuthActions()
        observeFragmentRequests()
        observeMarketplaceActions()

    }

    private fun observeSessionResult() {
        // Only a SUCCESS resource acts; other statuses and null fall through the when.
        authViewModel?.getSessionResult()?.observe(this, Observer<Resource<Session>> {
            when {
                it?.status == ResultStatus.SUCCESS -> {
                    // With transfer_data on the launching intent, that data is forwarded and this
                    // activity finishes. Otherwise navigateTo(null, null) goes straight to
                    // onboarding.
                    val marketplaceTransferData = intent.getParcelableExtra<MarketPlaceInternalTransferData>("transfer_data")
                    if (marketplaceTransferData != null) {
                        // This local intent shadows the activity's intent property for the rest of
                        // the branch.
                        val intent = Intent(this, TransferScreenFragment::class.java)
                        intent.putExtra("transfer_data", marketplaceTransferData)
                        startActivity(intent)
                        finish()
                    } else {
                        navigateTo(null, null)
                    }
                }
            }
        })
    }

    private fun observeAuthActions() {
        // Null events are skipped. A registration click opens the support dialog rather than
        // RegistrationFragment.
        authViewModel?.getNavigationEvents()?.observe(this, Observer<AuthAction> {
            it?.let {
                when (it) {
                    AuthAction.LOGIN_BUTTON_CLICKED -> navigateTo("LoginFragment", null)
                    AuthAction.TOS_CLICKED -> RxUtils.openCustomTab(this, AppConfig.get().urlTermsOfUse)
                    AuthAction.REGISTRATION_BUTTON_CLICKED -> SupportDialog(this).showSupportDialog()
                }
            }
        })
    }

    private fun observeFragmentRequests() {
        // Forwards the tag and extras posted by handleIntent; the extras become the fragment's
        // arguments.
        authViewModel?.getFragmentRequests()?.observe(this, Observer<Pair<String, Bundle?>> {
            it?.let {
                navigateTo(it.first, it.second)
            }
        })
    }

    private fun observeMarketplaceActions() {
        // Set data to pass to next fragment
        val bundle = Bundle()

        // Set the next fragment to route to
            talentMarketplaceViewModel?.getScreenState()?.observe(this, Observer<Resource<Pair<TransferDestination, MarketplaceFlow>>> {
                // Routes on the destination half of the pair; null data or any other destination
                // reaches the empty else.
                when (it?.data?.first) {
                    TransferDestination.TALENT_MARKETPLACE_REGISTRATION -> {
                        // The flow is stored before bundling so that navigateTo's onboarding path
                        // can also forward it from the field.
                        this.setTalentMarketplaceTransfer(it?.data?.second)
                        bundle.putParcelable("TalentMarketplaceTransfer", getTalentMarketplaceTransfer())
                        navigateTo("RegistrationFragment", bundle)
                    }
                    TransferDestination.TALENT_MARKETPLACE_LOGIN -> {
                        setTalentMarketplaceTransfer(it?.data?.second)
                        bundle.putParcelable("TalentMarketplaceTransfer", getTalentMarketplaceTransfer())
                        navigateTo("LoginFragment", bundle)
                    }

                    TransferDestination.FLOW_CONTROLLER -> {
                        setTalentMarketplaceTransfer(it?.data?.second)
                        bundle.putParcelable("TalentMarketplaceTransfer", getTalentMarketplaceTransfer())
                        // A null tag always goes to onboarding. The bundle is not read there, so
                        // the flow travels only through the field.
                        navigateTo(null, bundle)
                    }
                    else -> {}
                }
            })

    }

    /**
     * Only the tags "LoginFragment" and "RegistrationFragment" push a fragment. Any other tag, or
     * null, falls through to onboarding; for example, navigateTo("Foo", b) starts
     * OnboardingFlowActivity.
     */
    fun navigateTo(tag: String?, b: Bundle?) {
        if (tag != null) {
            when (tag) {
                "LoginFragment" -> {
                    val f = LoginFragment()
                    f.arguments = b
                    val transaction = supportFragmentManager.beginTransaction()
                    // Only the login transition sets fade animations; registration uses the
                    // default.
                    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                    transaction.replace(R.id.content, f, null)
                    // Adding to the back stack lets back pop this fragment, which is what
                    // onBackPressed's count check relies on.
                    transaction.addToBackStack(tag)
                    transaction.commit()
                    showWelcomeViews()
                    // Returning here skips the onboarding hand-off below.
                    return
                }

                "RegistrationFragment" -> {
                    val f = RegistrationFragment()
                    f.arguments = b
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.content, f, null)
                    transaction.addToBackStack(tag)
                    transaction.commit()
                    showWelcomeViews()
                    return
                }
            }
        }
        // Any other tag, or none, continues to onboarding
        val inviteHash = intent.getStringExtra("inviteHash")
        // These extras are read from the launching intent before the local intent below shadows
        // it. A missing extra reads as null and is put as null.
        val candidateFirstName = intent.getStringExtra("candidateFirstName")
        val candidateCompanyName = intent.getStringExtra("candidateCompanyName")
        val intent = Intent(this, OnboardingFlowActivity::class.java)
        intent.putExtra("inviteHash", inviteHash)
        intent.putExtra("candidateFirstName", candidateFirstName)
        intent.putExtra("candidateCompanyName", candidateCompanyName)
        intent.putExtra("TalentMarketplaceTransfer", talentMarketplaceTransfer)
        startActivity(intent)
        // finish removes this screen, so back from onboarding does not return here.
        finish()
    }
    // endregion
}
