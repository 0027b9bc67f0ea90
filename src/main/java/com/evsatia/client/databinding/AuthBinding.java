/*
 * Abstract binding base that exposes the two buttons, the button container and the terms text as
 * public final fields and holds an AuthViewModel; a subclass implements setViewModel.
 */
package com.evsatia.client.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsatia.client.presentation.authentication.AuthViewModel;

public abstract class AuthBinding extends LiveDataBinding {
    public final Button primaryButton;
    public final ConstraintLayout buttonContainer;
    public final Button secondaryButton;
    public final TextView termsText;
    /**
     * Protected so the implementing subclass can store the model; getViewModel returns null until
     * it does.
     */
    protected AuthViewModel mViewModel;

    protected AuthBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backButton, ImageView backgroundImage, FrameLayout contentContainer, Button primaryButton
        , ConstraintLayout buttonContainer, ImageView logoIcon, Button secondaryButton, TextView termsText
        , TextView versionText) {
        // The local field count is passed up unchanged for the superclass to size its observed
        // slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.buttonContainer = buttonContainer;
        this.secondaryButton = secondaryButton;
        this.termsText = termsText;
    }

    public abstract void setViewModel(AuthViewModel ViewModel);

    public AuthViewModel getViewModel() {
        return mViewModel;
    }
}
