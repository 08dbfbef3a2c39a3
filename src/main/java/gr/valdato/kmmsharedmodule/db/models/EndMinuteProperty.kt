/*
 * Gives untyped get and set access to DailyTimeRangeModel.endMinute through one shared property
 * reference object.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

public object EndMinuteProperty : MutablePropertyReference1Impl(DailyTimeRangeModel::class.java, "endMinute", "getEndMinute()I", 0) {
  public override operator fun `get`(receiver: Any?) = (receiver as DailyTimeRangeModel).endMinute

  /**
   * Any Number is accepted and narrowed with toInt, so 30.9 stores 30; a non-Number value makes
   * the cast throw.
   */
  public override fun set(receiver: Any?, value: Any?) {
    (receiver as DailyTimeRangeModel).endMinute = (value as Number).toInt()
  }
}
