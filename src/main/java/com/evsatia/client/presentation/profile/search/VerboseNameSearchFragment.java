/*
 * Single-choice search screen for City values; each row uses getVerboseName as its label, and the
 * presenter comes from the application component.
 */
package com.evsatia.client.presentation.profile.search;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.profile.City;

/*
 * Displays verbose_name from data model
 */
public class VerboseNameSearchFragment extends SearchFragment<City> {
    @Override
    String getLabel(City city) {
        return city.getVerboseName();
    }

    @Override
    public SearchPresenter<City> createPresenter() {
        return BaseApplication.component.getCitySearchPresenter();
    }
}
