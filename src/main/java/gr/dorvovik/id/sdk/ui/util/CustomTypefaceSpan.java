/*
 * A text span that replaces the paint's typeface. Applying it in both the measure pass and the
 * draw pass keeps the measured width matching what is drawn.
 */
package gr.dorvovik.id.sdk.ui.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws a span of text in the given typeface (e.g. a bold part of a sentence).
 */
public class CustomTypefaceSpan extends MetricAffectingSpan {

    private final Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        // A null typeface leaves the paint unchanged, so the span then has no effect.
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
    }
}
