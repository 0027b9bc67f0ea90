/*
 * Shows the game replay screen for an application passed in the launching intent, letting the user
 * either resubmit existing game results or replay the games. Button clicks push an (application
 * id, game step id, replay flag) triple through an emitter that exists only after the presenter
 * has subscribed to getSubmissionStream. The presenter's view states come back through render. A
 * successful step either opens the application list or returns the step to the caller as this
 * activity's result and finishes.
 */
package com.evsatia.client.presentation.games.gameReplay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.BaseMvpActivity;
import com.evsatia.client.game.Game;
import com.evsatia.client.model.application.Application3;
import com.evsatia.client.model.application.Step;
import com.evsatia.client.util.KeyValueStore;
import com.evsatia.client.presentation.applications.ApplicationListActivity;
import com.evsatia.client.presentation.games.gameStep.GameStepActivity;
import com.evsatia.client.presentation.shared.ErrorView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.List;

import kotlin.Triple;

import sdk.pendo.io.R;

public class GameReplayActivity extends BaseMvpActivity<GameReplayView, GameReplayPresenter> implements GameReplayView {

  Button mResubmitResultsButton;
  Button mReplayGamesButton;
  ImageView mLogo;

  ErrorView mError;
  LinearLayout mLinearLayout;

  private KeyValueStore preferences;

  private String gameListUrl;
  private Application3 applicationData;

  /**
   * This is set when getSubmissionStream is subscribed to, and the click handlers in onCreate push
   * into it, so those handlers need the presenter to have subscribed first.
   */
  private ObservableEmitter<Triple<Integer, Integer, Boolean>> submissionEmitter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_game_replay);

    bindViews();
    readIntentExtras();

    preferences = BaseApplication.component.keyValueStore();

    // The company logo is loaded only when both the application and its company are present, and
    // it is scaled with fitCenter into mLogo.
    if (applicationData != null && applicationData.getCompany() != null) {
      DrawableTypeRequest requestBuilder = Glide
          .with(this)
          .load(applicationData.getCompany().logoUrl);

      requestBuilder.fitCenter();
      requestBuilder.into(mLogo);
    }

    // Without application data no click listeners are attached, so both buttons stay inert.
    if (applicationData == null) {
      return;
    }

    // The game step is resolved once and captured by both listeners. The two buttons differ only
    // in the third value: false to resubmit and true to replay.
    Step gameStep = findGameStep(applicationData.getSteps());
    mResubmitResultsButton.setOnClickListener(v ->
        submissionEmitter.onNext(new Triple<>(applicationData.getId(), gameStep.id, false)));

    mReplayGamesButton.setOnClickListener(v ->
        submissionEmitter.onNext(new Triple<>(applicationData.getId(), gameStep.id, true)));
  }

  @Override
  public Observable<Triple<Integer, Integer, Boolean>> getSubmissionStream() {
    return Observable.create(emitter -> submissionEmitter = emitter);
  }

  @Override public GameReplayPresenter createPresenter() {
    return BaseApplication.component.gameReplayPresenter();
  }

  @Override
  public void render(GameReplayViewState viewState) {
    // An error wins over a step, and a state with neither field set changes nothing.
    if (viewState.error != null) {
      showError(viewState.error);
    } else if (viewState.step != null){
      showStep(viewState.step);
    }
  }

  private void showStep(Step stepData) {
    mError.setVisibility(View.GONE);
    mLogo.setVisibility(View.VISIBLE);
    mLinearLayout.setVisibility(View.VISIBLE);
    mReplayGamesButton.setVisibility(View.VISIBLE);
    mResubmitResultsButton.setVisibility(View.VISIBLE);

    String resourceUrl = stepData.resourceUrl;
    // The step's resource URL is stored under gameListUrl before either branch runs.
    preferences.putString("gameListUrl", resourceUrl);

    // With useExistingGameSubmissions set, the application list is opened on top and this activity
    // stays. Otherwise the step and URL go back to the caller as an OK result and the activity
    // closes.
    if (stepData.data != null && stepData.data.useExistingGameSubmissions) {
      openApplicationList(resourceUrl);
    } else {
      Intent data = new Intent(this, GameStepActivity.class);
      data.putExtra("StepData", stepData);
      data.putExtra("mAGameListUrl", resourceUrl);
      setResult(Activity.RESULT_OK, data);
      finish();
    }
  }

  private void showError(Throwable error) {
    mLogo.setVisibility(View.GONE);
    // The logo is GONE, but the container and buttons are only INVISIBLE, so they keep their
    // layout space while the error view shows.
    mLinearLayout.setVisibility(View.INVISIBLE);
    mReplayGamesButton.setVisibility(View.INVISIBLE);
    mResubmitResultsButton.setVisibility(View.INVISIBLE);

    mError.setVisibility(View.VISIBLE);
    mError.setError(error);
  }

  private void openApplicationList(String mAGameListUrl) {
    Intent goToApplicationList = new Intent(this, ApplicationListActivity.class);
    goToApplicationList.putExtra("mAGameListUrl", mAGameListUrl);
    startActivity(goToApplicationList);
  }

  private void bindViews() {
    mResubmitResultsButton = (Button) findViewById(R.id.button_resubmit_results);
    mReplayGamesButton = (Button) findViewById(R.id.button_replay);
    mLogo = (ImageView) findViewById(R.id.image);
    mLinearLayout = (LinearLayout) findViewById(R.id.allContainer);
    mError = (ErrorView) findViewById(R.id.error);
  }

  private void readIntentExtras() {
    if (getIntent() != null) {
      gameListUrl = getIntent().getStringExtra("mAGameListUrl");
    } else {
      gameListUrl = Game.GAME_LIST_URL_DEFAULT;
    }

    // Application data is read only when the URL extra differs from Game.GAME_LIST_URL_DEFAULT,
    // which is also the value used when there is no intent. Otherwise applicationData stays null.
    if (!gameListUrl.equals(Game.GAME_LIST_URL_DEFAULT)) {
      loadApplicationData();
    }
  }

  private void loadApplicationData() {
    applicationData = getIntent().getParcelableExtra("maApplicationData");
  }

  /**
   * Returns the first step whose stepType is "GS", or a fresh Step when there is none, so the
   * result is never null. For types ["AB", "GS", "GS"] the second entry is chosen.
   */
  private Step findGameStep(List<Step> steps) {
    Step gameStep = new Step();
    for (int i = 0; i < steps.size(); i++) {
      if (steps.get(i).stepType.equals("GS")) {
        gameStep = steps.get(i);
        break;
      }
    }

    return gameStep;
  }
}
