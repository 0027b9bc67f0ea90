/*
 * Observable holder for a single City value, set through postValue.
 */
package com.evsatia.client.state

import com.evsatia.client.profile.City

class ResultLiveData: ObservableState<City>()
