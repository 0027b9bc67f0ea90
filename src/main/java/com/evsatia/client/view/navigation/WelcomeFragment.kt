/*
 * Shows the onboarding welcome video and logs playback analytics for it; the video URL comes from
 * a feature-flag branding item. onCreate links this view model to the view model of the hosting
 * onboarding activity, then starts observing feature flags and video state. When flags arrive,
 * applyBranding either hides the video frame or installs a completion listener and builds the
 * player. The player is rebuilt in onResume and released in onPause, and playbackPosition and
 * playWhenReady carry its state across. Taps on the frame toggle playback through playVideo and
 * pauseVideo, which keep the playWhenReady field as the opposite of the player's own flag.
 */
package com.evsatia.client.view.navigation

import com.evsatia.client.util.requireView
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.support.v4.view.ViewCompat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.evsatia.client.R
import com.evsatia.client.analytics.Analytics
import com.evsatia.client.analytics.AnalyticsEvent
import com.evsatia.client.analytics.ScreenName
import com.evsatia.client.analytics.VideoType
import com.evsatia.client.core.model.FeatureFlags
import com.evsatia.client.core.model.UserProfile
import com.evsatia.client.databinding.WelcomeVideoBinding
import com.evsatia.client.di.ViewModelFactory
import com.evsatia.client.presentation.onboarding.flow.OnboardingFlowActivity
import com.evsatia.client.util.gone
import com.evsatia.client.util.show
import com.evsatia.client.viewModel.welcomeVideo.WelcomeViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class WelcomeFragment : DaggerFragment() {

    /**
     * Injected by dagger-android when the fragment attaches, so it is ready in onCreate and in
     * every click handler that reads its id.
     */
    @Inject
    lateinit var currentUser: UserProfile

    @Inject
    lateinit var viewModelProviderFactory: ViewModelFactory

    /**
     * Created in onCreate, which runs before onCreateView, so the data binding has a view model
     * when it reads this field.
     */
    lateinit var viewModel: WelcomeViewModel

    /**
     * Non-null only between initializePlayer and releasePlayer; a fresh instance is built on each
     * resume.
     */
    var player: ExoPlayer? = null
        private set
    private var binding: WelcomeVideoBinding? = null
    /**
     * Playback position in milliseconds, kept across player rebuilds. It becomes null if the frame
     * is tapped while no player exists, and initializePlayer then skips the seek.
     */
    var playbackPosition: Long? = 0
    /**
     * Holds the opposite of the player's own flag, so true means the player is held paused.
     * initializePlayer applies the negation, so the initial true makes the first player wait for a
     * tap.
     */
    var playWhenReady = true
        private set
    private var videoUrl: String? = null
    var videoSkipped =false
        private set
    private var accessibilityManager: AccessibilityManager? = null
    private var completionListener: Player.Listener? = null
    /**
     * The tap handler calls this when the field is true, so the player is passed true and starts
     * playing, and the field flips to false. Without accessibility services the overlay icon fades
     * out; with them, the play icon and its title are used instead.
     */
    private fun pauseVideo() {
        // The player receives the state from before this toggle
        player?.setPlayWhenReady(playWhenReady)
        playWhenReady = false
        player?.playbackState
        val isAccessibilityEnabled = accessibilityManager?.isEnabled == true || accessibilityManager?.isTouchExplorationEnabled == true
        if (isAccessibilityEnabled) {
            requireView().findViewById<ImageView>(R.id.videoClick).announceForAccessibility(getString(R.string.play_video_title))
            requireView().findViewById<ImageView>(R.id.videoClick).setImageDrawable(resources.getDrawable(R.drawable.ic_play))
        } else {
            val scale = 0.0f
            ViewCompat.animate(requireView().findViewById<ImageView>(R.id.videoClick)).alpha(scale)
        }
    }

    /**
     * The tap handler calls this when the field is false, so the player is passed false and stops,
     * and the field flips to true. The overlay returns to full opacity, or, with accessibility on,
     * shows the pause icon and announces its title.
     */
    private fun playVideo() {
        // The player receives the state from before this toggle
        player?.setPlayWhenReady(playWhenReady)
        playWhenReady = true
        player?.playbackState
        val isAccessibilityEnabled = accessibilityManager?.isEnabled == true || accessibilityManager?.isTouchExplorationEnabled == true
        if (isAccessibilityEnabled) {
            requireView().findViewById<ImageView>(R.id.videoClick).announceForAccessibility(getString(R.string.pause_video_title))
            requireView().findViewById<ImageView>(R.id.videoClick).setImageDrawable(resources.getDrawable(R.drawable.ic_pause))
        } else {
            ViewCompat.animate(requireView().findViewById<ImageView>(R.id.videoClick)).alpha(1.0f)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.trackScreenView(context, ScreenName.WELCOME_SCREEN_OR_VIDEO)
        viewModel = ViewModelProviders.of(this, viewModelProviderFactory).get(WelcomeViewModel::class.java)
        // The cast throws if any other activity hosts this fragment; the parent view model is
        // taken from that activity.
        val activity = activity as OnboardingFlowActivity
        viewModel.setParentViewModel(activity.viewModel)
        // The nullable cast leaves the manager null when no context is attached, and both toggle
        // methods then take the branch without accessibility.
        accessibilityManager  = context?.getSystemService("accessibility") as AccessibilityManager?
        observeViewModel()
        observeVideoState()
    }

    /**
     * Paired with onPause, this rebuilds the player from the saved position and flag. Before
     * feature flags arrive, videoUrl is null and no player is built.
     */
    override fun onResume() {
        super.onResume()
        // Load the media each time onResume() is called.
        initializePlayer()
        val videoClick = requireView().findViewById<ImageView>(R.id.videoClick)
        videoClick.show()
    }

    override fun onPause() {
        super.onPause()
        // Saves the position and flag before releasing, so the next onResume continues from the
        // same point.
        releasePlayer()
    }


    override  fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view: View?
        binding = DataBindingUtil.inflate(inflater, R.layout.welcome_video_fragment_layout, container, false)
        view = binding?.root
        binding?.setLifecycleOwner(viewLifecycleOwner)
        binding?.setViewModel(viewModel)
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layout = view.findViewById<AspectRatioFrameLayout>(R.id.welcomeVideoFrame)
        layout.setAspectRatio(16f / 9f)
        view.findViewById<Button>(R.id.continueButton)
            .setOnClickListener {
                // While videoSkipped is false, a skip event is logged with no player and position
                // 0; navigation is then handed to the view model.
                if(!videoSkipped){
                    Analytics.trackVideoEvent(
                        context,
                        AnalyticsEvent.SKIPPED_VIDEO_PLAYBACK,
                        currentUser.id,
                        VideoType.GENERIC_WELCOME,
                        null,
                        0L)
                }
                viewModel.onContinueClicked()
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun observeViewModel() {
        viewModel
            .featureFlags()
            .observe(
                this,
                Observer { featureFlags ->
                    featureFlags?.let {
                        applyBranding(featureFlags)
                    }
                })
    }

    private fun observeVideoState() {
        viewModel.videoState()
            .observe(this, VideoErrorObserver)
    }

    /**
     * A singleton observer that keeps no reference to the fragment; it only logs ERROR and ignores
     * the other states and null.
     */
    private object VideoErrorObserver : Observer<VideoState?> {
        override fun onChanged(videoState: VideoState?) {
            when (videoState){
                VideoState.ERROR -> {
                    Log.d(TAG, "Error rendering welcome video")
                }
                else -> {}
            }
        }
    }

    /**
     * A null or empty URL hides the frame, but the tap handler, scroll view and continue button
     * are set up in both cases.
     */
    private fun applyBranding(featureFlags: FeatureFlags) {
        videoUrl = featureFlags.getBrandingItem("welcome_video")
        if(videoUrl.isNullOrEmpty()) {
            requireView().findViewById<AspectRatioFrameLayout>(R.id.welcomeVideoFrame).gone()
        } else {
            val videoFrame = requireView().findViewById<AspectRatioFrameLayout>(R.id.welcomeVideoFrame)
            videoFrame.show()
            // The listener below attaches to every player that initializePlayer creates.
            completionListener = object : Player.Listener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    // On state 4 the overlay reappears, the current player rewinds, and a
                    // completion event is logged. playbackPosition also goes back to 0, so the
                    // next tap is logged as a start rather than a resume.
                    if (playbackState == 4) {
                        ViewCompat.animate(requireView().findViewById<ImageView>(R.id.videoClick)).alpha(1.0f)
                        player?.seekTo(0L)
                        Analytics.trackVideoEvent(
                            context,
                            AnalyticsEvent.COMPLETED_VIDEO_PLAYBACK,
                            currentUser.id,
                            VideoType.GENERIC_WELCOME,
                            player,
                            0L)
                        playbackPosition = 0
                    }
                }
            }
            // Builds the first player here, because onResume may have run before videoUrl was
            // known.
            initializePlayer()
        }

        // Example: the first tap, with the field true and position 0, logs a start and begins
        // playback. A tap at 12000 ms pauses and saves 12000, and the next tap logs a resume
        // because the position is non-zero.
        requireView().findViewById<AspectRatioFrameLayout>(R.id.welcomeVideoFrame).setOnClickListener {
            if(!playWhenReady) {
                playVideo()
                // Read after the player is told to stop, so this is the pause point that later
                // decides between logging a start and a resume.
                playbackPosition = player?.currentPosition
                Analytics.trackVideoEvent(
                    context,
                    AnalyticsEvent.PAUSED_VIDEO,
                    currentUser.id,
                    VideoType.GENERIC_WELCOME,
                    player,
                    0L
                )
            } else {
                if(playbackPosition == 0L) {
                    Analytics.trackVideoEvent(
                        context,
                        AnalyticsEvent.STARTED_VIDEO_PLAYBACK,
                        currentUser.id,
                        VideoType.GENERIC_WELCOME,
                        player,
                        0L
                    )
                } else {
                    Analytics.trackVideoEvent(
                        context,
                        AnalyticsEvent.RESUMED_VIDEO_PLAYBACK,
                        currentUser.id,
                        VideoType.GENERIC_WELCOME,
                        player,
                        0L
                    )
                }

                pauseVideo()
            }
        }
        requireView().findViewById<ScrollView>(R.id.scrollView).show()
        requireView().findViewById<Button>(R.id.continueButton).show()
    }

    private fun releasePlayer() {
        player?.let {
            playbackPosition = it.currentPosition
            // Stores the negation of the player's flag so that initializePlayer's own negation
            // restores it. A playing player (true) saves false, and the rebuilt player is passed
            // true again.
            playWhenReady = !it.playWhenReady
            it.release()
            player = null
        }
    }

    /**
     * Needs a non-null videoUrl and a created view. Any existing player is released first, so its
     * position is saved and only one player is live.
     */
    private fun initializePlayer() {

        if (videoUrl != null) {
            if (player != null)
                releasePlayer()

            player = ExoPlayer.Builder(requireView().findViewById<PlayerView>(R.id.video).context).build()
            // Streams the URL over HTTP as a single progressive file.
            val mediaSource = ProgressiveMediaSource.Factory(DefaultHttpDataSource.Factory().setUserAgent("exoplayer-codelab"))
                .createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)))

            requireView().findViewById<PlayerView>(R.id.video).player = player
            // The listener is added before prepare, so the end of playback is reported for this
            // player too.
            completionListener?.let { player?.addListener(it) }
            player?.prepare(mediaSource)
            player?.setPlayWhenReady(!playWhenReady)
            // Seeks to the saved position after prepare; a saved 0 starts from the beginning.
            playbackPosition?.let {
                player?.seekTo(it)
            }
        }
    }

    /**
     * TAG is the log tag, and tag() returns the same value.
     */
    companion object {
        val TAG = "WelcomeFragmentV2"
        fun tag() = TAG
    }
}
