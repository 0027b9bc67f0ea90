package com.evsatia.client.di.providers2

import com.evsatia.client.search.SkillSearchModel
import com.evsatia.client.search.SkillSearchState
import com.evsatia.client.state.ResultListLiveData
import com.evsatia.client.state.ResultLiveData

class ProvidersModule {
    /**
     * Each call builds a new instance; nothing here is cached or shared between callers.
     */
    fun createNetworkCheck() = ResultLiveData()

    fun createMicrophoneCheck() = SkillSearchState()

    fun createSpeakerCheck() = SkillSearchModel()

    fun createHeadsetCheck() = ResultListLiveData()
}
