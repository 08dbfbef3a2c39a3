/*
 * Stores a serializable embedded Realm delivery window as hour and minute fields, formats it as
 * "HH:MM-HH:MM" and checks for midnight at either end.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.EmbeddedRealmObject
import kotlinx.serialization.Serializable

@Serializable
class WorkingHoursModel: EmbeddedRealmObject {
    var openingDeliveryHour: Int = 0
    var openingDeliveryMinute: Int = 0
    var closingDeliveryHour: Int = 0
    var closingDeliveryMinute: Int = 0

    /**
     * Pads values below 10 with a zero; e.g. 9, 5, 24, 0 gives "09:05-24:00", as only an opening
     * hour of 24 becomes "00".
     */
    fun displayString(): String {
        var ds = StringBuilder("")
        if (openingDeliveryHour < 10) {
            ds.append("0$openingDeliveryHour")
        } else if (openingDeliveryHour == 24) {
            // An opening hour of 24 is shown as midnight
            ds.append("00")
        } else {
            ds.append("$openingDeliveryHour")
        }

        if (openingDeliveryMinute < 10) {
            ds.append(":0$openingDeliveryMinute")
        } else {
            ds.append(":$openingDeliveryMinute")
        }

        if (closingDeliveryHour < 10) {
            ds.append("-0$closingDeliveryHour")
        } else if (closingDeliveryHour == 24) {
            ds.append("-24")
        } else {
            ds.append("-$closingDeliveryHour")
        }

        if (closingDeliveryMinute < 10) {
            ds.append(":0$closingDeliveryMinute")
        } else {
            ds.append(":$closingDeliveryMinute")
        }
        return ds.toString()
    }

    /**
     * End midnight is hour 24, so a stored 00:00 close does not count.
     */
    fun endsAtMidnight(): Boolean {
        return (closingDeliveryHour == 24 && closingDeliveryMinute == 0)
    }

    /**
     * Start midnight is hour 0; an opening of 24:00 shows as 00:00 yet returns false.
     */
    fun startsAtMidnight(): Boolean {
        return (openingDeliveryHour == 0 && openingDeliveryMinute == 0)
    }
}
