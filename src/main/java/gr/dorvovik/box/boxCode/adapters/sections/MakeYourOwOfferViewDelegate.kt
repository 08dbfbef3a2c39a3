/*
 * Callback contract for offer groups: one call for tapping a group header and one for tapping a
 * product within a group.
 */
package gr.dorvovik.box.boxCode.adapters.sections

import gr.valdato.kmmsharedmodule.db.models.StoreOfferGroupModel
import gr.valdato.kmmsharedmodule.db.models.StoreOfferProductModel

interface MakeYourOwOfferViewDelegate {
    fun didTapOfferHeader(selection: StoreOfferGroupModel)
    fun didTapChoices(selection: StoreOfferGroupModel, product: StoreOfferProductModel)
}
