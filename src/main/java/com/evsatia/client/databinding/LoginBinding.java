/*
 * Abstract binding for the login layout. It keeps the nine views the login screen reads or writes,
 * plus a LoginViewModel that getViewModel returns. Subclasses implement setViewModel, which is the
 * only way the view model gets stored.
 */
package com.evsatia.client.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evsatia.client.viewModel.login.LoginViewModel;

public abstract class LoginBinding extends LiveDataBinding {

    protected LoginViewModel viewModel;
    public final TextInputEditText usernameEditText;
    public final TextInputLayout usernameLayout;
    public final TextView signUpLink;
    public final ProgressBar progressBar;
    public final TextView actionLabel;
    public final TextInputEditText passwordEditText;
    public final TextInputLayout passwordLayout;
    public final TextView forgotPasswordLink;
    public final Button submitButton;

    /**
     * Thirteen views are passed in, but four of them (icon, icon1, passwordDisplayToggle and
     * fieldCount) are accepted without being stored. Only the nine listed fields can be reached
     * through this class.
     */
    protected LoginBinding(Object bindingComponent, View root, int localFieldCount
         , ImageView icon
         , ImageView icon1
         , TextInputEditText usernameEditText
         , TextInputLayout usernameLayout
         , TextView signUpLink
         , ProgressBar progressBar
         , TextView actionLabel
         , TextInputEditText passwordEditText
         , TextInputLayout passwordLayout
         , ImageView passwordDisplayToggle
         , TextView forgotPasswordLink
         , Button submitButton
         , TextView fieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
        this.usernameEditText = usernameEditText;
        this.usernameLayout = usernameLayout;
        this.signUpLink = signUpLink;
        this.progressBar = progressBar;
        this.actionLabel = actionLabel;
        this.passwordEditText = passwordEditText;
        this.passwordLayout = passwordLayout;
        this.forgotPasswordLink = forgotPasswordLink;
        this.submitButton = submitButton;
    }
    public abstract void setViewModel(LoginViewModel viewModel);

    public LoginViewModel getViewModel() {
        return viewModel;
    }
}
