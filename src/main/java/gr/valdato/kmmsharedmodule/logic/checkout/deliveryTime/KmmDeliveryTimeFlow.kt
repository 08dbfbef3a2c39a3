/*
 * Events that carry a new day or hour index, one subclass for each.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.deliveryTime

sealed class KmmDeliveryTimeFlow {
	data class UpdateDay(val value: Int): KmmDeliveryTimeFlow()
	data class UpdateHour(val value: Int): KmmDeliveryTimeFlow()
}
