/*
 * Abstract binding base that passes the binding component, root view and local field count to
 * LiveDataBinding, and exposes three of the views it receives, the run, skip and done buttons, as
 * public final fields. setViewModel is left to subclasses, and getViewModel returns the protected
 * mViewModel.
 */
package com.evsatia.client.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

public abstract class BandwidthDeviceCheckBinding2 extends LiveDataBinding {
  public final Button runButton;
  public final Button skipButton;
  public final Button doneButton;
  /**
   * Never assigned in this class, so it reads null until code outside the class sets the field.
   */
  protected com.evsatia.client.viewModel.deviceChecks.BandwidthDeviceCheckViewModel mViewModel;

  protected BandwidthDeviceCheckBinding2(Object _bindingComponent, View _root,
      int _localFieldCount,
      ImageView statusIcon, TextView statusDescription, Button runButton, Button skipButton,
      Button doneButton, View divider, View bottomSpacer, View bandwidthFooter,
      ScrollView rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.runButton = runButton;
    this.skipButton = skipButton;
    this.doneButton = doneButton;
  }

  public abstract void setViewModel(com.evsatia.client.viewModel.deviceChecks.BandwidthDeviceCheckViewModel viewModel);

    public com.evsatia.client.viewModel.deviceChecks.BandwidthDeviceCheckViewModel getViewModel() {
        return mViewModel;
    }
}
