/*
 * Single-choice search screen for Company values: each row shows the company's name, and the
 * presenter comes from the application component.
 */
package com.evsatia.client.presentation.profile.search;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.profile.Company;

/*
 * Displays name from data model
 */
public class SearchFragmentForItems extends SearchFragment<Company> {
	@Override
	String getLabel(Company component) {
		return component.name;
	}

	@Override
	public SearchPresenter<Company> createPresenter() {
		return BaseApplication.component.getCompanySearchPresenter();
	}
}
