/*
 * Inflates the question layout and sets its text view to the text of the Question stored under
 * Question.QUESTION_DATA in the fragment's arguments.
 */
package com.evsatia.client.presentation.video.playQuestions.question

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evsatia.client.R
import com.evsatia.client.model.video.Question

/**
 * One interview question shown in FrameActivity (gotoTarget tag()): the text of the "questionData"
 * argument, which FrameActivity passes on from its extras.
 */
class QuestionFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_video_question, container, false)
        // With no arguments or no entry, the safe call and nullable cast give null, and the text
        // view is given null, which it shows as empty.
        val question = arguments?.getSerializable(Question.QUESTION_DATA) as Question?
        view.findViewById<TextView>(R.id.question_text_view).text = question?.text
        return view
    }

    companion object {
        private const val TAG = "QuestionFragment"

        fun tag() = TAG
    }
}
