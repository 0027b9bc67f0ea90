/*
 * Drives a two-step email verification screen from the view model's step LiveData. Each step
 * switches between the email-entry and code-entry layouts, toggles the spinner and keyboard, or
 * else opens FlowControlActivity or finishes. A code entered in the six-digit view goes to
 * verifyCode, and error messages hide the spinner and appear in a dialog. The back button is
 * handed to the view model instead of closing the screen. onCreate must set the view model before
 * the observers are registered, because they all read it.
 */
package com.evsatia.client.view.emailVerification

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.TextInputEditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.evsatia.client.R
import com.evsatia.client.databinding.EmailVerificationBinding
import com.evsatia.client.di.ViewModelFactory
import com.evsatia.client.ui.customViews.SixDigitCode
import com.evsatia.client.ui.flowControl.FlowControlActivity
import com.evsatia.client.util.gone
import com.evsatia.client.util.hideKeyboard
import com.evsatia.client.util.show
import com.evsatia.client.util.showDialog
import com.evsatia.client.viewModel.emailVerification.EmailVerificationStep
import com.evsatia.client.viewModel.emailVerification.EmailVerificationViewModel

import dagger.android.support.DaggerAppCompatActivity

import javax.inject.Inject

class EmailVerificationActivity : DaggerAppCompatActivity() {

    /**
     * Injected during super.onCreate, so it is ready when onCreate builds the view model.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelFactory

    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: EmailVerificationViewModel

    lateinit var activityDataBinding: EmailVerificationBinding

    private fun observeCodeInput() {
        // Each non-null code emitted by the six-digit view is sent for verification; null
        // emissions are ignored.
        findViewById<SixDigitCode>(R.id.enterCode).codeLiveData.observe(this, Observer { code ->
            if (code != null) {
                viewModel.verifyCode(code)
            }
        })
    }

    private fun observeMessages() {
        viewModel.codeErrorResId.observe(this, Observer {
            if (it != null) {
                val progress = findViewById<ProgressBar>(R.id.progress)
                progress.gone()
                // The emitted value is used as the dialog's message; the spinner is hidden first
                // so it does not keep running behind the error.
                showDialog(message = it)
            }
        })
    }

    private fun observeViewState() {
        // Null steps are ignored; every other step updates the layout as shown below.
        viewModel.step.observe(this, Observer { verificationStep ->
            verificationStep?.let { step ->
                when (step) {
                    EmailVerificationStep.SUBMIT_CODE -> {
                        findViewById<TextView>(R.id.titleText).text = getString(R.string.verification_title)
                        findViewById<ConstraintLayout>(R.id.submitCodeLayout).show()
                        findViewById<ConstraintLayout>(R.id.submitEmailLayout).gone()
                        hideKeyboard()
                        findViewById<ProgressBar>(R.id.progress).gone()
                        // The paragraph quotes the address still held in the email field, which
                        // keeps its text while its layout is hidden.
                        findViewById<TextView>(R.id.verifyAccount).text = getString(R.string.verify_email_paragraph, findViewById<TextInputEditText>(R.id.emailTextInputEditText).text)
                    }
                    EmailVerificationStep.SUBMIT_EMAIL -> {
                        findViewById<TextView>(R.id.titleText).text = getString(R.string.enter_email_to_verify)
                        findViewById<ConstraintLayout>(R.id.submitCodeLayout).gone()
                        findViewById<ConstraintLayout>(R.id.submitEmailLayout).show()
                        // Going back to the email step clears any code already entered, so the
                        // next code entry starts empty.
                        findViewById<SixDigitCode>(R.id.enterCode).resetCode()
                        hideKeyboard()
                        findViewById<ProgressBar>(R.id.progress).gone()
                    }
                    EmailVerificationStep.LOADING -> {
                        hideKeyboard()
                        findViewById<ProgressBar>(R.id.progress).show()
                    }
                    EmailVerificationStep.RESEND_CODE -> {
                        // Only a toast is shown; layouts and spinner keep their current state.
                        Toast.makeText(this, getString(R.string.new_code), Toast.LENGTH_SHORT).show()
                    }
                    EmailVerificationStep.SUCCESS -> {
                        // This activity is not finished here, so it stays on the back stack behind
                        // the next screen.
                        startActivity(Intent(this, FlowControlActivity::class.java))
                        hideKeyboard()
                        findViewById<ProgressBar>(R.id.progress).gone()
                    }
                    EmailVerificationStep.CLOSE -> {
                        this.finish()
                    }
                    EmailVerificationStep.ERROR -> {
                        findViewById<ProgressBar>(R.id.progress).gone()
                    }
                }
            }
        })
    }

    override fun onBackPressed() {
        // super is not called, so back never closes the screen directly; the view model decides,
        // for example by emitting CLOSE.
        viewModel.onPrimaryAction()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.verify_email_activity_layout)

        // Inflates the layout again through data binding, and this bound copy replaces the one set
        // just above, so findViewById calls reach the bound views.
        activityDataBinding = DataBindingUtil.setContentView(this, R.layout.verify_email_activity_layout)
        viewModel = ViewModelProviders.of(this, viewModelProviderFactory).get(EmailVerificationViewModel::class.java)
        // Lets LiveData used in the layout's binding expressions update the views while this
        // activity is active.
        activityDataBinding.lifecycleOwner = this
        activityDataBinding.viewModel = viewModel

        // Registered only after the view model is assigned, since each observer reads it.
        observeCodeInput()
        observeViewState()
        observeMessages()
    }
}
