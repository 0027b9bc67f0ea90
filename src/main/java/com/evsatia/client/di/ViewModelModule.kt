/*
 * Collects the screens' view models into one Dagger map keyed by class. Each @Binds method adds an
 * entry whose key is the ViewModelKey's KClass, which Dagger sees as a java Class, and whose value
 * is the argument type upcast to ViewModel. Dagger must be able to build each argument type, and
 * the method bodies never run. A class missing here has no map entry, so a new ViewModel needs a
 * method like these.
 */
package com.evsatia.client.di

import android.arch.lifecycle.ViewModel
import com.evsatia.client.presentation.authentication.AuthViewModel
import com.evsatia.client.presentation.authentication.registration.RegistrationViewModel
import com.evsatia.client.presentation.onboarding.customerNotice.CustomerNoticeViewModel
import com.evsatia.client.presentation.onboarding.flow.OnboardingFlowViewModel
import com.evsatia.client.presentation.onboarding.privacyPolicy.PrivacyPolicyViewModel
import com.evsatia.client.viewModel.TalentMarketplaceCurrentCitySearchFragmentViewModel
import com.evsatia.client.viewModel.TalentMarketplaceMultipleCitySearchFragmentViewModel
import com.evsatia.client.viewModel.accessibilityScreen.AccessibilityViewModel
import com.evsatia.client.viewModel.deviceChecks.AudioCheckViewModel
import com.evsatia.client.viewModel.deviceChecks.BandwidthDeviceCheckResultsViewModel
import com.evsatia.client.viewModel.deviceChecks.BandwidthDeviceCheckTestingViewModel
import com.evsatia.client.viewModel.deviceChecks.BandwidthDeviceCheckViewModel
import com.evsatia.client.viewModel.deviceChecks.DeviceChecksActivityViewModel
import com.evsatia.client.viewModel.deviceChecks.VideoQualityViewModel
import com.evsatia.client.viewModel.digitalInterview.DigitalInterviewViewModel
import com.evsatia.client.viewModel.emailVerification.EmailVerificationViewModel
import com.evsatia.client.viewModel.login.LoginViewModel
import com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceActivityViewModel
import com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceGeneralInformationViewModel
import com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceTransferScreenViewModel
import com.evsatia.client.viewModel.talentMarketplace.experience.TalentMarketplaceExperienceViewModel
import com.evsatia.client.viewModel.talentMarketplace.skills.TalentMarketplaceOccupationSelectionViewModel
import com.evsatia.client.viewModel.talentMarketplace.skills.TalentMarketplaceSkillSelectionViewModel
import com.evsatia.client.viewModel.talentMarketplace.skills.TalentMarketplaceSkillsFragmentViewModel
import com.evsatia.client.viewModel.welcomeVideo.WelcomeViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * The view models that di/ViewModelFactory creates, each under its own class.
 */
@Module
abstract class ViewModelModule {

    /**
     * The key and the parameter are the same class, so looking up AccessibilityViewModel::class
     * yields an AccessibilityViewModel.
     */
    @Binds @IntoMap @ViewModelKey(AccessibilityViewModel::class)
    abstract fun bindAccessibilityViewModel(viewModel: AccessibilityViewModel): ViewModel

    /**
     * AudioCheckViewModel is the type that AudioCheckBinding's setViewModel takes; this entry puts
     * it into the map.
     */
    @Binds @IntoMap @ViewModelKey(AudioCheckViewModel::class)
    abstract fun bindAudioCheckViewModel(viewModel: AudioCheckViewModel): ViewModel

    /**
     * ViewModelKey targets functions only, so the key must sit on the method, as it does for
     * AuthViewModel here.
     */
    @Binds @IntoMap @ViewModelKey(AuthViewModel::class)
    abstract fun bindAuthViewModel(viewModel: AuthViewModel): ViewModel

    /**
     * BandwidthDeviceCheckResultsViewModel's entry; a second method with the same key makes the
     * Dagger build fail.
     */
    @Binds @IntoMap @ViewModelKey(BandwidthDeviceCheckResultsViewModel::class)
    abstract fun bindBandwidthDeviceCheckResultsViewModel(viewModel: BandwidthDeviceCheckResultsViewModel): ViewModel

    /**
     * Entry for BandwidthDeviceCheckTestingViewModel, separate from the results and check view
     * models beside it.
     */
    @Binds @IntoMap @ViewModelKey(BandwidthDeviceCheckTestingViewModel::class)
    abstract fun bindBandwidthDeviceCheckTestingViewModel(viewModel: BandwidthDeviceCheckTestingViewModel): ViewModel

    /**
     * BandwidthDeviceCheckViewModel's entry, the third of the bandwidth view models.
     */
    @Binds @IntoMap @ViewModelKey(BandwidthDeviceCheckViewModel::class)
    abstract fun bindBandwidthDeviceCheckViewModel(viewModel: BandwidthDeviceCheckViewModel): ViewModel

    /**
     * CustomerNoticeViewModel, from the presentation onboarding package, is keyed by its own
     * class.
     */
    @Binds @IntoMap @ViewModelKey(CustomerNoticeViewModel::class)
    abstract fun bindCustomerNoticeViewModel(viewModel: CustomerNoticeViewModel): ViewModel

    /**
     * Entry for DeviceChecksActivityViewModel; being in one map does not by itself make it shared
     * with the check fragments' view models.
     */
    @Binds @IntoMap @ViewModelKey(DeviceChecksActivityViewModel::class)
    abstract fun bindDeviceChecksActivityViewModel(viewModel: DeviceChecksActivityViewModel): ViewModel

    /**
     * DigitalInterviewViewModel's entry; the method name is never used, only the key and the
     * parameter type.
     */
    @Binds @IntoMap @ViewModelKey(DigitalInterviewViewModel::class)
    abstract fun bindDigitalInterviewViewModel(viewModel: DigitalInterviewViewModel): ViewModel

    /**
     * EmailVerificationViewModel is keyed by its own class.
     */
    @Binds @IntoMap @ViewModelKey(EmailVerificationViewModel::class)
    abstract fun bindEmailVerificationViewModel(viewModel: EmailVerificationViewModel): ViewModel

    /**
     * LoginViewModel's entry, under its own class.
     */
    @Binds @IntoMap @ViewModelKey(LoginViewModel::class)
    abstract fun bindLoginViewModel(viewModel: LoginViewModel): ViewModel

    /**
     * OnboardingFlowViewModel's entry, from the presentation onboarding flow package.
     */
    @Binds @IntoMap @ViewModelKey(OnboardingFlowViewModel::class)
    abstract fun bindOnboardingFlowViewModel(viewModel: OnboardingFlowViewModel): ViewModel

    /**
     * PrivacyPolicyViewModel is keyed by its own class.
     */
    @Binds @IntoMap @ViewModelKey(PrivacyPolicyViewModel::class)
    abstract fun bindPrivacyPolicyViewModel(viewModel: PrivacyPolicyViewModel): ViewModel

    /**
     * RegistrationViewModel's entry, from the authentication registration package.
     */
    @Binds @IntoMap @ViewModelKey(RegistrationViewModel::class)
    abstract fun bindRegistrationViewModel(viewModel: RegistrationViewModel): ViewModel

    /**
     * TalentMarketplaceActivityViewModel, the first of the talent marketplace entries.
     */
    @Binds @IntoMap @ViewModelKey(TalentMarketplaceActivityViewModel::class)
    abstract fun bindTalentMarketplaceActivityViewModel(viewModel: TalentMarketplaceActivityViewModel): ViewModel

    /**
     * The current city search view model has its own key, apart from the multiple city one below.
     */
    @Binds @IntoMap @ViewModelKey(TalentMarketplaceCurrentCitySearchFragmentViewModel::class)
    abstract fun bindTalentMarketplaceCurrentCitySearchFragmentViewModel(viewModel: TalentMarketplaceCurrentCitySearchFragmentViewModel): ViewModel

    /**
     * TalentMarketplaceExperienceViewModel's entry, from the experience subpackage.
     */
    @Binds @IntoMap @ViewModelKey(TalentMarketplaceExperienceViewModel::class)
    abstract fun bindTalentMarketplaceExperienceViewModel(viewModel: TalentMarketplaceExperienceViewModel): ViewModel

    /**
     * TalentMarketplaceGeneralInformationViewModel is keyed by its own class.
     */
    @Binds @IntoMap @ViewModelKey(TalentMarketplaceGeneralInformationViewModel::class)
    abstract fun bindTalentMarketplaceGeneralInformationViewModel(viewModel: TalentMarketplaceGeneralInformationViewModel): ViewModel

    /**
     * The multiple city search view model, kept apart from the current city one above.
     */
    @Binds @IntoMap @ViewModelKey(TalentMarketplaceMultipleCitySearchFragmentViewModel::class)
    abstract fun bindTalentMarketplaceMultipleCitySearchFragmentViewModel(viewModel: TalentMarketplaceMultipleCitySearchFragmentViewModel): ViewModel

    /**
     * TalentMarketplaceOccupationSelectionViewModel, the first of the three skills-package
     * entries.
     */
    @Binds @IntoMap @ViewModelKey(TalentMarketplaceOccupationSelectionViewModel::class)
    abstract fun bindTalentMarketplaceOccupationSelectionViewModel(viewModel: TalentMarketplaceOccupationSelectionViewModel): ViewModel

    /**
     * TalentMarketplaceSkillSelectionViewModel's entry.
     */
    @Binds @IntoMap @ViewModelKey(TalentMarketplaceSkillSelectionViewModel::class)
    abstract fun bindTalentMarketplaceSkillSelectionViewModel(viewModel: TalentMarketplaceSkillSelectionViewModel): ViewModel

    /**
     * TalentMarketplaceSkillsFragmentViewModel's entry, the last from the skills package.
     */
    @Binds @IntoMap @ViewModelKey(TalentMarketplaceSkillsFragmentViewModel::class)
    abstract fun bindTalentMarketplaceSkillsFragmentViewModel(viewModel: TalentMarketplaceSkillsFragmentViewModel): ViewModel

    /**
     * TalentMarketplaceTransferScreenViewModel is keyed by its own class.
     */
    @Binds @IntoMap @ViewModelKey(TalentMarketplaceTransferScreenViewModel::class)
    abstract fun bindTalentMarketplaceTransferScreenViewModel(viewModel: TalentMarketplaceTransferScreenViewModel): ViewModel

    /**
     * VideoQualityViewModel's entry, from the device checks package like the audio and bandwidth
     * view models.
     */
    @Binds @IntoMap @ViewModelKey(VideoQualityViewModel::class)
    abstract fun bindVideoQualityViewModel(viewModel: VideoQualityViewModel): ViewModel

    /**
     * WelcomeViewModel, the last entry; the order of these methods does not affect the map.
     */
    @Binds @IntoMap @ViewModelKey(WelcomeViewModel::class)
    abstract fun bindWelcomeViewModel(viewModel: WelcomeViewModel): ViewModel
}
