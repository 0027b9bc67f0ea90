/*
 * Runs a demographic survey form and sends the chosen answers to ExitScreenPresenter. The
 * presenter subscribes to emitLoadTrigger and observeSubmit and pushes states back to renderState.
 * renderState shows loading, an error, or the form that bindChoices builds from the loaded
 * options. Each tab or text field opens a picker in FrameActivity with its own request code, and
 * onActivityResult routes the answer by that code to a setter that stores it and updates its
 * label. On submit, buildSubmitData turns the stored answers into a map. An empty map, or a tap on
 * skip, goes straight to the host's showFeedback. Otherwise the map goes through the emitter, and
 * a complete state leads to showFeedback after the update.
 */
package com.evsatia.client.presentation.exitScreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.analytics.Analytics;
import com.evsatia.client.analytics.ScreenName;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.model.CustomSearchable;
import com.evsatia.client.model.DiversityOptions;
import com.evsatia.client.model.Ethnicity;
import com.evsatia.client.model.RegionalEthnicity;
import com.evsatia.client.model.Searchable;
import com.evsatia.client.model.SubEthnicity;
import com.evsatia.client.core.model.diversity.custom.CustomEthnicity;
import com.evsatia.client.profile.City;
import com.evsatia.client.profile.School;
import com.evsatia.client.presentation.shared.ErrorView;
import com.evsatia.client.ui.activities.FrameActivity;
import com.evsatia.client.ui.base.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ExitScreenFragment extends BaseFragment<ExitScreenView, ExitScreenPresenter> implements ExitScreenView {
    /**
     * Created in onCreate and disposed in onDestroy.
     */
    private CompositeDisposable disposables;
    /**
     * Set in onAttach and cleared in onDetach, so proceed works only while the fragment is
     * attached.
     */
    private ExitScreenListener listener;

    Spinner mSpinGender;
    TextView mSpinRaceEthnicity;
    Spinner mSpinYearOfBirth;
    TextView mSpinRegionalEthnicity;
    TextView mSelectResidence;
    TextView mSelectSchool;
    TextView mSpinSelectAny;

    //Map to pass data to presenter
    private ObservableEmitter<HashMap<String, Object>> emitter;

    //Tabs
    ConstraintLayout mEthnicityTab;
    ConstraintLayout mRegionalTab;
    ConstraintLayout mSelectAnyTab;

    Button mSubmit;
    TextView mSkip;

    // Progress
    ProgressBar mProgress;
    ErrorView mError;
    LinearLayout mExitScreenLayout;

    private ArrayList<Ethnicity> ethnicities;
    private ArrayList<RegionalEthnicity> regionalEthnicities;
    private ArrayList<SubEthnicity> subEthnicities;
    /**
     * Each inner list holds a gender code at index 0 and its display label at index 1.
     */
    private ArrayList<ArrayList<String>> genderChoices;

    private School school;
    /**
     * The value -1 means nothing has been chosen, and the submit map then leaves the key out;
     * regionalEthnicityId below uses the same rule.
     */
    private int residenceId = -1;
    public int regionalEthnicityId = -1;
    /**
     * Custom sub-ethnicities the user typed in. They are rebuilt from each sub-ethnicity result
     * and cleared when the region changes.
     */
    private List<CustomSearchable> newSubEthnicities = new ArrayList<>();
    private ArrayList<Searchable> selectedEthnicities = new ArrayList<>();
    private ArrayList<Searchable> selectedSubEthnicities = new ArrayList<>();
    /**
     * Set by the gender spinner's listener in bindChoices; it is empty when the chosen label
     * matches no gender choice.
     */
    private String genderCode;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_exit_screen;
    }

    private void showError(Throwable error) {
        error.printStackTrace();
        mProgress.setVisibility(View.GONE);
        mError.setVisibility(View.VISIBLE);
        mExitScreenLayout.setVisibility(View.GONE);
    }

    /**
     * Sub-ethnicities only apply under a region. With no region, the tab is dimmed to half
     * opacity, disabled so it takes no clicks, and its label is reset. Choosing a region restores
     * the tab but leaves the label to the callers.
     */
    private void updateSelectAnyState() {
        if (regionalEthnicityId == -1) {
            mSpinSelectAny.setText(getString(R.string.spinner_instructional_text));
            mSelectAnyTab.setEnabled(false);
            mSelectAnyTab.setAlpha(0.5f);
        } else {
            mSelectAnyTab.setEnabled(true);
            mSelectAnyTab.setAlpha(1f);
        }
    }

    /**
     * Finds the chosen region by id, caches its list in subEthnicities and returns it. With no
     * match, for example when regionalEthnicityId is -1, it returns a new empty list.
     */
    private ArrayList<SubEthnicity> getSubEthnicitiesForRegion() {
        for (int i = 0; i < regionalEthnicities.size(); i++) {
            if (regionalEthnicities.get(i).id == regionalEthnicityId) {
                subEthnicities = regionalEthnicities.get(i).subEthnicities;
                return subEthnicities;
            }
        }
        return new ArrayList<>();
    }

    /**
     * Adds a key only for answers the user actually gave, so an untouched form yields an empty
     * map.
     */
    private HashMap<String, Object> buildSubmitData() {
        HashMap<String, Object> data = new HashMap<>();
        if (!genderCode.equals("")) {
            data.put("gender", genderCode);
        }

        // Position 0 is the placeholder, so only a picked year is sent.
        if (mSpinYearOfBirth.getSelectedItemPosition() > 0) {
            data.put("year_of_birth", Integer.parseInt((String) mSpinYearOfBirth.getSelectedItem()));
        }

        if (residenceId != -1) {
            data.put("current_city", residenceId);
        }

        if ((school != null)) {
            // A school whose id is -222 is sent by name only; any other school is sent as the
            // School object.
            if (school.getId() == -222) {
                data.put("school", school.getName()); //add school selection
            } else {
                data.put("school", school);
            }
        }

        if (selectedEthnicities != null && selectedEthnicities.size() != 0) {
            ArrayList<Integer> ids = new ArrayList<>();
            for (int i = 0; i < selectedEthnicities.size(); i++) {
                ids.add(selectedEthnicities.get(i).getId());
            }
            data.put("ethnicities", ids);
        }

        // The single region id is wrapped in a list.
        if (regionalEthnicityId != -1) {
            List<Integer> idInList = new ArrayList<>();
            idInList.add(regionalEthnicityId);
            data.put("regional_ethnicities", idInList);
        }

        if (selectedSubEthnicities != null && selectedSubEthnicities.size() != 0) {
            ArrayList<Integer> ids = new ArrayList<>();
            for (int i = 0; i < selectedSubEthnicities.size(); i++) {
                // Custom entries are skipped here because they are sent under new_sub_ethnicities
                // below.
                if (selectedSubEthnicities.get(i).getId() != -222) {
                    ids.add(selectedSubEthnicities.get(i).getId());
                }
            }
            data.put("regional_sub_ethnicities", ids);
        }

        if (newSubEthnicities != null && newSubEthnicities.size() != 0) {
            ArrayList<CustomEthnicity> customEthnicities = new ArrayList<>();
            for (int i = 0; i < newSubEthnicities.size(); i++) {
                customEthnicities.add(new CustomEthnicity(newSubEthnicities.get(i).getName(), newSubEthnicities.get(i).getId()));
            }
            data.put("new_sub_ethnicities", customEthnicities);
        }

        return data;
    }

    private void proceed() {
        listener.showFeedback();
    }

    private void showLoading() {
        mProgress.setVisibility(View.VISIBLE);
        mError.setVisibility(View.GONE);
        mExitScreenLayout.setVisibility(View.GONE);
    }

    /**
     * Position 0 holds the placeholder, and position i+1 holds the label of genderChoices[i]. The
     * spinner shows labels, not codes, and genderCodeFor maps a label back to its code.
     */
    private void setupGenderSpinner() {
        ArrayList<String> genders = new ArrayList<>();
        genders.add(getString(R.string.spinner_instructional_text));
        for (int i = 0; i < genderChoices.size(); i++) {
            genders.add(genderChoices.get(i).get(1));
        }
        ArrayAdapter<String> genderAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, genders);
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinGender.setAdapter(genderAdapter);
    }


    /**
     * Position 0 is the placeholder, and positions 1 onward run from 1950 up to the current year,
     * so position 1 reads "1950". buildSubmitData parses the selected string back to an int.
     */
    private void setupYearSpinner() {
        ArrayList<String> years = new ArrayList<>();
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        years.add(getString(R.string.spinner_instructional_text));
        for (int i = 1950; i <= thisYear; i++) {
            years.add(Integer.toString(i));
        }
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, years);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinYearOfBirth.setAdapter(yearAdapter);
    }

    /**
     * Emits a single item and completes, so the presenter loads the options once per subscription.
     */
    @Override
    public Observable<Object> emitLoadTrigger() {
        return Observable.just("");
    }

    /**
     * Only stores the emitter. onSubmitClick pushes into it, which needs the presenter to have
     * subscribed first.
     */
    @Override
    public Observable<HashMap<String, Object>> observeSubmit() {
        return Observable.create(emitter -> this.emitter = emitter);
    }

    /**
     * The request codes match those that the click handlers pass to startActivityForResult.
     * Results that are not RESULT_OK are ignored, so the previous answers stay.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 7877) {
                setSchool((Searchable) data.getParcelableExtra("result"));
            } else if (requestCode == 787) {
                setResidence((City) data.getSerializableExtra("result"));
            } else if (requestCode == 137) {
                ArrayList<Searchable> list = data.getParcelableArrayListExtra("result");
                setSelectedEthnicities(list);
            } else if (requestCode == 238) {
                setRegionalEthnicity((RegionalEthnicity) data.getParcelableExtra("result"));
            } else if (requestCode == 251) {
                ArrayList<Searchable> result = data.getParcelableArrayListExtra("result");
                setSelectedSubEthnicities(result);
            }
        }
    }

    /**
     * A host that does not implement ExitScreenListener fails here rather than later in proceed.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (ExitScreenListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ExitScreenListener");
        }
    }

    /**
     * The screen is tracked in onCreate, so a recreated fragment is tracked again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        disposables = new CompositeDisposable();

        Analytics.Companion.trackScreen(getContext(), ScreenName.DEMOGRAPHIC_SURVEY);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("ExitScreenFragment", "onDestroy: ");
        disposables.dispose();
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    /**
     * Opens the multi-select ethnicity picker with every choice plus the current selection; the
     * result comes back under code 137.
     */
    void onEthnicityClick() {
        Intent intent = new Intent(getActivity(),
                FrameActivity.class);
        Bundle args = new Bundle();
        args.putString("gotoTarget", "EthnicitySelectFragment");
        intent.putExtras(args);
        intent.putParcelableArrayListExtra("searchableData", ethnicities);
        intent.putParcelableArrayListExtra("selectedData", selectedEthnicities);
        intent.putExtra("singleSelect", false);
        intent.putExtra("customInputEnabled", false);
        intent.putExtra("isQuerySearch", false);
        startActivityForResult(intent, 137);
    }

    /**
     * The region picker is single-select and gets no current selection; its result arrives as one
     * RegionalEthnicity under code 238.
     */
    void onRegionalEthnicityClick() {
        Intent intent = new Intent(getActivity(),
                FrameActivity.class);
        Bundle args = new Bundle();
        args.putString("gotoTarget", "RegionalEthnicitySelectFragment");
        intent.putExtras(args);
        intent.putParcelableArrayListExtra("searchableData", regionalEthnicities);
        intent.putExtra("singleSelect", true);
        intent.putExtra("customInputEnabled", false);
        intent.putExtra("isQuerySearch", false);
        startActivityForResult(intent, 238);
    }

    /**
     * Offers only the chosen region's sub-ethnicities and allows custom input, which comes back as
     * entries with id -222 under code 251.
     */
    void onSelectAnyClick() {
        Intent intent = new Intent(getActivity(),
                FrameActivity.class);
        Bundle args = new Bundle();
        args.putString("gotoTarget", "SubEthnicitySelectFragment");
        intent.putExtras(args);
        intent.putParcelableArrayListExtra("searchableData", getSubEthnicitiesForRegion());
        intent.putParcelableArrayListExtra("selectedData", selectedSubEthnicities);
        intent.putExtra("singleSelect", false);
        intent.putExtra("customInputEnabled", true);
        intent.putExtra("isQuerySearch", false);
        startActivityForResult(intent, 251);
    }

    /**
     * Residence search gets only its target; the City result arrives under code 787.
     */
    void onSelectResidenceClick() {
        Intent intent = new Intent(getActivity(),
                FrameActivity.class);
        intent.putExtra("gotoTarget", "ResidenceSearchFragment");
        startActivityForResult(intent, 787);
    }

    /**
     * School search is query-based and allows custom input; the result arrives under code 7877.
     */
    void onSelectSchoolClick() {
        Intent intent = new Intent(getActivity(), FrameActivity.class);
        Bundle args = new Bundle();
        args.putString("gotoTarget", "SchoolSelectFragment");
        intent.putExtras(args);
        intent.putExtra("singleSelect", true);
        intent.putExtra("customInputEnabled", true);
        intent.putExtra("isQuerySearch", true);
        startActivityForResult(intent, 7877);
    }

    void onSkipClick() {
        proceed();
    }

    /**
     * An empty map means nothing was answered, so the screen moves on without a network call.
     * Otherwise the presenter updates the profile, and the resulting complete state calls proceed.
     */
    void onSubmitClick() {
        HashMap<String, Object> data = buildSubmitData();
        if (data.size() == 0 || data.isEmpty()) {
            proceed();
        } else {
            emitter.onNext(data);
        }
    }

    /**
     * Flags are checked in this order, so a loading flag hides any error or data in the same
     * state, and completion is handled only when no data is present.
     */
    @Override
    public void renderState(ExitScreenViewState state) {
        if (state.withLoading) {
            showLoading();
        } else if (state.error != null) {
            showError(state.error);
        } else if (state.exitScreenData != null) {
            bindChoices(state.exitScreenData);
        } else if (state.isComplete) {
            proceed();
        }
    }

    @Override
    public ExitScreenPresenter createPresenter() {
        return BaseApplication.component.exitScreenPresenter();
    }

    /**
     * With none picked the label shows the placeholder, and with one it shows that name. With
     * more, it uses spinner_label with the first name and the count of the rest, so three picks
     * give the first name and 2.
     */
    private void setSelectedEthnicities(ArrayList<Searchable> ethnicities) {
        this.selectedEthnicities = ethnicities;
        if (ethnicities.size() == 0) {
            mSpinRaceEthnicity.setText(getString(R.string.spinner_instructional_text));
        } else if (ethnicities.size() == 1) {
            mSpinRaceEthnicity.setText(ethnicities.get(0).getName());
        } else {
            String label = getString(R.string.spinner_label,
                    ethnicities.get(0).getName(),
                    ethnicities.size() - 1);
            mSpinRaceEthnicity.setText(label);
        }
    }

    /**
     * Linear search over the labels where the first match wins. No match returns an empty string,
     * which keeps gender out of the submit map.
     */
    private String genderCodeFor(String string) {
        for (int i = 0; i < genderChoices.size(); i++) {
            if (string.equals(genderChoices.get(i).get(1))) {
                return genderChoices.get(i).get(0);
            }
        }
        return "";
    }

    private void bindChoices(DiversityOptions data) {
        mProgress.setVisibility(View.GONE);
        mError.setVisibility(View.GONE);
        mExitScreenLayout.setVisibility(View.VISIBLE);
        ethnicities = data.ethnicityChoices;
        regionalEthnicities = data.regionalEthnicityChoices;
        genderChoices = data.genderChoices;
        setupGenderSpinner();
        setupYearSpinner();
        updateSelectAnyState();
        // Set only after the gender adapter exists; every selection, the placeholder included,
        // overwrites genderCode.
        mSpinGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String value = (String) parent.getItemAtPosition(position);
                genderCode = genderCodeFor(value);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * A null or blank name clears the school and restores the grey prompt. Otherwise a new School
     * is built from the picker's id and name.
     */
    private void setSchool(Searchable data) {
        if (data == null || data.getName() == null || TextUtils.isEmpty(data.getName())) {
            mSelectSchool.setText(getString(R.string.select_school_label));
            mSelectSchool.setTextColor(getResources().getColor(R.color.colorGrayscale03));
            school = null;
        } else {
            mSelectSchool.setText(data.getName());
            mSelectSchool.setTextColor(getResources().getColor(R.color.colorGrayscale06));
            school = new School(data.getId(), data.getName());
        }
    }

    /**
     * A null city resets the id but leaves the label and its colour as they were.
     */
    private void setResidence(City data) {
        if (data == null) {
            residenceId = -1;
        } else {
            residenceId = data.getId();
            mSelectResidence.setText(data.getVerboseName());
            mSelectResidence.setTextColor(getResources().getColor(R.color.colorGrayscale06));
        }
    }

    /**
     * Remembers the old region, so sub-ethnicity choices are dropped only when the region really
     * changes; choosing the same region again keeps them.
     */
    private void setRegionalEthnicity(RegionalEthnicity data) {
        int previousRegionId = regionalEthnicityId;
        if (data == null || data.name == null || data.name.equals("")) {
            mSpinRegionalEthnicity.setText(getString(R.string.spinner_instructional_text));
            regionalEthnicityId = -1;
        } else {
            mSpinRegionalEthnicity.setText(data.name);
            regionalEthnicityId = data.id;
        }
        if (regionalEthnicityId != previousRegionId) {
            selectedSubEthnicities = new ArrayList<>();
            newSubEthnicities.clear();
            mSpinSelectAny.setText(getString(R.string.spinner_instructional_text));
        }
        updateSelectAnyState();
    }

    /**
     * The label follows the same none, one or many rule as the ethnicity field. The custom list is
     * rebuilt from scratch, so entries removed in the picker disappear.
     */
    private void setSelectedSubEthnicities(ArrayList<Searchable> items) {
        selectedSubEthnicities = items;
        newSubEthnicities.clear();

        if (items.size() == 0) {
            mSpinSelectAny.setText(getString(R.string.spinner_instructional_text));
        } else {
            if (items.size() == 1) {
                mSpinSelectAny.setText(items.get(0).getName());
            } else {
                String label = getString(R.string.spinner_label,
                        items.get(0).getName(),
                        items.size() - 1);
                mSpinSelectAny.setText(label);
            }
            // Entries with id -222 are custom inputs typed in by the user
            for (int i = 0; i < items.size(); i++) {
                boolean isCustom = (items.get(i).getId() == -222);
                if (isCustom) {
                    // Each custom entry is created with the current region id.
                    newSubEthnicities.add(new CustomSearchable(regionalEthnicityId, items.get(i).getName()));
                }
            }
        }
        updateSelectAnyState();
    }


}
