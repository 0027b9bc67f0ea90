/*
 * Shows game tips with a finish button that opens a ConfirmationSheet. The sheet receives
 * confirmationSubject, which is also what userConfirmed hands to the presenter. When the presenter
 * pushes a state, stateUpdate closes the sheet and then either reloads the hosting
 * GameStepActivity or starts FlowControlActivity and finishes the current activity.
 */
package com.evsatia.client.presentation.games.instructions

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.evsatia.client.R
import com.evsatia.client.app.BaseApplication
import com.evsatia.client.presentation.games.gameStep.GameStepActivity
import com.evsatia.client.ui.base.BaseFragment
import com.evsatia.client.ui.flowControl.FlowControlActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class GameTipsFragment : BaseFragment<GameTipsView, GameTipsPresenter>(), GameTipsView {


    /**
     * Holds the latest sheet. It is replaced on each click of the finish button and dismissed in
     * stateUpdate.
     */
    var bottomSheet: BottomSheetDialogFragment? = null
    /**
     * Shared by every sheet created here and by userConfirmed, so a confirmation made in the sheet
     * reaches the presenter. A PublishSubject emits only to its current subscribers.
     */
    val confirmationSubject: PublishSubject<Any> = PublishSubject.create()


    private fun isGameStepActivity(): Boolean {
        // True only when hosted by GameStepActivity; a null activity gives false.
        return activity as? GameStepActivity != null
    }

    override fun userConfirmed(): Observable<Any> {
        return confirmationSubject
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.fragment_game_tips, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Button>(R.id.gameTipsFinishButton).setOnClickListener {
            bottomSheet = ConfirmationSheet.newInstance(
                confirmationSubject,
                resources.getString(R.string.by_continuing_to_the_games_you_are_confirming_that),
                R.layout.confirm_continue
            )
            bottomSheet?.show(childFragmentManager, "bottom_navigation")
        }
    }

    /**
     * The state value is ignored, so any emission closes the sheet and leaves the tips.
     */
    override fun stateUpdate(state: Boolean) {
        bottomSheet?.dismiss()
        if (isGameStepActivity()) {
            (activity as GameStepActivity).reload()
        } else {
            startActivity(Intent(activity, FlowControlActivity::class.java))
            // The !! throws if the fragment has already been detached.
            activity!!.finish()
        }
    }

    override fun createPresenter(): GameTipsPresenter {
        return BaseApplication.buildInjector().gameTipsPresenter()
    }

}
