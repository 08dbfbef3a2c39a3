/*
 * Maps a delivery time type to an icon: the clock for Asap and the calendar for every other type.
 */
package gr.dorvovik.box.boxCode.checkout

import gr.dorvovik.box.R
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxDeliverTimeType

val KmmMyBoxDeliverTimeType.drawable: Int
    get() = if (this is KmmMyBoxDeliverTimeType.Asap)
        R.drawable.ic_clock
    else
        R.drawable.ic_calendar
