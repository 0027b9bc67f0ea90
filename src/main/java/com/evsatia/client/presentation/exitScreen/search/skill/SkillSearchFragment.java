/*
 * Binds the shared multi-select screen to SubEthnicity items. The presenter comes from the
 * application's component, so searches go through SkillSearchPresenter.
 */
package com.evsatia.client.presentation.exitScreen.search.skill;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.model.SubEthnicity;
import com.evsatia.client.presentation.exitScreen.search.multiSearch.MultiSearchPresenter;
import com.evsatia.client.presentation.exitScreen.search.multiSearch.MultiSelectFragment;

public class SkillSearchFragment extends MultiSelectFragment<SubEthnicity> {

    @Override
    public MultiSearchPresenter<SubEthnicity> createPresenter() {
        return BaseApplication.component.skillSearchPresenter();
    }
}
