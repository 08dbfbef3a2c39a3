/*
 * Describes one product selection group decoded from API JSON with kotlinx.serialization, mapping
 * renamed JSON keys onto the Kotlin properties and filling defaults for absent keys. Equality,
 * hashing and string form are written by hand over the same eleven properties, so they must be
 * edited together when a field is added.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A key missing from the JSON takes the default, so maxItems becomes 10000 and minItems 0. An
 * explicit JSON null still yields null, so callers must handle null for both.
 */
@Serializable
class ApiProductSelectionResponse(
    @SerialName("_id")
    val id: String = "",
    val title: String = "",
    val choices: ArrayList<ApiProductChoiceResponse>? = null,
    val optionsSelected: ArrayList<ApiProductChoiceResponse>? = null,
    @SerialName("replacePrice")
    val isReplacingPrice: Boolean = false,
    @SerialName("necessary")
    val isNecessary: Boolean = false,
    @SerialName("multipleSelection")
    val isMultipleSelection: Boolean = false,
    val integrator: ApiProductSelectionIntegratorResponse? = null,
    val maxItems: Int? = 10000,
    // The API sends the minimum number of choices as "freeChoices"
    @SerialName("freeChoices")
    val minItems: Int? = 0,
    val chargingPolicy: String? = null
) {
    /**
     * Returns the titles of optionsSelected in their list order, skipping entries whose title is
     * null. It never reads choices. If optionsSelected is null or empty, the result is an empty
     * list rather than null.
     */
    fun getDisplayChoicesString(): ArrayList<String> {
        val displayChoices = arrayListOf<String>()

        this.optionsSelected?.forEach {
            it.title?.let { title ->
                displayChoices.add(title)
            }
        }

        return displayChoices
    }

    override fun hashCode(): Int {
        // Folds each field in with the usual multiply-by-31 step, and a null field counts as 0. It
        // uses exactly the fields compared in equals, so equal objects give equal hashes.
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (choices?.hashCode() ?: 0)
        result = 31 * result + (optionsSelected?.hashCode() ?: 0)
        result = 31 * result + isReplacingPrice.hashCode()
        result = 31 * result + isNecessary.hashCode()
        result = 31 * result + isMultipleSelection.hashCode()
        result = 31 * result + (integrator?.hashCode() ?: 0)
        result = 31 * result + (maxItems?.hashCode() ?: 0)
        result = 31 * result + (minItems?.hashCode() ?: 0)
        result = 31 * result + (chargingPolicy?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so only another ApiProductSelectionResponse can pass this check.
        if (other !is ApiProductSelectionResponse) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (choices != other.choices) return false
        if (optionsSelected != other.optionsSelected) return false
        if (isReplacingPrice != other.isReplacingPrice) return false
        if (isNecessary != other.isNecessary) return false
        if (isMultipleSelection != other.isMultipleSelection) return false
        if (integrator != other.integrator) return false
        if (maxItems != other.maxItems) return false
        if (minItems != other.minItems) return false
        if (chargingPolicy != other.chargingPolicy) return false

        return true
    }

    override fun toString(): String {
        return "ApiProductSelectionResponse(id=$id, title=$title, choices=$choices, optionsSelected=$optionsSelected, isReplacingPrice=$isReplacingPrice, isNecessary=$isNecessary, isMultipleSelection=$isMultipleSelection, integrator=$integrator, maxItems=$maxItems, minItems=$minItems, chargingPolicy=$chargingPolicy)"
    }
}
