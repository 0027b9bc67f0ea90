/*
 * Observable holder for a list of City values.
 */
package com.evsatia.client.state

import com.evsatia.client.profile.City

class ResultListLiveData: ObservableState<List<City>>()
