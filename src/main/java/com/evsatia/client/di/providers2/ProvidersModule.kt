package com.evsatia.client.di.providers2

import com.evsatia.client.search.SkillSearchModel
import com.evsatia.client.search.SkillSearchState
import com.evsatia.client.state.ResultListLiveData
import com.evsatia.client.state.ResultLiveData
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ProvidersModule {
    /**
     * Each call builds a new instance; the component keeps one, which the search screens share.
     */
    @Provides @Singleton
    fun createNetworkCheck() = ResultLiveData()

    @Provides @Singleton
    fun createMicrophoneCheck() = SkillSearchState()

    @Provides @Singleton
    fun createSpeakerCheck() = SkillSearchModel()

    @Provides @Singleton
    fun createHeadsetCheck() = ResultListLiveData()
}
