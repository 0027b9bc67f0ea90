/*
 * newInstance puts the question set in the arguments, and onViewCreated reads it back to get the
 * welcomeVideo URL for the VideoView. The videoClick overlay is both the play/pause control and
 * its indicator: alpha 0 while playing, 1 while stopped. Completion rewinds and shows the overlay
 * again. onPause stops playback when the host goes to the background, and the same question set is
 * passed on to FrameActivity.
 */
package com.evsatia.client.presentation.video.preinterview.companyVideo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.VideoView
import com.evsatia.client.R
import com.evsatia.client.model.video.UserQuestionSet
import com.evsatia.client.ui.activities.FrameActivity

/**
 * The company's welcome video inside VideoIntroActivity, as CompanyVideoActivity shows it: a tap
 * plays or pauses the video, Continue opens "WhatToExpectFragment" in FrameActivity with the
 * question set. Without a welcome video only Continue is shown.
 */
class CompanyVideoFragment : Fragment() {

    private var userQuestionSet: UserQuestionSet? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_company_video, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the fragment was made without newInstance's arguments. In that case no video
        // is shown and Continue passes a null question set on.
        userQuestionSet = arguments?.getSerializable(UserQuestionSet.USER_QUESTION_SET_DATA) as UserQuestionSet?

        val video = view.findViewById<VideoView>(R.id.companyVideo)
        val videoClick = view.findViewById<View>(R.id.videoClick)
        val videoUrl = userQuestionSet?.welcomeVideo
        // isNullOrEmpty covers both a missing URL and an empty one, so only a set with a welcome
        // video reaches setVideoURI.
        if (videoUrl.isNullOrEmpty()) {
            video.visibility = View.GONE
            videoClick.visibility = View.GONE
        } else {
            video.setVideoURI(Uri.parse(videoUrl))
            video.setOnCompletionListener {
                // Rewinds so that the next tap plays from the start, and shows the overlay as a
                // pause would.
                it.seekTo(0)
                videoClick.alpha = 1f
            }
            videoClick.setOnClickListener {
                // The overlay's alpha mirrors the play state: 0 while playing, 1 otherwise.
                if (video.isPlaying) {
                    video.pause()
                    videoClick.alpha = 1f
                } else {
                    video.start()
                    videoClick.alpha = 0f
                }
            }
        }

        view.findViewById<Button>(R.id.continueButton).setOnClickListener { openWhatToExpect() }
    }

    override fun onPause() {
        super.onPause()
        // view is null after the view is destroyed, hence the safe calls. Pausing here stops the
        // sound when FrameActivity or another screen covers the host.
        view?.findViewById<VideoView>(R.id.companyVideo)?.pause()
    }

    /**
     * The host activity is not finished, so back from FrameActivity returns to this video.
     */
    private fun openWhatToExpect() {
        val intent = Intent(activity, FrameActivity::class.java)
        intent.putExtra("gotoTarget", "WhatToExpectFragment")
        intent.putExtra(UserQuestionSet.USER_QUESTION_SET_DATA, userQuestionSet)
        startActivity(intent)
    }

    companion object {
        /**
         * The arguments bundle survives the fragment being recreated, and onViewCreated reads the
         * set back under the same key.
         */
        fun newInstance(userQuestionSet: UserQuestionSet): CompanyVideoFragment {
            val fragment = CompanyVideoFragment()
            val args = Bundle()
            args.putSerializable(UserQuestionSet.USER_QUESTION_SET_DATA, userQuestionSet)
            fragment.arguments = args
            return fragment
        }
    }
}
