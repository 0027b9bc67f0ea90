/*
 * Single-choice search screen for School values: each result row shows the school's name, and the
 * presenter comes from the application component.
 */
package com.evsatia.client.presentation.profile.search;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.profile.School;

/*
 * Displays name from data model
 */
public class NameSearchFragment extends SearchFragment<School> {
    @Override
    String getLabel(School school) {
        return school.name;
    }

    @Override
    public SearchPresenter<School> createPresenter() {
        return BaseApplication.component.getSchoolSearchPresenter();
    }
}
