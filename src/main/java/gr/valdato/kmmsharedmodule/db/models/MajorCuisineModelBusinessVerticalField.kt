package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to MajorCuisineModel.businessVertical, listed in the Realm field map
internal object MajorCuisineModelBusinessVerticalField : MutablePropertyReference1Impl(
    MajorCuisineModel::class.java, "businessVertical", "getBusinessVertical()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as MajorCuisineModel).businessVertical

    /**
     * Accepts only a non-null String; anything else throws and leaves
     * businessVertical untouched.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MajorCuisineModel).businessVertical = value as String
    }
}
