/*
 * Holds the button text colours of the native dialogs. The context constructor uses the theme's
 * colorAccent, and falls back to black and grey when it is missing.
 */
package gr.valdato.sdk.data

import android.content.Context
import android.graphics.Color
import android.util.TypedValue

/**
 * Button text colours of the native dialogs. Built from a context, both take the theme's accent
 * colour.
 */
data class DowntimeLibStyle(
    val positiveButtonColor: Int = Color.BLACK,
    val neutralButtonColor: Int = Color.GRAY
) {
    /**
     * Resolves the attribute twice, once per colour. Both calls read the same theme, so they give
     * the same accent.
     */
    constructor(context: Context) : this(
        accentColor(context) ?: Color.BLACK,
        accentColor(context) ?: Color.GRAY
    )

    private companion object {
        // resolveAttribute with references followed returns false when the theme lacks
        // colorAccent, giving null and so the defaults.
        fun accentColor(context: Context): Int? {
            val value = TypedValue()
            return if (context.theme.resolveAttribute(android.R.attr.colorAccent, value, true)) value.data else null
        }
    }
}
