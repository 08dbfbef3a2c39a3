/*
 * Builds an in-app video nudge. It resolves the campaign's video to a local URI, reads the video's
 * size and whether it has audio, and sizes a MoEVideoView to keep the video's aspect ratio. The
 * view sits in a FrameLayout with a control layer laid over it. createView runs the steps in
 * order: URI lookup, metadata read, size calculation, then controller creation and listener
 * wiring. The MediaPlayer is only captured in the prepared callback, so volume changes do nothing
 * until that callback has run.
 */
package com.moengage.inapp.internal.engine.nudges

import android.content.Context
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.R
import com.moengage.inapp.internal.engine.getViewDimensionsFromPercentage
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.exceptions.VideoNotFoundException
import com.moengage.inapp.internal.listeners.VideoPlaybackListener
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.MediaMeta
import com.moengage.inapp.internal.model.NativeCampaignPayload
import com.moengage.inapp.internal.model.ViewCreationMeta
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.repository.InAppFileManager
import com.moengage.inapp.internal.widgets.MoEVideoView

/**
 * Holds a single MoEVideoView created with the builder. createView sizes it, adds it to a new
 * container and attaches all playback listeners to it.
 */
internal class VideoNudgeBuilder(
  context: Context,
  sdkInstance: SdkInstance,
  viewCreationMeta: ViewCreationMeta,
  payload: NativeCampaignPayload,
  private val mediaManager: InAppFileManager,
  densityScale: Float,
  private val inAppWidget: InAppWidget
) : ResizeableNudgeBuilder(sdkInstance, context, viewCreationMeta, payload, densityScale) {

  private val tag = "InApp_8.3.1_VideoNudgeBuilder"

  /**
   * Assigned only in the prepared listener, so any use must first check isInitialized, as
   * updateVolume does.
   */
  private lateinit var mediaPlayer: MediaPlayer

  private val videoView = MoEVideoView(sdkInstance, context)

  /**
   * Builds the overlay: centred play and pause buttons, bottom-start mute toggles when the video
   * has audio, and the display-size controls from the superclass helper. The layer fills its
   * parent and is returned hidden, so it appears only through showMediaController.
   */
  private fun getVideoController(
    primaryContainer: RelativeLayout,
    controllerContainer: FrameLayout,
    videoMeta: MediaMeta,
    displaySize: DisplaySize,
  ): FrameLayout {
    sdkInstance.logger.log { "$tag getVideoController() : Will create video controller" }
    val controlLayout = FrameLayout(context)
    // Play button
    val playButton = getControllerButton(Gravity.CENTER, R.drawable.moengage_inapp_play)
    playButton.setOnClickListener {
      videoView.start()
    }
    // Both buttons start hidden, and the playback listener below decides which one to show once
    // the video view reports a state change.
    playButton.visibility = View.GONE
    controlLayout.addView(playButton)

    // Pause button
    val pauseButton = getControllerButton(Gravity.CENTER, R.drawable.moengage_inapp_pause)
    pauseButton.setOnClickListener {
      videoView.pause()
    }
    pauseButton.visibility = View.GONE
    controlLayout.addView(pauseButton)

    // Add listener
    videoView.setVideoPlaybackListener(object : VideoPlaybackListener {
      override fun onStart() {
        // Swaps to the pause button only if the view is really playing, so a start callback that
        // did not begin playback leaves the buttons unchanged.
        if (!videoView.isPlaying) {
          return
        }
        playButton.visibility = View.GONE
        pauseButton.visibility = View.VISIBLE
      }

      override fun onPause() {
        // Mirrors onStart: the play button is shown only once playback has really stopped.
        if (videoView.isPlaying) {
          return
        }
        pauseButton.visibility = View.GONE
        playButton.visibility = View.VISIBLE
      }
    })

    // Mute controls are added only when the metadata reports an audio track, because silent videos
    // are muted anyway in the prepared listener.
    if (videoMeta.hasAudio) {
      // Audio mute control
      val isMuteButton = getControllerButton(Gravity.START or Gravity.BOTTOM, R.drawable.moengage_inapp_mute)
      val isNotMuteButton = getControllerButton(Gravity.START or Gravity.BOTTOM, R.drawable.moengage_inapp_unmute)
      // The same flag goes to updateVolume and handleAudioController, so the player volume and the
      // button state come from one value.
      isMuteButton.setOnClickListener {
        updateVolume(true)
        handleAudioController(true, isMuteButton, isNotMuteButton)
      }

      isNotMuteButton.setOnClickListener {
        updateVolume(false)
        handleAudioController(false, isMuteButton, isNotMuteButton)
      }
      controlLayout.addView(isMuteButton)
      controlLayout.addView(isNotMuteButton)
      // Starts in the unmuted state, which matches the full volume the prepared listener sets for
      // videos with audio.
      handleAudioController(false, isMuteButton, isNotMuteButton)
    }

    attachDisplaySizeControllers(
      primaryContainer,
      controllerContainer,
      videoMeta.dimension,
      displaySize,
      controlLayout,
      videoView
    )

    controlLayout.layoutParams = FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.MATCH_PARENT,
      FrameLayout.LayoutParams.MATCH_PARENT
    ).apply {
      gravity = Gravity.CENTER
    }
    controlLayout.visibility = View.GONE
    sdkInstance.logger.log { "$tag getVideoController() : completed" }
    return controlLayout
  }

  /**
   * Any failure is rethrown as CouldNotCreateViewException, including a missing width or height
   * and a non-numeric value in toInt. The inner exceptions are caught here too and replaced with
   * the generic message. The retriever is released in finally on every path.
   */
  private fun getVideoMeta(uri: Uri): MediaMeta {
    sdkInstance.logger.log { "$tag getVideoMeta() : uri: $uri" }
    val mediaMetadataRetriever = MediaMetadataRetriever()
    try {
      mediaMetadataRetriever.setDataSource(context, uri)
      val videoWidth =
        mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
          ?: throw CouldNotCreateViewException("unable to parse video width")
      val videoHeight =
        mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
          ?: throw CouldNotCreateViewException("unable to parse video height")
      val audioPresence =
        mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)

      return MediaMeta(
        ViewDimension(videoWidth.toInt(), videoHeight.toInt()),
        audioPresence?.equals("yes", true) ?: false
      ).also { sdkInstance.logger.log { "$tag getVideoMeta() : metadata: $it" } }
    } catch (e: Throwable) {
      sdkInstance.logger.log(1, e) { "$tag unable to fetch video dimensions" }
      throw CouldNotCreateViewException("unable to fetch video dimensions")
    } finally {
      mediaMetadataRetriever.release()
    }
  }

  /**
   * Does nothing until the player is prepared. Muting sets both channels to 0, and unmuting sets
   * them to full volume (1).
   */
  private fun updateVolume(isMute: Boolean) {
    sdkInstance.logger.log {
      "$tag setVolume(): will try to update the media state to isMute=$isMute"
    }
    if (!::mediaPlayer.isInitialized) return
    if (isMute) {
      mediaPlayer.setVolume(0f, 0f)
    } else {
      mediaPlayer.setVolume(1f, 1f)
    }
    sdkInstance.logger.log {
      "$tag setVolume(): updated media state to isMute=$isMute"
    }
  }

  override fun createView(
    parentOrientation: Orientation,
    primaryContainerLayout: RelativeLayout,
    toExclude: ViewDimension,
  ): View {
    sdkInstance.logger.log { "$tag createView() : Will create video widget: $inAppWidget" }
    val style = primaryContainerStyle
    // The display size is captured before any sizing, and both the sizing below and the prepared
    // listener branch on this stored value.
    currentDisplaySize = displaySize
    val containerView = FrameLayout(context)
    // Null content is looked up as an empty string. A null URI aborts view creation with
    // VideoNotFoundException.
    val videoURI = mediaManager.getVideoFromUrl(inAppWidget.component.content ?: "", payload.campaignId)
      ?: throw VideoNotFoundException("Error while fetching video from url: ${inAppWidget.component.content}")

    sdkInstance.logger.log { "$tag createView(): videoUri: $videoURI" }
    videoView.setVideoURI(videoURI)

    val videoMeta = getVideoMeta(videoURI)

    // Campaign Dimensions
    val campaignDimension = getViewDimensionsFromPercentage(viewCreationMeta.deviceDimensions, style)
    sdkInstance.logger.log { "$tag createView(): Campaign Dimension: $campaignDimension" }
    sdkInstance.logger.log { "$tag createView(): Video Dimension: ${videoMeta.dimension}" }
    // The height follows the video's aspect ratio, with the multiplication done before the integer
    // division. For example, a 1280x720 video at a full-screen width of 1080 gets 720*1080/1280 =
    // 607. Other sizes keep the percentage-based dimensions.
    when (currentDisplaySize) {
      DisplaySize.FULLSCREEN -> {
        val fullScreenDimension = getFullScreenViewDimension(style)
        sdkInstance.logger.log { "$tag createView(): fullScreen dimension: $fullScreenDimension" }
        campaignDimension.width = fullScreenDimension.width
        campaignDimension.height = videoMeta.dimension.height * campaignDimension.width / videoMeta.dimension.width
      }
      DisplaySize.MINIMISED -> {
        sdkInstance.logger.log { "$tag createView(): setting displaySize: minimised" }
        // Minimised keeps the campaign's percentage width and derives only the height.
        campaignDimension.height =
          videoMeta.dimension.height * campaignDimension.width / videoMeta.dimension.width
      }
      else -> {}
    }

    sdkInstance.logger.log { "$tag createView(): final computed dimension: $campaignDimension" }
    // The excluded width is removed after the height is computed, so the height stays based on the
    // full width. For example, a width of 1000 with 100 excluded gives 900 wide at the height for
    // 1000.
    campaignDimension.width -= toExclude.width

    val videoSize =
      FrameLayout.LayoutParams(campaignDimension.width, campaignDimension.height).apply {
        gravity = Gravity.CENTER
      }

    videoView.layoutParams = videoSize
    containerView.addView(videoView)

    val videoController =
      getVideoController(primaryContainerLayout, containerView, videoMeta, currentDisplaySize)

    // Re-sizes the view from the dimensions the player reports, sets crop-to-fit scaling, stores
    // the player and applies the volume before the controls appear.
    videoView.setOnPreparedListener {
      sdkInstance.logger.log {
        "$tag createView(): onPrepareListener(): currentPosition= ${it.currentPosition} videoHeight= ${it.videoHeight}" +
          " videoWidth= ${it.videoWidth} aspectRatio= ${it.videoWidth.toFloat() / it.videoHeight}"
      }

      it.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
      // mediaPlayer is lateinit and only assigned here, so updateVolume does nothing before the
      // video is prepared.
      mediaPlayer = it
      // A video without audio is muted (volume 0). A video with audio plays at full volume.
      updateVolume(videoMeta.hasAudio.not())
      showMediaController(videoController, true)
      when (currentDisplaySize) {
        DisplaySize.FULLSCREEN -> {
          val fullScreenViewDimension = getFullScreenViewDimension(style)
          videoView.layoutParams.width = fullScreenViewDimension.width
          videoView.layoutParams.height =
            (it.videoHeight * fullScreenViewDimension.width) / it.videoWidth
          sdkInstance.logger.log { "$tag createView(): onPrepareListener(): fullscreen dimensions: $fullScreenViewDimension" }
        }
        DisplaySize.MINIMISED -> {
          // Adds the excluded width back, so after preparation the view spans the full campaign
          // width.
          videoView.layoutParams.width = campaignDimension.width + toExclude.width
          videoView.layoutParams.height = campaignDimension.height
          sdkInstance.logger.log { "$tag createView(): Campaign Dimension: $campaignDimension" }
        }
        else -> {
        }
      }
      // Runs last, after the size, volume and controller visibility are settled.
      videoView.onMediaPlayerReady()
    }
    // Tapping anywhere in the container shows the controls again.
    containerView.setOnClickListener {
      showMediaController(videoController, true)
    }

    // At the end of playback the video is paused and rewound, and showMediaController is called
    // with false.
    videoView.setOnCompletionListener {
      sdkInstance.logger.log { "$tag createView(): setOnCompletion(): " }
      videoView.pause()
      videoView.resetCurrentPosition()
      showMediaController(videoController, false)
    }
    // Added after the video view, so the FrameLayout draws the controls on top of it.
    containerView.addView(videoController)

    containerView.layoutParams = LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.MATCH_PARENT,
      LinearLayout.LayoutParams.WRAP_CONTENT
    ).apply {
      // Width fills the parent and height wraps the video. The weight and gravity take effect only
      // inside a LinearLayout parent.
      weight = 0.9f
      gravity = Gravity.CENTER
    }
    sdkInstance.logger.log { "$tag createView() : created widget: $inAppWidget" }
    return containerView
  }
}
