/*
 * Shared property reference object for DailyTimeRangeModel.startMinute.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

public object StartMinuteProperty : MutablePropertyReference1Impl(DailyTimeRangeModel::class.java, "startMinute", "getStartMinute()I", 0) {
  public override operator fun `get`(receiver: Any?) = (receiver as DailyTimeRangeModel).startMinute

  /**
   * The value goes through Number.toInt, so a Long 45 and a Double 45.0 both store 45.
   */
  public override fun set(receiver: Any?, value: Any?) {
    (receiver as DailyTimeRangeModel).startMinute = (value as Number).toInt()
  }
}
