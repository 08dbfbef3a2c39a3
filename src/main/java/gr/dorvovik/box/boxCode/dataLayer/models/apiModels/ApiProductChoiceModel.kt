/*
 * Holds one selectable choice of a product as read from JSON by Gson, with its price change, fee
 * and integrator data.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

import com.google.gson.annotations.SerializedName

import gr.dorvovik.box.boxCode.deprecatedCode.helperModels.ChoiceIntegrator

import java.util.ArrayList

/**
 * The JSON keys "available" and "checked" fill isAvailable and isSelected; the nullable fields
 * stay null when their keys are missing.
 */
data class ApiProductChoiceModel(

    val _id: String,
    val title: String,
    @SerializedName("available")val isAvailable: Boolean,
    @SerializedName("checked")val isSelected: Boolean,
    val changeInPrice: Double?,
    val disableSelections: ArrayList<String>?,
    val integrator: ChoiceIntegrator?,
    val envFee: Double?

)
