/*
 * Both callbacks receive the number of the tapped card from SmCardsAdapter's rows.
 */
package gr.dorvovik.box.boxCode.adapters

/**
 * Taps on a saved supermarket card of the profile's card list.
 */
interface SmCardsAdapterInterface {
    fun onClickCard(smCardId: String)
    fun onDeleteCard(smCardId: String)
}
