/*
 * Event pairing an ADD or SHOW type with a postEvent flag.
 */
package gr.dorvovik.box.boxCode.events

data class CheckoutBottomSheetEvent(
    private val type: Type,
    private val postEvent: Boolean) {

    companion object {
    }

    enum class Type {
        ADD,
        SHOW
    }
}
