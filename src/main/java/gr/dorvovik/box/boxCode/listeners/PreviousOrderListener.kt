package gr.dorvovik.box.boxCode.listeners

import java.io.Serializable

/**
 * Told when the back button of the shop's previous orders list is tapped; Serializable so it can
 * be passed in a Bundle. The default does nothing, for hosts with no use for the tap.
 */
interface PreviousOrderListener : Serializable {
    fun previousOrdersPicked() {}
}
