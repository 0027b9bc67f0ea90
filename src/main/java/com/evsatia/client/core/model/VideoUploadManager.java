/*
 * Submits a recorded interview answer in two steps: the video body is uploaded to the submission
 * URL through the video service, and only after that succeeds is the server asked to confirm the
 * question set by id. Each step wraps an API call as an Observable of Result. Errors reported in
 * the wrapped result are passed on as a Result holding the error. A user's question set is fetched
 * the same way.
 */
package com.evsatia.client.core.model;

import android.util.Log;

import com.evsatia.client.model.video.UserQuestionSet;
import com.evsatia.client.model.video.VideoSubmission;
import com.evsatia.client.support.api.ApiManager;
import com.evsatia.client.util.Result;
import com.evsatia.client.util.RxUtils;

import okhttp3.RequestBody;

import io.reactivex.Observable;
import javax.inject.Inject;

    public class VideoUploadManager {

    public static final String TAG = "VideoManager";

    private ApiManager mApiManager;


    @Inject
    public VideoUploadManager(ApiManager apiManager){
        mApiManager = apiManager;
    }


    private Observable<Result<Object>> notifyServerAboutVideoUpload(String questionId) {
        // Rewraps the server's reply or error unchanged and logs which case occurred.
        return RxUtils.fromRetrofitResult(mApiManager.getEvsatiaApi().confirmQuestionSet(questionId)).map(result -> {
            if(result.hasError()){
                Log.d(TAG, "notifyServerAboutVideoUpload: ----  NOTIFY FAILED ---- ");
                return new Result<>(result.error);
            }else {
                Log.d(TAG, "notifyServerAboutVideoUpload: NOTIFY COMPLETED !!!!!");

                return new Result<>(result.value);
            }
        });
    }

    private Observable<Result<Void>> uploadVideoResponseToUrl(String  url, RequestBody videoRequestBody) {
        return RxUtils.fromRetrofitResult(mApiManager.getVideoService().uploadVideo(url, videoRequestBody)).map(result -> {
            if(result.hasError()) {
                result.error.printStackTrace();
                Log.d(TAG, "uploadVideoResponseToUrl: ----  AWS UPLOAD FAILED ---- ERROR: " + result.error.getLocalizedMessage());
                return new Result<>(result.error);
            }else {
                Log.d(TAG, "uploadVideoResponseToUrl: AWS UPLOAD COMPLETED !!!!!!");

                return new Result<>(result.value);
            }
        });
    }

    /**
     * Rewraps the fetched question set, or its error, in a new Result of the declared type.
     */
    public Observable<Result<UserQuestionSet>> getUserQuestionSetObj(String questionSetId){
        return RxUtils.fromRetrofitResult(mApiManager.getEvsatiaApi().getUserQuestionSets(questionSetId)).map(result -> {
                    if (result.hasError()) {
                        return new Result<>(result.error);
                    } else {
                        return new Result<>(result.value);
                    }
                }
        );
    }

    // method to upload video using endpoint + url + notify
    public Observable<Result<Object>> submitInterviewResponse(VideoSubmission interviewQuestionSubmission) {
        return uploadVideoResponseToUrl(interviewQuestionSubmission.submissionUrl, interviewQuestionSubmission.videoRequestBody)
            .switchMap(result -> {
                if (result.hasError()) {
                    return Observable.just(new Result<>(result.error));
                } else {
                    return notifyServerAboutVideoUpload(interviewQuestionSubmission.questionId);
                }
            });
    }
}
