/*
 * Halves an Int by integer division, so 7 gives 3 and -7 gives -3.
 */
package gr.dorvovik.box.boxCode.components

internal object BottomMessageViewBottomMessageContainerClosure3 : (Int) -> Int{
    override fun invoke(value: Int): Int {
        return value/2
    }
}
