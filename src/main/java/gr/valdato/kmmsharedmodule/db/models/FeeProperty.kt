/*
 * Reads and writes DeliveryFeeModel.fee through one shared property reference object; a receiver
 * of any other type makes the cast throw ClassCastException.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

public object FeeProperty : MutablePropertyReference1Impl(DeliveryFeeModel::class.java, "fee", "getFee()I", 0) {
  public override operator fun `get`(receiver: Any?) = (receiver as DeliveryFeeModel).fee

  public override fun set(receiver: Any?, value: Any?) {
    (receiver as DeliveryFeeModel).fee = (value as Number).toInt()
  }
}
