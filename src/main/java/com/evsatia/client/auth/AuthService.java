/*
 * Declares the Retrofit endpoints for registration, invites, OAuth tokens and app-visit logging.
 * SessionManager builds their bodies and headers and wraps the returned Calls in Rx or Bolts
 * chains. A method only describes a request; nothing is sent until its Call is executed. Paths
 * with a leading slash resolve against the host root, and paths without one resolve relative to
 * the base URL's path.
 */
package com.evsatia.client.auth;

import com.evsatia.client.core.model.CandidateData;
import com.evsatia.client.marketplace.TalentMarketplaceLoginRequest;
import com.evsatia.client.marketplace.TalentMarketplaceRegistrationRequest;

import java.util.Map;

import okhttp3.FormBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface AuthService {
    @POST("/api3/accounts/talent_marketplace_register/")
    Call<TalentMarketplaceRegistrationRequest> registerTalentMarketplace(
            @Body TalentMarketplaceRegistrationRequest request
    );

    @POST("/api3/accounts/talent_marketplace_login/")
    Call<TalentMarketplaceLoginRequest> loginTalentMarketplace(@Body TalentMarketplaceLoginRequest request);

    @POST("api1/users/")
    Call<CandidateData> createUser(@Body RegistrationRequest request);

    /**
     * The invite hash fills the path. The query map adds query parameters, which SessionManager
     * parses out of a candidate URL.
     */
    @POST("api3/accounts/invites/{hash}/")
    Call<CandidateData> acceptInvite(
            @Body RegistrationRequest request,
            @Path("hash") String hash,
            @QueryMap Map<String, String> query
    );

    @GET("api3/accounts/invites/{hash}/")
    Call<CandidateData> fetchInvite(
            @Path("hash") String hash,
            @QueryMap Map<String, String> query
    );

    @GET("api2/integrations/order/{hash}/")
    Call<CandidateData> fetchOrder(@Path("hash") String orderHash);

    /**
     * The form body carries the client id and the user token that loginWithUserToken exchanges for
     * OAuth data.
     */
    @POST("/api3/accounts/jwt_oauth/")
    Call<OAuthData> loginJwt(@Body FormBody request);

    /**
     * Shares the /o/token/ path with requestToken, so the fields in the form body decide which
     * grant runs.
     */
    @POST("/o/token/")
    Call<OAuthData> refreshToken(
            @Header("Authorization") String authorization,
            @Body FormBody request
    );

    @POST("/o/revoke_token/")
    Call<Void> revokeToken(
            @Header("Authorization") String authorization,
            @Body FormBody request
    );

    @POST("/o/token/")
    Call<OAuthData> requestToken(
            @Header("Authorization") String authorization,
            @Body FormBody request
    );

    /**
     * The configured converter serializes the map as the request body, so its keys become field
     * names.
     */
    @POST("api2/ios/record_app_visit/")
    Call<Void> recordAppVisit(@Body Map<String, Object> data);

}
