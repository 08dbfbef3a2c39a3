/*
 * Callback contract that reports which promo banner was tapped.
 */
package gr.dorvovik.box.boxCode.adapters.listeners

import gr.dorvovik.box.boxCode.adapters.main.PromoBanner

interface MyBoxPromoAdapterListener {

    fun promoClicked(promo: PromoBanner)
}
