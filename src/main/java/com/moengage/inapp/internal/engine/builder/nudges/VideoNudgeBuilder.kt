/*
 * Builds a resizeable video nudge: a FrameLayout that holds a MoEVideoView with an overlay of
 * playback controls, which createView returns for the caller to place. createView resolves the
 * campaign video to a local Uri and reads its width, height and audio flag through getVideoMeta.
 * It then sizes the view so the video's aspect ratio is scaled to the campaign width or the
 * full-screen width. Player listeners are registered before the view is returned. The prepared
 * callback stores the MediaPlayer, applies the mute state through updateVolume and sizes the view
 * again from the player's own dimensions. The overlay from getVideoController starts GONE, while a
 * playback error dismisses the campaign on the SDK task handler and records a load-failure stat.
 */
package com.moengage.inapp.internal.engine.builder.nudges

import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.moengage.core.LogLevel
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.R
import com.moengage.inapp.internal.InAppInstanceProvider
import com.moengage.inapp.internal.engine.utils.getFullScreenViewDimension
import com.moengage.inapp.internal.engine.utils.getViewDimensionsFromPercentage
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.exceptions.VideoNotFoundException
import com.moengage.inapp.internal.listeners.VideoPlaybackListener
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.MediaMeta
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.components.VideoComponent
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.enums.InAppStaticImageType
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.repository.InAppFileManager
import com.moengage.inapp.internal.toInAppConfigMeta
import com.moengage.inapp.internal.widgets.MoEVideoView

internal class VideoNudgeBuilder(
    widgetBuilderMeta: WidgetBuilderMeta, private val inAppWidget: InAppWidget
) : ResizeableNudgeBuilder(widgetBuilderMeta) {

    private val tag: String = "InApp_9.1.1_VideoNudgeBuilder"

    /**
     * Each builder has one video view, and createView, the control buttons and updateVolume all
     * act on it, so its isMute flag is the only mute state read here.
     */
    private val videoView = MoEVideoView(widgetBuilderMeta.sdkInstance, widgetBuilderMeta.context)

    /**
     * Assigned only in the prepared callback, so reading it earlier would throw; this is why
     * updateVolume checks isInitialized first.
     */
    private lateinit var mediaPlayer: MediaPlayer

    private val inAppFileManager = InAppFileManager(widgetBuilderMeta.context, widgetBuilderMeta.sdkInstance)

    /**
     * The cast runs at construction, so a widget whose component is not a VideoComponent fails
     * with ClassCastException before any view is built.
     */
    private val videoComponent = inAppWidget.component as VideoComponent

    override fun createView(
        parentOrientation: Orientation,
        primaryContainerLayout: RelativeLayout,
        toExclude: ViewDimension
    ): View {
        widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag createView() : Will create video widget: $inAppWidget" })
        val containerStyle = primaryContainerStyle

        // The sizing branch below and the prepared callback both read currentDisplaySize, so it is
        // set before either runs.
        currentDisplaySize = displaySize

        val containerLayout = FrameLayout(widgetBuilderMeta.context)

        // If no local Uri is found for the content URL, the build stops with
        // VideoNotFoundException before any listener or layout is set up.
        val videoUri = inAppFileManager.getVideoFromUrl(
            videoComponent.content ?: "",
            widgetBuilderMeta.payload.campaignId
        )
            ?: throw VideoNotFoundException("Error while fetching video from url: ${videoComponent.content}")

        videoView.setOnErrorListener { _, what, extra ->
            widgetBuilderMeta.sdkInstance.logger.log(LogLevel.ERROR) { "$tag createView(): onErrorListener(): error type:$what, extra: $extra" }
            // Dismissal and the stat update are posted to the SDK task handler instead of running
            // inside the player callback, and any failure there is only logged, so the callback
            // itself never throws.
            widgetBuilderMeta.sdkInstance.taskHandler.executeRunnable {
                try {
                    widgetBuilderMeta.sdkInstance.logger.log(LogLevel.ERROR) { "$tag createView(): onErrorListener(): handling error" }
                    val viewHandler =
                        InAppInstanceProvider.getControllerForInstance(widgetBuilderMeta.sdkInstance).viewHandler
                    val inAppConfigMeta = widgetBuilderMeta.payload.toInAppConfigMeta(widgetBuilderMeta.sdkInstance)
                    widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag createView(): onErrorListener(): dismiss ${widgetBuilderMeta.payload.campaignId}" })
                    viewHandler.dismissInApp(widgetBuilderMeta.context, inAppConfigMeta, primaryContainerLayout)
                    InAppInstanceProvider.getDeliveryLoggerForInstance(widgetBuilderMeta.sdkInstance)
                        .updateStatForCampaign(widgetBuilderMeta.payload, "IMP_VDO_LOAD_FLR")
                } catch (t: Throwable) {
                    widgetBuilderMeta.sdkInstance.logger.log(LogLevel.ERROR, t) { "$tag createView(): onErrorListener(): " }
                }
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener for this failure.
            true
        }

        widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag createView(): videoUri: $videoUri" })

        videoView.setVideoURI(videoUri)

        // Metadata is read apart from the player so the view can be sized before preparation
        // finishes; a failure here leaves createView as a CouldNotCreateViewException.
        val videoMeta = getVideoMeta(videoUri)

        // Starts from the container style's percentage of the device dimensions; both branches
        // below then replace the height with one derived from the video's ratio.
        val campaignDimens = widgetBuilderMeta.viewCreationMeta.deviceDimensions.getViewDimensionsFromPercentage(containerStyle)
        widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag createView(): Campaign Dimension: $campaignDimens" })

        widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag createView(): Video Dimension: ${videoMeta.dimension}" })

        when (currentDisplaySize) {
            DisplaySize.FULLSCREEN -> {
                val fullScreenDimens = widgetBuilderMeta.viewCreationMeta.getFullScreenViewDimension(containerStyle)
                widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag createView(): fullScreen dimension: $fullScreenDimens" })
                campaignDimens.apply {
                    width = fullScreenDimens.width
                    // Height keeps the video's aspect ratio using integer division. For example, a
                    // 1920x1080 video at width 1080 gives 1080*1080/1920 = 607. A video width of 0
                    // would throw ArithmeticException.
                    height = videoMeta.dimension.height * campaignDimens.width / videoMeta.dimension.width
                }
            }
            DisplaySize.MINIMISED -> {
                widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag createView(): setting displaySize: minimised" })
                campaignDimens.apply {
                    // Only the height changes here, and the width stays the percentage-based
                    // campaign width. For example, width 540 with a 640x480 video gives
                    // 480*540/640 = 405.
                    height = videoMeta.dimension.height * campaignDimens.width / videoMeta.dimension.width
                }
            }
        }

        widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag createView(): final computed dimension: $campaignDimens" })

        // Subtracted after the height was derived, so the excluded width narrows the view without
        // changing its computed height.
        campaignDimens.width -= toExclude.width

        val params = FrameLayout.LayoutParams(campaignDimens.width, campaignDimens.height)
        params.gravity = Gravity.CENTER
        videoView.layoutParams = params

        containerLayout.addView(videoView)

        val videoController = getVideoController(
            primaryContainerLayout,
            containerLayout,
            videoMeta,
            currentDisplaySize
        )

        // Runs once the player is prepared; the layout is recomputed from the player's reported
        // video size, which can differ from the metadata used above.
        videoView.setOnPreparedListener {
            widgetBuilderMeta.sdkInstance.logger.log(message = {
                "$tag createView(): onPrepareListener(): currentPosition= ${it.currentPosition} videoHeight=" +
                    " ${it.videoHeight} videoWidth= ${it.videoWidth} aspectRatio= ${it.videoWidth.toFloat() / it.videoHeight}"
            })
            // Fills the view while keeping the video's aspect ratio and crops any overflow, which
            // covers the rounding left by the integer-derived height.
            it.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
            // The player is only available once preparation finishes. updateVolume does nothing
            // before this assignment.
            mediaPlayer = it
            updateVolume()
            showMediaController(videoController, true)
            when (currentDisplaySize) {
                DisplaySize.FULLSCREEN -> {
                    val fsDimens = widgetBuilderMeta.viewCreationMeta.getFullScreenViewDimension(containerStyle)
                    videoView.layoutParams.width = fsDimens.width
                    videoView.layoutParams.height = (
                        it.videoHeight * fsDimens.width
                            / it.videoWidth
                        )
                    widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag createView(): onPrepareListener(): fullscreen dimensions: $fsDimens" })
                }
                DisplaySize.MINIMISED -> {
                    // Adding toExclude.width back restores the width computed before the earlier
                    // subtraction, and the height stays the one derived from the metadata ratio.
                    videoView.layoutParams.width = campaignDimens.width + toExclude.width
                    videoView.layoutParams.height = campaignDimens.height
                    widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag createView(): onPrepareListener(): minimised dimensions: $campaignDimens" })
                }
            }
            videoView.onMediaPlayerReady()
        }

        // A tap anywhere in the container, including over the video, passes the controller to
        // showMediaController again.
        containerLayout.setOnClickListener {
            showMediaController(videoController, true)
        }

        // On completion the video is left paused with its position reset, so a later start() plays
        // it from the beginning.
        videoView.setOnCompletionListener {
            widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag createView(): setOnCompletion(): " })
            videoView.pause()
            videoView.resetCurrentPosition()
            showMediaController(videoController, false)
        }

        containerLayout.addView(videoController)

        // Fills the parent's width and wraps its height; the 0.9 weight only takes effect when the
        // parent is a LinearLayout.
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, // Width
            ViewGroup.LayoutParams.WRAP_CONTENT // Height
        ).apply {
            weight = 0.9F
            gravity = Gravity.CENTER
        }
        containerLayout.layoutParams = layoutParams

        widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag createView() : created widget: $inAppWidget" })
        return containerLayout
    }

    /**
     * Builds the control overlay, whose buttons all act on videoView: centred play and pause
     * buttons, plus bottom-start mute and unmute buttons only when mediaMeta.hasAudio is true.
     * Display-size controls are attached through attachDisplaySizeControllers, and the finished
     * overlay is returned GONE for showMediaController to reveal.
     */
    private fun getVideoController(
        primaryContainer: RelativeLayout, videoContainer: FrameLayout, mediaMeta: MediaMeta,
        displaySize: DisplaySize
    ): FrameLayout {
        widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag getVideoController() : Will create video controller" })
        val videoController = FrameLayout(widgetBuilderMeta.context)

        val playButton = getControllerButton(Gravity.CENTER, R.drawable.moengage_inapp_play)
        playButton.setOnClickListener {
            videoView.start()
        }
        // Play and pause both start hidden, and the playback listener below decides which of them
        // becomes visible.
        playButton.visibility = View.GONE
        videoComponent.staticAccessibilityData[InAppStaticImageType.PLAY]?.let {
            playButton.contentDescription = it.contentDescription
        }
        videoController.addView(playButton)

        val pauseButton = getControllerButton(Gravity.CENTER, R.drawable.moengage_inapp_pause)
        videoComponent.staticAccessibilityData[InAppStaticImageType.PAUSE]?.let {
            pauseButton.contentDescription = it.contentDescription
        }
        pauseButton.setOnClickListener {
            videoView.pause()
        }
        pauseButton.visibility = View.GONE
        videoController.addView(pauseButton)

        // Each callback is checked against isPlaying, so a notification that does not match the
        // player's real state leaves both buttons as they are.
        videoView.setVideoPlaybackListener(object : VideoPlaybackListener {
            override fun onPause() {
                if (videoView.isPlaying) return
                pauseButton.visibility = View.GONE
                playButton.visibility = View.VISIBLE
            }

            override fun onStart() {
                if (videoView.isPlaying.not()) return
                playButton.visibility = View.GONE
                pauseButton.visibility = View.VISIBLE
            }
        })

        if (mediaMeta.hasAudio) {
            val muteButton = getControllerButton(Gravity.BOTTOM or Gravity.START, R.drawable.moengage_inapp_mute)
            videoComponent.staticAccessibilityData[InAppStaticImageType.MUTE]?.let {
                muteButton.contentDescription = it.contentDescription
            }

            val unmuteButton =
                getControllerButton(Gravity.BOTTOM or Gravity.START, R.drawable.moengage_inapp_unmute)
            videoComponent.staticAccessibilityData[InAppStaticImageType.UNMUTE]?.let {
                unmuteButton.contentDescription = it.contentDescription
            }
            // Clicking muteButton clears isMute and clicking unmuteButton sets it. Each click
            // applies the new volume first and then swaps the buttons through
            // handleAudioController.
            muteButton.setOnClickListener {
                videoView.isMute = false
                updateVolume()
                handleAudioController(false, muteButton, unmuteButton)
            }

            unmuteButton.setOnClickListener {
                videoView.isMute = true
                updateVolume()
                handleAudioController(true, muteButton, unmuteButton)
            }

            videoController.addView(muteButton)
            videoController.addView(unmuteButton)
            // Sets the starting button state using the same argument the unmute click passes after
            // setting isMute to true.
            handleAudioController(true, muteButton, unmuteButton)
        }

        attachDisplaySizeControllers(
            primaryContainer,
            videoContainer,
            mediaMeta.dimension,
            displaySize, videoController, videoView
        )

        val layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.gravity = Gravity.CENTER
        videoController.layoutParams = layoutParams
        videoController.visibility = View.GONE
        widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag getVideoController() : completed" })
        return videoController
    }

    /**
     * Reads the video's size and audio presence with MediaMetadataRetriever. A missing width or
     * height, a non-numeric value, or any other failure is logged and rethrown as
     * CouldNotCreateViewException. The retriever is released in every case.
     */
    private fun getVideoMeta(uri: Uri): MediaMeta {
        widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag getVideoMeta() : uri: $uri" })
        val metaRetriever = MediaMetadataRetriever()
        try {
            metaRetriever.setDataSource(widgetBuilderMeta.context, uri)
            val width = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                ?: throw CouldNotCreateViewException("unable to parse video width")

            val height = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                ?: throw CouldNotCreateViewException("unable to parse video height")

            // A missing audio key counts as no audio, and the value is compared ignoring case, so
            // "YES" also counts as having audio.
            val hasAudio = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)
                ?.equals("yes", true) ?: false

            val metaData = MediaMeta(
                ViewDimension(width.toInt(), height.toInt()),
                hasAudio
            )
            widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag getVideoMeta() : metadata: $metaData" })
            return metaData
        } catch (e: Throwable) {
            widgetBuilderMeta.sdkInstance.logger.log(LogLevel.ERROR, e) { "$tag unable to fetch video dimensions" }
            throw CouldNotCreateViewException("unable to fetch video dimensions")
        } finally {
            metaRetriever.release()
        }
    }

    /**
     * Volume is all or nothing: 0 when muted, full volume otherwise, on both channels. Until
     * mediaPlayer is assigned by the prepared callback, this does nothing.
     */
    private fun updateVolume() {
        if (!::mediaPlayer.isInitialized) return
        val isMuted = videoView.isMute
        widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag updateVolume(): will try to update the media state to isMute=$isMuted" })
        if (isMuted) {
            mediaPlayer.setVolume(0f, 0f)
        } else {
            mediaPlayer.setVolume(1f, 1f)
        }
        widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag updateVolume(): updated media state to isMute=$isMuted" })
    }
}
