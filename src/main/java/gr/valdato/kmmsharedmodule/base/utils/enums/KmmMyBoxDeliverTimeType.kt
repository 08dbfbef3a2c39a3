/*
 * Describes when a box delivery should happen, either as soon as possible or at a time slot, and
 * can be serialized with kotlinx.serialization. Callers read the slot, its id and its start and
 * end times through the base properties without checking which case they hold.
 */
package gr.valdato.kmmsharedmodule.base.utils.enums

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmTimeSlot
import kotlinx.serialization.Serializable

@Serializable
sealed class KmmMyBoxDeliverTimeType {

    open val slot: KmmTimeSlot?
        get() = null

    /**
     * Asap keeps these defaults: no slot, an empty id, and 0 for start and end.
     */
    open val timeSlotId: String?
        get() = ""

    open val timeSlotStart: Long
        get() = 0

    open val timeSlotEnd: Long
        get() = 0

    @Serializable
    data object Asap: KmmMyBoxDeliverTimeType()

    @Serializable
    class Scheduled(val timeSlot: KmmTimeSlot): KmmMyBoxDeliverTimeType() {

        override val slot: KmmTimeSlot
            get() = timeSlot

        override val timeSlotId: String?
            get() = timeSlot.originalAA

        override val timeSlotStart: Long
            get() = timeSlot.timeSlotStart

        override val timeSlotEnd: Long
            get() = timeSlot.timeSlotEnd
    }

    @Serializable
    class SoonestScheduled(val timeSlot: KmmTimeSlot): KmmMyBoxDeliverTimeType() {

        override val slot: KmmTimeSlot
            get() = timeSlot

        override val timeSlotId: String?
            get() = timeSlot.originalAA

        override val timeSlotStart: Long
            get() = timeSlot.timeSlotStart

        override val timeSlotEnd: Long
            get() = timeSlot.timeSlotEnd
    }
}
