package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

import android.graphics.Color

/**
 * Channels are kept as plain ints, with no clamping to 0..255 done here.
 */
data class ColorModel (var red: Int = 0, var green: Int = 0, var blue: Int = 0, var alpha: Int = 0){
    
    private val darkRatio = 0.6666666666666666

    companion object{
        val WHITE: ColorModel
            get() = ColorModel(225, 225, 225, 1)

        val BLACK: ColorModel
            get() = ColorModel(42, 41, 46, 1)

        val ORANGE: ColorModel
            get() = ColorModel(225, 134, 0, 1)
    }

    fun getColorNoAlpha(): Int {
        return Color.rgb(red,green, blue)
    }


    fun getColor(): Int {
        // An alpha of 1 is treated as fully opaque
        if (alpha == 1) {
            alpha = 255
        }
        return Color.argb(alpha, red,green, blue)
    }

    /**
     * Scales the colour channels by two thirds, for example 225 becomes 150; the alpha is kept,
     * with an alpha of 1 treated as fully opaque as in getColor.
     */
    fun getDarkColor(): Int {
        return Color.argb(if (alpha == 1) 255 else alpha, (red * darkRatio).toInt(),
            (green * darkRatio).toInt(), (blue * darkRatio).toInt())
    }
}
