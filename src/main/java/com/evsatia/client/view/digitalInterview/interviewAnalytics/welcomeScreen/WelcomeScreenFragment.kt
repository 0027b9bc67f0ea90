/*
 * The pager's cards come from InterviewAnalyticsCardsPagerAdapter. Continue does not navigate by
 * itself: it asks the host VideoIntroActivity to show the company video. newInstance only stores
 * the question set in the arguments.
 */
package com.evsatia.client.view.digitalInterview.interviewAnalytics.welcomeScreen

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.evsatia.client.R
import com.evsatia.client.model.video.UserQuestionSet
import com.evsatia.client.presentation.video.preinterview.intro.VideoIntroActivity

/**
 * The interview welcome of VideoIntroActivity when interview analytics are enabled: the three
 * interview cards in a pager, and Continue, which opens the company video.
 */
class WelcomeScreenFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_interview_welcome, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is built each time the view is created.
        view.findViewById<ViewPager>(R.id.cardsPager).adapter = InterviewAnalyticsCardsPagerAdapter()
        view.findViewById<Button>(R.id.continueButton).setOnClickListener {
            (activity as? VideoIntroActivity)?.showCompanyVideo()
        }
    }

    companion object {
        /**
         * The question set is stored under USER_QUESTION_SET_DATA, the key CompanyVideoFragment
         * reads.
         */
        fun newInstance(userQuestionSet: UserQuestionSet): WelcomeScreenFragment {
            val fragment = WelcomeScreenFragment()
            val args = Bundle()
            args.putSerializable(UserQuestionSet.USER_QUESTION_SET_DATA, userQuestionSet)
            fragment.arguments = args
            return fragment
        }
    }
}
