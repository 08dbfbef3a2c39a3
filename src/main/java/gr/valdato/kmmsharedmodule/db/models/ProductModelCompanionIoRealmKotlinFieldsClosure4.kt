package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference for imageLarge. The getter descriptor returns a String, and the name must match the
 * property exactly.
 */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure4 : MutablePropertyReference1Impl(ProductModel::class.java, "imageLarge", "getImageLarge()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ProductModel).`imageLarge`
    }

    /**
     * The nullable String cast lets null through, so imageLarge may be cleared this way.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).`imageLarge` = value as kotlin.String?
    }
}
