package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserAddressModelCompanionIoRealmKotlinFieldsClosure7 : MutablePropertyReference1Impl(UserAddressModel::class.java, "latitude", "getLatitude()D", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UserAddressModel).latitude
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserAddressModel).latitude = (value as Number).toDouble()
    }
}
