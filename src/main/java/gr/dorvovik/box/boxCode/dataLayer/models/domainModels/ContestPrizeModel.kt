/*
 * Describes a contest prize: its type text, an optional coupon with expiry, a winner image and
 * description texts. typeEnum reads the type text again on each access.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

import gr.valdato.kmmsharedmodule.db.models.KmmImageModel
import java.util.Date

class ContestPrizeModel {
    var externalContestId: Long = 0
    var type: String = ""
    var coupon: String? = null
    var couponExpiration: Date? = null
    var wonMobileImage: KmmImageModel? = null
    var wonDescription: ArrayList<TextModel> = ArrayList()

    /**
     * Empty type maps to null, and so does an unknown non-empty type.
     */
    val typeEnum: ContestPrizeEnum?
        get() {
            return when {
                type.isEmpty() -> {
                    null
                }
                else -> {
                    // Matching is exact and case sensitive, so "digital" gives null rather than
                    // DIGITAL.
                    ContestPrizeEnum.values().firstOrNull { it.name == type }
                }
            }
        }
}
