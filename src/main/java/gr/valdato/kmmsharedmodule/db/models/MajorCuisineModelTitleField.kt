package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to MajorCuisineModel.title, listed in the Realm field map
internal object MajorCuisineModelTitleField : MutablePropertyReference1Impl(
    MajorCuisineModel::class.java, "title", "getTitle()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as MajorCuisineModel).title

    /**
     * Null is accepted and stored; a value of another type throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MajorCuisineModel).title = value as String?
    }
}
