/*
 * Fills one job row in a RecyclerView: the constructor wires the fields through ButterKnife, and
 * bind writes a Job's logo, title, byline and favourite state into them. A tap on liked hands the
 * job to the caller's JobClickListener, and a tap on apply opens the job's applyUrl through
 * RxUtils.openCustomTab.
 */
package com.evsatia.client.presentation.jobs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsatia.client.career.Job;
import com.evsatia.client.util.RxUtils;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

public class JobHolder extends RecyclerView.ViewHolder {

    ImageView logo;
    TextView title;
    TextView byline;
    View apply;
    View liked;

    public JobHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(final Job job, final JobClickListener listener) {
        // A job with no company passes a null model to Glide, so job.company is never dereferenced
        // when it is null.
        DrawableTypeRequest request = Glide.with(itemView.getContext()).load(job.company == null ? null : job.company.logoUrl);
        request.fitCenter();
        request.into(logo);

        title.setText(job.title);
        byline.setText(job.byline());
        liked.setSelected(job.favorited);
        liked.setOnClickListener(v -> listener.onJobClick(job));
        apply.setOnClickListener(v -> RxUtils.openCustomTab(itemView.getContext(), job.applyUrl));
    }

    public interface JobClickListener {
        void onJobClick(Job job);
    }
}
