/*
 * Serializable holder for one listed number's label, number and note text.
 */
package gr.dorvovik.id.sdk.ui.component.security

import java.io.Serializable

class ItemMsisdn : Serializable {
    var hint: String? = null
    var value: String? = null
    var note: String? = null
}
