/*
 * Abstract binding for the device checks activity layout that keeps the toolbar and a view model.
 * Subclasses implement setViewModel. The frame layout passed to the constructor is not stored.
 */
package com.evsatia.client.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import com.evsatia.client.viewModel.deviceChecks.DeviceChecksActivityViewModel;

public abstract class DeviceChecksActivityBinding extends LiveDataBinding {

    protected DeviceChecksActivityViewModel viewModel;
    public final Toolbar toolbar;

    protected DeviceChecksActivityBinding(Object bindingComponent, View root, int localFieldCount
         , Toolbar toolbar
         , FrameLayout contentContainer
        ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(DeviceChecksActivityViewModel viewModel);

    public DeviceChecksActivityViewModel getViewModel() {
        return viewModel;
    }
}
