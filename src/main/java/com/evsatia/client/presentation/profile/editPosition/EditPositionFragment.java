/*
 * Provides the screen for creating or editing one work position, held in a WorkPosition read from
 * the arguments or created empty. Every change to the title text is written into the position, and
 * the company comes back from a FrameActivity search started for result. Submitting from the next
 * button or the toolbar menu sends the position through the emitter set by submitEvents. render
 * then reports to the onboarding activity or navigates to finish.
 */
package com.evsatia.client.presentation.profile.editPosition;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Optional;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.profile.Company;
import com.evsatia.client.profile.WorkPosition;
import com.evsatia.client.presentation.onboarding.OnboardingActivity;
import com.evsatia.client.ui.activities.FrameActivity;
import com.evsatia.client.ui.base.BaseFragment;
import com.evsatia.client.util.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;

import com.jakewharton.rxbinding2.widget.RxTextView;

import timber.log.Timber;

public class EditPositionFragment extends BaseFragment<EditPositionView, EditPositionPresenter>
    implements EditPositionView {

  Toolbar mToolbar;
  TextView mTitle;
  TextView mCompanyName;
  TextView mYears;
  private ObservableEmitter<WorkPosition> emitter;
  private CompositeDisposable disposables;
  private WorkPosition position; private boolean isOnboarding;

  public static Bundle createArguments(boolean isOnboarding, WorkPosition position) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("onboarding", isOnboarding);
    bundle.putSerializable("position", position);
    return bundle;
  }

  @Override public Observable<WorkPosition> submitEvents() {
    // The emitter is stored when the presenter subscribes; onNextClicked and the toolbar menu
    // listener push the position through it.
    return Observable.create(emitter -> EditPositionFragment.this.emitter = emitter);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 1337 matches the request code used in onCompanyClicked, and only a RESULT_OK result replaces
    // the company.
    if (requestCode == 1337 && resultCode == Activity.RESULT_OK) {
      position.company = (Company) data.getSerializableExtra("result");
      showPosition(position);
    }
  }

  void onCompanyClicked() {
    Intent intent = new Intent(getActivity(), FrameActivity.class);
    intent.putExtra("gotoTarget", "CompanySearchFragment");

    startActivityForResult(intent, 1337);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // getArguments is read without a check, so the fragment must be created with createArguments;
    // a null position is replaced by a new empty WorkPosition below.
    position = (WorkPosition) getArguments().getSerializable("position");
    isOnboarding = getArguments().getBoolean("onboarding");

    if (position == null) {
      position = new WorkPosition();
    }

    disposables = new CompositeDisposable();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    disposables.dispose();
  }

  @Optional void onNextClicked() {
    emitter.onNext(position);
  }

  @Override protected int getLayoutResId() {
    return isOnboarding ? R.layout.fragment_onboarding_position : R.layout.fragment_work_position;
  }

  @Override public EditPositionPresenter createPresenter() {
    return BaseApplication.component.editPositionPresenter();
  }

  @Override protected void onViewReady(View view, Bundle savedInstanceState) {
    if (mToolbar != null) {
      RxUtils.setNavigationBack(getEventBus(), mToolbar);
      mToolbar.inflateMenu(R.menu.menu_next);
      mToolbar.setOnMenuItemClickListener(item -> {
        emitter.onNext(position);
        return true;
      });
    }

    if (position != null) {
      showPosition(position);
    }

    // Both subscriptions go into disposables, which onDestroy disposes. textChanges emits the
    // current text on subscribe, so position.title matches the text showPosition just set.
    disposables.addAll(RxTextView.textChanges(mTitle)
        .map(CharSequence::toString)
        .subscribe(s -> position.title = s),
        RxTextView.textChanges(mYears)
            .map(CharSequence::toString)
            .subscribe());
  }

  private void showPosition(WorkPosition p) {
    mTitle.setText(p.title);
    mCompanyName.setText(p.getCompanyName());
  }

  @Override public void render(PositionViewState vs) {
    // success is false both when the presenter rejected a missing company and when the save
    // failed; either case is only logged.
    if (vs.success) {
      if (isOnboarding) {
        ((OnboardingActivity) getActivity()).sendAnswer("session:workAdded");
      } else {
        navigateTo("finish", null);
      }
    } else {
      Timber.d("WE ARE VERY BAD");
    }
  }
}
