package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

import android.graphics.Color
import gr.valdato.kmmsharedmodule.communication.domain.KmmColorModel

fun KmmColorModel.getColor(): Int {
    // An alpha of 1 is treated as fully opaque and stored back on the model
    if (alpha == 1) {
        alpha = 255
    }
    return Color.argb(
        alpha,
        red,
        green,
        blue
    )
}

fun KmmColorModel.getColorNoAlpha() = Color.rgb(red, green, blue)

/**
 * Every colour channel is scaled by darkRatio and truncated, e.g. 200 with ratio 0.5 gives 100;
 * the alpha is kept, with an alpha of 1 treated as fully opaque as in getColor.
 */
fun KmmColorModel.getDarkColor() = Color.argb(
    if (alpha == 1) 255 else alpha,
    (red * darkRatio).toInt(),
    (green * darkRatio).toInt(),
    (blue * darkRatio).toInt())
