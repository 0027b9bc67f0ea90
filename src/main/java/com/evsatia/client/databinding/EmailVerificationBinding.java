/*
 * Abstract binding base that forwards the binding component, root view and local field count to
 * LiveDataBinding. It keeps six of the views it receives as public final fields: the resend and
 * change-email labels, the email input and its layout, the image and the verify button.
 * setViewModel is abstract, and getViewModel returns the protected mViewModel that
 * EmailVerificationBindingImpl.setViewModel assigns.
 */
package com.evsatia.client.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evsatia.client.ui.customViews.SixDigitCode;

public abstract class EmailVerificationBinding extends LiveDataBinding {
  public final TextView resendButton;
  public final TextInputEditText emailInput;
  public final TextInputLayout textInputLayout;
  public final TextView changeEmailLabel;
  public final ImageView emailImage;
  public final Button verifyButton;
  /**
   * Null until setViewModel runs; the impl's click handler and text watcher check for null before
   * using it.
   */
  protected com.evsatia.client.viewModel.emailVerification.EmailVerificationViewModel mViewModel;

  /**
   * The parameter order must match the casts in the subclass's super call, which picks each view
   * by its slot in the bindings array.
   */
  protected EmailVerificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      TextView headerLabel, TextView footerLabel, TextView verificationNotice,
      TextView resendButton, TextView emailVerificationFooter,
      TextInputEditText emailInput, TextInputLayout textInputLayout, SixDigitCode digitalCode,
      TextView phoneNotice, TextView changeEmailLabel, TextView resendNotice,
      ProgressBar progress, ImageView emailImage, TextView codeLabel, Button verifyButton,
      ConstraintLayout verificationForm, ConstraintLayout verificationFooter,
      TextView titleLabel, TextView formLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resendButton = resendButton;
    this.emailInput = emailInput;
    this.textInputLayout = textInputLayout;
    this.changeEmailLabel = changeEmailLabel;
    this.emailImage = emailImage;
    this.verifyButton = verifyButton;
  }

  public abstract void setViewModel(com.evsatia.client.viewModel.emailVerification.EmailVerificationViewModel viewModel);

    public com.evsatia.client.viewModel.emailVerification.EmailVerificationViewModel getViewModel() {
        return mViewModel;
    }
}
