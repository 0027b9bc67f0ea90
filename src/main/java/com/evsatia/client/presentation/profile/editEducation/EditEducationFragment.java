/*
 * Provides the screen for creating or editing one education entry (school, degree, graduation
 * date), held in an Education read from the arguments or created empty. School and degree are
 * picked in FrameActivity search screens started for result, and each returned value is written
 * into the held Education and redisplayed. The date picker fills the end year the same way.
 * Submitting from the next button or the toolbar menu pushes the Education through the emitter
 * from submitEvents to the presenter. render then either reports to the onboarding activity or
 * navigates to finish, depending on the onboarding flag.
 */
package com.evsatia.client.presentation.profile.editEducation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Optional;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.profile.Degree;
import com.evsatia.client.profile.Education;
import com.evsatia.client.profile.School;
import com.evsatia.client.presentation.onboarding.OnboardingActivity;
import com.evsatia.client.ui.activities.FrameActivity;
import com.evsatia.client.ui.base.BaseFragment;
import com.evsatia.client.ui.base.DatePickerFragment;
import com.evsatia.client.util.DateUtils;
import com.evsatia.client.util.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Calendar;
import java.util.Date;

public class EditEducationFragment extends BaseFragment<EditEducationView, EditEducationPresenter>
    implements EditEducationView {

  Toolbar mToolbar;
  TextView mSchool;
  TextView mDegree;
  TextView mGradYear;
  private ObservableEmitter<Education> emitter;
  private Education education;
  private CompositeDisposable disposables;
  private boolean isOnboarding;

  /**
   * The keys must match the ones read in onCreate; a null education is allowed and becomes a new
   * empty Education there.
   */
  public static Bundle createArguments(boolean isOnboarding, Education education) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("education", education);
    bundle.putBoolean("onboarding", isOnboarding);
    return bundle;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request code 1337 comes from onSchoolClicked and 1338 from onDegreeClicked; any result other
    // than RESULT_OK leaves the entry unchanged.
    if (requestCode == 1337 && resultCode == Activity.RESULT_OK) {
      education.school = (School) data.getSerializableExtra("result");
      showEducation(education);
    } else if (requestCode == 1338 && resultCode == Activity.RESULT_OK) {
      education.degree = (Degree) data.getSerializableExtra("result");
      showEducation(education);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      isOnboarding = getArguments().getBoolean("onboarding");
      education = (Education) getArguments().getSerializable("education");
    }
    // Covers both missing arguments and a null entry, so the click handlers and showEducation can
    // always dereference education.
    if (education == null) {
      education = new Education();
    }
    disposables = new CompositeDisposable();
  }

  void onDegreeClicked() {
    Intent intent = new Intent(getActivity(), FrameActivity.class);
    intent.putExtra("gotoTarget", "DegreeSearchFragment");
    startActivityForResult(intent, 1338);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    disposables.dispose();
  }

  /**
   * emitter is assigned only when the presenter subscribes to submitEvents, so submission relies
   * on the presenter having bound first.
   */
  @Optional void onNextClicked() {
    emitter.onNext(education);
  }

  void onSchoolClicked() {
    Intent intent = new Intent(getActivity(), FrameActivity.class);
    intent.putExtra("gotoTarget", "SchoolSearchFragment");

    startActivityForResult(intent, 1337);
  }

  void onStartDateClicked() {
    // The picked date is stored as the graduation (end) year
    DatePickerFragment.newInstance(DateUtils.toCalendar(education.getStartDate()),
        (view, year, monthOfYear, dayOfMonth) -> {
          // Calendar.getInstance starts from the current time and only year, month and day are
          // replaced; months are zero-based, so monthOfYear 5 means June.
          Calendar calendar = Calendar.getInstance();
          calendar.set(Calendar.YEAR, year);
          calendar.set(Calendar.MONTH, monthOfYear);
          calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
          education.setEndYear(DateUtils.toDate(calendar));
          showEducation(education);
        }).show(getChildFragmentManager(), "datePicker");
  }

  @Override public Observable<Education> submitEvents() {
    // Each subscription stores its emitter in the field, replacing the previous one, and the
    // Observable never completes on its own.
    return Observable.create(emitter -> EditEducationFragment.this.emitter = emitter);
  }

  @Override protected int getLayoutResId() {
    // isOnboarding is set in onCreate, which runs before the fragment's view is created, so the
    // right layout is chosen.
    return isOnboarding ? R.layout.fragment_onboarding_education : R.layout.fragment_education;
  }

  @Override public EditEducationPresenter createPresenter() {
    return BaseApplication.component.editEducationPresenter();
  }

  @Override protected void onViewReady(View view, Bundle savedInstanceState) {
    if (mToolbar != null) {
      RxUtils.setNavigationBack(getEventBus(), mToolbar);
      mToolbar.inflateMenu(R.menu.menu_next);
      // Any item of the inflated menu submits the current entry; returning true marks the click as
      // handled.
      mToolbar.setOnMenuItemClickListener(item -> {
        emitter.onNext(education);
        return true;
      });
    }

    // The fields are filled only on first creation, not when savedInstanceState is present.
    if (education != null && savedInstanceState == null) {
      showEducation(education);
    }
  }

  private void showEducation(Education education) {
    mSchool.setText(education.getSchoolName());
    mDegree.setText(education.getDegreeName());
    Date startDate = education.getEndDate();
    // When no end date is set yet, the graduation text is left as it was.
    if (startDate != null) {
      mGradYear.setText(DateUtils.monthYearFormat.format(startDate));
    }
  }

  @Override public void render(EducationViewState vs) {
    // success is true only when the presenter's save returned a result without error; otherwise
    // the failure is just logged.
    if (vs.success) {
      if (isOnboarding) {
        ((OnboardingActivity) getActivity()).sendAnswer("session:educationAdded");
      } else {
        navigateTo("finish", null);
      }
    } else {
      timber.log.Timber.d("WE ARE VERY BAD");
    }
  }
}
