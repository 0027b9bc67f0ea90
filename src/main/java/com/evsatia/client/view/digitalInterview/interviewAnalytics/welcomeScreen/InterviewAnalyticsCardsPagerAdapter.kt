/*
 * Feeds a ViewPager exactly three welcome cards, building a fresh InterviewAnalyticsCardsView for
 * each requested position and binding it to that position's content. The card view itself serves
 * as the page key. When the pager drops a page, its view is removed from both the container and
 * the internal list.
 */
package com.evsatia.client.view.digitalInterview.interviewAnalytics.welcomeScreen

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup

class InterviewAnalyticsCardsPagerAdapter : PagerAdapter() {

    private val cardViews = mutableListOf<View>()

    override fun isViewFromObject(view: View, `object`: Any): Boolean  = view == `object`

    override fun getCount(): Int  = 3

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
        cardViews.remove(`object`)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        if (position in 0..2) {
            val context = container.context
            val cardView = InterviewAnalyticsCardsView(context)
            cardView.bindCard(position)
            container.addView(cardView)
            cardViews.add(cardView)
            return cardView
        } else {
            throw IndexOutOfBoundsException("View pager can only contain 3 views -- Interview Analytics Cards View")
        }
    }
}
