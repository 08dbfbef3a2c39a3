package gr.valdato.kmmsharedmodule.base.communication.domain

import gr.valdato.kmmsharedmodule.base.db.models.KmmImageModel

import java.util.ArrayList

class KmmContestPrizeModel {
        var externalContestId: Long = 0
        var type = ""
        var coupon: String? = null
        var couponExpiration: String? = null
        var wonMobileImage: KmmImageModel? = null
        var wonDescription: ArrayList<KmmTextModel> = arrayListOf()

        /**
         * Empty type gives null, and so does any other string not exactly DIGITAL or PHYSICAL.
         */
        fun getType_2(): KmmContestPrizeEnum? = if (type.isEmpty()) {
                null
        } else {
                KmmContestPrizeEnum.values().firstOrNull { it.name == type }
        }

}
