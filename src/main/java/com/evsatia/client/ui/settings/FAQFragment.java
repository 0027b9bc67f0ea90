/*
 * Shows FAQ questions as one list and, on tap, flips to a page with that question and its HTML
 * answer. onViewCreated themes the views, wires both toolbars, attaches the adapter and asks the
 * presenter to load question groups. The presenter answers through the FAQView methods
 * showQuestionGroups and setLoading. The adapter flattens the groups into consecutive rows with no
 * header rows. A tap calls showAnswer, which fills the detail views and advances the flipper.
 */
package com.evsatia.client.ui.settings;

import com.evsatia.client.R;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.analytics.Tracker;
import com.evsatia.client.tags.FAQPresenter;
import com.evsatia.client.tags.FAQView;
import com.evsatia.client.core.model.FaqEntry;
import com.evsatia.client.ui.base.BaseMvpFragment;
import com.evsatia.client.ui.events.BackNavigationEvent;
import com.evsatia.client.ui.theming.ThemeManager;
import com.evsatia.client.util.RxUtils;

import java.util.List;

public class FAQFragment extends BaseMvpFragment<FAQView, FAQPresenter> implements FAQView {

    /**
     * Package-private so the generated binder can assign them.
     */
    ViewFlipper mFlipper;
    ProgressBar mProgress;
    Toolbar mToolbar;
    RecyclerView mRecycler;
    Toolbar mDetailToolbar;
    TextView mQuestion;
    TextView mAnswer;

    /**
     * Created in onViewCreated before loading starts, so showQuestionGroups has an adapter to
     * fill.
     */
    private QuestionAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_faq, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup colors
        view.setBackgroundColor(ThemeManager.getBackgroundColor());
        RxUtils.tintToolbar(mDetailToolbar, ThemeManager.getAccentPrimaryColor());
        RxUtils.setNavigationBack(getMvpActivity().getEventBus(), mToolbar);
        // Navigation on the answer page posts a BackNavigationEvent on the activity's event bus.
        mDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                getMvpActivity().getEventBus().post(new BackNavigationEvent());
            }
        });

        // The adapter is attached before loadQuestionGroups, so groups delivered at once still
        // reach a live list.
        adapter = new QuestionAdapter();
        mRecycler.setAdapter(adapter);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        getPresenter().loadQuestionGroups(getResources());
        Tracker.trackScreen("FAQ", "Account");
    }

    @Override
    public FAQPresenter createPresenter() {
        return BaseApplication.component.faqPresenter();
    }

    @Override public void showQuestionGroups(List<List<FaqEntry>> groups) {
        // The list is kept by reference; the adapter reads it on every count and bind.
        adapter.items = groups;
        adapter.notifyDataSetChanged();
    }

    @Override public void setLoading(boolean loading) {
        // INVISIBLE hides the bar but keeps its layout space.
        mProgress.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }

    // Private

    private void showAnswer(FaqEntry item) {
        // The detail views are filled before showNext so the incoming page already shows this
        // entry.
        mQuestion.setText(item.questionText);
        // answerText is parsed as HTML, so its markup renders as styled text.
        mAnswer.setText(Html.fromHtml(item.answerText));

        mFlipper.setInAnimation(getActivity(), R.attr.faq_answer_in);
        mFlipper.setOutAnimation(getActivity(), R.attr.faq_answer_out);
        mFlipper.showNext();
    }

    // Adapter

    class QuestionAdapter extends RecyclerView.Adapter<Holder> {
        private List<List<FaqEntry>> items;

        @Override public int getItemCount() {
            // Before the first load there are no groups, so the list shows no rows.
            if (items == null) return 0;
            int count = 0;
            for (List<FaqEntry> group : items) {
                // Rows are the sum of group sizes: groups of 3 and 2 give 5 rows.
                count += group.size();
            }
            return count;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_faq, parent, false);
            return new Holder(view);
        }

        @Override public void onBindViewHolder(Holder holder, int position) {
            FaqEntry entry = null;
            // Subtracts each group's size until the position fits. With sizes 3 and 2, position 4
            // becomes 1 and picks the second entry of group two.
            for (int i = 0; i < items.size(); ++i) {
                if (position < items.get(i).size()) {
                    entry = items.get(i).get(position);
                    break;
                }
                position -= items.get(i).size();
            }

            // Entry is found whenever position is below getItemCount.
            holder.question.setText(entry.questionText);
            final FaqEntry clickedEntry = entry;
            // The listener is replaced on every bind, so a recycled row opens the entry it now
            // shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    showAnswer(clickedEntry);
                }
            });
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView question;
        public Holder(View itemView) {
            super(itemView);
            // Fills question through the generated Holder binder.
            ButterKnife.bind(this, itemView);
        }
    }
}
