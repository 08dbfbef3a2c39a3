/*
 * Builds the view for an in-app video widget by delegating to VideoNudgeBuilder. It passes the
 * primary container given at construction, together with the parent orientation and the dimensions
 * to exclude.
 */
package com.moengage.inapp.internal.engine.builder.widgets

import android.view.View
import android.widget.RelativeLayout
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.engine.builder.nudges.VideoNudgeBuilder
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.exceptions.VideoNotFoundException
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.Orientation
import java.io.IOException

internal class VideoWidget(widgetBuilderMeta: WidgetBuilderMeta, private val primaryContainer: RelativeLayout) :
    BaseWidget(widgetBuilderMeta) {
    private val tag = "InApp_9.1.1_VideoWidget"

    @Throws(CouldNotCreateViewException::class, VideoNotFoundException::class, IOException::class)
    fun create(
        widget: InAppWidget,
        parentOrientation: Orientation,
        toExclude: ViewDimension
    ): View {
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag create(): will create video view"
        }
        // Each call creates a new builder, and any view-creation, missing-video or IO exception
        // propagates to the caller.
        return VideoNudgeBuilder(widgetBuilderMeta = widgetBuilderMeta, inAppWidget = widget).createView(
            parentOrientation, primaryContainer, toExclude
        )
    }
}
