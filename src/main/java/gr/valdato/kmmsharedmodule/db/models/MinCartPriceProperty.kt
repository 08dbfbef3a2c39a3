/*
 * Shared property reference object giving untyped get and set access to
 * DeliveryFeeModel.minCartPrice.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

public object MinCartPriceProperty : MutablePropertyReference1Impl(DeliveryFeeModel::class.java, "minCartPrice", "getMinCartPrice()I", 0) {
  public override operator fun `get`(receiver: Any?) = (receiver as DeliveryFeeModel).minCartPrice

  /**
   * Long and Double values are narrowed by toInt, so 1500L stores 1500 and 12.5 stores 12.
   */
  public override fun set(receiver: Any?, value: Any?) {
    (receiver as DeliveryFeeModel).minCartPrice = (value as Number).toInt()
  }
}
