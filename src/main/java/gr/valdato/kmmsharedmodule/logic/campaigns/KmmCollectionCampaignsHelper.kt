/*
 * Turns remaining coupon minutes into a localized label, switching to whole hours from 60.
 */
package gr.valdato.kmmsharedmodule.logic.campaigns

import gr.valdato.kmmsharedmodule.MR.strings
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class KmmCollectionCampaignsHelper {

    fun formatCouponRemainingTime(minutes: Int): String =
        when {
            // Values below 2, including zero and negatives, show a one-minute label.
            minutes < 2 -> {
                getStringRes(strings.minute, 1)
            }

            minutes < 60 -> getStringRes(strings.coupon_remaining_time_in_minutes, minutes)
            else -> {
                // Truncates: 119 minutes gives 1 hour, 150 gives 2.
                val hours = minutes / 60
                if (hours >= 2) {
                    getStringRes(strings.hours, hours)
                } else {
                    getStringRes(strings.hour, hours)
                }
            }
        }

}
