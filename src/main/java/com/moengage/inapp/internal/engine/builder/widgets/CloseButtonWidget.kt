/*
 * Creates the in-app close control as an ImageView. It first tries to load a campaign image from
 * the component content through InAppFileManager, then falls back to the bundled close drawable.
 * The bitmap is scaled to 24 units inside a 48 by 48 view with 8 units of padding, and every size
 * is multiplied by densityScale. parentOrientation and toExclude are accepted but unused. The view
 * is marked clickable and given any accessibility description, but no click listener is attached
 * here.
 */
package com.moengage.inapp.internal.engine.builder.widgets

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.R
import com.moengage.inapp.internal.engine.getScaledBitmap
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.Spacing
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.repository.InAppFileManager

/**
 * Helper class to create a close button for the MoEngage In-app.
 */
internal class CloseButtonWidget(widgetBuilderMeta: WidgetBuilderMeta) :
    BaseWidget(widgetBuilderMeta) {

    private val tag = "InApp_9.1.1_CloseButtonWidget"

    fun create(
        widget: InAppWidget,
        @Suppress("UNUSED_PARAMETER") parentOrientation: Orientation,
        @Suppress("UNUSED_PARAMETER") toExclude: ViewDimension
    ): View {
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag create() : Will create close button.$widget"
        }
        var closeImage: Bitmap? = null
        // Non-null content is treated as the image URL and is looked up together with the campaign
        // id.
        if (widget.component.content != null) {
            val fileRepository = InAppFileManager(widgetBuilderMeta.context, widgetBuilderMeta.sdkInstance)
            closeImage = fileRepository.getImageFromUrl(
                widgetBuilderMeta.context,
                widget.component.content,
                widgetBuilderMeta.payload.campaignId
            )
        }

        // Covers both a null content and a failed or missing download.
        if (closeImage == null) {
            closeImage = BitmapFactory.decodeResource(
                widgetBuilderMeta.context.resources,
                R.drawable.moengage_inapp_close
            )
        }
        val CLOSE_IMAGE_VIEW_DIMENSION = 48
        val CLOSE_IMAGE_SIZE = 24

        // With densityScale 2.0, the view is 96 px, the image 48 px and the padding 16 px, which
        // leaves 64 px of room for the 48 px image.
        val dimension = (CLOSE_IMAGE_VIEW_DIMENSION * widgetBuilderMeta.densityScale).toInt()
        val closeWidgetDimensions = ViewDimension(width = dimension, height = dimension)
        val closeImageSize = (CLOSE_IMAGE_SIZE * widgetBuilderMeta.densityScale).toInt()
        val imageView = ImageView(widgetBuilderMeta.context)
        // If the bundled drawable also fails to decode, scaling is skipped and the image view is
        // left without a bitmap.
        if (closeImage != null) {
            widgetBuilderMeta.sdkInstance.logger.log { "$tag create(): scaling close button." }
            closeImage =
                closeImage.getScaledBitmap(ViewDimension(closeImageSize, closeImageSize))
        }

        imageView.setImageBitmap(closeImage)

        val params = RelativeLayout.LayoutParams(
            closeWidgetDimensions.width,
            closeWidgetDimensions.height
        )
        val padding = (8 * widgetBuilderMeta.densityScale).toInt()
        val spacing = Spacing(padding, padding, padding, padding)
        imageView.setPadding(spacing.left, spacing.top, spacing.right, spacing.bottom)
        imageView.layoutParams = params
        imageView.isClickable = true
        // Stays null when the component has no accessibility data.
        imageView.contentDescription = widget.component.accessibilityData?.contentDescription
        widgetBuilderMeta.sdkInstance.logger.log { "$tag create() : widget: $widget creation completed" }
        return imageView
    }
}
