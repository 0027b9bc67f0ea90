/*
 * Renders one interview welcome card with a logo, a title and a description, filled with one of
 * three fixed texts chosen by position. The layout is inflated into this view when it is
 * constructed. After that, bindCard looks up each child through a lazily created id-to-view cache.
 */
package com.evsatia.client.view.digitalInterview.interviewAnalytics.welcomeScreen

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evsatia.client.R
import java.util.HashMap

class InterviewAnalyticsCardsView constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    init {
        // Inflation happens here so that the child views exist before bindCard looks them up.
        View.inflate(context, R.layout.interview_analytics_cards_layout, this)
    }

    /**
     * This is created on the first lookup. Entries stay valid because the layout is inflated only
     * once, in init.
     */
    private var viewCache: HashMap<Int, View?>? = null

    fun bindCard(cardPosition: Int) {
        // Positions other than 0, 1 or 2 match no branch and leave the card as inflated.
        when (cardPosition) {
            0 -> {
                (findCachedViewById(R.id.logo) as ImageView).setBackgroundResource(R.drawable.schedule_inerview)
                (findCachedViewById(R.id.title) as TextView).text = "Interview in your own time"
                (findCachedViewById(R.id.description) as TextView).text = "You have the flexibility to record your responses in your own time, giving " +
                        "you the confidence to put your best foot forward. You will also be asked the same " +
                        "standard questions as other applicants so that everyone has a fair shot."
            }
            1 -> {
                (findCachedViewById(R.id.logo) as ImageView).setBackgroundResource(R.drawable.audio)
                (findCachedViewById(R.id.title) as TextView).text = "Audio-only, like a phone call"
                (findCachedViewById(R.id.description) as TextView).text = "This interview will be audio-only - we will not be recording any video data " +
                        "in order to minimize any potential for bias. Please ensure your responses are in English."
            }
            2 -> {
                (findCachedViewById(R.id.logo) as ImageView).setBackgroundResource(R.drawable.choose_device)
                (findCachedViewById(R.id.title) as TextView).text = "Choose the device"
                (findCachedViewById(R.id.description) as TextView).text = "You have the flexibility to complete your interview on either a smartphone " +
                        "or a computer. The most important thing is that you record your responses clearly, " +
                        "so choose what makes you comfortable."
            }
        }
    }

    // Looks up a child view by id, remembering the result for later calls.
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var result = viewCache!![id]
        // A stored null counts as a miss, so an id absent from the layout is searched for again on
        // each call. Each cast in bindCard throws if its id is missing.
        if (result == null) {
            result = findViewById(id)
            viewCache!![id] = result
        }
        return result
    }
}
