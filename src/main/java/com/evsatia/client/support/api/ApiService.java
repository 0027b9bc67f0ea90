/*
 * Declares the backend's HTTP endpoints for Retrofit, which builds the implementation at runtime.
 * Each method pairs one verb with a path and binds its parameters as path segments, query values,
 * bodies or multipart parts. It returns a Call that sends nothing until it is executed or
 * enqueued, for instance through RetrofitToTask.toTask. Paths span the api1, api2 and api3
 * prefixes plus one other. Relative paths are appended to the configured base URL, while paths
 * with a leading slash replace the base URL's own path.
 */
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

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * An interface for specifying the API services.
 */
public interface ApiService {

  /**
   * Uses the same path as getCommonApplications but without the fixed common_app=true query.
   */
  @GET("api3/apps/applications/")
  Call<Application2> getApplications();

  @GET("api2/matches/company_matches/{id}")
  Call<Match> getCompanyMatches(@Path("id") int id);

  /**
   * Records a favorite through GET: jobId 42 with favorited 1 requests
   * api2/results/jobs/42/record_favorite?favorite=1.
   */
  @GET("api2/results/jobs/{jobId}/record_favorite")
  Call<Job> recordJobFavorite(@Path("jobId") int jobId,
                                @Query("favorite") int favorited);

  /**
   * Replaces one education entry. id selects the profile and educationId selects the entry, so 7
   * and 3 give api2/social/profiles/7/educations/3/.
   */
  @PUT("api2/social/profiles/{id}/educations/{e_id}/")
  Call<Education> updateEducation(@Path("id") int id,
                                     @Path("e_id") int educationId,
                                     @retrofit2.http.Body Education education);

  /**
   * Position counterpart of updateEducation with the same two-level path. createPosition posts to
   * the collection path, which has no p_id segment.
   */
  @PUT("api2/social/profiles/{id}/positions/{p_id}/")
  Call<WorkPosition> updatePosition(@Path("id") int id,
                                      @Path("p_id") int positionId,
                                      @retrofit2.http.Body WorkPosition position);

  /**
   * The body is a two-level map: each outer key maps to a map of flag names to booleans. It is
   * serialized by whichever converter Retrofit was built with, and the PATCH sends only these
   * entries.
   */
  @PATCH("api3/apps/applications/{applicationId}/applicationSteps/{stepId}/")
  Call<Step> updateApplicationStep(@Path("applicationId") int appId,
                                     @Path("stepId") int appStepId,
                                     @retrofit2.http.Body HashMap<String, HashMap<String, Boolean>> step);

  /**
   * Patches the profile record itself with Feedback. updateProfileFields,
   * updateOnboardingExperience and updateOnboardingData patch the same profile path with other
   * body types.
   */
  @PATCH("api2/social/profiles/{profileId}/")
  Call<Feedback> updateFeedback(@Path("profileId") int userId,
                                  @retrofit2.http.Body Feedback feedback);

  /**
   * Submits the consent basis for the notice with this id and returns the resulting ConsentGroup.
   */
  @POST("api3/privacy/notices/{id}/submit/")
  Call<ConsentGroup> submitNotice(@Path("id") int id,
                                    @retrofit2.http.Body ConsentBasisRequest request);

  @POST("api2/social/profiles/{id}/educations/")
  Call<Education> createEducation(@Path("id") int id,
                                    @retrofit2.http.Body Education education);

  @POST("api2/social/profiles/{id}/positions/")
  Call<WorkPosition> createPosition(@Path("id") int id,
                                      @retrofit2.http.Body WorkPosition position);

  /**
   * Uses PUT with no trailing slash, unlike the PATCH calls on the same profile, and sends the
   * whole UserIdentity as the body.
   */
  @PUT("api2/social/profiles/{id}")
  Call<UserIdentity> updateUserIdentity(@Path("id") int id,
                                          @retrofit2.http.Body UserIdentity identity);

  /**
   * The leading slash resolves this path from the host root rather than under the base URL's path,
   * as with the other slash-prefixed paths here.
   */
  @POST("/api2/social/profiles/{profileId}/user-skills/")
  Call<Object> addUserSkill(@Path("profileId") int userId,
                              @retrofit2.http.Body AttachSkillRequest attachSkillRequest);

  @PATCH("/api2/social/profiles/{id}/")
  Call<OnboardingExperienceRequest> updateOnboardingExperience(
      @Path("id") int userId,
      @retrofit2.http.Body OnboardingExperienceRequest onboardingRequest);

  @POST("/api2/social/profiles/{id}/positions/")
  Call<Object> createWorkExperience(@Path("id") int userId,
                                      @retrofit2.http.Body OnboardingWorkExperienceRequest workExpRequest);

  /**
   * The part name embeds a quote-terminated filename clause, so the Content-Disposition header
   * always carries the filename file.jpg. The caller builds the RequestBody and chooses its media
   * type.
   */
  @retrofit2.http.Multipart
  @POST("api2/social/profiles/{id}/upload_avatar/")
  Call<Object> uploadAvatar(@Path("id") int userId,
                              @Part("file\"; filename=\"file.jpg\"") RequestBody file);

  /**
   * Unlike uploadAvatar, this MultipartBody.Part carries its own part name and filename, so the
   * caller decides both.
   */
  @retrofit2.http.Multipart
  @POST("/api2/social/profiles/{id}/upload_resume/")
  Call<Object> uploadResume(@Path("id") int userId,
                              @Part MultipartBody.Part resume);

  /**
   * Sends the String parameter named userId as the interest query value: positionId 5 with "1"
   * gives .../positions/5/record_interest/?interest=1.
   */
  @GET("api2/company_pages/positions/{positionId}/record_interest/")
  Call<Match> recordPositionInterest(@Path("positionId") int positionId,
                                       @Query("interest") String userId);

  /**
   * Free-form patch: each map entry becomes a top-level field of the body, and the reply is
   * returned as an untyped map.
   */
  @PATCH("api2/social/profiles/{profileId}/")
  Call<HashMap<String, Object>> updateProfileFields(@Path("profileId") int profileId,
                                                                   @retrofit2.http.Body HashMap<String, Object> userInfo);

  @POST("api2/accounts/accessibility/")
  Call<AccessibilitySettings> updateAccessibility(@retrofit2.http.Body AccessibilitySettings settings);

  /**
   * Call<Void> discards any response body, so only the HTTP status separates success from failure,
   * as RestCallback checks.
   */
  @POST("api1/settings/update_settings/")
  Call<Void> updateSettings(@retrofit2.http.Body UserSettings userSettings);

  @POST("api3/sorting/register-position-interest/")
  Call<Void> registerPositionInterest(@retrofit2.http.Body PositionInterest positionInterest);

  @POST("api3/privacy/customer_notices/submit/")
  Call<List<CustomerNotice>> submitCustomerNotices(@retrofit2.http.Body ConsentMap consentMap);

  @POST("api3/privacy/client_consent_user_values/submit_consents/")
  Call<List<ClientConsent>> submitConsents(@retrofit2.http.Body ConsentSelection consentMap);

  @POST("api2/integrations/attach-orders/")
  Call<Void> attachOrders(@retrofit2.http.Body InviteLink inviteLink);

  @POST("api2/integrations/unattached-orders/")
  Call<Void> submitUnattachedOrders(@retrofit2.http.Body OrderConfirmation order);

  /**
   * Same settings endpoint as updateSettings, written with a leading slash, sending a
   * ProfileWrapper body and answered as an untyped Object.
   */
  @POST("/api1/settings/update_settings/")
  Call<Object> updateSettingsWrapper(@retrofit2.http.Body ProfileWrapper profileWrapper);

  @POST("api3/user-state/answer_game_replay_prompt/")
  Call<InterruptFlags> answerGameReplayPrompt(@retrofit2.http.Body ReplayGamesRequest replayPromptResponse);

  @POST("/api2/social/skills/")
  Call<CreateSkillResponse> createSkill(@retrofit2.http.Body CreateSkillRequest createSkillRequest);

  /**
   * The map named headers is bound with QueryMap, so its entries go into the URL's query string
   * rather than into HTTP headers. A null uniqueHash makes Retrofit throw IllegalArgumentException
   * while it builds the request.
   */
  @POST("api3/accounts/invites/{hash}/")
  Call<RegistrationRequest> acceptInvite(
      @retrofit2.http.Body ClientCredentials clientCredentials,
      @Path("hash") String uniqueHash,
      @retrofit2.http.QueryMap Map<String, String> headers);

  @POST("/api3/auth/verify-email/")
  Call<VerifyEmailResponse> verifyEmail(@retrofit2.http.Body EmailRequest emailRequest);

  @GET("api2/social/companies/")
  Call<Page<Company>> searchCompanies(@Query("search") String searchString);

  /**
   * Confirms an email by sending the code in the body, for the uuid given in the path.
   */
  @POST("/api3/auth/verify-email/confirm/{uuid}/")
  Call<Object> confirmEmail(@Path("uuid") String uuid,
                              @retrofit2.http.Body SubmitCodeRequest emailRequest);

  /**
   * fetchNewMarketplaceMatches and loadNewMarketplaceMatches hit the same path with a query built
   * from the map, so {page=2} appends ?page=2.
   */
  @GET("api3/marketplace/new-marketplace-matches/")
  Call<MarketplaceResponse> fetchNewMarketplaceMatches(@retrofit2.http.QueryMap Map<String, Object> params);

  @GET("api1/settings/get_settings/")
  Call<UserSettings> getSettings();

  @GET("api2/social/profiles/{id}")
  Call<Profile> getProfile(@Path("id") int userId);

  /**
   * interested is sent as an int, so 1 gives ?interest=1, and the reply is InterestFlags rather
   * than the career.
   */
  @GET("api2/results/careers/{id}/record_interest/")
  Call<InterestFlags> recordCareerInterest(
      @Path("id") int careerId,
      @Query("interest") int interested);

  /**
   * Takes a raw RequestBody, so the caller fixes both the media type and the serialized content of
   * the PATCH.
   */
  @PATCH("api2/social/profiles/{id}/")
  Call<OnboardingDataV2> updateOnboardingData(@Path("id") int id,
                                                @retrofit2.http.Body RequestBody body);

  @PATCH("api2/social/profiles/{profileId}/update_exit_screen_demographics/")
  Call<HashMap<String, Object>> updateExitScreenDemographics(@Path("profileId") int profileId,
                                                                  @retrofit2.http.Body HashMap<String, Object> params);

  @GET
  Call<CandidateListResponse> getCandidateList(@Url String url);

  /**
   * The submission body is an untyped map, so the caller alone sets its keys and value types.
   */
  @POST("api/game/submission/")
  Call<TraitInsights> submitGame(@retrofit2.http.Body Map<String, Object> request);

  @GET("api2/results/factors/")
  Call<Page<Trait>> getFactors();

  @GET("api2/social/profiles/{id}/get_personal_edit_fields/")
  Call<EditFieldChoices> getPersonalEditFields(@Path("id") int id);

  @GET("api3/accounts/transfer/{transferHash}/")
  Call<MarketplaceTransferData> getTransfer(@Path("transferHash") String transferHash);

  @GET("api3/marketplace/new-marketplace-matches/")
  Call<MarketplaceResponse> loadNewMarketplaceMatches(@retrofit2.http.QueryMap Map<String, Object> params);

  /**
   * The query is fixed inside the path string, so every call carries common_app=true.
   */
  @GET("api3/apps/applications/?common_app=true")
  Call<Application2> getCommonApplications();

  @GET("api2/social/profiles/{id}/positions/")
  Call<List<WorkPosition>> getPositions(@Path("id") int userId);

  /**
   * All ids travel as a single string value of the ids query parameter, and the caller sets the
   * list format.
   */
  @GET("api2/social/cities/")
  Call<SearchCitiesResponse> getCitiesByIds(@Query("ids") String ids);

  @POST("api3/user-state/did_see_welcome_screen/")
  Call<InterruptFlags> markWelcomeScreenSeen(@retrofit2.http.Body Map<String, Boolean> mapOfDidSeeWelcomeScreen);

  @GET("api2/results/careers/")
  Call<Page<Career>> getCareers();

  @GET("api2/results/factors/{id}/careers/")
  Call<List<Career>> getFactorCareers(@Path("id") int traitId);

  /**
   * searchCities, searchCitiesByQuery and searchCitiesByTerm share the path and query name and
   * differ only in method name. getCitiesByIds shares the path but filters by ids.
   */
  @GET("api2/social/cities/")
  Call<Page<City>> searchCities(@Query("search") String query);

  /**
   * Each map entry becomes one query parameter. getJobsByCareers reaches the same listing through
   * a careers filter.
   */
  @GET("api2/results/jobs/")
  Call<Page<Job>> getJobs(@retrofit2.http.QueryMap Map<String, String> params);

  @GET("api3/privacy/customer_notices/consents_needed/")
  Call<List<CustomerNotice>> getConsentsNeeded();

  /**
   * The id travels as the sorting_application_id query value, so 12 gives
   * ?sorting_application_id=12.
   */
  @GET("api3/sorting/position-recommendation-sets/")
  Call<SortingApplicationData> getPositionRecommendationSets(@Query("sorting_application_id") int sortingApplicationId);

  /**
   * Follows a paging link passed in as a URL, so an absolute link bypasses the base URL entirely.
   */
  @GET
  Call<Page<Job>> getJobsByUrl(@Url String nextPage);

  @GET("/api3/accounts/talent_marketplace_login/")
  Call<TalentMarketplaceTransferResponse> loginTalentMarketplace();

  @GET("api2/results/jobs/{id}")
  Call<Job> getJob(@Path("id") int jobId);

  @GET("api2/social/schools/")
  Call<Page<School>> searchSchools(@Query("search") String searchString);

  @GET("api3/user-state/state/")
  Call<InterruptFlags> getUserState();

  @GET("api2/social/profiles/{id}/educations/")
  Call<List<Education>> getEducations(@Path("id") int userId);

  /**
   * Confirms a question set through GET with a Void reply. questionSetId is a String here, as it
   * is in getUserQuestionSets.
   */
  @GET("api3/video-assessment/questions/{questionSetId}/confirm/")
  Call<Void> confirmQuestionSet(@Path("questionSetId") String id);

  @GET("api3/privacy/client_consents/consents_needed/")
  Call<List<ClientConsent>> getClientConsentsNeeded();

  /**
   * Same path as getPersonalEditFields apart from the leading slash, but the reply is converted
   * into PersonalEditFieldsResponse instead of EditFieldChoices.
   */
  @GET("/api2/social/profiles/{id}/get_personal_edit_fields/")
  Call<PersonalEditFieldsResponse> getPersonalEditFieldsResponse(@Path("id") int id);

  @GET("/api2/social/countries/")
  Call<Page<Country>> searchCountries(@Query("search") String query);

  @GET("api3/marketplace/marketplace-matches/")
  Call<Page<Match>> getMarketplaceMatches();

  @GET("api3/apps/applications/{id}/")
  Call<Application3> getApplication(@Path("id") int applicationId);

  @GET("/api3/marketplace/get-occupations/")
  Call<List<Occupation>> searchOccupations(@Query("search") String searchString);

  /**
   * The order list comes wrapped in a DataHolder, and submitUnattachedOrders posts to the same
   * path.
   */
  @GET("api2/integrations/unattached-orders/")
  Call<DataHolder<List<JobApplication>>> getUnattachedOrders();

  @GET("api2/results/careers/{id}")
  Call<CareerDetail> getCareerDetail(@Path("id") int careerId);

  @GET("api2/social/cities/")
  Call<Page<City>> searchCitiesByQuery(@Query("search") String searchString);

  @GET("/api3/auth/verify-email/")
  Call<VerifyEmailResponse> getVerifyEmail();

  @GET("/api3/marketplace/occupation-profile/")
  Call<List<SkillsResponse>> getOccupationProfile(@Query("occupation_id") int occupationId);

  /**
   * POST counterpart of getTransfer on the same transfer hash path; both are answered with
   * MarketplaceTransferData.
   */
  @POST("api3/accounts/transfer/{transferHash}/")
  Call<MarketplaceTransferData> transferMarketplace(@Path("transferHash") String transferHash);

  @GET("api2/ios/users")
  Call<List<UserProfile>> getIosUsers();

  @GET("api2/social/cities/{cityId}/")
  Call<City> getCity(@Path("cityId") int cityId);

  /**
   * Fetches one user question set by a String id, which Retrofit URL-encodes into the path
   * segment.
   */
  @GET("api3/video-assessment/user-question-sets/{questionSetId}/")
  Call<UserQuestionSet> getUserQuestionSets(@Path("questionSetId") String questionSetId);

  @GET("api2/integrations/open-orders/")
  Call<OpenOrders> getOpenOrders();

  /**
   * Has a leading slash and a Void reply, so only the HTTP status of the click callback is
   * observed.
   */
  @POST("/api2/integrations/order/{orderId}/click-callback/")
  Call<Void> clickOrderCallback(@Path("orderId") int orderId);

  @GET("api2/social/cities/")
  Call<Page<City>> searchCitiesByTerm(@Query("search") String searchString);

  @GET("api2/accounts/config/")
  Call<FeatureFlags> getConfig();

  @GET("api2/results/jobs/")
  Call<Page<Job>> getJobsByCareers(@Query("careers") String careers);

  @GET("api2/social/get-exit-screen-data/")
  Call<DiversityOptions> getExitScreenData();

  /**
   * As with getCandidateList, the whole endpoint comes from the caller's url argument.
   */
  @GET
  Call<List<Game>> getGameList(@Url String url);

  @GET("api2/faq/questions/")
  Call<List<FaqEntry>> getFaqs();

  @GET("api3/privacy/notices/latest/")
  Call<ConsentGroup> getLatestNotice();

  /**
   * Has a leading slash and no api prefix, so the request goes to /social/get-degree-choices/ at
   * the host root.
   */
  @GET("/social/get-degree-choices/")
  Call<DegreeResponse> getDegreeChoices();

  /**
   * Has no trailing slash, unlike most paths here, and the reply is a plain list of Factor rather
   * than a Page.
   */
  @GET("api3/results/factor-scores")
  Call<List<Factor>> getFactorScores();
}
