/*
 * Event carrying a ShopOrderHelper reference, non-null by its declared type.
 */
package gr.dorvovik.box.boxCode.events

import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper

class ShopOrderHelperChangedEvent(val shopOrderHelper: ShopOrderHelper)
