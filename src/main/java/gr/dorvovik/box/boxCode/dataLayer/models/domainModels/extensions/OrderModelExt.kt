/*
 * Extension functions sort an order into scheduled, soon or previous, build Date values from its
 * timestamps and pick which attached sample to offer. isPrevious relies on isScheduled and isSoon,
 * and getPendingSample relies on isEligibleForDate. Timeslot end and sample expiration are treated
 * as seconds and scaled to match millisecond clocks.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions

import gr.dorvovik.box.boxCode.utils.DateUtils
import gr.dorvovik.box.boxCode.utils.toDateExt
import gr.valdato.kmmsharedmodule.db.models.OrderModel
import gr.valdato.kmmsharedmodule.db.models.SampleModel
import gr.valdato.kmmsharedmodule.utils.currentTimeStamp
import gr.valdato.kmmsharedmodule.utils.enums.KmmDaasOrderStatusEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderStatusEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmSampleStatusEnum

import java.util.Date

import org.joda.time.DateTime

/***************
 * Is Scheduled
 */
fun OrderModel.isScheduled(): Boolean {
    // Needs a positive start and a non-negative end; a PENDING order then always counts as
    // scheduled, any other only while currentTimeStamp() is at least 1800000 below timeslotStart.
    return if (
        timeslotStart > 0L && timeslotEnd >= 0
    ) {
        if (statusEnum == KmmOrderStatusEnum.PENDING) true
        else currentTimeStamp() <= (timeslotStart - 1800000)
    } else {
        false
    }
}

/***************
 * Accept Order Date
 */
fun OrderModel.getAcceptOrderDate(): Date {
    return Date(acceptDate)
}

/***************
 * Day Level Date
 */
fun OrderModel.getDateDayLevel(): Date? {
    return if (createdAt != null) {
        createdAt?.toDateExt()
    } else null
}

/***************
 ** Delivered Date
 */

fun OrderModel.getDeliveredDate() = Date(
    daasInformation?.deliveryStatus?.statusHistory?.firstOrNull {
        // Takes changedAt from the first SHIPPED history entry; if there is no history or no such
        // entry, the result is Date(0).
        it.getDeliveryStatusEnum() == KmmDaasOrderStatusEnum.SHIPPED
    }?.changedAt ?: 0L
)

/***************
 * Is Soon
 */

fun OrderModel.isSoon(): Boolean {
    return this.isEligibleToShowAtMainView
}

/***************
 * Is Previous
 */

fun OrderModel.isPrevious() = !isScheduled() && !isSoon()

/***************
 * Pending Sample
 */

fun OrderModel.getPendingSample(): SampleModel? {
    if (sample == null) return null
    // Expiration is compared with seconds since epoch, and a missing expiration becomes 0, so the
    // check fails; isEligibleForDate and a PENDING review status are also required.
    return if (DateTime.now().millis / 1000 < sample?.expiration ?: 0 &&
        isEligibleForDate() &&
        sample?.reviewStatus.equals(
            KmmSampleStatusEnum.PENDING.value
        )
    ) sample
    else null
}

/***************
 * Active Sample
 */

fun OrderModel.getActiveSample(): SampleModel? {
    if (sample == null) return null
    // The sample is kept while unexpired or once it has a score above zero; a null score counts as
    // -1.
    return if (DateTime.now().millis / 1000 < sample?.expiration ?: 0 ||
        sample?.reviewScore ?: -1 > 0) sample
    else null
}

/***************
 * IsEligibleForDate
 */

fun OrderModel.isEligibleForDate(): Boolean {
    val dateTime = Date()
    // timeslotEnd is in seconds, hence the *1000; when it is 0, updatedAt is used instead.
    return if (timeslotEnd != 0L) {
        DateUtils.getHoursDifferenceBetweenDates(
            Date(timeslotEnd * 1000),
            dateTime
        ) >= 2
    } else {
        DateUtils.getHoursDifferenceBetweenDates(updatedAt?.toDateExt(), dateTime) >= 2
    }
}

/***************
 * Sample Review Date
 */

fun OrderModel.getSampleReviewDate(): Long {
    // The result is in seconds, so an updatedAt of 5500 ms gives 5; a missing updatedAt gives 0.
    return if (timeslotEnd != 0L) {
        timeslotEnd
    } else {
        updatedAt?.toDateExt()?.time?.div(1000) ?: 0
    }
}
