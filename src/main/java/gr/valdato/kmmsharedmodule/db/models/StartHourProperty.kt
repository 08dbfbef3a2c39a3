/*
 * Shared property reference object for DailyTimeRangeModel.startHour whose getter and setter cast
 * the receiver, so a wrong receiver type throws ClassCastException.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

public object StartHourProperty : MutablePropertyReference1Impl(DailyTimeRangeModel::class.java, "startHour", "getStartHour()I", 0) {
  public override operator fun `get`(receiver: Any?) = (receiver as DailyTimeRangeModel).startHour

  public override fun set(receiver: Any?, value: Any?) {
    (receiver as DailyTimeRangeModel).startHour = (value as Number).toInt()
  }
}
