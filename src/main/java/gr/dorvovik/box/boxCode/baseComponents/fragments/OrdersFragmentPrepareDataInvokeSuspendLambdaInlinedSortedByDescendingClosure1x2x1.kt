/*
 * Orders by timeslotEnd, latest first, by passing o2 before o1; null timeslotEnd values sort last.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.valdato.kmmsharedmodule.db.models.OrderModel

import kotlin.comparisons.compareValues

class OrdersFragmentPrepareDataInvokeSuspendLambdaInlinedSortedByDescendingClosure1x2x1 : Comparator<OrderModel> {
    override fun compare(o1: OrderModel, o2: OrderModel): Int = compareValues(o2.timeslotEnd, o1.timeslotEnd)
}
