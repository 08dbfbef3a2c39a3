/*
 * Unchecked exception that BundleUtils throws when a value's type has no Bundle mapping.
 */
package gr.dorvovik.box.boxCode.utils

open class AnkoException @JvmOverloads constructor(message: String = "") : RuntimeException(message)
