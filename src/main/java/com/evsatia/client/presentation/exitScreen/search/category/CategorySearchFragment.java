/*
 * Binds the shared multi-select screen to Ethnicity items. Its presenter comes from the
 * application's component, so search behaviour is whatever CategorySearchPresenter supplies.
 */
package com.evsatia.client.presentation.exitScreen.search.category;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.model.Ethnicity;
import com.evsatia.client.presentation.exitScreen.search.multiSearch.MultiSearchPresenter;
import com.evsatia.client.presentation.exitScreen.search.multiSearch.MultiSelectFragment;

public class CategorySearchFragment extends MultiSelectFragment<Ethnicity> {

    @Override
    public MultiSearchPresenter<Ethnicity> createPresenter() {
        return BaseApplication.component.categorySearchPresenter();
    }
}
