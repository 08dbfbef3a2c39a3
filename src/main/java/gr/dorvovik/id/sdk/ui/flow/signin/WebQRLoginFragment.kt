package gr.dorvovik.id.sdk.ui.flow.signin

import android.util.Size

internal val ANIMATE_DURATION = 500L
internal val TWO = 2
internal val PREFERRED_RESOLUTION = Size(640, 480)
/**
 * Presumably milliseconds, like the animation duration above.
 */
internal val RESTART_DELAY = 1500L
