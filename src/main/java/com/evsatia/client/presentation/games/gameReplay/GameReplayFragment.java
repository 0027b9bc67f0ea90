/*
 * Fragment form of the replay screen: it reads the application from the host activity's intent in
 * onCreate, then wires its buttons once the view is ready. The use-existing button pushes an
 * (application id, game step id, false) triple through the emitter created when the presenter
 * subscribes to getSubmissionStream. The replay button swaps in PlayGamesFragment directly instead
 * of going through the presenter. View states come back through render, which here only toggles
 * visibility.
 */
package com.evsatia.client.presentation.games.gameReplay;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.model.application.Application3;
import com.evsatia.client.model.application.Step;
import com.evsatia.client.presentation.games.play.PlayGamesFragment;
import com.evsatia.client.presentation.shared.ErrorView;
import com.evsatia.client.ui.base.BaseFragment;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import kotlin.Triple;

import sdk.pendo.io.R;

public class GameReplayFragment extends BaseFragment<GameReplayView, GameReplayPresenter> implements GameReplayView {

  private static final String TAG = "GameReplayFragment";

  Button mUseExistingButton;
  Button mReplayGamesButton;
  ImageView mLogo;

  ErrorView mError;
  LinearLayout mLinearLayout;

  private Application3 applicationData;

  /**
   * Assigned only when the presenter subscribes to the submission stream; the use-existing click
   * pushes into it.
   */
  private ObservableEmitter<Triple<Integer, Integer, Boolean>> submissionEmitter;

  public GameReplayFragment() {
    // the created subject is not kept
    PublishSubject.create();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Application data is loaded in onCreate so it is ready before onViewReady uses it for the
    // logo and the game step.
    initData();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_game_replay, container, false);
  }

  @Override
  protected void onViewReady(View view, Bundle savedInstanceState) {
    super.onViewReady(view, savedInstanceState);

    if (applicationData != null && applicationData.getCompany() != null) {
      DrawableTypeRequest requestBuilder = Glide
          .with(this)
          .load(applicationData.getCompany().logoUrl);

      requestBuilder.fitCenter();
      requestBuilder.into(mLogo);
    }

    // Without application data the game step falls back to a fresh Step, and the use-existing
    // handler then returns without emitting.
    Step gameStep = applicationData != null ? findGameStep(applicationData.getSteps()) : new Step();
    mUseExistingButton.setOnClickListener(v -> {
      Log.d(TAG, "onClick: use existing");
      if (applicationData == null) {
        return;
      }
      submissionEmitter.onNext(new Triple<>(applicationData.getId(), gameStep.id, false));
    });

    mReplayGamesButton.setOnClickListener(v -> {
      Log.d(TAG, "onClick: replay games");

      // Replacing the content of fragment_container under the tag PLAY_GAMES takes this fragment
      // off screen, and no triple is emitted on this path.
      FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
      transaction.replace(R.id.fragment_container, new PlayGamesFragment(), "PLAY_GAMES");
      transaction.commit();
    });
  }


  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_game_replay;
  }


  @Override
  public Observable<Triple<Integer, Integer, Boolean>> getSubmissionStream() {
    Log.d(TAG, "submitGameReplayAnswer: ");
    return Observable.create(emitter -> submissionEmitter = emitter);
  }

  @Override public GameReplayPresenter createPresenter() {
    return BaseApplication.component.gameReplayPresenter();
  }

  @Override
  public void render(GameReplayViewState viewState) {
    // An error takes priority, and a state with neither field leaves the screen as it is.
    if (viewState.error != null) {
      showError(viewState.error);
    } else if (viewState.step != null){
      showStep(viewState.step);
    }
  }

  /**
   * Unlike the activity, a successful step only restores visibility: nothing is stored and no
   * navigation happens.
   */
  private void showStep(Step stepData) {
    Log.d(TAG, "renderStep: step = " + stepData.toString());

    mError.setVisibility(View.GONE);
    mLogo.setVisibility(View.VISIBLE);
    mLinearLayout.setVisibility(View.VISIBLE);
    mReplayGamesButton.setVisibility(View.VISIBLE);
    mUseExistingButton.setVisibility(View.VISIBLE);

    Log.d(TAG, "renderStep: ");
    Log.d(TAG, "renderStep: YES!!!!!!!!!!!!!!!!!!! I MADE IT !!!!!!!!!!!!!!!");
  }

  private void showError(Throwable error) {
    Log.d(TAG, "renderError: " + error.getMessage());
    // Only the logo is GONE; the container and buttons become INVISIBLE and keep their layout
    // space.
    mLogo.setVisibility(View.GONE);
    mLinearLayout.setVisibility(View.INVISIBLE);
    mReplayGamesButton.setVisibility(View.INVISIBLE);
    mUseExistingButton.setVisibility(View.INVISIBLE);

    mError.setVisibility(View.VISIBLE);
    mError.setError(error);
  }

  private void initData() {
    loadApplicationData();
  }

  private void loadApplicationData() {
    applicationData = getEvsatiaActivity().getIntent().getParcelableExtra("maApplicationData");
  }

  /**
   * This is the same lookup as the activity's: the first step typed "GS" wins, otherwise a fresh
   * Step is returned, so the result is never null.
   */
  private Step findGameStep(List<Step> steps) {
    Step gameStep = new Step();
    for (int i = 0; i < steps.size(); i++) {
      if (steps.get(i).stepType.equals("GS")) {
        gameStep = steps.get(i);
        break;
      }
    }

    Log.d(TAG, "getGameStep: ==== " + gameStep.toString());

    return gameStep;
  }
}
