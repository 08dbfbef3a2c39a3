/*
 * Builds a TextView for an in-app text widget from its TextStyle. It sets the content, font size,
 * color state list, an optional bundled font and a width from the device percentage minus the
 * excluded width. It also sets a wrap-content height, padding, margins, layout gravity, a
 * background with border, text gravity, visibility and a line limit. The caller's
 * updateStartFocusView callback receives the finished view only when the style defines a
 * focused-state style.
 */
package com.moengage.inapp.internal.engine.builder.widgets

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.engine.applyBackgroundToView
import com.moengage.inapp.internal.engine.getBorder
import com.moengage.inapp.internal.engine.getColor
import com.moengage.inapp.internal.engine.getFontColorStateList
import com.moengage.inapp.internal.engine.setLayoutGravity
import com.moengage.inapp.internal.engine.utils.getViewDimensionsFromPercentage
import com.moengage.inapp.internal.engine.utils.transformMargin
import com.moengage.inapp.internal.engine.utils.transformPadding
import com.moengage.inapp.internal.engine.viewAlignmentToGravity
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.enums.ViewType
import com.moengage.inapp.internal.model.style.TextStyle

/**
 * Builds text views for display on screen.
 */
internal class TextWidget(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val updateStartFocusView: (View) -> Unit
) : BaseWidget(widgetBuilderMeta) {

    private val tag = "InApp_9.1.1_TextWidget"

    /**
     * Creates a text view for the given widget.
     */
    @SuppressLint("DiscouragedApi")
    fun create(
        widget: InAppWidget,
        parentOrientation: Orientation,
        toExclude: ViewDimension
    ): TextView {
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag create() : Will create text widget: $widget"
        }

        val textView = TextView(widgetBuilderMeta.context)
        textView.setTextContent(widget.component)

        // The cast throws ClassCastException if the component's style is not a TextStyle.
        val baseStyle = widget.component.style as TextStyle

        // 1. Set font size
        textView.textSize = baseStyle.font.size
        // 2. Set font color
        textView.setTextColor(getFontColorStateList(widgetBuilderMeta.sdkInstance, baseStyle))

        // 3. Set font style to the text view
        val fontId =
            widgetBuilderMeta.context.resources.getIdentifier(
                baseStyle.font.name,
                "font",
                widgetBuilderMeta.context.packageName
            )

        // getIdentifier returns 0 when the app package has no font resource with that name, so the
        // typeface is set only for a bundled font.
        if (fontId > 0) {
            textView.typeface = ResourcesCompat.getFont(widgetBuilderMeta.context, fontId)
        }
        // Unlike the rating widget, the excluded width is subtracted for every template type: 1000
        // minus 200 leaves 800.
        var viewDimension =
            getViewDimensionsFromPercentage(
                widgetBuilderMeta.viewCreationMeta.deviceDimensions,
                widget.component.style
            )
        // In case we have to consider margin and padding of all other views on the screen
        viewDimension.width -= toExclude.width

        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag createTextView() : Campaign Dimension: $viewDimension"
        }

        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag createTextView() : toExclude: $toExclude"
        }

        // Height is always wrap content, whatever the style's percentage height is, so the text
        // grows with its lines.
        viewDimension.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Padding is converted against the device dimensions before it is applied, like the
        // margins below.
        val spacing = transformPadding(
            baseStyle.padding,
            widgetBuilderMeta.viewCreationMeta.deviceDimensions
        )

        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag createTextView() : Padding: $spacing"
        }

        textView.setPadding(
            spacing.left,
            spacing.top,
            spacing.right,
            spacing.bottom
        )

        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag createTextView() : Final Dimensions: $viewDimension"
        }

        val layoutParams =
            LinearLayout.LayoutParams(viewDimension.width, viewDimension.height)

        layoutParams.setLayoutGravity(parentOrientation, baseStyle)
        val margin =
            widgetBuilderMeta.viewCreationMeta.deviceDimensions.transformMargin(baseStyle.margin)
        layoutParams.setMargins(margin.left, margin.top, margin.right, margin.bottom)
        textView.layoutParams = layoutParams

        val shapeDrawable = GradientDrawable()
        val background = baseStyle.background
        // The fill is applied only when a background and its color both exist, so a border can be
        // drawn with no fill.
        if (background != null && background.color != null) {
            shapeDrawable.setColor(background.color.getColor())
        }

        baseStyle.border?.getBorder(shapeDrawable, widgetBuilderMeta.densityScale)
        textView.applyBackgroundToView(shapeDrawable)

        // 6. Set gravity
        val gravity =
            baseStyle.textAlignment.viewAlignmentToGravity()

        // If alignment is given in style, then the given alignment attribute should be provided to all resolutions
        if (gravity != null) {
            // OR-ing with CENTER keeps the horizontal bits and adds vertical centering: LEFT
            // (0x03) OR CENTER (0x11) gives 0x13, which is LEFT plus CENTER_VERTICAL.
            textView.gravity = gravity or Gravity.CENTER
        } else {
            // Without an alignment in style, text is centered unless the template is non-intrusive;
            // feedback text is always centered
            if (widgetBuilderMeta.payload.templateType != "NON_INTRUSIVE"
                || widget.viewType == ViewType.FEEDBACK_TEXT
            ) {
                // For a non-intrusive template text that is not feedback text, gravity is left at
                // the TextView default.
                textView.gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL
            }
        }

        // 7. Set visibility
        textView.visibility = baseStyle.visibility.toViewVisibility()

        // 8. Set max lines
        if (baseStyle.maxLines != -1) {
            // A maxLines of -1 leaves the line count unlimited; any other value cuts the text off
            // with a trailing ellipsis.
            textView.maxLines = baseStyle.maxLines
            textView.ellipsize = TextUtils.TruncateAt.END
        }

        if (baseStyle.focusedStateStyle != null) {
            // The callback receives the view only after all styling and layout params are set on
            // it.
            updateStartFocusView(textView)
        }

        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag create() : widget: $widget creation completed"
        }
        return textView
    }
}
