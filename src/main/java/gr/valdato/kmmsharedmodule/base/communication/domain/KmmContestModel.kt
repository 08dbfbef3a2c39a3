/*
 * Holds one contest's fields as mutable properties with empty-string, zero, false, empty-list or
 * null defaults, so an instance can be created bare and filled in afterwards.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

import gr.valdato.kmmsharedmodule.base.db.models.GeneralFilterModel
import gr.valdato.kmmsharedmodule.base.db.models.KmmImageModel

class KmmContestModel {
        var id = ""
        var externalContestId: Long = 0
        var title = ""
        var slug = ""
        var shareImage: String? = null
        var detailsImageMobile: KmmImageModel? = null
        /**
         * Dates stay plain strings; nothing here parses or checks them.
         */
        var beginDate = ""
        var endDate = ""
        var expirationDate = ""
        var description = arrayListOf<KmmTextModel>()
        var wonDescription = arrayListOf<KmmTextModel>()

        var expiredContestDescription = arrayListOf<KmmTextModel>()
        /**
         * Colours default to a new KmmColorModel, never null.
         */
        var backgroundColour: KmmColorModel = KmmColorModel()
        var textColour: KmmColorModel = KmmColorModel()

        var enabled: Boolean = false
        var detailsHasLightStatusBar: Boolean = false
        var mobileImage: KmmImageModel? = null

        var termsUrl: String = ""

        var generalFilterModel: GeneralFilterModel? = null
}
