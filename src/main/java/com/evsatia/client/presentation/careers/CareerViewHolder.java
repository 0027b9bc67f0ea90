/*
 * Shows one career as a RecyclerView row. The constructor binds the views, and bindSummary fills
 * in the name, job count, match percentage, thumb selection and a circle tinted by score, plus a
 * banner loaded with Glide when the layout has an image view. Row taps open the career details
 * screen. Thumb taps do not change any views; they only report the new interest value (true,
 * false, or null to clear) to the caller's consumer. colorForScore maps a 0–100 score onto a color
 * list that is read from resources once and shared through a static field.
 */
package com.evsatia.client.presentation.careers;

import com.evsatia.client.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.career.Career;
import com.evsatia.client.presentation.careers.details.CareerDetailsFragment;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import io.reactivex.functions.Consumer;

import java.text.NumberFormat;

public class CareerViewHolder extends RecyclerView.ViewHolder {
    ImageView icon;

    TextView name;
    TextView jobs;
    TextView percentage;

    ImageView circle;

    ImageView thumbsUp;
    ImageView thumbsDown;

    View divider;

    // Score colors, loaded once from resources
    private static int[] scoreColors;

    public CareerViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bindSummary(final Career item, Consumer<Boolean> consumer) {
        Context context = itemView.getContext();
        name.setText(item.name);
        jobs.setText(context.getString(R.string.jobCount, item.jobCount));
        NumberFormat percentFormat = NumberFormat.getPercentInstance();
        percentFormat.setParseIntegerOnly(true);
        // score is on a 0–100 scale, and the percent formatter expects a fraction, so 73 becomes
        // 0.73 and is shown as "73%".
        percentage.setText(percentFormat.format(item.score / 100d));
        Boolean interested = item.interested;
        // interested is tri-state. null means the user made no choice, so neither thumb is
        // selected.
        thumbsUp.setSelected(interested != null && interested);
        thumbsDown.setSelected(interested != null && !interested);
        // The circle drawable is wrapped before setTint so the tint also works through
        // DrawableCompat on older platform versions.
        Drawable drawable = android.support.v4.graphics.drawable.DrawableCompat.wrap(circle.getDrawable());
        android.support.v4.graphics.drawable.DrawableCompat.setTint(drawable, colorForScore(itemView.getContext(), item.score));
        circle.setImageDrawable(drawable);

        if (icon != null) {
            DrawableTypeRequest request = Glide.with(context).load(item.getBannerUrl(BaseApplication.component.baseUrl()));
            request.centerCrop();
            request.into(icon);
        }

        itemView.setOnClickListener(view -> CareerDetailsFragment.open(context, item.id));
        // Tapping an already selected thumb clears the choice
        thumbsUp.setOnClickListener(view -> {
            try {
                // If the consumer throws, the exception is printed and swallowed, so a failing
                // handler does not propagate out of the click listener.
                consumer.accept(item.interested == Boolean.TRUE ? null : true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        thumbsDown.setOnClickListener(view -> {
            try {
                consumer.accept(item.interested == Boolean.FALSE ? null : false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public static int colorForScore(Context context, double score) {
        if (scoreColors == null) {
            // The resource array is read only while the cache is empty. If it is empty, every
            // later lookup will go out of range.
            TypedArray array = context.getResources().obtainTypedArray(R.array.career_score_colors);
            scoreColors = new int[array.length()];
            for (int i = 0; i < array.length(); i++)
                scoreColors[i] = array.getColor(i, 0);
        }
        // With 5 colors and a score of 73, floor(0.73 × 5) = 3. A score of 100 gives 5, which is
        // clamped to the last index, 4.
        final int scoreIndex = Math.min((int) Math.floor(score / 100d * scoreColors.length),
                scoreColors.length - 1);
        return scoreColors[scoreIndex];
    }
}
