/*
 * Builds an Android Button for one in-app widget and styles it from the component's ButtonStyle:
 * text, font size, colour and typeface, padding, size, margins, a state-list background and text
 * gravity. The size starts as percentages of the device dimensions. It is then raised to the
 * minimum height when the measured content is shorter than that minimum, and narrowed for
 * NON_INTRUSIVE templates before it becomes LinearLayout params. A button whose style has a
 * focused state is passed to updateStartFocusView, so the caller can choose it for initial focus.
 */
package com.moengage.inapp.internal.engine.builder.widgets

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.moengage.core.internal.model.ViewDimension
import com.moengage.core.internal.utils.CoreUtils
import com.moengage.inapp.internal.getUnspecifiedViewDimension
import com.moengage.inapp.internal.engine.getFontColorStateList
import com.moengage.inapp.internal.engine.applyBackgroundToView
import com.moengage.inapp.internal.engine.getStateLisDrawable
import com.moengage.inapp.internal.engine.setLayoutGravity
import com.moengage.inapp.internal.engine.viewAlignmentToGravity
import com.moengage.inapp.internal.engine.utils.getViewDimensionsFromPercentage
import com.moengage.inapp.internal.engine.utils.transformPadding
import com.moengage.inapp.internal.engine.utils.transformMargin
import com.moengage.inapp.internal.engine.utils.getPrimaryContainerStyle
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.style.ButtonStyle

/**
 * Helper class to create button widget for the in-app
 */
internal class ButtonWidget(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val updateStartFocusView: (View) -> Unit
) : BaseWidget(widgetBuilderMeta) {

    /**
     * Prefixes every log line written by this builder.
     */
    private val tag = "InApp_9.1.1_ButtonWidget"

    /**
     * parentOrientation only feeds the layout gravity, and toExclude only shrinks the width for
     * NON_INTRUSIVE templates.
     */
    fun create(
        widget: InAppWidget,
        parentOrientation: Orientation,
        toExclude: ViewDimension
    ): View {
        widgetBuilderMeta.sdkInstance.logger.log {
            " $tag create() : Will create button widget: $widget"
        }
        val button = Button(widgetBuilderMeta.context)
        setTextContent(button, widget.component)
        // Throws ClassCastException if the component style is not a ButtonStyle.
        val buttonStyle = widget.component.style as ButtonStyle
        widgetBuilderMeta.sdkInstance.logger.log {
            " $tag create() : Style: $buttonStyle"
        }
        button.textSize = buttonStyle.font.size.toFloat()
        button.setTextColor(getFontColorStateList(widgetBuilderMeta.sdkInstance, buttonStyle))

        // getIdentifier returns 0 when no font resource has this name, so the button keeps its
        // default typeface.
        val fontId = widgetBuilderMeta.context.resources.getIdentifier(
            buttonStyle.font.name,
            "font",
            widgetBuilderMeta.context.packageName
        )
        if (fontId > 0) {
            button.typeface =
                ResourcesCompat.getFont(widgetBuilderMeta.context, fontId)
        }
        val applied =
            getViewDimensionsFromPercentage(
                widgetBuilderMeta.viewCreationMeta.deviceDimensions,
                widget.component.style
            )

        widgetBuilderMeta.sdkInstance.logger.log { " $tag create() : Campaign Dimension: $applied" }

        val padding =
            buttonStyle.padding.transformPadding(widgetBuilderMeta.viewCreationMeta.deviceDimensions)
        widgetBuilderMeta.sdkInstance.logger.log {
            " $tag create() : Padding: $padding"
        }
        button.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        // Measured after the text, size, typeface and padding are set, so the measured height
        // reflects all of them.
        val calculatedDimension = getUnspecifiedViewDimension(button)
        widgetBuilderMeta.sdkInstance.logger.log { " $tag create() : Calculated Dimensions: $calculatedDimension" }
        val minHeightPx =
            CoreUtils.transformToPx(widgetBuilderMeta.context, buttonStyle.minHeight)
        widgetBuilderMeta.sdkInstance.logger.log { " $tag create() : Minimum height for widget: $minHeightPx" }
        // Only raises the height. For example, if the measured content is 120 px and the minimum
        // is 100 px, the percentage-derived height is kept, even when it is below 120.
        if (minHeightPx > calculatedDimension.height) {
            applied.height = minHeightPx
        }
        if (widgetBuilderMeta.payload.templateType == "NON_INTRUSIVE") {
            // For example, an applied width of 900 px with toExclude.width 100 px becomes 800 px.
            applied.width -= toExclude.width
        }

        widgetBuilderMeta.sdkInstance.logger.log { " $tag create() : Final Dimensions: $applied" }

        // When the primary container has a display size, the width fills the parent and the
        // computed width is ignored.
        val params: LinearLayout.LayoutParams = if (
            getPrimaryContainerStyle(widgetBuilderMeta.payload).displaySize != null
        ) {
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, applied.height)
        } else {
            LinearLayout.LayoutParams(applied.width, applied.height)
        }
        params.setLayoutGravity(parentOrientation, buttonStyle)

        val marginSpacing =
            transformMargin(widgetBuilderMeta.viewCreationMeta.deviceDimensions, buttonStyle.margin)
        params.setMargins(
            marginSpacing.left, marginSpacing.top, marginSpacing.right, marginSpacing.bottom
        )
        button.layoutParams = params
        button.applyBackgroundToView(
            getStateLisDrawable(
                widgetBuilderMeta.sdkInstance,
                widgetBuilderMeta.densityScale,
                buttonStyle
            )
        )
        val textAlignment = buttonStyle.textAlignment.viewAlignmentToGravity()
        // The CENTER bits are always included. A missing alignment mapping falls back to plain
        // centring.
        button.gravity = if (textAlignment != null) {
            textAlignment or Gravity.CENTER
        } else {
            Gravity.CENTER
        }
        // Only buttons with a focused style are handed to the callback.
        if (buttonStyle.focusedStateStyle != null) {
            updateStartFocusView(button)
        }
        return button
    }
}
