/*
 * Binds the shared multi-select screen to School items. ProviderSearchPresenter comes from the
 * application's component, so in query mode typed text is searched through the API.
 */
package com.evsatia.client.presentation.exitScreen.search.provider;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.profile.School;
import com.evsatia.client.presentation.exitScreen.search.multiSearch.MultiSearchPresenter;
import com.evsatia.client.presentation.exitScreen.search.multiSearch.MultiSelectFragment;

public class ProviderSearchFragment extends MultiSelectFragment<School> {

    @Override
    public MultiSearchPresenter<School> createPresenter() {
        return BaseApplication.component.providerSearchPresenter();
    }

}
