/*
 * Mutable contest record whose every field starts at a neutral default: empty strings, zero id,
 * false flags, default color models and null images and filter.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import gr.valdato.kmmsharedmodule.db.models.GeneralFilterModel
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel

class KmmContestModel {
    var id: String = ""
    var title: String = ""
    var slug: String = ""
    /**
     * Dates stay raw strings; nothing here parses them or checks their format or order.
     */
    var beginDate: String = ""
    var endDate: String = ""
    var expirationDate: String = ""
    var backgroundColour: KmmColorModel = KmmColorModel()
    var textColour: KmmColorModel = KmmColorModel()
    var termsUrl: String = ""
    var shareImage: String? = null
    /**
     * These lists are mutable ArrayLists handed out by reference, so changes made by a caller show
     * up in this model.
     */
    var description: ArrayList<KmmTextModel> = ArrayList()
    var wonDescription: ArrayList<KmmTextModel> = ArrayList()
    var expiredContestDescription: ArrayList<KmmTextModel> = ArrayList()
    var externalContestId: Long = 0
    var detailsHasLightStatusBar: Boolean = false
    var enabled: Boolean = false
    var detailsImageMobile: KmmImageModel? = null
    var mobileImage: KmmImageModel? = null
    var generalFilterModel: GeneralFilterModel? = null
}
