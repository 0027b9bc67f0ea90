/*
 * Single-choice search screen for Degree values: each result row shows the degree's name, and the
 * presenter comes from the application component.
 */
package com.evsatia.client.presentation.profile.search;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.profile.Degree;

/*
 * Displays name from data model
 */
public class DetailSearchFragment extends SearchFragment<Degree> {
	@Override
	String getLabel(Degree degree) {
		return degree.name;
	}

	@Override
	public SearchPresenter<Degree> createPresenter() {
		return BaseApplication.component.getDegreeSearchPresenter();
	}
}
