/*
 * Maps a cart fill percentage to one of three states, each carrying a UI color int taken from
 * design-token schemes.
 */
package gr.dorvovik.box.boxCode.customViews

import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.tokens.yellowSecondaryScheme

enum class CartVolumeState(val colorForUI: Int) {
    FULL(colorForUI = neutralScheme.functionalDestructiveStandard.intColor),
    WARNING(colorForUI = yellowSecondaryScheme.interactionStatesDisabledAccentDisabled.intColor),
    NORMAL(colorForUI = neutralScheme.functionalSuccessStandard.intColor);

    companion object {
        /**
         * Thresholds are exclusive upper bounds: 89.9 gives NORMAL, 90 up to just under 99 gives
         * WARNING, and 99 or more (including over 100) gives FULL.
         */
        fun getState(percentage: Double): CartVolumeState {
            return when {
                percentage < 90 -> {
                    NORMAL
                }
                percentage < 99 -> {
                    WARNING
                }
                else -> {
                    FULL
                }
            }
        }
    }
}
