/*
 * Fragment that shows the user's applications in a list and, above it, a banner with the steps of
 * the first common application plus a button for its first incomplete step. It is the view of a
 * Mosby MVI presenter. onResume and the error view's action push load intents, and application row
 * clicks push ids through clickSubject. The presenter answers with view states, which render maps
 * onto visibility changes, the application adapter or the steps banner. Adapters are created in
 * onCreateView and attached in onViewCreated, once the view fields are set. The banner's step rows
 * and the submit button open the game or video flow by step type.
 */
package com.evsatia.client.presentation.applications.list;

import com.evsatia.client.R;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.model.application.Application3;
import com.evsatia.client.model.application.ProgressStatus;
import com.evsatia.client.model.application.Step;
import com.evsatia.client.presentation.applications.ApplicationView;
import com.evsatia.client.presentation.exitScreen.ExitScreenActivity;
import com.evsatia.client.presentation.games.gameStep.GameStepActivity;
import com.evsatia.client.presentation.shared.ErrorView;
import com.evsatia.client.presentation.video.preinterview.intro.VideoIntroActivity;
import com.evsatia.client.ui.base.BaseFragment;
import com.evsatia.client.util.ItemViewHolder;
import com.evsatia.client.util.KeyValueStore;
import com.evsatia.client.util.StepExtensionsKt;
import com.evsatia.client.view.digitalInterview.LanguageDisclaimerActivity;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class ApplicationListFragment extends BaseFragment<ApplicationListView, ApplicationListPresenter>
        implements ApplicationListView {

    /**
     * Assigned by the fragment's view binder and null until binding has run, so use them only from
     * onViewCreated on.
     */
    RecyclerView mAppRecycler;
    ProgressBar mLoading;
    ErrorView mError;
    Toolbar mToolbar;
    View mIncompleteStepsBanner;
    Button submit;

    RecyclerView mIncompleteStepsRecycler;

    private AppListAdapter appAdapter;
    private IncompleteStepsAdapter incompleteStepsAdapter;

    /**
     * Shared key-value store, set in onCreateView. Game step click handlers write the game list
     * url into it before opening a game step.
     */
    private KeyValueStore preferences;

    /**
     * Emits true on every onResume and is merged into loadIntent, so each return to the screen
     * asks for a reload.
     */
    private PublishSubject<Boolean> resumeSubject = PublishSubject.create();

    /**
     * Fed by ApplicationView rows through bindApplication. The presenter maps each emitted Integer
     * to a user status request.
     */
    private PublishSubject<Integer> clickSubject = PublishSubject.create();

    /**
     * Dismissed in onDestroy when set.
     */
    private AlertDialog dialog = null;

    /**
     * Expects a non-empty list: render calls it only when the list has at least one entry, and
     * only the first application is used. If that application has no incomplete step, the banner
     * keeps its current visibility, for example still gone after showLoading.
     */
    private void showIncompleteSteps(List<Application3> applications) {
        Step step = StepExtensionsKt.getFirstIncompleteStep(applications.get(0).getSteps());

        if (step != null) {
            mIncompleteStepsBanner.setVisibility(View.VISIBLE);
            // The adapter gets every step of the application, not just the incomplete ones. Rows
            // for completed steps ignore clicks.
            incompleteStepsAdapter.setSteps(applications.get(0).getSteps(), applications.get(0));
            // The button text names the first incomplete step, and its listener opens that same
            // step.
            if( submit != null) {
                submit.setText(getResources().getString(R.string.internal__applications__completeStep, step.displayName));
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Step types other than GS and VS match no case, so the click does
                        // nothing.
                        switch (step.stepType) {
                            case "GS":
                                // The raw resource url is stored for later screens, while the
                                // intent carries the value from getResourceUrl. NO_HISTORY keeps
                                // the game screen off the back stack once it is left.
                                preferences.putString("gameListUrl", step.resourceUrl);

                                Intent gameStepIntent = new Intent(getContext(), GameStepActivity.class);
                                gameStepIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                gameStepIntent.putExtra("mAGameListUrl", StepExtensionsKt.getResourceUrl(step));
                                gameStepIntent.putExtra("maApplicationData", applications.get(0));
                                startActivity(gameStepIntent);
                                break;
                            case "VS":
                                Intent intent;
                                // The disclaimer screen comes first until the
                                // DigitalInterviewLanguageDisclaimer flag is true; a missing flag
                                // counts as false.
                                if (!BaseApplication.component.getKeyValueStore().getBoolean("DigitalInterviewLanguageDisclaimer", false)) {
                                    intent = new Intent(getContext(), LanguageDisclaimerActivity.class);
                                } else {
                                    intent = new Intent(getContext(), VideoIntroActivity.class);
                                }
                                intent.putExtra("maApplicationData", applications.get(0));
                                startActivity(intent);
                                break;
                        }
                    }
                });
            }
        }
    }

    private void hideIncompleteSteps() {
        mIncompleteStepsBanner.setVisibility(View.GONE);
    }

    @Override
    public Observable<Object> loadIntent() {
        // Either source makes the presenter run a full load: a resume emits true, and the error
        // view emits its action.
        return Observable.merge(resumeSubject, mError.getActionIntent());
    }

    @Override
    public Observable<Integer> clickIntent() {
        return clickSubject;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Adapters and the store are created here, before onViewCreated attaches the adapters to
        // the recyclers.
        appAdapter = new AppListAdapter(getEvsatiaActivity());
        incompleteStepsAdapter = new IncompleteStepsAdapter(getEvsatiaActivity());
        preferences = BaseApplication.component.getKeyValueStore();
        return inflater.inflate(R.layout.fragment_application_list, container, false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_application_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume asks the presenter for a fresh load. A PublishSubject drops the value if
        // nothing is subscribed yet.
        resumeSubject.onNext(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        // Each recycler gets its own vertical LinearLayoutManager. Setting the adapters here
        // relies on onCreateView having created them.
        mAppRecycler.setAdapter(appAdapter);
        mAppRecycler.setLayoutManager(new LinearLayoutManager(getEvsatiaActivity()));

        mIncompleteStepsRecycler.setAdapter(incompleteStepsAdapter);
        mIncompleteStepsRecycler.setLayoutManager(new LinearLayoutManager(getEvsatiaActivity()));
    }

    private void setupToolbar() {
        mToolbar.inflateMenu(R.menu.menu_main);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.surface_white));
        // Every menu item goes to the activity's handler. Returning false reports the click as not
        // consumed.
        mToolbar.setOnMenuItemClickListener(item -> {
            getEvsatiaActivity().onToolbarMenuItemClick();
            return false;
        });
    }

    /**
     * Also hides the banner, so a later commonApp state has to show it again.
     */
    private void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
        mAppRecycler.setVisibility(View.INVISIBLE);
        mError.setVisibility(View.INVISIBLE);
        mIncompleteStepsBanner.setVisibility(View.GONE);
    }

    @Override
    public void render(ApplicationListViewState data) {

        // Checks run in priority order: loading, error, exit, then data. Each state from the
        // presenter sets one field, so commonAppState(app) has loading false and error null and
        // reaches the data branch, where only the banner changes. A clickCallbackState carries no
        // data and changes nothing.
        if (data.loading) {
            showLoading();
        } else if (data.error != null) {
            showError(data.error);
        } else if (data.showExitScreen) {
            // Opens the exit screen each time an exit state with true arrives. The list views stay
            // as they are.
            startActivity(new Intent(this.getActivity(), ExitScreenActivity.class));
        } else {
            List<Application3> applications = new ArrayList<>();
            // A null commonApp leaves the banner untouched, while a commonApp with null or empty
            // data hides it.
            if (data.commonApp != null) {
                if (data.commonApp.data != null && data.commonApp.data.size() != 0) {
                    showIncompleteSteps(data.commonApp.data);
                } else {
                    hideIncompleteSteps();
                }
            }

            // Application3 data arrives in separate states from commonApp, so each branch updates
            // only its own views.
            if (data.application != null
                    && data.application.data != null) {
                showApplications(data.application.data);
            }
        }
    }

    @Override
    public ApplicationListPresenter createPresenter() {
        // The presenter comes from the application component instead of being constructed here.
        return BaseApplication.component.getApplicationListPresenter();
    }

    /**
     * Shows the list and hides loading and error, but leaves the banner's visibility to the
     * commonApp states.
     */
    private void showApplications(List<Application3> data) {
        mLoading.setVisibility(View.INVISIBLE);
        mAppRecycler.setVisibility(View.VISIBLE);
        mError.setVisibility(View.INVISIBLE);
        appAdapter.setApplications(data);

    }

    /**
     * Replaces the list with the error view. The banner keeps whatever visibility it had.
     */
    private void showError(Throwable error) {
        mLoading.setVisibility(View.INVISIBLE);
        mAppRecycler.setVisibility(View.INVISIBLE);
        mError.setVisibility(View.VISIBLE);
        mError.setError(error);
    }

    /**
     * Adapter for the main list. Every row is an ApplicationView that reports clicks into
     * clickSubject.
     */
    public class AppListAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        private List<Application3> applications;

        private AppListAdapter(Context context) {
        }

        /**
         * Stores the list reference as given and redraws every row, so later changes to that list
         * appear on the next bind.
         */
        private void setApplications(List<Application3> applications) {
            this.applications = applications;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Zero rows until the first setApplications call.
            return applications == null ? 0 : applications.size();
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // Always true for holders from onCreateViewHolder below, which creates only
            // ApplicationView rows.
            if (holder.itemView instanceof ApplicationView) {
                ((ApplicationView) holder.itemView).bindApplication(applications.get(position),
                        clickSubject);
            }
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(new ApplicationView(parent.getContext(), null));
        }
    }

    /**
     * Holds the row views its ButterKnife binder assigns: progress, logo, company texts, steps
     * list and button.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {

        TextView mProgressPercent;
        ProgressBar mProgressBar;
        ImageView mLogo;
        TextView mCompanyName;
        TextView mTitle;
        TextView mLocation;
        TextView mIntroText;
        TextView mExitText;
        RecyclerView mStepsRecycler;
        Button mButton;
        PercentRelativeLayout mProgressLayout;

        protected AppViewHolder() {
            super(null);
        }

    }


    /**
     * Row of the banner's step list: one step's name as a clickable label, plus a tick whose image
     * and label color follow the step status.
     */
    public class IncompleteStepsViewHolder extends RecyclerView.ViewHolder {

        TextView mButton;
        ImageView stepTick;

        public IncompleteStepsViewHolder(View itemView, Context context) {
            super(itemView);
            // Fills mButton and stepTick from the row view; both ids must exist in
            // item_incomplete_step.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets a fresh click listener on every bind, so a recycled row always opens the step it
         * currently shows.
         */
        public void bind(Step s, int position, Context context, String gameListUrl, Application3 application) {
            mButton.setText(s.displayName);
            mButton.setOnClickListener(v -> openStep(s, application));
            updateStepTick(s);
        }

        private void openStep(Step step, Application3 application) {
            // Completed steps ignore clicks. Here "VS" makes the same disclaimer flag check that
            // the submit button makes.
            if (!step.status.equals(ProgressStatus.COMPLETE.getValue())) {
                switch (step.stepType) {
                    case "GS":
                        preferences.putString("gameListUrl", step.resourceUrl);

                        Intent intent = new Intent(getContext(), GameStepActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.putExtra("mAGameListUrl", StepExtensionsKt.getResourceUrl(step));
                        intent.putExtra("maApplicationData", application);
                        startActivity(intent);
                        break;
                    case "VS":
                        Intent videoIntent;
                        if (!BaseApplication.component.getKeyValueStore().getBoolean("DigitalInterviewLanguageDisclaimer", false)) {
                            videoIntent = new Intent(getContext(), LanguageDisclaimerActivity.class);
                        } else {
                            videoIntent = new Intent(getContext(), VideoIntroActivity.class);
                        }
                        videoIntent.putExtra("maApplicationData", application);
                        startActivity(videoIntent);
                        break;
                }
            }
        }

        /**
         * COM gets a green tick and a color looked up by numeric resource id. NOS, PRO and INP get
         * a gray tick and the inactive color. Any other status leaves the previous tick and color
         * in place.
         */
        private void updateStepTick(Step s) {
            switch (s.status) {
                case "COM":
                    stepTick.setImageResource(R.drawable.ic_check_circle_green_24dp);
                    mButton.setTextColor(mButton.getContext().getResources().getColor(2131099785));
                    break;
                case "NOS":
                    stepTick.setImageResource(R.drawable.ic_check_circle_gray_24dp);
                    mButton.setTextColor(mButton.getContext().getResources().getColor(R.color.pm_profile_card_button_inactive));
                    break;
                case "PRO":
                    stepTick.setImageResource(R.drawable.ic_check_circle_gray_24dp);
                    mButton.setTextColor(mButton.getContext().getResources().getColor(R.color.pm_profile_card_button_inactive));
                    break;
                case "INP":
                    stepTick.setImageResource(R.drawable.ic_check_circle_gray_24dp);
                    mButton.setTextColor(mButton.getContext().getResources().getColor(R.color.pm_profile_card_button_inactive));
                    break;
            }

        }
    }

    /**
     * Adapter for the banner's step list. It keeps the application so each row's click can pass it
     * to the activity it opens.
     */
    public class IncompleteStepsAdapter extends RecyclerView.Adapter<IncompleteStepsViewHolder> {

        private List<Step> steps;
        private Context context;
        private String gameListUrl;
        private Application3 application;

        private IncompleteStepsAdapter(Context c) {
            context = c;
        }

        /**
         * notifyDataSetChanged only schedules the rebind, so gameListUrl and application are set
         * before any row binds on the next layout pass.
         */
        private void setSteps(List<Step> steps, Application3 application) {
            this.steps = steps;
            notifyDataSetChanged();
            gameListUrl = findGameListUrl(this.steps);
            this.application = application;
        }

        /**
         * Returns the resource url of the first GS step, or null for a null list or a list with no
         * GS step. For example, steps [VS, GS(u1), GS(u2)] give u1.
         */
        private String findGameListUrl(List<Step> s) {
            for (int i = 0; s != null && i < s.size(); i++) {
                Step step = s.get(i);
                if (step.stepType.equals("GS")) {
                    return step.resourceUrl;
                }
            }
            return null;
        }

        @Override
        public int getItemCount() {
            // Zero rows until setSteps is called.
            return steps == null ? 0 : steps.size();
        }

        @Override
        public void onBindViewHolder(IncompleteStepsViewHolder holder, int position) {
            holder.bind(steps.get(position), position, context, gameListUrl, application);
        }

        @Override
        public IncompleteStepsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row itself.
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_incomplete_step, parent, false);
            return new IncompleteStepsViewHolder(rootView, this.context);
        }
    }
}
