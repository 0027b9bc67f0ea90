/*
 * Shows one trait in a RecyclerView. bind fills the names and description and slides a marker
 * along the row by score. When expanded, it appends one career row per suggested career below four
 * fixed children. Favorite toggles from those rows go to the shared click subject as (career id,
 * isFavorite) pairs. create inflates item_trait and passes the subject to the constructor, which
 * binds views through ButterKnife.
 */
package com.evsatia.client.presentation.results;

import com.evsatia.client.R;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsatia.client.career.Career;
import com.evsatia.client.career.Trait;
import com.evsatia.client.career.TraitInfo;
import com.evsatia.client.presentation.careers.CareerViewHolder;

import io.reactivex.subjects.Subject;

import java.util.List;

public class TraitViewHolder extends RecyclerView.ViewHolder  {

    TextView title;
    View progressCircle;
    TextView left;
    TextView right;
    TextView description;
    ViewGroup content;
    ProgressBar progress;
    TextView viewText;
    ImageView dropDown;
    /**
     * Supplied by whoever creates the holder; several holders can share one subject so a single
     * subscriber sees every favorite toggle.
     */
    private Subject<Pair<Integer, Boolean>> clickSubject;

    public TraitViewHolder(View itemView, Subject<Pair<Integer, Boolean>> clickSubject) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.clickSubject = clickSubject;
    }

    public static TraitViewHolder create(ViewGroup parent, Subject<Pair<Integer, Boolean>> clickSubject) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_trait, parent, false);
        return new TraitViewHolder(itemView, clickSubject);
    }

    /**
     * bind never sets these two views' visibility, so once hidden they stay hidden on later binds
     * of this holder.
     */
    public void collapseViews() {
        dropDown.setVisibility(View.GONE);
        viewText.setVisibility(View.GONE);
    }

    public void bind(Trait trait, boolean isExpanded, List<Career> suggestedCareers) {
        TraitInfo info = trait.info;
        title.setText(info.name);
        left.setText(info.leftName);
        right.setText(info.rightName);
        description.setText(info.description);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) progressCircle.getLayoutParams();
        // The score is divided by 100 into a bias, so a score of 75 gives 0.75 and puts the marker
        // three-quarters of the way across.
        params.horizontalBias = (float) (trait.score / 100.0);
        progressCircle.setLayoutParams(params);
        content.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        // A null list shows the progress bar; any list, even an empty one, hides it.
        progress.setVisibility(suggestedCareers == null ? View.VISIBLE : View.GONE);
        dropDown.setRotation(isExpanded ? 180 : 0);
        viewText.setText(isExpanded ? R.string.hideCareers : R.string.viewCareers);

        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        if (isExpanded) {
            // Keep the first four static children and drop previously added career rows
            if (content.getChildCount() > 4) {
                // With 7 children, this removes 3 views starting at index 4. When collapsed, the
                // old rows are left in place but hidden with content.
                content.removeViews(4, content.getChildCount() - 4);
            }

            if (suggestedCareers != null) {
                for (int i = 0; i < suggestedCareers.size(); i++) {
                    // Inflating with content as parent gives correct layout params; attachment is
                    // done explicitly by addView.
                    View childView = inflater.inflate(R.layout.item_trait_career, content, false /* root */);
                    content.addView(childView);
                    CareerViewHolder holder = new CareerViewHolder(childView);
                    // Copies the loop index into an effectively final local so the lambda can
                    // capture it.
                    int TODOELIMINATETHISHACK = i;
                    // When a career row reports a favorite change, the career's id and the new
                    // state are emitted on the click subject.
                    holder.bindSummary(suggestedCareers.get(i), isFavorite -> clickSubject
                            .onNext(new Pair<>(suggestedCareers
                                    .get(TODOELIMINATETHISHACK).id, isFavorite)));
                }
            }
        }
    }
}
