/*
 * Chooses the next device-check screen, running from bandwidth through audio to video by mapping
 * the tag of the screen just shown to a new fragment, with branches picked by each check model's
 * status and the question set's interview type. findNextFragment and advanceFrom call
 * createFragment repeatedly, skipping screens that are not blocking or not required. Fragments
 * that require a check are kept on fragmentStack, so popNextFragment and peekFragment can go back
 * to them. messages carries each step's header text, and reaching the end of the sequence records
 * completion in the application preferences.
 */
package com.evsatia.client.viewModel.deviceChecks

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.evsatia.client.app.BaseApplication
import com.evsatia.client.auth.SessionManager
import com.evsatia.client.di.providers.DeviceChecksUserConfig
import com.evsatia.client.model.video.MediaType
import com.evsatia.client.model.video.UserQuestionSet
import com.evsatia.client.quiz.QuestionState
import com.evsatia.client.quiz.VideoQuestionState
import com.evsatia.client.quiz.status.CheckStatus
import com.evsatia.client.quiz.status.SessionState
import com.evsatia.client.view.deviceChecks.DeviceChecksFragment
import com.evsatia.client.view.deviceChecks.audio.AudioCheckFailedFragment
import com.evsatia.client.view.deviceChecks.audio.AudioCheckIntroductoryFragment
import com.evsatia.client.view.deviceChecks.audio.AudioCheckLoadingFragment
import com.evsatia.client.view.deviceChecks.audio.AudioCheckPassedFragment
import com.evsatia.client.view.deviceChecks.audio.AudioCheckPermissionFragment
import com.evsatia.client.view.deviceChecks.audio.AudioCheckRecordFragment
import com.evsatia.client.view.deviceChecks.bandwidth.BandwidthCheckFailingFragment
import com.evsatia.client.view.deviceChecks.bandwidth.BandwidthCheckPassingFragment
import com.evsatia.client.view.deviceChecks.bandwidth.BandwidthCheckResultsFragment
import com.evsatia.client.view.deviceChecks.bandwidth.BandwidthCheckTestingFragment
import com.evsatia.client.view.deviceChecks.bandwidth.BandwidthDeviceCheckFragment
import com.evsatia.client.view.deviceChecks.results.VideoCheckIntroductoryFragment
import com.evsatia.client.view.deviceChecks.results.VideoCheckTestFailedFragment
import com.evsatia.client.view.deviceChecks.results.VideoCheckTestPassedFragment
import com.evsatia.client.view.deviceChecks.results.VideoQualityCheckFragment
import com.evsatia.client.view.deviceChecks.results.VideoQualityCheckPermissionFragment
import com.evsatia.client.view.deviceChecks.results.VideoQualityLoaderFragment
import javax.inject.Inject

/**
 * The three check models are read for status and are filled by startQuestionSet; userConfig
 * receives the endpoints fetched from the profile.
 */
class DeviceChecksActivityViewModel @Inject constructor(
        private val videoModel: QuestionState,
        private val audioModel: VideoQuestionState,
        private var bandwidthModel: SessionState,
        private var sessionManager: SessionManager,
        private var userConfig: DeviceChecksUserConfig
): ViewModel() {
    /**
     * Private Variables
     *
     */

    // Current question set for customer.
    private var questionSet: UserQuestionSet? = null
    // Tracks current displaying fragment.
    private var currentFragment : DeviceChecksFragment? = null
    // Stack for fragments to allow returning to previous fragment.
    private var fragmentStack: MutableList<DeviceChecksFragment> = ArrayList()
    // Progress indicator headers
    private var messages = MutableLiveData<String>()
    // Navigation notifier
    private var navigation = MutableLiveData<Pair<DeviceChecksFragment?, Boolean>>()



    /**
     * The profile fetch starts as soon as the view model is built, so the upload and audio
     * endpoints are filled in the background.
     */
    init {
        fetchDeviceCheckConfig()
    }

    fun getNavigation(): LiveData<Pair<DeviceChecksFragment?, Boolean>> {
        return navigation
    }

    /**
     * Private Methods
     */

    private fun markDeviceChecksDone() {
        // Completion is stored as a boolean preference, so it lasts beyond this view model.
        BaseApplication.getInstance().getPreferences().putBoolean("DeviceSchecksTestsStatus", true)
    }

    private fun fetchDeviceCheckConfig() {
        sessionManager.fetchProfile().map {
            // The endpoints are set only on a successful profile; after an error, userConfig keeps
            // whatever values it already had.
            if (!it.hasError()) {
                userConfig.apiHost = it.value.audioDeviceCheckApiKey()
                userConfig.baseUrl = it.value.audioDeviceCheckUrl()
                userConfig.uploadBaseUrl = it.value.bandwidthDeviceCheckUrl()
            }
        }.subscribe()

    }

    /**
     *  Public Methods
     */

    fun setQuestionSetFromActivity(userQuestionSet : UserQuestionSet?) {
        this.questionSet = userQuestionSet
    }
    /**
     * Pull the next fragment from the stack.
     *
     * @return The next fragment in the stack or null if the stack has no more elements.
     */
    fun popNextFragment(): DeviceChecksFragment?{
        var fragment: DeviceChecksFragment? = null
        // An empty stack returns null and leaves currentFragment unchanged.
        if (fragmentStack.size > 0) {
            fragment = fragmentStack.removeAt(fragmentStack.lastIndex)
            // If the top is the screen already showing, the one beneath is returned instead; with
            // stack [A, B] and B current, B and A are both removed and A is returned, while
            // currentFragment stays B.
            if (currentFragment == fragment) {
                if (fragmentStack.size > 0) {
                    fragment = fragmentStack.removeAt(fragmentStack.lastIndex)
                } else {
                    return null
                }
            } else {
                // Otherwise the popped fragment becomes current and goes back on the stack if it
                // requires a check; with [A, B] and C current, B becomes current and the stack is
                // again [A, B].
                currentFragment = fragment
                if (currentFragment != null && currentFragment!!.isCheckRequired()) {
                    fragmentStack.add(currentFragment!!)
                }
            }
        }
        return fragment;
    }


    fun getMessages(): MutableLiveData<String> {
        return this.messages
    }

    fun publishNavigation() {
        // Each call can change the stack and currentFragment through popNextFragment; the false in
        // the pair is fixed here.
        navigation.setValue(
                Pair(this.popNextFragment(), false))
    }

    fun peekFragment(): DeviceChecksFragment?{
        // lastIndex is -1 on an empty list, so getOrNull returns null.
        return fragmentStack.getOrNull(fragmentStack.lastIndex)
    }

    /**
     * Create the next fragment according to the device check models and the previous fragment
     *
     *
     * @param prevFragment - The tag of the fragment that was just shown.
     * @return The next fragment or null if there is none.
     */
    private fun createFragment(prevFragment: String?): DeviceChecksFragment?{
        var fragment: DeviceChecksFragment? = null
        when(prevFragment) {
            // A missing or empty tag starts the sequence at the bandwidth screen.
            null, "" -> {
                messages.value = "Setup: Bandwidth"
                fragment = BandwidthDeviceCheckFragment()

            }

            /**
             * Audio check sequence
             */
            "AudioCheckPermissionFragments" -> {
                messages.value = "Setup: Audio"
                fragment = AudioCheckIntroductoryFragment()
            }
            "AudioCheckIntroductoryFragment" -> {
                messages.value = "Setup: Audio"
                fragment = AudioCheckRecordFragment()
            }
            "AudioCheckRecordFragment" -> {
                fragment = AudioCheckLoadingFragment()
            }
            "AudioCheckLoadingFragment" -> {
                // Any audio status other than PASS, including SKIP, leads to the failed screen.
                fragment = if (audioModel.status == CheckStatus.PASS) {
                    // If we pass the audio checks, we go to the is audio good page.
                    AudioCheckPassedFragment()
                } else {
                    // If we fail the audio checks, we go to the failed page.
                    AudioCheckFailedFragment()
                }
            }

            /**
             * Audio passed/failed
             */

            "AudioCheckTestPassedFragment" -> {
                // Only video interviews go on to the video checks; any other type, or a null
                // question set, ends the sequence here.
                if (questionSet?.interviewType == MediaType.VIDEO) {
                    // video check
                    messages.value = "Setup: Video"
                    fragment = VideoQualityCheckPermissionFragment()
                } else {
                    // complete the setup tasks
                    markDeviceChecksDone()
                }
                // This branch and the other early returns below skip the stack push, the
                // currentFragment update and the final completion step at the end of the method.
                return fragment
            }
            "AudioCheckTestFailedFragment" -> {
                if (audioModel.status == CheckStatus.SKIP) {
                    // Audio check skipped.
                    // Continue to video if available, otherwise all done
                    if (questionSet?.interviewType == MediaType.VIDEO) {
                        // video check
                        messages.value = "Setup: Video Quality"
                        fragment = VideoQualityCheckPermissionFragment()
                    } else {
                        // complete the setup tasks
                        markDeviceChecksDone()
                    }
                } else {
                    // Unless the check was skipped, the screen returns to the last fragment on the
                    // stack that requires a check, without removing it.
                    fragment = peekFragment()
                }
                return fragment
            }
            // Never reached: the branch above already handles this tag.
            "AudioCheckTestFailedFragment" -> {
                fragment = if (audioModel.status == CheckStatus.PASS) {
                    VideoQualityCheckPermissionFragment()
                } else {
                    AudioCheckIntroductoryFragment()
                }
            }

            /**
             * Bandwidth check sequence
             */
            "BANDWIDTH_CHECK_FRAGMENT" ->{
                messages.value = "Setup: Bandwidth"
                fragment = BandwidthCheckTestingFragment()
            }
            "BW_CHK_TESTING_FRAGMENT" -> {
                // A FAIL leads to the failing screen only when internet is required; otherwise the
                // results screen is shown. Any status other than PASS or FAIL goes straight on to
                // audio.
                if (bandwidthModel.status == CheckStatus.PASS){
                    messages.value = "Setup: Bandwidth"
                    fragment = BandwidthCheckPassingFragment()
                }
                else if (bandwidthModel.status == CheckStatus.FAIL){
                    if (bandwidthModel.isInternetRequired()){
                        messages.value = "Setup: Bandwidth"
                        fragment = BandwidthCheckFailingFragment()
                    } else {
                        messages.value = "Setup: Bandwidth"
                        fragment = BandwidthCheckResultsFragment()
                    }
                } else {
                    messages.value = "Setup: Audio"
                    fragment = AudioCheckPermissionFragment()
                }
            }
            "BANDWIDTH_CHECK_PASSING_FRAGMENT" -> {
                messages.value = "Setup: Audio"
                fragment = AudioCheckPermissionFragment()
            }

            /**
             * Video quality check sequence
             */

            "VideoQualityCheckPermission" -> {
                messages.value = "Setup: Video"
                fragment = VideoCheckIntroductoryFragment()
            }
            "VideoCheckIntroductoryFragment" ->{
                fragment = VideoQualityCheckFragment()
            }
            "VideoQualityCheckVideo" -> {
                // A skipped video check, or a test config whose resolution check is not enabled,
                // goes straight to the passed screen and skips the loader.
                fragment = if (videoModel.status == CheckStatus.SKIP || !videoModel.questionSet.resolution.isEnabledOn) {
                    VideoCheckTestPassedFragment()
                } else {
                    VideoQualityLoaderFragment()
                }
            }
            "VideoQualityLoaderFragment" -> {
                fragment = if (videoModel.status == CheckStatus.PASS) {
                    VideoCheckTestPassedFragment()
                } else {
                    VideoCheckTestFailedFragment()
                }
            }

            "VideoCheckTestPassedFragment" -> {
                markDeviceChecksDone()
                return null
            }
            "VideoCheckTestFailedFragment" ->{
                when (videoModel.status) {
                    CheckStatus.SKIP -> {
                        markDeviceChecksDone()
                    }
                    else -> {
                        // As in the audio failure case, the user is sent back to the last required
                        // fragment still on the stack.
                        fragment = peekFragment()
                    }
                }
                return fragment
            }
            else -> messages.value = ""
        }

        // Only fragments that require a check are pushed, so only those can be returned to later.
        if (fragment?.isCheckRequired() == true) {
            fragmentStack.add(fragment)
        }

        currentFragment = fragment
        // A null result after a real previous tag means the sequence has ended; a null or empty
        // tag never marks completion here.
        if (!prevFragment.isNullOrEmpty() && currentFragment == null) {
            markDeviceChecksDone()
        }
        return fragment
    }

    fun startQuestionSet(userQuestionSet : UserQuestionSet?) {
        // A null question set changes nothing; a config without a testConfig leaves each model's
        // existing questionSet in place.
        if (userQuestionSet != null) {
            questionSet = userQuestionSet
            audioModel.lastAnswer = userQuestionSet.id
            bandwidthModel.sessionId = userQuestionSet.id
            audioModel.questionType = userQuestionSet.interviewType
            userQuestionSet.config?.testConfig?.let{
                videoModel.questionSet = it
                audioModel.questionSet = it
                bandwidthModel.questionSet = it
            }
        }
    }


    /**
     * Bandwidth screens block only when the bandwidth model reports internet as enabled; every
     * other tag always blocks.
     */
    fun isBlockingFragment(fragmentName: String?): Boolean =
            when(fragmentName) {
                "BANDWIDTH_CHECK_PASSING_FRAGMENT", "BANDWIDTH_CHECK_FRAGMENT", "BW_CHK_TESTING_FRAGMENT", "BANDWIDTH_CHECK_FAILING_FRAGMENT" -> bandwidthModel.isInternetEnabled()
                else -> true
            }


    fun advanceFrom(prevFragment: String?): DeviceChecksFragment? {
        // A null tag is treated as empty, so the sequence starts again at the bandwidth screen.
        currentFragment = findNextFragment(prevFragment ?: "")
        // Fragments that do not require a check are passed over by asking for the screen after
        // them, until a required one or the end is reached.
        while (currentFragment != null && !currentFragment!!.isCheckRequired()) {
            currentFragment = findNextFragment(currentFragment!!.getFragmentTag())
        }
        if (currentFragment == null) {
            markDeviceChecksDone()
        }
        return currentFragment
    }

    /**
     * Find the next fragment in the device checks activity.
     *
     * @param previousFragment - The tag of the fragment that was just shown.
     * @return The next fragment that should be shown or null if the device checks are finished.
     */
    fun findNextFragment(previousFragment: String?): DeviceChecksFragment? {
        // This and advanceFrom call each other: every non-blocking fragment leads to one more
        // nested call, so a long run of such screens deepens the call stack.
        var fragment = createFragment(previousFragment)
        while (fragment != null && !isBlockingFragment(fragment.getFragmentTag())){
            fragment = advanceFrom(fragment.getFragmentTag())
        }
        return fragment
    }





}
