/*
 * Base data binding for the accessibility screen: it holds the views a subclass binds and the
 * bindable view model, and leaves setViewModel to the subclass. The constructor receives twelve
 * views but keeps seven of them in fields. The scroll frame, the additional and description texts,
 * the card and the divider are not stored.
 */
package com.evsatia.client.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import com.evsatia.client.viewModel.accessibilityScreen.AccessibilityViewModel;

abstract public class AccessibilityBindingBase extends LiveDataBinding {

    /**
     * Written by the subclass's setViewModel and returned by getViewModel; the first three
     * constructor arguments go straight to LiveDataBinding.
     */
    @Bindable
    protected AccessibilityViewModel viewModel;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Switch firstSwitch;
    @NonNull
    public final Switch secondSwitch;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final Switch thirdSwitch;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final Switch fourthSwitch;

    protected AccessibilityBindingBase(Object $localFieldCount, View $root, int localFieldCount, @NonNull NestedScrollView accessibilityFrame, @NonNull TextView additionalText, @NonNull TextView descriptionText, @NonNull TextView titleText, @NonNull Switch firstSwitch, @NonNull Switch secondSwitch, @NonNull Button actionButton, @NonNull CardView cardAdditionAssistance, @NonNull Switch thirdSwitch, @NonNull TextView statusText, @NonNull Switch fourthSwitch, @NonNull View viewSwitchDivider) {
        // The third argument is the number of observed local fields; AccessibilityBindingImpl
        // passes 4 for its LiveData slots 0 to 3.
        super($localFieldCount, $root, localFieldCount);
        this.titleText = titleText;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.actionButton = actionButton;
        this.thirdSwitch = thirdSwitch;
        this.statusText = statusText;
        this.fourthSwitch = fourthSwitch;
    }

    public abstract void setViewModel(
            AccessibilityViewModel viewModel);

    public AccessibilityViewModel getViewModel() {
        return viewModel;
    }
}
