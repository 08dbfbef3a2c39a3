/*
 * Serializable callback told the discount amount in cents whenever it changes.
 */
package gr.dorvovik.box.boxCode.listeners

import java.io.Serializable

interface BoxLoyaltySliderViewDelegate: Serializable {
    fun discountCentsDidChange(cents: Int)
}
