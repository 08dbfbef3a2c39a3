/*
 * Holds the order status parent screen state: a declined flag and a title taken from a string
 * resource by default.
 */
package gr.valdato.kmmsharedmodule.logic.order

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.BaseState
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

/**
 * The default title is looked up each time an instance is built without one.
 */
data class KmmOrderStatusParentState(
    val isDeclined: Boolean = false,
    val title: String = getStringRes(MR.strings.order_progress),
    override var uuid: String = ""
) : BaseState()
