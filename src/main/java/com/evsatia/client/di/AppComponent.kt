/*
 * Declares the Dagger graph root for the app. The Builder binds the Application, the listed
 * modules supply bindings, and Dagger generates the implementation at compile time.
 * BaseApplication is injected through AndroidInjector, two fragments get members injection
 * directly, and the rest are provision methods. Code outside the graph calls these to fetch
 * presenters, search sources, the session and the KeyValueStore. Several methods return the same
 * type, and each resolves to that type's one binding, so they differ only in name.
 */
package com.evsatia.client.di

import android.app.Application

import com.evsatia.client.app.AppConfig
import com.evsatia.client.app.BaseApplication
import com.evsatia.client.auth.SessionManager
import com.evsatia.client.auth.OAuthData
import com.evsatia.client.util.KeyValueStore
import com.evsatia.client.flow.FlowControlPresenter
import com.evsatia.client.game.submission.TaskListPresenter
import com.evsatia.client.game.submission.TaskPresenter
import com.evsatia.client.presentation.SessionPresenter
import com.evsatia.client.presentation.applications.list.ApplicationListPresenter
import com.evsatia.client.presentation.applications.sorting.SortingRecommendationPresenter
import com.evsatia.client.presentation.applications.singleApplication.SingleApplicationPresenter
import com.evsatia.client.presentation.careers.details.CareerDetailsPresenter
import com.evsatia.client.presentation.careers.list.CareerListPresenter
import com.evsatia.client.presentation.exitScreen.ExitScreenPresenter
import com.evsatia.client.presentation.exitScreen.feedback.FeedbackPresenter
import com.evsatia.client.presentation.exitScreen.search.category.CategorySearchPresenter
import com.evsatia.client.presentation.exitScreen.search.region.RegionSearchPresenter
import com.evsatia.client.presentation.exitScreen.search.provider.ProviderSearchPresenter
import com.evsatia.client.presentation.exitScreen.search.skill.SkillSearchPresenter
import com.evsatia.client.presentation.games.gameReplay.GameReplayPresenter
import com.evsatia.client.presentation.games.instructions.GameTipsPresenter
import com.evsatia.client.presentation.games.list.GamesListPresenter
import com.evsatia.client.presentation.games.play.PlayGamesPresenter
import com.evsatia.client.presentation.games.submission.GameSubmissionPresenter
import com.evsatia.client.presentation.jobs.details.JobDetailPresenter
import com.evsatia.client.presentation.jobs.details.SavedJobDetailPresenter
import com.evsatia.client.presentation.jobs.filter.JobFilterDetailsPresenter
import com.evsatia.client.presentation.jobs.filter.JobFilterPresenter
import com.evsatia.client.presentation.jobs.list.JobListPresenter
import com.evsatia.client.presentation.jobs.list.JobsPresenter
import com.evsatia.client.presentation.markeplace.MarketplacePresenter
import com.evsatia.client.presentation.markeplace.TransferPresenter
import com.evsatia.client.presentation.markeplace.TransferRepository
import com.evsatia.client.presentation.onboarding.OnboardingPresenter
import com.evsatia.client.presentation.onboarding.UnattachedOrdersPresenter
import com.evsatia.client.presentation.onboarding.gameInstructions.PreGameInstructionsPresenter
import com.evsatia.client.presentation.onboarding.onboardingV2.OnboardingV2Presenter
import com.evsatia.client.presentation.openorders.OpenOrderPresenter
import com.evsatia.client.presentation.profile.edit.ProfileEditPresenter
import com.evsatia.client.presentation.profile.editEducation.EditEducationPresenter
import com.evsatia.client.presentation.profile.editPosition.EditPositionPresenter
import com.evsatia.client.presentation.profile.mvi.ProfilePresenter
import com.evsatia.client.presentation.profile.search.CitySearchSource
import com.evsatia.client.presentation.profile.search.CountrySearchSource
import com.evsatia.client.presentation.profile.search.DegreeSearchLoader
import com.evsatia.client.presentation.profile.search.ItemSearchPresenter
import com.evsatia.client.presentation.profile.search.NameSearchPresenter
import com.evsatia.client.presentation.profile.search.VerboseNameSearchPresenter
import com.evsatia.client.presentation.results.factors.FactorsFragment
import com.evsatia.client.presentation.results.factors.FactorsPresenter
import com.evsatia.client.presentation.settings.SettingsFragment
import com.evsatia.client.presentation.traits.list.TraitListPresenter
import com.evsatia.client.presentation.video.submission.InterviewSubmissionPresenter
import com.evsatia.client.presentation.videostep.VideoStepPresenter
import com.evsatia.client.ui.games.GameFilter
import com.evsatia.client.ui.sharing.InsightSharer

import com.evsatia.client.tags.FAQPresenter
import com.evsatia.client.di.providers.NetworkModule as DeviceChecksModule
import com.evsatia.client.di.providers2.ProvidersModule

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

@Singleton
@Component(modules = [AndroidSupportInjectionModule::class, NetworkModule::class, AndroidInjectorsModule::class,
    ViewModelModule::class, DeviceChecksModule::class, ProvidersModule::class])
/**
 * Extending AndroidInjector<BaseApplication> adds inject(BaseApplication), which fills the
 * application's injected members. AndroidSupportInjectionModule supplies the injector maps that
 * support-library fragments use.
 */
interface AppComponent : AndroidInjector<BaseApplication> {

    fun inject(fragment: FactorsFragment)

    fun inject(fragment: SettingsFragment)

    /**
     * Uses the same SessionManager binding as sessionRepository below. Whether both calls return
     * one object depends on how the modules scope that binding.
     */
    fun sessionManager(): SessionManager

    /**
     * The session as MvpEvsatiaActivity sees it: refresh, reset (logout) and sessionUpdates.
     */
    fun sessionRepository(): SessionManager

    fun taskPresenter(): TaskPresenter

    /**
     * A Kotlin val in a component compiles to a getter, which Dagger treats as a provision method.
     * This one yields the TaskListPresenter binding.
     */
    val trackingHelper: TaskListPresenter

    fun getApplicationListPresenter(): ApplicationListPresenter

    fun sortingRecommendationPresenter(): SortingRecommendationPresenter

    val singleApplicationPresenter: SingleApplicationPresenter

    fun videoStepPresenter(): VideoStepPresenter

    /**
     * Second entry point for VideoStepPresenter, resolving to the same binding as
     * videoStepPresenter.
     */
    fun getVideoStepPresenter(): VideoStepPresenter

    /**
     * Yields the KeyValueStore binding. keyValueStore, getKeyValueStore, baseUrl, imageBaseUrl and
     * prefs return that same binding under other names.
     */
    val locationProvider: KeyValueStore

    fun keyValueStore(): KeyValueStore

    fun getKeyValueStore(): KeyValueStore

    /**
     * The KeyValueStore again: Career.getBannerUrl and TraitInfo.getImageUrl pick the server from
     * its countryApiKey.
     */
    fun baseUrl(): KeyValueStore

    fun imageBaseUrl(): KeyValueStore

    val prefs: KeyValueStore

    val citySearchSource: CitySearchSource

    val oAuthData: OAuthData

    fun providerSearchPresenter(): ProviderSearchPresenter

    fun categorySearchPresenter(): CategorySearchPresenter

    fun regionSearchPresenter(): RegionSearchPresenter

    fun skillSearchPresenter(): SkillSearchPresenter

    fun careerListPresenter(): CareerListPresenter

    fun careerDetailsPresenter(): CareerDetailsPresenter

    fun profileEditPresenter(): ProfileEditPresenter

    fun editEducationPresenter(): EditEducationPresenter

    fun editPositionPresenter(): EditPositionPresenter

    fun getDegreeSearchPresenter(): DegreeSearchLoader

    fun profilePresenter(): ProfilePresenter

    fun getCompanySearchPresenter(): ItemSearchPresenter

    fun getSchoolSearchPresenter(): NameSearchPresenter

    fun getCitySearchPresenter(): VerboseNameSearchPresenter

    fun traitListPresenter(): TraitListPresenter

    val resultsFactorsPresenter: FactorsPresenter

    fun feedbackPresenter(): FeedbackPresenter

    fun exitScreenPresenter(): ExitScreenPresenter

    fun preGameInstructionsPresenter(): PreGameInstructionsPresenter

    fun playGamesPresenter(): PlayGamesPresenter

    fun gameTipsPresenter(): GameTipsPresenter

    fun gamesListPresenter(): GamesListPresenter

    fun gameReplayPresenter(): GameReplayPresenter

    fun jobListPresenter(): JobListPresenter

    fun interviewSubmissionPresenter(): InterviewSubmissionPresenter

    fun jobFilterDetailsPresenter(): JobFilterDetailsPresenter

    fun jobFilterPresenter(): JobFilterPresenter

    fun provideMarketplacePresenter(): MarketplacePresenter

    fun transferPresenter(): TransferPresenter

    /**
     * TransferScreenFragment calls this in onCreate and drops the result; the graph builds the
     * repository its presenter reads.
     */
    fun prepareTransferScreen(): TransferRepository

    fun jobsPresenter(): JobsPresenter

    fun jobDetailPresenter(): JobDetailPresenter

    fun savedJobDetailPresenter(): SavedJobDetailPresenter

    fun onboardingPresenter(): OnboardingPresenter

    /**
     * Second accessor for the OnboardingPresenter binding, equivalent to onboardingPresenter.
     */
    fun getOnboardingPresenter(): OnboardingPresenter

    /**
     * Exposes the OnboardingV2Presenter binding through the generated getter
     * getOnboardingV2ViewModel.
     */
    val onboardingV2ViewModel: OnboardingV2Presenter

    fun flowControlPresenter(): FlowControlPresenter

    fun unattachedOrdersPresenter(): UnattachedOrdersPresenter

    fun openOrderPresenter(): OpenOrderPresenter

    fun gameFilter(): GameFilter

    fun insightSharer(): InsightSharer

    /**
     * Kotlin exposes this property as getAppConfig(), so Java callers use that name.
     */
    val appConfig: AppConfig

    fun faqPresenter(): FAQPresenter

    fun sessionPresenter(): SessionPresenter

    val countrySearchSource: CountrySearchSource

    fun gameSubmissionPresenter(): GameSubmissionPresenter

    /**
     * Dagger generates the implementation of this builder. Callers must call application before
     * build.
     */
    @Component.Builder
    interface Builder {
        /**
         * Binds the given Application into the graph, so any binding can request Application as a
         * dependency.
         */
        @BindsInstance
        fun application(app: Application): Builder

        fun build(): AppComponent
    }
}
