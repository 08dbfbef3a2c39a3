/*
 * Declares the callback for taps on the header's change-number button.
 */
package gr.dorvovik.box.boxCode.customViews

interface MegabytesRewardViewTitleDelegate {
    fun wantsChangePhone()
}
