/*
 * Reads and writes a product's imageLarge property. Its getter signature shows it is a String,
 * unlike image, which is a KmmImageModel.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.imageLarge]. */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure5 : MutablePropertyReference1Impl(
    ProductModel::class.java, "imageLarge", "getImageLarge()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).imageLarge
    /**
     * A null value fails the non-null String cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).imageLarge = value as String
    }
}
