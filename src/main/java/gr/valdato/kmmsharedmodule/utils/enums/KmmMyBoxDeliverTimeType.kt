/*
 * Represents a delivery time choice as a sealed, serialisable set of three variants: Asap carries
 * no slot, while Scheduled and SoonestScheduled each wrap a KmmTimeSlot. Both wrapping variants
 * forward every getter to their slot, taking the id from originalAA, so callers can read slot
 * fields without checking the subtype.
 */
package gr.valdato.kmmsharedmodule.utils.enums

import gr.valdato.kmmsharedmodule.communication.domain.KmmTimeSlot
import kotlinx.serialization.Serializable

@Serializable
sealed class KmmMyBoxDeliverTimeType {
    /**
     * Asap inherits these defaults, so its slot is null and its start and end read 0.
     */
    open val timeSlotId: String?
        get() = ""
    open val timeSlotStart: Long
        get() = 0L
    open val timeSlotEnd: Long
        get() = 0L
    open val slot: KmmTimeSlot?
        get() = null


    @Serializable
    data object Asap : KmmMyBoxDeliverTimeType()

    @Serializable
    class Scheduled(val timeSlot: KmmTimeSlot) : KmmMyBoxDeliverTimeType() {
        override val timeSlotId: String
            get() = timeSlot.originalAA

        override val timeSlotStart: Long
            get() = timeSlot.timeSlotStart

        override val timeSlotEnd: Long
            get() = timeSlot.timeSlotEnd

        override val slot: KmmTimeSlot
            get() = timeSlot
    }

    @Serializable
    class SoonestScheduled(val timeSlot: KmmTimeSlot) : KmmMyBoxDeliverTimeType() {
        override val timeSlotId: String
            get() = timeSlot.originalAA

        override val timeSlotStart: Long
            get() = timeSlot.timeSlotStart

        override val timeSlotEnd: Long
            get() = timeSlot.timeSlotEnd

        override val slot: KmmTimeSlot
            get() = timeSlot
    }
}
