// Stand-in for Realm Kotlin's RealmInstant (io.realm.kotlin.types): a stored point in time.
package io.realm.kotlin.types

/**
 * Seconds and nanoseconds since the epoch; ordered, so queries can compare it.
 */
class RealmInstant private constructor(val epochSeconds: Long, val nanosecondsOfSecond: Int) : Comparable<RealmInstant> {

    override fun compareTo(other: RealmInstant): Int =
        compareValuesBy(this, other, { it.epochSeconds }, { it.nanosecondsOfSecond })

    override fun equals(other: Any?): Boolean =
        other is RealmInstant && other.epochSeconds == epochSeconds && other.nanosecondsOfSecond == nanosecondsOfSecond

    override fun hashCode(): Int = 31 * epochSeconds.hashCode() + nanosecondsOfSecond

    override fun toString(): String = "RealmInstant(epochSeconds=$epochSeconds, nanosecondsOfSecond=$nanosecondsOfSecond)"

    companion object {
        /**
         * Nanoseconds here always fall in 0..999,999,999 by floor division, while Realm keeps them
         * negative before the epoch.
         */
        fun from(epochSeconds: Long, nanosecondAdjustment: Int): RealmInstant {
            val seconds = epochSeconds + Math.floorDiv(nanosecondAdjustment.toLong(), 1_000_000_000L)
            val nanos = Math.floorMod(nanosecondAdjustment.toLong(), 1_000_000_000L).toInt()
            return RealmInstant(seconds, nanos)
        }
    }
}
