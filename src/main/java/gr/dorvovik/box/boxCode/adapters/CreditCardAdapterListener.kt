/*
 * Declares one callback, onEmptyList, which takes no arguments and returns nothing; implementers
 * supply the reaction.
 */
package gr.dorvovik.box.boxCode.adapters

interface CreditCardAdapterListener {
    fun onEmptyList()
}
