/*
 * Groups FAQ questions under a title as an EntityModel; the question list starts empty.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

import gr.valdato.kmmsharedmodule.base.db.models.EntityModel
import java.util.ArrayList

data class KmmFAQItemModel (
  val title: String,
  val questions: ArrayList<KmmFAQSimpleItemModel> = ArrayList(),
  val dynamicDescriptions: String? = null
): EntityModel()
