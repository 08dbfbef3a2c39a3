/*
 * Models one product choice decoded from API JSON, mapping keys such as "_id" and "checked" onto
 * renamed properties.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import java.util.ArrayList
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys take these defaults; changeInPrice reads 0.0 unless the JSON supplies a value or an
 * explicit null.
 */
@Serializable
data class ApiProductChoiceResponse(
    @SerialName("_id")
    var id: String = "",
    var title: String = "",
    @SerialName("available")
    var isAvailable: Boolean = false,
    @SerialName("checked")
    var isSelected: Boolean = false,
    var changeInPrice: Double? = 0.0,
    var disableSelections: ArrayList<String?>? = null,
    var integrator: ApiChoiceIntegratorResponse? = null,
    var envFee: Double? = null,
)
