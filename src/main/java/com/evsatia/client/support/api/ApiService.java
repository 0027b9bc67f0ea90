package com.evsatia.client.support.api;

import com.evsatia.client.verification.EmailRequest;
import com.evsatia.client.verification.SubmitCodeRequest;
import com.evsatia.client.verification.VerifyEmailResponse;
import com.evsatia.client.auth.ClientCredentials;
import com.evsatia.client.auth.RegistrationRequest;
import com.evsatia.client.data.response.CandidateListResponse;
import com.evsatia.client.i.models.DataHolder;
import com.evsatia.client.i.models.InterestFlags;
import com.evsatia.client.i.models.InviteLink;
import com.evsatia.client.i.models.OrderConfirmation;
import com.evsatia.client.i.models.ProfileWrapper;
import com.evsatia.client.i.models.ReplayGamesRequest;
import com.evsatia.client.i.models.UserIdentity;
import com.evsatia.client.marketplace.AttachSkillRequest;
import com.evsatia.client.marketplace.CreateSkillRequest;
import com.evsatia.client.marketplace.OnboardingExperienceRequest;
import com.evsatia.client.marketplace.OnboardingWorkExperienceRequest;
import com.evsatia.client.marketplace.TalentMarketplaceTransferResponse;
import com.evsatia.client.game.Game;
import com.evsatia.client.core.model.AccessibilitySettings;
import com.evsatia.client.core.model.FaqEntry;
import com.evsatia.client.core.model.FeatureFlags;
import com.evsatia.client.core.model.InterruptFlags;
import com.evsatia.client.core.model.JobApplication;
import com.evsatia.client.core.model.UserProfile;
import com.evsatia.client.core.model.UserSettings;
import com.evsatia.client.model.application.Application2;
import com.evsatia.client.model.application.Application3;
import com.evsatia.client.model.application.PositionInterest;
import com.evsatia.client.model.application.SortingApplicationData;
import com.evsatia.client.model.application.Step;
import com.evsatia.client.career.Career;
import com.evsatia.client.career.CareerDetail;
import com.evsatia.client.career.Job;
import com.evsatia.client.career.Trait;
import com.evsatia.client.career.TraitInsights;
import com.evsatia.client.consent.ConsentBasisRequest;
import com.evsatia.client.consent.ConsentGroup;
import com.evsatia.client.consent.ConsentMap;
import com.evsatia.client.consent.CustomerNotice;
import com.evsatia.client.consent.client.ClientConsent;
import com.evsatia.client.consent.client.ConsentSelection;
import com.evsatia.client.model.DiversityOptions;
import com.evsatia.client.core.model.diversity.feedback.Feedback;
import com.evsatia.client.core.model.match.Match;
import com.evsatia.client.order.OpenOrders;
import com.evsatia.client.profile.City;
import com.evsatia.client.profile.Company;
import com.evsatia.client.profile.Country;
import com.evsatia.client.profile.EditFieldChoices;
import com.evsatia.client.profile.Education;
import com.evsatia.client.profile.Profile;
import com.evsatia.client.profile.School;
import com.evsatia.client.profile.WorkPosition;
import com.evsatia.client.model.video.UserQuestionSet;
import com.evsatia.client.skills.CreateSkillResponse;
import com.evsatia.client.skills.Occupation;
import com.evsatia.client.skills.PersonalEditFieldsResponse;
import com.evsatia.client.skills.SkillsResponse;
import com.evsatia.client.presentation.markeplace.MarketplaceResponse;
import com.evsatia.client.presentation.markeplace.MarketplaceTransferData;
import com.evsatia.client.presentation.onboarding.onboardingV2.DegreeResponse;
import com.evsatia.client.presentation.onboarding.onboardingV2.OnboardingDataV2;
import com.evsatia.client.presentation.profile.search.SearchCitiesResponse;
import com.evsatia.client.presentation.results.factors.Factor;
import com.evsatia.client.util.Page;

import i.b0;
import i.w;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.v.e_2;
import retrofit2.v.l_2;
import retrofit2.v.m_2;
import retrofit2.v.n;
import retrofit2.v.o;
import retrofit2.v.q;
import retrofit2.v.r;
import retrofit2.v.v;

/**
 * An interface for specifying the API services.
 */
public interface ApiService {

  /**
   * getCommonApplications uses this same path with common_app=true already in the string.
   */
  @e_2("api3/apps/applications/")
  Call<Application2> getApplications();

  @e_2("api2/matches/company_matches/{id}")
  Call<Match> getCompanyMatches(@q("id") int id);

  @e_2("api2/results/jobs/{jobId}/record_favorite")
  Call<Job> recordJobFavorite(@q("jobId") int jobId,
                                @r("favorite") int favorited);

  @n("api2/social/profiles/{id}/educations/{e_id}/")
  Call<Education> updateEducation(@q("id") int id,
                                     @q("e_id") int educationId,
                                     @retrofit2.v.a_2 Education education);

  @n("api2/social/profiles/{id}/positions/{p_id}/")
  Call<WorkPosition> updatePosition(@q("id") int id,
                                      @q("p_id") int positionId,
                                      @retrofit2.v.a_2 WorkPosition position);

  /**
   * The body is a two-level map whose inner maps hold boolean flags.
   */
  @l_2("api3/apps/applications/{applicationId}/applicationSteps/{stepId}/")
  Call<Step> updateApplicationStep(@q("applicationId") int appId,
                                     @q("stepId") int appStepId,
                                     @retrofit2.v.a_2 HashMap<String, HashMap<String, Boolean>> step);

  /**
   * The profile path is shared with updateOnboardingExperience, updateProfileFields and
   * updateOnboardingData, each sending a different body type.
   */
  @l_2("api2/social/profiles/{profileId}/")
  Call<Feedback> updateFeedback(@q("profileId") int userId,
                                  @retrofit2.v.a_2 Feedback feedback);

  @m_2("api3/privacy/notices/{id}/submit/")
  Call<ConsentGroup> submitNotice(@q("id") int id,
                                    @retrofit2.v.a_2 ConsentBasisRequest request);

  @m_2("api2/social/profiles/{id}/educations/")
  Call<Education> createEducation(@q("id") int id,
                                    @retrofit2.v.a_2 Education education);

  @m_2("api2/social/profiles/{id}/positions/")
  Call<WorkPosition> createPosition(@q("id") int id,
                                      @retrofit2.v.a_2 WorkPosition position);

  @n("api2/social/profiles/{id}")
  Call<UserIdentity> updateUserIdentity(@q("id") int id,
                                          @retrofit2.v.a_2 UserIdentity identity);

  /**
   * Some paths begin with a slash and others do not; keep each string as written, since some
   * resources appear in both forms, such as get_personal_edit_fields in getPersonalEditFields and
   * getPersonalEditFieldsResponse.
   */
  @m_2("/api2/social/profiles/{profileId}/user-skills/")
  Call<Object> addUserSkill(@q("profileId") int userId,
                              @retrofit2.v.a_2 AttachSkillRequest attachSkillRequest);

  @l_2("/api2/social/profiles/{id}/")
  Call<OnboardingExperienceRequest> updateOnboardingExperience(
      @q("id") int userId,
      @retrofit2.v.a_2 OnboardingExperienceRequest onboardingRequest);

  @m_2("/api2/social/profiles/{id}/positions/")
  Call<Object> createWorkExperience(@q("id") int userId,
                                      @retrofit2.v.a_2 OnboardingWorkExperienceRequest workExpRequest);

  /**
   * The escaped quotes are part of the literal and fix the file name to file.jpg whatever image is
   * sent.
   */
  @retrofit2.v.j_2
  @m_2("api2/social/profiles/{id}/upload_avatar/")
  Call<Object> uploadAvatar(@q("id") int userId,
                              @o("file\"; filename=\"file.jpg\"") b0 file);

  @retrofit2.v.j_2
  @m_2("/api2/social/profiles/{id}/upload_resume/")
  Call<Object> uploadResume(@q("id") int userId,
                              @o w.b_2 resume);

  @e_2("api2/company_pages/positions/{positionId}/record_interest/")
  Call<Match> recordPositionInterest(@q("positionId") int positionId,
                                       @r("interest") String userId);

  @l_2("api2/social/profiles/{profileId}/")
  Call<HashMap<String, Object>> updateProfileFields(@q("profileId") int profileId,
                                                                   @retrofit2.v.a_2 HashMap<String, Object> userInfo);

  @m_2("api2/accounts/accessibility/")
  Call<AccessibilitySettings> updateAccessibility(@retrofit2.v.a_2 AccessibilitySettings settings);

  /**
   * updateSettingsWrapper posts to the same settings path, written with a leading slash and with a
   * different body.
   */
  @m_2("api1/settings/update_settings/")
  Call<Void> updateSettings(@retrofit2.v.a_2 UserSettings userSettings);

  @m_2("api3/sorting/register-position-interest/")
  Call<Void> registerPositionInterest(@retrofit2.v.a_2 PositionInterest positionInterest);

  @m_2("api3/privacy/customer_notices/submit/")
  Call<List<CustomerNotice>> submitCustomerNotices(@retrofit2.v.a_2 ConsentMap consentMap);

  @m_2("api3/privacy/client_consent_user_values/submit_consents/")
  Call<List<ClientConsent>> submitConsents(@retrofit2.v.a_2 ConsentSelection consentMap);

  @m_2("api2/integrations/attach-orders/")
  Call<Void> attachOrders(@retrofit2.v.a_2 InviteLink inviteLink);

  @m_2("api2/integrations/unattached-orders/")
  Call<Void> submitUnattachedOrders(@retrofit2.v.a_2 OrderConfirmation order);

  @m_2("/api1/settings/update_settings/")
  Call<Object> updateSettingsWrapper(@retrofit2.v.a_2 ProfileWrapper profileWrapper);

  @m_2("api3/user-state/answer_game_replay_prompt/")
  Call<InterruptFlags> answerGameReplayPrompt(@retrofit2.v.a_2 ReplayGamesRequest replayPromptResponse);

  @m_2("/api2/social/skills/")
  Call<CreateSkillResponse> createSkill(@retrofit2.v.a_2 CreateSkillRequest createSkillRequest);

  /**
   * The invite hash is a String, not an int like most ids here.
   */
  @m_2("api3/accounts/invites/{hash}/")
  Call<RegistrationRequest> acceptInvite(
      @retrofit2.v.a_2 ClientCredentials clientCredentials,
      @q("hash") String uniqueHash,
      @retrofit2.v.s Map<String, String> headers);

  /**
   * getVerifyEmail uses the same path with another annotation and no body.
   */
  @m_2("/api3/auth/verify-email/")
  Call<VerifyEmailResponse> verifyEmail(@retrofit2.v.a_2 EmailRequest emailRequest);

  @e_2("api2/social/companies/")
  Call<Page<Company>> searchCompanies(@r("search") String searchString);

  @m_2("/api3/auth/verify-email/confirm/{uuid}/")
  Call<Object> confirmEmail(@q("uuid") String uuid,
                              @retrofit2.v.a_2 SubmitCodeRequest emailRequest);

  /**
   * loadNewMarketplaceMatches has the same path and signature.
   */
  @e_2("api3/marketplace/new-marketplace-matches/")
  Call<MarketplaceResponse> fetchNewMarketplaceMatches(@retrofit2.v.s Map<String, Object> params);

  @e_2("api1/settings/get_settings/")
  Call<UserSettings> getSettings();

  @e_2("api2/social/profiles/{id}")
  Call<Profile> getProfile(@q("id") int userId);

  @e_2("api2/results/careers/{id}/record_interest/")
  Call<InterestFlags> recordCareerInterest(
      @q("id") int careerId,
      @r("interest") int interested);

  @l_2("api2/social/profiles/{id}/")
  Call<OnboardingDataV2> updateOnboardingData(@q("id") int id,
                                                @retrofit2.v.a_2 b0 body);

  @l_2("api2/social/profiles/{profileId}/update_exit_screen_demographics/")
  Call<HashMap<String, Object>> updateExitScreenDemographics(@q("profileId") int profileId,
                                                                  @retrofit2.v.a_2 HashMap<String, Object> params);

  /**
   * The annotation carries no path; the String argument is the only thing that varies per call, as
   * in getJobsByUrl and getGameList.
   */
  @e_2
  Call<CandidateListResponse> getCandidateList(@v String url);

  @m_2("api/game/submission/")
  Call<TraitInsights> submitGame(@retrofit2.v.a_2 Map<String, Object> request);

  @e_2("api2/results/factors/")
  Call<Page<Trait>> getFactors();

  @e_2("api2/social/profiles/{id}/get_personal_edit_fields/")
  Call<EditFieldChoices> getPersonalEditFields(@q("id") int id);

  /**
   * transferMarketplace uses the same path and hash under another annotation.
   */
  @e_2("api3/accounts/transfer/{transferHash}/")
  Call<MarketplaceTransferData> getTransfer(@q("transferHash") String transferHash);

  @e_2("api3/marketplace/new-marketplace-matches/")
  Call<MarketplaceResponse> loadNewMarketplaceMatches(@retrofit2.v.s Map<String, Object> params);

  @e_2("api3/apps/applications/?common_app=true")
  Call<Application2> getCommonApplications();

  @e_2("api2/social/profiles/{id}/positions/")
  Call<List<WorkPosition>> getPositions(@q("id") int userId);

  /**
   * The cities path is shared with searchCities, searchCitiesByQuery and searchCitiesByTerm, which
   * all pass search instead of ids.
   */
  @e_2("api2/social/cities/")
  Call<SearchCitiesResponse> getCitiesByIds(@r("ids") String ids);

  @m_2("api3/user-state/did_see_welcome_screen/")
  Call<InterruptFlags> markWelcomeScreenSeen(@retrofit2.v.a_2 Map<String, Boolean> mapOfDidSeeWelcomeScreen);

  @e_2("api2/results/careers/")
  Call<Page<Career>> getCareers();

  @e_2("api2/results/factors/{id}/careers/")
  Call<List<Career>> getFactorCareers(@q("id") int traitId);

  @e_2("api2/social/cities/")
  Call<Page<City>> searchCities(@r("search") String query);

  @e_2("api2/results/jobs/")
  Call<Page<Job>> getJobs(@retrofit2.v.s Map<String, String> params);

  @e_2("api3/privacy/customer_notices/consents_needed/")
  Call<List<CustomerNotice>> getConsentsNeeded();

  @e_2("api3/sorting/position-recommendation-sets/")
  Call<SortingApplicationData> getPositionRecommendationSets(@r("sorting_application_id") int sortingApplicationId);

  @e_2
  Call<Page<Job>> getJobsByUrl(@v String nextPage);

  @e_2("/api3/accounts/talent_marketplace_login/")
  Call<TalentMarketplaceTransferResponse> loginTalentMarketplace();

  @e_2("api2/results/jobs/{id}")
  Call<Job> getJob(@q("id") int jobId);

  @e_2("api2/social/schools/")
  Call<Page<School>> searchSchools(@r("search") String searchString);

  @e_2("api3/user-state/state/")
  Call<InterruptFlags> getUserState();

  @e_2("api2/social/profiles/{id}/educations/")
  Call<List<Education>> getEducations(@q("id") int userId);

  /**
   * Question-set ids are Strings throughout, matching the ids the video step view emits.
   */
  @e_2("api3/video-assessment/questions/{questionSetId}/confirm/")
  Call<Void> confirmQuestionSet(@q("questionSetId") String id);

  @e_2("api3/privacy/client_consents/consents_needed/")
  Call<List<ClientConsent>> getClientConsentsNeeded();

  @e_2("/api2/social/profiles/{id}/get_personal_edit_fields/")
  Call<PersonalEditFieldsResponse> getPersonalEditFieldsResponse(@q("id") int id);

  @e_2("/api2/social/countries/")
  Call<Page<Country>> searchCountries(@r("search") String query);

  @e_2("api3/marketplace/marketplace-matches/")
  Call<Page<Match>> getMarketplaceMatches();

  @e_2("api3/apps/applications/{id}/")
  Call<Application3> getApplication(@q("id") int applicationId);

  @e_2("/api3/marketplace/get-occupations/")
  Call<List<Occupation>> searchOccupations(@r("search") String searchString);

  /**
   * submitUnattachedOrders uses the same path under another annotation with an OrderConfirmation
   * body.
   */
  @e_2("api2/integrations/unattached-orders/")
  Call<DataHolder<List<JobApplication>>> getUnattachedOrders();

  @e_2("api2/results/careers/{id}")
  Call<CareerDetail> getCareerDetail(@q("id") int careerId);

  @e_2("api2/social/cities/")
  Call<Page<City>> searchCitiesByQuery(@r("search") String searchString);

  @e_2("/api3/auth/verify-email/")
  Call<VerifyEmailResponse> getVerifyEmail();

  @e_2("/api3/marketplace/occupation-profile/")
  Call<List<SkillsResponse>> getOccupationProfile(@r("occupation_id") int occupationId);

  @m_2("api3/accounts/transfer/{transferHash}/")
  Call<MarketplaceTransferData> transferMarketplace(@q("transferHash") String transferHash);

  @e_2("api2/ios/users")
  Call<List<UserProfile>> getIosUsers();

  @e_2("api2/social/cities/{cityId}/")
  Call<City> getCity(@q("cityId") int cityId);

  /**
   * The id is a String, as emitted by the video step view, not an int.
   */
  @e_2("api3/video-assessment/user-question-sets/{questionSetId}/")
  Call<UserQuestionSet> getUserQuestionSets(@q("questionSetId") String questionSetId);

  @e_2("api2/integrations/open-orders/")
  Call<OpenOrders> getOpenOrders();

  @m_2("/api2/integrations/order/{orderId}/click-callback/")
  Call<Void> clickOrderCallback(@q("orderId") int orderId);

  @e_2("api2/social/cities/")
  Call<Page<City>> searchCitiesByTerm(@r("search") String searchString);

  @e_2("api2/accounts/config/")
  Call<FeatureFlags> getConfig();

  @e_2("api2/results/jobs/")
  Call<Page<Job>> getJobsByCareers(@r("careers") String careers);

  @e_2("api2/social/get-exit-screen-data/")
  Call<DiversityOptions> getExitScreenData();

  @e_2
  Call<List<Game>> getGameList(@v String url);

  @e_2("api2/faq/questions/")
  Call<List<FaqEntry>> getFaqs();

  @e_2("api3/privacy/notices/latest/")
  Call<ConsentGroup> getLatestNotice();

  @e_2("/social/get-degree-choices/")
  Call<DegreeResponse> getDegreeChoices();

  @e_2("api3/results/factor-scores")
  Call<List<Factor>> getFactorScores();
}
