/*
 * Shared property reference object reading and writing DailyTimeRangeModel.position, casting each
 * untyped receiver before access.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

public object PositionProperty : MutablePropertyReference1Impl(DailyTimeRangeModel::class.java, "position", "getPosition()I", 0) {
  public override operator fun `get`(receiver: Any?) = (receiver as DailyTimeRangeModel).position

  /**
   * The value must be a Number, so a null value fails the cast.
   */
  public override fun set(receiver: Any?, value: Any?) {
    (receiver as DailyTimeRangeModel).position = (value as Number).toInt()
  }
}
