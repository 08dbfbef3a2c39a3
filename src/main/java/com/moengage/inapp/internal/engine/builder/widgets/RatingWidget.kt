/*
 * Builds the Android view for an in-app rating widget, choosing between a standard star bar and a
 * custom icon bar from the view type given to the constructor. create() sets the star count, the
 * step size and either a color or icons, takes the width from the style's device percentage and
 * the height from realHeight scaled by density, then applies layout params, margins, gravity and a
 * border background. Only the custom bar gets a change listener. On each change it finds the
 * widget's rating change action, writes the chosen icon's description into that action's set-text
 * actions, and hands the action to ActionHandler along with the in-app view and payload. The
 * listener reads InAppModuleManager.activity when the rating changes, not when the view is built,
 * so a missing activity at that moment drops the action.
 */
package com.moengage.inapp.internal.engine.builder.widgets

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.ActionHandler
import com.moengage.inapp.internal.InAppModuleManager
import com.moengage.inapp.internal.engine.addContentToSetTextAction
import com.moengage.inapp.internal.engine.applyBackgroundToView
import com.moengage.inapp.internal.engine.filterRatingChangeActionFromList
import com.moengage.inapp.internal.engine.getBorder
import com.moengage.inapp.internal.engine.getColor
import com.moengage.inapp.internal.engine.setLayoutGravity
import com.moengage.inapp.internal.engine.utils.getViewDimensionsFromPercentage
import com.moengage.inapp.internal.engine.utils.transformMargin
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.components.CustomRatingComponent
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.enums.RatingType
import com.moengage.inapp.internal.model.enums.ViewType
import com.moengage.inapp.internal.model.style.BaseRatingStyle
import com.moengage.inapp.internal.model.style.CustomRatingStyle
import com.moengage.inapp.internal.model.style.RatingStyle
import com.moengage.inapp.internal.widgets.ratingbar.BaseRatingBar
import com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar
import com.moengage.inapp.internal.widgets.ratingbar.MoERatingBar

/**
 * viewType selects which bar create() builds, and inAppView is the view passed to ActionHandler
 * when a custom rating change action runs.
 */
internal class RatingWidget(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val viewType: ViewType,
    private val inAppView: View,
) : BaseWidget(widgetBuilderMeta) {

    private val tag = "InApp_9.1.1_RatingWidget"

    /**
     * The style is cast to RatingStyle or CustomRatingStyle according to viewType, so a style that
     * does not match the view type throws ClassCastException to the caller.
     */
    fun create(
        widget: InAppWidget,
        parentOrientation: Orientation,
        toExclude: ViewDimension,
    ): View {
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag create() : Will create rating widget: $widget, viewType: $viewType"
        }

        val ratingBar: BaseRatingBar
        val baseStyle: BaseRatingStyle
        val viewDimension: ViewDimension

        // Any view type other than RATING falls to the custom branch.
        if (viewType == ViewType.RATING) {
            ratingBar = MoERatingBar(widgetBuilderMeta.context)
            baseStyle = widget.component.style as RatingStyle
            ratingBar.numStars = baseStyle.numberOfRatings
            // With half steps the bar accepts values such as 3.5 out of 5; otherwise only whole
            // stars are possible.
            if (baseStyle.isHalfStepAllowed) {
                ratingBar.stepSize = 0.5f
            } else {
                ratingBar.stepSize = 1f
            }

            ratingBar.color = baseStyle.color.getColor()
            // Height is realHeight times densityScale, truncated by toInt: 40 at a density of 2.75
            // gives 110 px.
            viewDimension = ViewDimension(
                getViewDimensionsFromPercentage(
                    widgetBuilderMeta.viewCreationMeta.deviceDimensions,
                    baseStyle,
                ).width,
                (baseStyle.realHeight * widgetBuilderMeta.densityScale).toInt(),
            )
        } else {
            // The step stays at 1 so every rating is a whole number, which the listener truncates
            // to an Int key into ratingIcons.
            ratingBar = MoECustomRatingBar(widgetBuilderMeta.context, RatingType.STAR)
            baseStyle = widget.component.style as CustomRatingStyle
            ratingBar.numStars = baseStyle.numberOfRatings
            ratingBar.stepSize = 1f

            ratingBar.ratingIcons = (widget.component as CustomRatingComponent).ratingIcons
            viewDimension = ViewDimension(
                getViewDimensionsFromPercentage(
                    widgetBuilderMeta.viewCreationMeta.deviceDimensions,
                    baseStyle,
                ).width,
                (baseStyle.realHeight * widgetBuilderMeta.densityScale).toInt(),
            )

            // The standard bar built in the other branch gets no listener here.
            setOnCustomRatingBarChangeListener(ratingBar, widget)
        }

        // Clearing the indicator flag lets the user change the rating by touch.
        ratingBar.setIsIndicator(false)
        if (widgetBuilderMeta.payload.templateType == "NON_INTRUSIVE") {
            // Only non-intrusive templates lose the excluded width: a width of 900 with 120 to
            // exclude becomes 780.
            viewDimension.width -= toExclude.width
        }

        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag create() : Campaign dimensions: $viewDimension"
        }

        val layoutParams =
            LinearLayout.LayoutParams(viewDimension.width, viewDimension.height)
        layoutParams.setLayoutGravity(parentOrientation, baseStyle)
        val margin =
            widgetBuilderMeta.viewCreationMeta.deviceDimensions.transformMargin(baseStyle.margin)
        layoutParams.setMargins(margin.left, margin.top, margin.right, margin.bottom)
        ratingBar.layoutParams = layoutParams

        // No fill color is set, so the drawable shows only the border when the style has one.
        val shapeDrawable = GradientDrawable()
        baseStyle.border?.getBorder(shapeDrawable, widgetBuilderMeta.densityScale)
        ratingBar.applyBackgroundToView(shapeDrawable)

        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag create() : widget: $widget creation completed"
        }
        return ratingBar
    }

    /**
     * Performs the widget's rating change action with the selected icon's description
     * whenever the rating changes.
     */
    private fun setOnCustomRatingBarChangeListener(
        ratingBar: MoECustomRatingBar,
        widget: InAppWidget,
    ) {
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag setOnCustomRatingBarChangeListener() : "
        }

        // The listener is stored on the bar itself, so it runs for every rating change for the
        // life of this view.
        ratingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                try {
                    widgetBuilderMeta.sdkInstance.logger.log {
                        "$tag setOnCustomRatingBarChangeListener() : onRatingChanged() : rating: $rating"
                    }

                    // Without a rating change action among the widget's actions, a change does
                    // nothing beyond logging.
                    val ratingChangeAction = widget.actions.filterRatingChangeActionFromList()
                    if (ratingChangeAction == null) {
                        widgetBuilderMeta.sdkInstance.logger.log {
                            "$tag setOnCustomRatingBarChangeListener() onRatingChanged() : rating change action is null."
                        }
                        return@OnRatingBarChangeListener
                    }

                    // The rating is truncated to an Int before the lookup, so 3.0 looks up icon 3.
                    val ratingIcon = (widget.component as CustomRatingComponent)
                        .ratingIcons[rating.toInt()]

                    // A rating that has no icon is logged as an error and skips the action
                    // entirely.
                    if (ratingIcon == null) {
                        widgetBuilderMeta.sdkInstance.logger.log(1) {
                            "$tag setOnCustomRatingBarChangeListener() : Couldn't find rating icon for rating $rating"
                        }
                        return@OnRatingBarChangeListener
                    }

                    // The description has to be written into the action's set-text actions before
                    // ActionHandler runs, so the handler sees the chosen icon's text.
                    ratingChangeAction.actions.addContentToSetTextAction(ratingIcon.description)
                    // The content description becomes null when the icon has no accessibility
                    // data.
                    ratingBar.contentDescription = ratingIcon.accessibilityData?.contentDescription

                    val activity = InAppModuleManager.activity
                    if (activity == null) {
                        widgetBuilderMeta.sdkInstance.logger.log {
                            "$tag addAction() : Activity is null, Returning"
                        }
                        return@OnRatingBarChangeListener
                    }

                    // A new ActionHandler is created on every rating change.
                    ActionHandler(activity, widgetBuilderMeta.sdkInstance).onActionPerformed(
                        inAppView,
                        ratingChangeAction,
                        widgetBuilderMeta.payload,
                    )
                } catch (throwable: Throwable) {
                    // Every throwable is caught and logged at level 1, so a failure inside the
                    // listener never propagates out of the rating change callback.
                    widgetBuilderMeta.sdkInstance.logger.log(1, throwable) {
                        " $tag setOnCustomRatingBarChangeListener() : "
                    }
                }
            }

        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag setOnCustomRatingBarChangeListener() : completed"
        }
    }
}
