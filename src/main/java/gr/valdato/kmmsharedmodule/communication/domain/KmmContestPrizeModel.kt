package gr.valdato.kmmsharedmodule.communication.domain

import gr.valdato.kmmsharedmodule.db.models.KmmImageModel

class KmmContestPrizeModel {
    var externalContestId: Long = 0
    var wonDescription: ArrayList<KmmTextModel> = ArrayList()
    var coupon: String? = null
    private var type: String = ""
    var couponExpiration: String? = null
    var wonMobileImage: KmmImageModel? = null

    /**
     * An empty type gives null, and so does any other string that is not exactly an enum constant name.
     */
    fun getType(): KmmContestPrizeEnum? {
        return if (type.isEmpty()) null else KmmContestPrizeEnum.values().firstOrNull { it.name == type }
    }

    fun setType(type: String) {
        this.type = type
    }
}
