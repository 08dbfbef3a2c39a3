package com.moengage.inapp.internal.engine.builder.widgets

import android.widget.TextView
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.components.InAppComponent

/**
 * This is the base class for MoEngage In-app widgets, it provides basic functionalities.
 */
internal abstract class BaseWidget(
    internal val widgetBuilderMeta: WidgetBuilderMeta
) {

    /**
     * Set the text content of the [view] with content present in the [component].
     * Set any styling required for the text widgets.
     */
    internal fun setTextContent(view: TextView, component: InAppComponent) {
        with(view) {
            text = component.content
            // Buttons default to all-caps text on many Android themes; turning it off keeps the
            // campaign text exactly as given in the component content.
            isAllCaps = false
        }
    }
}
