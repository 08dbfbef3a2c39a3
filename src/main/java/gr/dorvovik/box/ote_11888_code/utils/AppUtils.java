package gr.dorvovik.box.ote_11888_code.utils;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import gr.dorvovik.box.DSQApplication;

import java.util.Locale;

/**
 * Utilities for Application Class
 */

public final class AppUtils {


    /**
     * Get Greek Locale
     *
     * @return new Locale("el", "GR")
     */
    public static Locale getGreekLocale() {
        // Builds a new Locale on every call; callers can compare with equals but not by reference.
        return new Locale("el", "GR");
    }

    /**
     * getProperDrawable : get a Drawable for each API Level
     *
     * @param iResId int
     * @return Drawable
     */
    @Nullable
    @SuppressLint("UseCompatLoadingForDrawables")
    public static Drawable getProperDrawable(int iResId) {
        // Uses the application context, so the drawable is themed by the app theme and not by any
        // activity; returns null if the id cannot be resolved.
        return ContextCompat.getDrawable(DSQApplication.getContext(), iResId);
    }


}
