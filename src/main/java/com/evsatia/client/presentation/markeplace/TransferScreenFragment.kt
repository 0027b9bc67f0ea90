/*
 * Runs the marketplace transfer screen as a Mosby MVI activity. It reads a
 * MarketPlaceInternalTransferData from the launching intent and emits it through load() as soon as
 * the presenter subscribes, and again on each error-view action. It emits the transfer hash
 * through agreeToTransfer() once the user taps submit. The presenter answers with
 * TransferScreenState objects, and render() acts on the first field it finds set: it either
 * updates the views or leaves for FlowControlActivity, AuthActivity or an email app. render also
 * replaces transferData with validated data, and that data decides whether agreeing emits the hash
 * or sends the user to sign in.
 */
package com.evsatia.client.presentation.markeplace

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.hannesdorfmann.mosby3.mvi.MviActivity
import com.evsatia.client.R
import com.evsatia.client.app.AppConfig
import com.evsatia.client.app.BaseApplication
import com.evsatia.client.exceptions.InvalidLinkError
import com.evsatia.client.presentation.authentication.AuthActivity
import com.evsatia.client.presentation.shared.ErrorView
import com.evsatia.client.ui.flowControl.FlowControlActivity
import io.reactivex.Observable

class TransferScreenFragment : MviActivity<TransferScreenView, TransferPresenter>(), TransferScreenView {

    /**
     * Starts as the intent extra and is replaced by the presenter's validated data. Its
     * didUserClickOnTransfer flag is changed in place when the user taps submit.
     */
    var transferData : MarketPlaceInternalTransferData? = null
        private set

    private var dialog: AlertDialog? = null

    /**
     * GONE takes the view out of the layout, while INVISIBLE keeps its space.
     */
    fun View.gone() { visibility = View.GONE }

    fun View.hide() { visibility = View.INVISIBLE }

    fun View.show() { visibility = View.VISIBLE }

    companion object

    /**
     * finish() removes this screen, so Back does not return to it.
     */
    private fun navigateToFlowControl() {
        startActivity(Intent(this, FlowControlActivity::class.java))
        finish()
    }

    /**
     * Used on create and for an invalid link, so nothing shows until a state says what to display.
     */
    private fun hideAllViews() {
        findViewById<ImageView>(R.id.evsatiaLogo).gone()
        findViewById<ImageView>(R.id.mountains).gone()
        findViewById<ImageView>(R.id.orbs).gone()
        findViewById<TextView>(R.id.welcomeBack).gone()
        findViewById<TextView>(R.id.findMatch).gone()
        findViewById<TextView>(R.id.submit).gone()
        findViewById<TextView>(R.id.assessmentCompleted).gone()
        findViewById<ConstraintLayout>(R.id.constraintLayout).gone()
        findViewById<ConstraintLayout>(R.id.constraintLayout2).gone()
        findViewById<TextView>(R.id.transferDisclaimer).gone()
        findViewById<TextView>(R.id.submit).gone()
        findViewById<InvalidLinkError>(R.id.invalidLinkError).gone()
    }

    /**
     * The loading, error and invalid-link views are not touched here; render sets those itself.
     */
    private fun showAllViews() {
        findViewById<ImageView>(R.id.evsatiaLogo).show()
        findViewById<TextView>(R.id.welcomeBack).show()
        findViewById<TextView>(R.id.findMatch).show()
        findViewById<TextView>(R.id.assessmentCompleted).show()
        findViewById<ConstraintLayout>(R.id.constraintLayout).show()
        findViewById<TextView>(R.id.submit).show()
        findViewById<ConstraintLayout>(R.id.constraintLayout2).show()
        findViewById<TextView>(R.id.transferDisclaimer).show()
        findViewById<TextView>(R.id.submit).show()
        findViewById<ImageView>(R.id.mountains).show()
        findViewById<ImageView>(R.id.orbs).show()
    }

    /**
     * startWith gives the presenter a first emission at once. Each later error action reads
     * transferData again, so once validated data has arrived it is sent instead. With no intent
     * data, an empty instance is sent.
     */
    override fun load(): Observable<MarketPlaceInternalTransferData> = findViewById<ErrorView>(R.id.error).actionIntent
            .startWith(1)
            .map { transferData ?: MarketPlaceInternalTransferData() }

    /**
     * This block runs on subscription. If the flag is already true, the hash is emitted at once
     * and no click listener is set. A null hash emits nothing, and the stream never completes.
     */
    override fun agreeToTransfer(): Observable<String> {
        return Observable.create { source ->

            if(transferData?.didUserClickOnTransfer == true) {
                transferData?.hash?.let {
                    source.onNext(it)
                }
            } else {

                findViewById<TextView>(R.id.submit).setOnClickListener {

                    // The flag is set before sign-in starts, so the data passed to AuthActivity
                    // carries it.
                    transferData?.didUserClickOnTransfer = true

                    if(transferData?.data?.isAuthenticated == true) {
                        transferData?.hash?.let {
                            source.onNext(it)
                        }
                    } else {
                        // Passes transferData under "transfer_data", the same key onCreate reads.
                        // If this screen is opened again with it, the flag is already true and the
                        // hash is emitted without a tap.
                        startAuthActivity(
                                transferData?.data?.let { it.resourceId.toString() },
                                transferData?.data?.resourceType,
                                transferData)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.transfer_screen_fragment)

        // as? yields null when the extra is missing or has another type; load() then sends an
        // empty instance.
        transferData = intent.getParcelableExtra<Parcelable>("transfer_data") as? MarketPlaceInternalTransferData
        hideAllViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
    }

    override fun createPresenter() = BaseApplication.buildInjector().transferPresenter()

    /**
     * Fields are checked in a fixed order and only the first match acts. For example, a state with
     * loading true and a dialogMessage only shows the progress bar. A state with every field null
     * changes nothing.
     */
    override fun render(state: TransferScreenState) {

        if(state.validatedData != null) {
            // Agree reads the validated data: whether the user is signed in and the resource.
            transferData = state.validatedData

            findViewById<ProgressBar>(R.id.loading).gone()
            findViewById<TextView>(R.id.submit).show()
            showAllViews()

            findViewById<ErrorView>(R.id.error).gone()
            findViewById<InvalidLinkError>(R.id.invalidLinkError).gone()
        } else {

            if(state.navigationData != null) {
                val intent = Intent(this, FlowControlActivity::class.java)
                // A null data object becomes the string "null" through the template.
                intent.putExtra("resource_id", "${state.navigationData?.data?.resourceId}")
                intent.putExtra("resource_type", state.navigationData?.data?.resourceType)
                intent.putExtra("transfer_data", state.navigationData)
                startActivity(intent)
                finish()
            } else if(state.loading == true) {
                findViewById<ProgressBar>(R.id.loading).show()
                hideAllViews()

            findViewById<ErrorView>(R.id.error).gone()

            } else if(state.dialogMessage != null) {
                // Tapping OK leaves for FlowControlActivity and finishes this screen.
                AlertDialog.Builder(this)
                        .setMessage(state.dialogMessage)
                        .setPositiveButton(getString(R.string.ok_button_label), { _, _ ->
                            navigateToFlowControl()
                        })
                        .show()
            } else {
                //Authentication
                if(state.authData != null) {
                    // Leaves for sign-in the same way an unauthenticated submit tap does.
                    startAuthActivity(state.authData.data?.let { it.resourceId.toString() }, state.authData.data?.resourceType, state.authData)
                } else if(state.navigate != null) {
                    navigateToFlowControl()
                } else if(state.invalidLink != null) {
                    hideAllViews()
                    findViewById<InvalidLinkError>(R.id.invalidLinkError).show()
                    // The retry action returns to FlowControlActivity, and the link action opens
                    // an email composer.
                    findViewById<InvalidLinkError>(R.id.invalidLinkError).actionIntent
                            .subscribe {
                                startActivity(Intent(this, FlowControlActivity::class.java))
                                finish()
                            }

                    findViewById<InvalidLinkError>(R.id.invalidLinkError).linkActionIntent
                            .subscribe {
                                // SENDTO with the support URI from AppConfig as data opens a mail
                                // app with the subject prefilled.
                                val intent = Intent(Intent.ACTION_SENDTO)
                                intent.type = "text/html"
                                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_support_email_subject))
                                intent.data = Uri.parse(AppConfig.get().uriContactSupport)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            }

                } else if(state.resourceError != null) {

                    // Shows a fixed message from resources for any resourceError value.
                    AlertDialog.Builder(this)
                            .setMessage(resources.getString(R.string.marketplace_error_message))
                            .setPositiveButton(getString(R.string.ok_button_label), { _, _ ->
                                navigateToFlowControl()
                            })
                            .show()
                }
            }
        }
    }

    /**
     * Sends the resource id, type and transfer data as extras and finishes, so this screen leaves
     * the back stack.
     */
    private fun startAuthActivity(resourceId: String?, resourceType: String?, transferData: MarketPlaceInternalTransferData?) {
        val intent = Intent(this, AuthActivity::class.java)
        intent.putExtra("resource_id", resourceId)
        intent.putExtra("resource_type", resourceType)
        intent.putExtra("transfer_data", transferData)
        startActivity(intent)
        finish()
    }
}
