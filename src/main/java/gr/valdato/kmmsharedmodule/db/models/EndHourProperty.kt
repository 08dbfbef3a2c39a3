/*
 * Exposes DailyTimeRangeModel's Int endHour through one shared mutable property reference object,
 * whose get and set cast the untyped receiver first.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

public object EndHourProperty : MutablePropertyReference1Impl(DailyTimeRangeModel::class.java, "endHour", "getEndHour()I", 0) {
  public override operator fun `get`(receiver: Any?) = (receiver as DailyTimeRangeModel).endHour

  public override fun set(receiver: Any?, value: Any?) {
    (receiver as DailyTimeRangeModel).endHour = (value as Number).toInt()
  }
}
