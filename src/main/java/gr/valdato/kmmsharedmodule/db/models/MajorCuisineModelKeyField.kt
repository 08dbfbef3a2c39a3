package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to MajorCuisineModel.key, listed in the Realm field map
internal object MajorCuisineModelKeyField : MutablePropertyReference1Impl(
    MajorCuisineModel::class.java, "key", "getKey()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as MajorCuisineModel).key

    /**
     * Null or any non-String value throws and leaves key unchanged.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MajorCuisineModel).key = value as String
    }
}
