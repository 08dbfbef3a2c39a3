/*
 * Builds, only when invoked, a log message from the builder's tag and the minimised campaign view
 * dimension captured at construction.
 */
package com.moengage.inapp.internal.engine.nudges

import com.moengage.core.internal.model.ViewDimension

internal class VideoNudgeBuilderCreateViewClosure8x3(
    private val builder: VideoNudgeBuilder,
    private val campaignViewDimension: ViewDimension
) : () -> String {
    override fun invoke(): String {
        return "${builder.tag} createView(): onPrepareListener(): minimised dimensions: $campaignViewDimension"
    }
}
