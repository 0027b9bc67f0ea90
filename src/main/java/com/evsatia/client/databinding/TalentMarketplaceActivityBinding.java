/*
 * Abstract base for a talent marketplace screen binding that keeps three option views as public
 * fields, along with the TalentMarketplaceActivityViewModel that subclasses assign in
 * setViewModel.
 */
package com.evsatia.client.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceActivityViewModel;

public abstract class TalentMarketplaceActivityBinding extends LiveDataBinding {
    // fields

    protected TalentMarketplaceActivityViewModel viewModel;

    public final View firstOption;

    public final View secondOption;

    public final View thirdOption;

    // methods

    public abstract void setViewModel(@Nullable TalentMarketplaceActivityViewModel TalentMarketplaceActivityViewModel);


    protected TalentMarketplaceActivityBinding(Object bindingComponent, View root, int localFieldCount,
                                               ImageView bottomIcon, FrameLayout contentContainer, View firstOption, View secondOption, View thirdOption,
                                               LinearLayout footer) {
        // The bottom icon, content container and footer arguments are accepted but not stored;
        // only the three option views are kept.
        super(bindingComponent, root, localFieldCount);
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
    }

    /**
     * Returns null until a view model has been stored.
     */
    public TalentMarketplaceActivityViewModel getViewModel() {
        return viewModel;
    }
}
