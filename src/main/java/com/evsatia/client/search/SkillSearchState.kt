/*
 * Observable holder for one Occupation, posted and watched through the inherited liveData.
 */
package com.evsatia.client.search

import com.evsatia.client.state.ObservableState
import com.evsatia.client.skills.Occupation

class SkillSearchState: ObservableState<Occupation>()
