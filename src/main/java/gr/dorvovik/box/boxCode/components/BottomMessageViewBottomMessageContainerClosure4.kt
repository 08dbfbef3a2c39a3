/*
 * Halves an integer by truncating division, so 7 yields 3.
 */
package gr.dorvovik.box.boxCode.components

internal object BottomMessageViewBottomMessageContainerClosure4 : (Int) -> Int {
    override fun invoke(value: Int): Int = value / 2
}
