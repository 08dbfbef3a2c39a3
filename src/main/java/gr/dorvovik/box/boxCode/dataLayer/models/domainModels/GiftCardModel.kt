/*
 * Holds a gift card's data and builds Greek availability text for display: dateString shows the
 * countdown from timeLeftString when that is non-empty, and otherwise shows the weekday and the
 * dd/MM/yyyy date of availableFrom.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

import gr.dorvovik.box.boxCode.utils.DateUtils
import gr.valdato.kmmsharedmodule.db.models.RewardModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmDayEnum
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import java.util.Date

class GiftCardModel {
    var _id: String = ""
    var code: String = ""
    var image: String = ""
    // Epoch seconds
    var availableFrom: Long = 0
    var qrEncoding: String = ""
    var barcodeEncoding: String = ""
    var rewardModel: RewardModel? = null

    val dateString: String
        get() {
            val isAvailableString = timeLeftString
            return if (isAvailableString != null && isAvailableString.isNotEmpty()) {
                "Η δωροεπιταγή θα είναι διαθέσιμη σε: $isAvailableString"
            } else {
                // availableFrom is in epoch seconds, so it is scaled to milliseconds here.
                val dateTime = DateTime(this.availableFrom * 1000)
                KmmDayEnum.getDayString(dateTime.dayOfWeek) + ", " + dateTime.toString(DateTimeFormat.forPattern("dd/MM/yyyy"))
            }
        }

    // Remaining time until availability, rounded up to whole hours or days
    val timeLeftString: String?
        get() {
            val now = Date()
            val date = Date(this.availableFrom * 1000)
            val diff = DateUtils.getHoursDifferenceBetweenDates(now, date)
            if (now.before(date)) {
                if (diff >= 1) {
                    // Whole days come from integer division: 30 hours gives days 1 and the text 2
                    // ημέρες, 5 hours gives 6 ώρες, and 23 hours gives 1 ημέρα.
                    val days = diff/24
                    return if(days==0) {
                        if(diff==23) "1 ημέρα" else "${diff+1} ώρες"
                    }else{
                        "${days+1} ημέρες"
                    }
                }else if(diff==0){
                    return  "1 ώρα"
                }
            }
            // Null once availableFrom is no longer after now, or when the difference matches
            // neither branch.
            return null
        }
}
