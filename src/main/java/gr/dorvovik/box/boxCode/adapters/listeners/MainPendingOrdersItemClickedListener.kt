/*
 * Callback contract that reports a tapped pending order by its friendly id.
 */
package gr.dorvovik.box.boxCode.adapters.listeners

interface MainPendingOrdersItemClickedListener {

    fun didClickedPendingOrder(friendlyId: String)

}
