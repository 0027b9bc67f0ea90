/*
 * Registers injector factories for eight activities and thirty support fragments in the
 * class-keyed maps of dagger.android. No abstract @Binds method is ever called. Dagger reads only
 * its key annotation and its parameter type, and puts the subcomponent Builder named by that
 * parameter into the Activity map or the Fragment map. Each Builder must belong to a subcomponent
 * listed in the @Module annotation, because that listing is what lets Dagger create it. At inject
 * time the library looks up the instance's exact class, gets a Builder and builds a new
 * subcomponent that injects just that one object.
 */
package com.evsatia.client.di;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.evsatia.client.di.fragments.CustomerNoticeSubcomponent;
import com.evsatia.client.di.fragments.PrivacyPolicySubcomponent;
import com.evsatia.client.di.fragments.SettingsViewSubcomponent;
import com.evsatia.client.di.fragments.WelcomeSubcomponent;
import com.evsatia.client.di.injectors.MarketplaceActivityInjector;
import com.evsatia.client.di.injectors.MarketplaceDetailActivityInjector;
import com.evsatia.client.di.injectors.OnboardingActivityInjector;
import com.evsatia.client.di.injectors.SettingsActivityInjector;
import com.evsatia.client.di.injectors.SkillDetailActivityInjector;
import com.evsatia.client.di.injectors.SkillsListActivityInjector;
import com.evsatia.client.di.injectors.SkillsSummaryActivityInjector;
import com.evsatia.client.di.providers.AudioCheckSubcomponent;
import com.evsatia.client.di.providers.BluetoothCheckSubcomponent;
import com.evsatia.client.di.providers.CameraCheckSubcomponent;
import com.evsatia.client.di.providers.GameFourSubcomponent;
import com.evsatia.client.di.providers.GameIntroSubcomponent;
import com.evsatia.client.di.providers.GameOneSubcomponent;
import com.evsatia.client.di.providers.GameThreeSubcomponent;
import com.evsatia.client.di.providers.GameTwoSubcomponent;
import com.evsatia.client.di.providers.LocationCheckSubcomponent;
import com.evsatia.client.di.providers.NetworkCheckSubcomponent;
import com.evsatia.client.di.providers.PermissionCheckSubcomponent;
import com.evsatia.client.di.providers.ResultsDetailSubcomponent;
import com.evsatia.client.di.providers.ResultsFinalSubcomponent;
import com.evsatia.client.di.providers.ResultsIntroSubcomponent;
import com.evsatia.client.di.providers.ResultsShareSubcomponent;
import com.evsatia.client.di.providers.ResultsSubcomponent;
import com.evsatia.client.di.providers.ResultsSummarySubcomponent;
import com.evsatia.client.di.views.RegistrationSubcomponent;
import com.evsatia.client.di.views.ViewSubcomponent;
import com.evsatia.client.presentation.CustomerNoticeFragment;
import com.evsatia.client.presentation.authentication.AuthActivity;
import com.evsatia.client.presentation.authentication.registration.RegistrationFragment;
import com.evsatia.client.presentation.onboarding.flow.OnboardingFlowActivity;
import com.evsatia.client.presentation.onboarding.privacyPolicy.PrivacyPolicyFragment;
import com.evsatia.client.view.LoginFragment;
import com.evsatia.client.view.accessibility.AccessibilityFragment;
import com.evsatia.client.view.citySearch.CurrentCitySearchFragment;
import com.evsatia.client.view.citySearch.MultipleCitySearchFragment;
import com.evsatia.client.view.deviceChecks.DeviceChecksActivity;
import com.evsatia.client.view.deviceChecks.audio.AudioCheckFailedFragment;
import com.evsatia.client.view.deviceChecks.audio.AudioCheckIntroductoryFragment;
import com.evsatia.client.view.deviceChecks.audio.AudioCheckLoadingFragment;
import com.evsatia.client.view.deviceChecks.audio.AudioCheckPassedFragment;
import com.evsatia.client.view.deviceChecks.audio.AudioCheckPermissionFragment;
import com.evsatia.client.view.deviceChecks.audio.AudioCheckRecordFragment;
import com.evsatia.client.view.deviceChecks.bandwidth.BandwidthCheckFailingFragment;
import com.evsatia.client.view.deviceChecks.bandwidth.BandwidthCheckPassingFragment;
import com.evsatia.client.view.deviceChecks.bandwidth.BandwidthCheckResultsFragment;
import com.evsatia.client.view.deviceChecks.bandwidth.BandwidthCheckTestingFragment;
import com.evsatia.client.view.deviceChecks.bandwidth.BandwidthDeviceCheckFragment;
import com.evsatia.client.view.deviceChecks.results.VideoCheckIntroductoryFragment;
import com.evsatia.client.view.deviceChecks.results.VideoCheckTestFailedFragment;
import com.evsatia.client.view.deviceChecks.results.VideoCheckTestPassedFragment;
import com.evsatia.client.view.deviceChecks.results.VideoQualityCheckFragment;
import com.evsatia.client.view.deviceChecks.results.VideoQualityCheckPermissionFragment;
import com.evsatia.client.view.deviceChecks.results.VideoQualityLoaderFragment;
import com.evsatia.client.view.digitalInterview.LanguageDisclaimerActivity;
import com.evsatia.client.view.emailVerification.EmailVerificationActivity;
import com.evsatia.client.view.navigation.WelcomeFragment;
import com.evsatia.client.view.talentMarketplace.TalentMarketplaceActivity;
import com.evsatia.client.view.talentMarketplace.TalentMarketplaceEducationFragment;
import com.evsatia.client.view.talentMarketplace.TalentMarketplaceTransferScreenActivity;
import com.evsatia.client.view.talentMarketplace.registration.ExperienceFragment;
import com.evsatia.client.view.talentMarketplace.skills.OnboardingSkillJobSelectionFragment;
import com.evsatia.client.view.talentMarketplace.skills.SkillSelectionFragment;
import com.evsatia.client.view.talentMarketplace.skills.TalentMarketplaceOnboardingActivity;
import com.evsatia.client.view.talentMarketplace.skills.TalentMarketplaceSkillsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Binds each hand-written AndroidInjector subcomponent under the class it injects, so that
 * DaggerAppCompatActivity and DaggerFragment find their injector when they start.
 */
@Module(subcomponents = {
        AuthActivitySubcomponent.class,
        DeviceChecksActivitySubcomponent.class,
        EmailVerificationActivitySubcomponent.class,
        LanguageDisclaimerActivitySubcomponent.class,
        OnboardingFlowActivitySubcomponent.class,
        TalentMarketplaceActivitySubcomponent.class,
        TalentMarketplaceTransferScreenActivitySubcomponent.class,
        TalentMarketplaceOnboardingActivitySubcomponent.class,
        CustomerNoticeSubcomponent.class,
        PrivacyPolicySubcomponent.class,
        SettingsViewSubcomponent.class,
        WelcomeSubcomponent.class,
        MarketplaceActivityInjector.class,
        MarketplaceDetailActivityInjector.class,
        OnboardingActivityInjector.class,
        SettingsActivityInjector.class,
        SkillDetailActivityInjector.class,
        SkillsListActivityInjector.class,
        SkillsSummaryActivityInjector.class,
        AudioCheckSubcomponent.class,
        BluetoothCheckSubcomponent.class,
        CameraCheckSubcomponent.class,
        GameFourSubcomponent.class,
        GameIntroSubcomponent.class,
        GameOneSubcomponent.class,
        GameThreeSubcomponent.class,
        GameTwoSubcomponent.class,
        LocationCheckSubcomponent.class,
        NetworkCheckSubcomponent.class,
        PermissionCheckSubcomponent.class,
        ResultsDetailSubcomponent.class,
        ResultsFinalSubcomponent.class,
        ResultsIntroSubcomponent.class,
        ResultsShareSubcomponent.class,
        ResultsSubcomponent.class,
        ResultsSummarySubcomponent.class,
        RegistrationSubcomponent.class,
        ViewSubcomponent.class
})
public abstract class AndroidInjectorsModule {

    // AuthActivity's entry in the Activity-keyed map. ActivityKey takes framework Activity
    // classes, so both the key and the return type must stay on android.app.Activity.
    @Binds @IntoMap @ActivityKey(AuthActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAuthActivity(AuthActivitySubcomponent.Builder builder);

    // Map keys must be unique: a second method keyed on DeviceChecksActivity makes the Dagger
    // build fail rather than replacing this entry.
    @Binds @IntoMap @ActivityKey(DeviceChecksActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindDeviceChecksActivity(DeviceChecksActivitySubcomponent.Builder builder);

    // The lookup uses the instance's exact class, so a subclass of EmailVerificationActivity gets
    // no injector from this entry and needs one of its own.
    @Binds @IntoMap @ActivityKey(EmailVerificationActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindEmailVerificationActivity(EmailVerificationActivitySubcomponent.Builder builder);

    // Only the key and the parameter type matter here; the method name is never read at runtime,
    // so renaming the method changes nothing.
    @Binds @IntoMap @ActivityKey(LanguageDisclaimerActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindLanguageDisclaimerActivity(LanguageDisclaimerActivitySubcomponent.Builder builder);

    // OnboardingFlowActivitySubcomponent.Builder can be bound only because that subcomponent
    // appears in the subcomponents list above; taking it out of that list breaks this binding.
    @Binds @IntoMap @ActivityKey(OnboardingFlowActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindOnboardingFlowActivity(OnboardingFlowActivitySubcomponent.Builder builder);

    // Each injection of a TalentMarketplaceActivity builds a new subcomponent, so objects held by
    // that subcomponent are not shared between two instances of the activity.
    @Binds @IntoMap @ActivityKey(TalentMarketplaceActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindTalentMarketplaceActivity(TalentMarketplaceActivitySubcomponent.Builder builder);

    // TalentMarketplaceTransferScreenActivity uses the subcomponent of the same name, which is
    // declared in this package like the other seven activity subcomponents, since none of them is
    // imported.
    @Binds @IntoMap @ActivityKey(TalentMarketplaceTransferScreenActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindTalentMarketplaceTransferScreenActivity(TalentMarketplaceTransferScreenActivitySubcomponent.Builder builder);

    // Its Builder, declared in this package, extends AndroidInjector.Builder for
    // TalentMarketplaceOnboardingActivity, and that is why @Binds accepts it as an Activity
    // factory.
    @Binds @IntoMap @ActivityKey(TalentMarketplaceOnboardingActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindTalentMarketplaceOnboardingActivity(TalentMarketplaceOnboardingActivitySubcomponent.Builder builder);

    // First of the fragment entries. FragmentKey from dagger.android.support keys
    // android.support.v4.app.Fragment classes, so a framework fragment is never found in this map.
    @Binds @IntoMap @FragmentKey(CustomerNoticeFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindCustomerNoticeFragment(CustomerNoticeSubcomponent.Builder builder);

    // Fragments are injected from this map through a host, such as a parent fragment, activity or
    // application, that implements HasSupportFragmentInjector, so PrivacyPolicyFragment's host
    // must expose the map.
    @Binds @IntoMap @FragmentKey(PrivacyPolicyFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindPrivacyPolicyFragment(PrivacyPolicySubcomponent.Builder builder);

    // AccessibilityFragment is served by SettingsViewSubcomponent's Builder. The FragmentKey, not
    // the subcomponent's name, decides which class an injector handles.
    @Binds @IntoMap @FragmentKey(AccessibilityFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAccessibilityFragment(SettingsViewSubcomponent.Builder builder);

    // WelcomeFragment pairs with WelcomeSubcomponent, the last of the four subcomponents imported
    // from the fragments package.
    @Binds @IntoMap @FragmentKey(WelcomeFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindWelcomeFragment(WelcomeSubcomponent.Builder builder);

    // TalentMarketplaceEducationFragment is injected through MarketplaceActivityInjector's
    // Builder, which belongs to the injectors package but serves a fragment here.
    @Binds @IntoMap @FragmentKey(TalentMarketplaceEducationFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindTalentMarketplaceEducationFragment(MarketplaceActivityInjector.Builder builder);

    // ExperienceFragment maps to MarketplaceDetailActivityInjector's Builder. That Builder's type
    // argument must be ExperienceFragment or one of its supertypes, because dagger.android hands
    // the instance over with an unchecked cast.
    @Binds @IntoMap @FragmentKey(ExperienceFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindExperienceFragment(MarketplaceDetailActivityInjector.Builder builder);

    // CurrentCitySearchFragment is served by OnboardingActivityInjector's Builder. Every fragment
    // instance, including one recreated after a configuration change, gets a new injector from it.
    @Binds @IntoMap @FragmentKey(CurrentCitySearchFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindCurrentCitySearchFragment(OnboardingActivityInjector.Builder builder);

    // MultipleCitySearchFragment uses SettingsActivityInjector's Builder, so the two city search
    // fragments have separate keys and separate injectors.
    @Binds @IntoMap @FragmentKey(MultipleCitySearchFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindMultipleCitySearchFragment(SettingsActivityInjector.Builder builder);

    // TalentMarketplaceSkillsFragment is keyed to SkillDetailActivityInjector's Builder, one of
    // the seven injectors-package types bound to fragments.
    @Binds @IntoMap @FragmentKey(TalentMarketplaceSkillsFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindTalentMarketplaceSkillsFragment(SkillDetailActivityInjector.Builder builder);

    // OnboardingSkillJobSelectionFragment uses SkillsListActivityInjector's Builder; the two skill
    // selection screens do not share an injector.
    @Binds @IntoMap @FragmentKey(OnboardingSkillJobSelectionFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindOnboardingSkillJobSelectionFragment(SkillsListActivityInjector.Builder builder);

    // SkillSelectionFragment uses SkillsSummaryActivityInjector's Builder, the last of the
    // injectors-package types in this list.
    @Binds @IntoMap @FragmentKey(SkillSelectionFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindSkillSelectionFragment(SkillsSummaryActivityInjector.Builder builder);

    // The device check fragments start here, each bound to a subcomponent from the providers
    // package; AudioCheckIntroductoryFragment uses AudioCheckSubcomponent's Builder.
    @Binds @IntoMap @FragmentKey(AudioCheckIntroductoryFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAudioCheckIntroductoryFragment(AudioCheckSubcomponent.Builder builder);

    // AudioCheckPermissionFragment is served by BluetoothCheckSubcomponent's Builder; the key
    // alone ties that injector to this fragment.
    @Binds @IntoMap @FragmentKey(AudioCheckPermissionFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAudioCheckPermissionFragment(BluetoothCheckSubcomponent.Builder builder);

    // AudioCheckPassedFragment uses CameraCheckSubcomponent's Builder.
    @Binds @IntoMap @FragmentKey(AudioCheckPassedFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAudioCheckPassedFragment(CameraCheckSubcomponent.Builder builder);

    // BandwidthCheckTestingFragment uses GameFourSubcomponent's Builder. Dropping any fragment
    // entry makes that fragment's injection throw IllegalArgumentException, because dagger.android
    // finds no factory for its class.
    @Binds @IntoMap @FragmentKey(BandwidthCheckTestingFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindBandwidthCheckTestingFragment(GameFourSubcomponent.Builder builder);

    // BandwidthCheckFailingFragment uses GameIntroSubcomponent's Builder.
    @Binds @IntoMap @FragmentKey(BandwidthCheckFailingFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindBandwidthCheckFailingFragment(GameIntroSubcomponent.Builder builder);

    // BandwidthCheckResultsFragment uses GameOneSubcomponent's Builder.
    @Binds @IntoMap @FragmentKey(BandwidthCheckResultsFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindBandwidthCheckResultsFragment(GameOneSubcomponent.Builder builder);

    // BandwidthCheckPassingFragment uses GameThreeSubcomponent's Builder.
    @Binds @IntoMap @FragmentKey(BandwidthCheckPassingFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindBandwidthCheckPassingFragment(GameThreeSubcomponent.Builder builder);

    // BandwidthDeviceCheckFragment uses GameTwoSubcomponent's Builder; the five bandwidth
    // fragments each have their own subcomponent.
    @Binds @IntoMap @FragmentKey(BandwidthDeviceCheckFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindBandwidthDeviceCheckFragment(GameTwoSubcomponent.Builder builder);

    // AudioCheckFailedFragment is served by LocationCheckSubcomponent's Builder.
    @Binds @IntoMap @FragmentKey(AudioCheckFailedFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAudioCheckFailedFragment(LocationCheckSubcomponent.Builder builder);

    // AudioCheckRecordFragment uses NetworkCheckSubcomponent's Builder.
    @Binds @IntoMap @FragmentKey(AudioCheckRecordFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAudioCheckRecordFragment(NetworkCheckSubcomponent.Builder builder);

    // AudioCheckLoadingFragment uses PermissionCheckSubcomponent's Builder, so all six audio check
    // fragments have distinct subcomponents.
    @Binds @IntoMap @FragmentKey(AudioCheckLoadingFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAudioCheckLoadingFragment(PermissionCheckSubcomponent.Builder builder);

    // VideoQualityCheckPermissionFragment uses ResultsDetailSubcomponent's Builder, the first of
    // six results-named subcomponents bound to the video check fragments.
    @Binds @IntoMap @FragmentKey(VideoQualityCheckPermissionFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindVideoQualityCheckPermissionFragment(ResultsDetailSubcomponent.Builder builder);

    // VideoQualityCheckFragment uses ResultsFinalSubcomponent's Builder.
    @Binds @IntoMap @FragmentKey(VideoQualityCheckFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindVideoQualityCheckFragment(ResultsFinalSubcomponent.Builder builder);

    // VideoCheckIntroductoryFragment uses ResultsIntroSubcomponent's Builder.
    @Binds @IntoMap @FragmentKey(VideoCheckIntroductoryFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindVideoCheckIntroductoryFragment(ResultsIntroSubcomponent.Builder builder);

    // VideoCheckTestFailedFragment uses ResultsShareSubcomponent's Builder.
    @Binds @IntoMap @FragmentKey(VideoCheckTestFailedFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindVideoCheckTestFailedFragment(ResultsShareSubcomponent.Builder builder);

    // VideoQualityLoaderFragment uses ResultsSubcomponent's Builder. The map holds a Provider for
    // each Builder, so every injection asks for a Builder again.
    @Binds @IntoMap @FragmentKey(VideoQualityLoaderFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindVideoQualityLoaderFragment(ResultsSubcomponent.Builder builder);

    // VideoCheckTestPassedFragment uses ResultsSummarySubcomponent's Builder, the last of the
    // providers-package bindings.
    @Binds @IntoMap @FragmentKey(VideoCheckTestPassedFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindVideoCheckTestPassedFragment(ResultsSummarySubcomponent.Builder builder);

    // RegistrationFragment uses RegistrationSubcomponent from the views package.
    @Binds @IntoMap @FragmentKey(RegistrationFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindRegistrationFragment(RegistrationSubcomponent.Builder builder);

    // LoginFragment is served by ViewSubcomponent's Builder, the other views-package subcomponent
    // and the last entry in the Fragment map.
    @Binds @IntoMap @FragmentKey(LoginFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindLoginFragment(ViewSubcomponent.Builder builder);
}
