/*
 * RGB color value with a mutable alpha, plus preset colors.
 */
package gr.valdato.kmmsharedmodule.communication.domain

data class KmmColorModel(
    val red: Int = 0,
    val green: Int = 0,
    val blue: Int = 0,
    var alpha: Int = 0
) {
    val darkRatio = 0.6666666666666666

    /**
     * Each preset access builds a new instance, so changing alpha on one never alters later
     * presets.
     */
    companion object {
        val BLACK get() = KmmColorModel(42, 41, 46, 1)
        val WHITE get() = KmmColorModel(225,225,225,1)
        val ORANGE get() = KmmColorModel(225, 134, 0, 1)
    }
}
