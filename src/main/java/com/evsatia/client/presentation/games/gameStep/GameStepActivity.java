/*
 * Sends a user into the game step of an application. onCreate reads the parcelled application from
 * the intent and picks its game step, and showCurrentStep decides what to show. The step's
 * resourceUrl is first written to the shared key-value store under "gameListUrl", the key
 * PostGamesGamesFragment reads. Then one of three branches runs: a replay prompt activity started
 * for a result, a tips fragment, or PlayGamesActivity. onActivityResult and reload() both re-enter
 * showCurrentStep, so currentStep is the state they share.
 */
package com.evsatia.client.presentation.games.gameStep;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.model.application.Application3;
import com.evsatia.client.model.application.Step;
import com.evsatia.client.presentation.EvsatiaActivity;
import com.evsatia.client.presentation.games.gameReplay.GameReplayActivity;
import com.evsatia.client.presentation.games.instructions.GameTipsFragment;
import com.evsatia.client.presentation.games.play.PlayGamesActivity;
import com.evsatia.client.util.KeyValueStore;

import java.util.List;

public class GameStepActivity extends EvsatiaActivity {

	private Application3 applicationData;
	private Step currentStep;
	private KeyValueStore store;

	FrameLayout mFrameLayout;

	/**
	 * Returns the first step whose stepType is exactly "GS" and skips null types, so for types
	 * [null, "GS", "GS"] it returns the second element. With a null list or no match it returns a
	 * fresh empty Step.
	 */
	private Step findGameStep(final List<Step> steps) {
		Step step = new Step();
		if (steps != null) {
			for (int i = 0; i < steps.size(); i++) {
				String stepType = steps.get(i).stepType;
				if (stepType != null && stepType.equals("GS")) {
					return steps.get(i);
				}
			}
		}
		return step;
	}

	private void readApplicationData() {
		applicationData = getIntent().getParcelableExtra("maApplicationData");
	}

	private void initData() {
		readApplicationData();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_games);

		// store must be set here and applicationData read by initData before findGameStep and
		// showCurrentStep run, because both depend on them.
		store = BaseApplication.component.keyValueStore();

		initData();

		currentStep = findGameStep(applicationData.getSteps());
		showCurrentStep();
	}

	private void showCurrentStep() {
		String gameListUrl = currentStep.resourceUrl;

		store.putString("gameListUrl", gameListUrl);
		// A replay prompt takes priority. The prompt activity receives the whole application and
		// the URL, and its result comes back to onActivityResult under request 122.
		if (null != currentStep  && null != currentStep.data  && currentStep.data.showGameReplayPrompt) {
			Intent intent = new Intent(this, GameReplayActivity.class);
			intent.putExtra("maApplicationData", applicationData);
			intent.putExtra("mAGameListUrl", gameListUrl);

			startActivityForResult(intent, 122);

		} else {
			// Tips are added to fragment_container only while the session flag is not true in the
			// store and the step has not started. Otherwise play starts directly, with the URL
			// passed as an extra.
			if (!store.getBoolean2("session:gameInstructionsShown", false) && currentStep.status.equals(Step.STEP_NOT_STARTED)) {
				FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
				tx.add(R.id.fragment_container, new GameTipsFragment());
				tx.commit();
			} else {
				Intent intent = new Intent(this, PlayGamesActivity.class);
				intent.putExtra("mAGameListUrl", gameListUrl);
				startActivity(intent);
			}
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 122) {

				// The returned step replaces currentStep, so the next pass branches on its fields
				// rather than on those of the original step.
				currentStep = (Step) data.getSerializableExtra("StepData");
				showCurrentStep();
			} else if (requestCode == 4283) {

				showCurrentStep();
			}
		}
	}

	public void reload() {
		showCurrentStep();
	}
}
