/*
 * Wraps ContextCompat.getColor so SDK screens read color resources for the context's theme on
 * every API level.
 */
package gr.dorvovik.id.sdk.ui.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ColorUtils {

    private ColorUtils() {
    }

    /** The color of the resource, for the context's theme. */
    public static int getProperColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
