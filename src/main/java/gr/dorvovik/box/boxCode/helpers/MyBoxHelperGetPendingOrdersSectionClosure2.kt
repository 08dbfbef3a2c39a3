/*
 * Builds the pending-orders section for the main view from the orders stored in OrdersDatabase.
 * Each order becomes a PendingOrder whose progress and title come from KmmOrderHelper. The result
 * is null when the polling interval in Singleton is unset, and otherwise a section, even when
 * there are no orders.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.adapters.MyBoxPendingOrdersAdapter
import gr.dorvovik.box.boxCode.adapters.main.MyBoxSection
import gr.dorvovik.box.boxCode.adapters.main.toSimple
import gr.dorvovik.box.boxCode.dataLayer.databases.OrdersDatabase
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.valdato.kmmsharedmodule.db.models.SectionModel
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderHelper
import gr.valdato.kmmsharedmodule.utils.enums.KmmDaasOrderStatusEnum
import gr.valdato.kmmsharedmodule.utils.orFalse

internal class MyBoxHelperGetPendingOrdersSectionClosure2(
    private val section: SectionModel
) : suspend (SectionModel) -> MyBoxSection.PendingOrdersSection? {

    // The passed model is not used; the section captured at creation is
    override suspend fun invoke(model: SectionModel): MyBoxSection.PendingOrdersSection? {
        // Only whether the polling interval exists matters here; its value is not used.
        Singleton.sharedInstance.mainViewPollingSeconds ?: return null
        // Null friendlyId or status become empty strings. Orders without daasInformation, or
        // without a DAAS status, count as not started and UNASSIGNED. Whether timeslotEnd is
        // positive is passed as the last flag.
        return OrdersDatabase.getMainViewOrders().toMutableList().map { order ->
            MyBoxPendingOrdersAdapter.PendingOrder(
                friendlyId = order.friendlyId ?: "",
                status = order.status ?: "",
                isDaas = order.isDaas,
                currentProgress = KmmOrderHelper.getCurrentProgress(
                    order.statusEnum,
                    order.daasInformation?.isStarted.orFalse(),
                    order.daasInformation?.statusEnum ?: KmmDaasOrderStatusEnum.UNASSIGNED,
                    order.timeslotEnd > 0
                ),
                numberOfProgressBars = order.numOfProgressBars,
                mainViewTitle = KmmOrderHelper.getMainViewTitle(
                    order.isDaas,
                    order.isTakeAway,
                    order.daasInformation?.statusEnum,
                    order.daasInformation?.deliveryETA,
                    order.timeslotStart,
                    order.timeslotEnd
                ),
                lastShimmerActivePosition = order.lastShimmerActivePosition,
                shopImage = order.shopImage
            )
        }.toMutableList().let {
            // An empty order list still produces a section here, not null.
            MyBoxSection.PendingOrdersSection(pendingOrders = it, section = section.toSimple(),)
        }
    }
}
