/*
 * Shows one recommended job posting inside a sorting list: title, description, a banner or logo
 * image, an apply button and an interest toggle. bind fills everything in from a
 * RecommendationSelection. The apply button logs an analytics event and then opens the posting's
 * apply URL. Tapping the circle flips the posting's interested flag in place, recolors the circle
 * and sends the posting id with the matching Interest to the caller's subject.
 */
package com.evsatia.client.presentation.applications.sorting

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v4.widget.ImageViewCompat
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.evsatia.client.R
import com.evsatia.client.analytics.Analytics
import com.evsatia.client.auth.SessionManager
import com.evsatia.client.model.application.Application3
import com.evsatia.client.model.application.Interest
import com.evsatia.client.model.application.JobPosting
import com.evsatia.client.ui.SquareImageView
import com.squareup.picasso.Picasso
import io.reactivex.subjects.Subject

class SortingRecommendedPositionView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        View.inflate(context, R.layout.position_recommendation_view, this)
        // The card fills the parent's width and wraps its content height.
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private var recommendedPosition: JobPosting? = null

    fun bind(selection: RecommendationSelection?, subject: Subject<Pair<Int, Interest>>?) {
        // If the selection, its recommendation or its position is null, nothing is rebound and the
        // views keep their previous content.
        selection?.recommendation?.position?.let { position->
            recommendedPosition = position

            findViewById<TextView>(R.id.recommendationName).text = position.title
            findViewById<TextView>(R.id.recommendationDescription).text = position.description
            // setOnClickListener replaces any earlier listener, so a reused view only acts on the
            // posting bound last.
            findViewById<Button>(R.id.apply).setOnClickListener {
                Analytics.trackApplicationViewed(context, SessionManager.currentUserId(), Application3(id = position.id, title = position.title))
                position.applyUrl?.let { url ->
                    val postingIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    ContextCompat.startActivity(context, postingIntent, null)
                }
            }
            // INVISIBLE rather than GONE keeps the button's space in the layout when there is no
            // URL.
            findViewById<Button>(R.id.apply).visibility = if (position.applyUrl.isNullOrEmpty()) View.INVISIBLE
                else View.VISIBLE

            // The first non-null source wins. For example, with no banner but a company logo, the
            // company logo is used ahead of the posting's own logo.
            val url = position.bannerImage ?: position.company?.logoUrl ?: position.logoUrl ?: ""
            val creator = Picasso.with(context)
                .load(if (url.isEmpty()) null else url)
            creator.centerCrop()
            creator.fit()
            creator.into(findViewById<SquareImageView>(R.id.recommendedCompanyImage))

            findViewById<Button>(R.id.apply).text = position.urlActionText

            applyInterestTint(findViewById(R.id.circle), position.interested)
            findViewById<ImageView>(R.id.circle).setOnClickListener {
                // This changes the posting object itself, so a later bind of the same object shows
                // the new state.
                position.interested = !position.interested
                applyInterestTint(findViewById<ImageView>(R.id.circle), position.interested)
                subject?.onNext(Pair(position.id, Interest.getInterest(position.interested)))
            }

            // With a null selection state, maxLines stays at whatever an earlier bind set.
            when (selection.selected) {
                false -> findViewById<TextView>(R.id.recommendationDescription).maxLines = 2
                true -> findViewById<TextView>(R.id.recommendationDescription).maxLines = 100
                null -> {

                }
            }
        }
    }

    /**
     * Interested shows green at full opacity, and not interested shows grey at half opacity.
     */
    private fun applyInterestTint(view: ImageView, interested: Boolean) {
        if (interested) {
            ImageViewCompat.setImageTintList(view, ContextCompat.getColorStateList(view.context, R.color.green_logo_positive))
            view.alpha = 1f
        } else {
            ImageViewCompat.setImageTintList(view, ContextCompat.getColorStateList(view.context, R.color.grey_logo_negative))
            view.alpha = .5f
        }
    }
}
