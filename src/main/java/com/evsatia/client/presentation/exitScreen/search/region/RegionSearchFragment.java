/*
 * Binds the shared multi-select screen to RegionalEthnicity items. The presenter comes from the
 * application's component, so searches go through RegionSearchPresenter.
 */
package com.evsatia.client.presentation.exitScreen.search.region;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.model.RegionalEthnicity;
import com.evsatia.client.presentation.exitScreen.search.multiSearch.MultiSearchPresenter;
import com.evsatia.client.presentation.exitScreen.search.multiSearch.MultiSelectFragment;

public class RegionSearchFragment extends MultiSelectFragment<RegionalEthnicity> {

    @Override
    public MultiSearchPresenter<RegionalEthnicity> createPresenter() {
        return BaseApplication.component.regionSearchPresenter();
    }
}
